/*
 * Shows one cooker's profile page: it reads the cooker id from the launching intent, posts an
 * AES-encoded detail request and fills the header views, rating and two tabs from the JSON reply.
 * initView builds a two-page ViewPager of recipe and comment fragments, and the pager's page
 * changes and the TabLayout's selections drive each other. The session string is cached from
 * shared preferences in initData and again in onResume. It gates the booking and favourite
 * buttons, which send the user to LoginActivity while it is empty. The favourite flag is_collect
 * comes from the detail reply and is then flipped locally after each successful collect request.
 */
package cn.jaltara.shangyiyi.member.activity.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.adapter.ViewPageAdapter;
import cn.jaltara.shangyiyi.member.fragment.DoyenCommentFragment;
import cn.jaltara.shangyiyi.member.fragment.DoyenCookBookFragment;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;
import cn.jaltara.shangyiyi.member.xiaozhibo.common.activity.TCBaseActivity;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for its own pager, tab strip and buttons, so every registration happens in
 * initView instead of in separate listener objects.
 */
public class DoyenHomeActivity extends TCBaseActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener, View.OnClickListener {

    @Bind(R.id.doyen_home_tablayout)
    TabLayout mDoyenHomeTablayout;
    @Bind(R.id.main_appbar)
    AppBarLayout mDoyenHomeAppBarlayout;
    @Bind(R.id.main_collapsing)
    CollapsingToolbarLayout mDoyenHomeToolbarlayout;
    @Bind(R.id.toolbar)
    Toolbar mDoyenHomelayout;
    @Bind(R.id.doyen_home_viewPage)
    ViewPager mDoyenHomeViewPage;
    @Bind(R.id.rl_booking_home)
    RelativeLayout mBookingHomeRl;
    @Bind(R.id.iv_back)
    ImageView mIvBack;//返回键
    @Bind(R.id.tv_title)
    TextView mTvTitle;//标题
    @Bind(R.id.cooker_icon_head)
    CircleImageView mIvHead;//厨师头像
    @Bind(R.id.iv_bacground)
    ImageView mIvHome;//背景
    @Bind(R.id.tv_name)
    TextView mTvName;//厨师名字
    @Bind(R.id.tv_motto)
    TextView mTvMotto;//装载每周的工作日期以及时间
    @Bind(R.id.tv_score)
    TextView mTvScore;//厨师得分
    @Bind(R.id.tv_sale_num)
    TextView mTvSaleNum;//厨师被定的次数
    @Bind(R.id.cookbook_item_ratingbar)
    SimpleRatingBar mRatingBar;//评分
    @Bind(R.id.iv_like_view)
    ImageView mIvLikeIcon;//收藏图标
    @Bind(R.id.tv_like_num)
    TextView mIvLikeNum;//收藏
    @Bind(R.id.ll_like)
    LinearLayout llLike;//收藏的点击事件

    /**
     * Counts shown above the tab names, in the same order as tabName; they are filled only when
     * the detail request succeeds.
     */
    private String[] tabNumbers;
    private String[] tabName = {"菜谱", "评论"};
    private ArrayList<Fragment> fragments;
    private ViewPageAdapter adapter;
    private String cookerId;
    private Toolbar mToolbar;
    private String cityCode;
    /**
     * Empty means not logged in; both button handlers compare against the empty string.
     */
    private String session="";
    /**
     * Favourite flag as returned by the server, "0" or "1"; it stays null when the reply has no
     * is_collect, and likeClick then shows its error toast instead of toggling.
     */
    private String is_collect;


    /**
     * Exposes the cooker id read from the intent; it is null before initData runs or when the
     * intent carried no cookerId extra.
     */
    public String getCookerId() {
        return cookerId;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doyen_homes);
        // Binding must follow setContentView so ButterKnife can find the views by id; initData
        // only starts the request, and initView then builds the pager and listeners without
        // waiting for the reply.
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        // Only the session is refreshed here; the detail request is not repeated, so is_collect
        // and the counts still reflect the reply fetched at creation.
        super.onResume();
        //从cookerId 界面跳转到 登入进行登入后，session为空。登入后又返回的问题
        session = DefaultShared.getStringValue(this, "userSession", "");
    }

    private void initData() {
        cookerId = getIntent().getStringExtra("cookerId");
        // The city code defaults to "029" when none is stored, and the session defaults to empty.
        cityCode = DefaultShared.getStringValue(this, "userCode", "029");
        session = DefaultShared.getStringValue(this, "userSession", "");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("citycode", cityCode);
            jsonObject.put("id", cookerId);
            jsonObject.put("session", session);
            // The request body is the JSON object converted to a form map by AES.map_encode before
            // posting.
            Map<String, Object> map = AES.map_encode(jsonObject);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Cooker_get_detail, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject resultJson = new JSONObject(data);
                    JSONObject re_result = resultJson.getJSONObject("re_result");
                    String id = re_result.getString("id");
                    String name = re_result.getString("name");
                    mTvTitle.setText(name);
                    mTvName.setText(name);
                    String icon = re_result.getString("icon");
                    GlidLoad.CircleImage(DoyenHomeActivity.this,icon,mIvHead);
                    String lon = re_result.getString("lon");
                    String lat = re_result.getString("lat");
                    String score = re_result.getString("score");
                    // The server score is divided by 20 to get the five-star value, e.g. "90"
                    // becomes 4.5, shown as "4.5分" and as 4.5 stars.
                    float v = Float.parseFloat(score) / 20;
                    mTvScore.setText(v + "分");
                    mRatingBar.setRating(v);
                    //让评分不能点击
                    mRatingBar.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Returning true consumes every touch, so the bar never changes its
                            // rating and is display-only.
                            return true;
                        }
                    });
                    String motto = re_result.getString("motto");
                    mTvMotto.setText(motto);
                    String sale_num = re_result.getString("sale_nums");
                    mTvSaleNum.setText(sale_num + "单");
                    String collect_num = re_result.getString("collect_nums");
                    mIvLikeNum.setText(collect_num);
                    //获取开业时间
                    JSONArray working_hours = re_result.getJSONArray("working_hours");
                    // Both arrays must hold at least two String entries; a missing index makes get
                    // throw JSONException out of onSuccess.
                    String startHours = (String) working_hours.get(0);
                    String stopHours = (String) working_hours.get(1);

                    //获取开业日期
                    JSONArray working_dates = re_result.getJSONArray("working_dates");
                    String startDate = (String) working_dates.get(0);
                    String stopDate = (String) working_dates.get(1);
                    // Replaces the motto text set above with the date range followed by the hours
                    // range.
                    mTvMotto.setText(startDate + "至" + stopDate + "     " + startHours + "-" + stopHours);

                    String dis_info = re_result.getString("dis_info");
                    if (re_result.has("is_collect")){
                        is_collect = re_result.getString("is_collect");
                        // Any is_collect value other than "0" or "1" leaves the icon as the layout
                        // sets it.
                        if (is_collect.equals("0")) {
                            mIvLikeIcon.setImageResource(R.mipmap.dianpu_shouye_shoucang);
                        } else if (is_collect.equals("1")) {
                            mIvLikeIcon.setImageResource(R.mipmap.icon_like_selected);
                        }
                    }else {
                        mIvLikeIcon.setImageResource(R.mipmap.dianpu_shouye_shoucang);
                    }
                    //获取tabLayout数据
                    String cookbook_nums = re_result.getString("cookbook_nums");
                    String reply_nums = re_result.getString("reply_nums");
                    tabNumbers = new String[]{cookbook_nums, reply_nums};
                    //==================加载tablayout
                    for (int i = 0; i < 2; i++) {
                        mDoyenHomeTablayout.addTab(mDoyenHomeTablayout.newTab().setCustomView(R.layout.doyen_tab_item));
                        TabLayout.Tab tab = mDoyenHomeTablayout.getTabAt(i);
                        // Only the first tab's number and label views start in the selected state;
                        // later changes are made by onTabSelected and onTabUnselected.
                        if (i == 0) {
                            tab.getCustomView().findViewById(R.id.tv_doyen_number).setSelected(true);
                            tab.getCustomView().findViewById(R.id.tv_doyen_category).setSelected(true);
                        }
                        TextView tvNumber = (TextView) tab.getCustomView().findViewById(R.id.tv_doyen_number);
                        TextView tvName = (TextView) tab.getCustomView().findViewById(R.id.tv_doyen_category);
                        tvNumber.setText(tabNumbers[i]);
                        tvName.setText(tabName[i]);
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    private void initView() {
        //初始化ViewPage
        fragments = new ArrayList<>();
        fragments.add(new DoyenCookBookFragment());
        fragments.add(new DoyenCommentFragment());
        adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
        mDoyenHomeViewPage.setAdapter(adapter);
        //设置ViewPage能提前加载几个页面
        mDoyenHomeViewPage.setOffscreenPageLimit(1);
        //给滚动事件绑定监听
        mDoyenHomeViewPage.setOnPageChangeListener(this);
        //给TabLayout 条目绑定事件
        mDoyenHomeTablayout.setOnTabSelectedListener(this);
        mBookingHomeRl.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        llLike.setOnClickListener(this);

    }

    /**
     * viewpage swipe事件
     *
     * @param position
     * @param positionOffset
     * @param positionOffsetPixels
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * viewpage swipe事件
     *
     * @param position
     */
    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step when the user swipes; the selected tab then calls back into
        // onTabSelected, which points the pager at the page it is already on.
        TabLayout.Tab tab = mDoyenHomeTablayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * viewpage swipe事件
     *
     * @param state
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * tablayout header viewpage 切换
     *
     * @param tab
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.tv_doyen_number).setSelected(true);
        tab.getCustomView().findViewById(R.id.tv_doyen_category).setSelected(true);
        // Moves the pager when a tab is tapped; together with onPageSelected this keeps tab and
        // page positions equal in both directions.
        mDoyenHomeViewPage.setCurrentItem(tab.getPosition());
    }

    /**
     * tablayout header 取消选中
     *
     * @param tab
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Clearing the selected state lets the tab item's views switch back to their unselected
        // appearance.
        tab.getCustomView().findViewById(R.id.tv_doyen_number).setSelected(false);
        tab.getCustomView().findViewById(R.id.tv_doyen_category).setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_booking_home:
                // With no session the user goes to LoginActivity; onResume reloads the session on
                // return, so a later tap proceeds.
                if (!session.equals("")){
                    //预约
                    Bundle bundle = new Bundle();
                    bundle.putString("cookerId",cookerId);
                    // SubscribeActivity receives the cooker id under the key "cookerId" in the
                    // bundle.
                    IntentUtils.startActivity(this, SubscribeActivity.class,bundle);
                }else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.ll_like:
                if (!session.equals("")){
                    likeClick();
                }else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.iv_back://返回按钮
                finish();
                break;
        }
    }
    /**
     * Posts a collect request for this cooker with the current is_collect sent as is_cancel, then
     * on success flips the flag and moves the displayed count by one: "1" with 12 becomes "0" with
     * 11, and "0" with 12 becomes "1" with 13.
     */
    private void likeClick() {
        try{
            JSONObject likeRequestJson = new JSONObject();
            likeRequestJson.put("session",session);
            likeRequestJson.put("type","cooker");
            likeRequestJson.put("collect_id",cookerId);
            likeRequestJson.put("is_cancel",is_collect);
            Map<String, Object> map = AES.map_encode(likeRequestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Member_collect, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject resultJson = new JSONObject(data);
                    String re_code = resultJson.getString("re_code");
                    String re_result = resultJson.getString("re_result");
                    // The count is read back from the TextView, so its text must parse as an
                    // integer.
                    String num = mIvLikeNum.getText().toString();
                    int i = Integer.parseInt(num);
                    // When the detail reply had no is_collect flag, nothing is toggled and only
                    // the error toast is shown.
                    if (!TextUtils.isEmpty(is_collect)){
                        if (is_collect.equals("1")) {
                            is_collect = "0";
                            mIvLikeNum.setText(""+(i-1));
                            mIvLikeIcon.setImageResource(R.mipmap.dianpu_shouye_shoucang);
                            ToastUtils.show(DoyenHomeActivity.this,"取消关注成功");
                        } else {
                            is_collect = "1";
                            mIvLikeNum.setText(""+(i+1));
                            mIvLikeIcon.setImageResource(R.mipmap.icon_like_selected);
                            ToastUtils.show(DoyenHomeActivity.this,"关注成功");
                        }
                    }else {
                        ToastUtils.show(DoyenHomeActivity.this,"系统开小差啦。请稍后重试！");
                    }

                }
                @Override
                public void onError(String msg) {

                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }

    }
}

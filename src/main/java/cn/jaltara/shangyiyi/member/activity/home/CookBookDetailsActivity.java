/*
 * Shows one cookbook's details. It fetches them by the id passed in the COOK_BOOK_ID extra, then
 * fills the cover, the cook's info, two star ratings, the ingredient and step lists, a buy button
 * and a collect toggle. On every onResume, initView first rebuilds the title-bar views and empty
 * adapters. initData then posts the request, and its callback writes into those lists and into
 * fields (price, name, icon, video, cookbook_id, buy_id). The click handlers later read those
 * fields to open the video player, purchase, comments or a collect request. The fields stay null
 * until the response arrives.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.custom.DoyenHomeActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.activity.shop.PayCookActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.CommomDialog;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;
import cn.jaltara.shangyiyi.member.xiaozhibo.play.Mp4PlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 菜谱详情
 */
public class CookBookDetailsActivity extends BaseActivity {

    @Bind(R.id.cookbook_details_image_title)
    ImageView cookbookDetailsImageTitle;
    @Bind(R.id.cookbook_details_image_play)
    ImageView cookbookDetailsImagePlay;
    @Bind(R.id.cookbook_details_fl_title)
    FrameLayout cookbookDetailsFlTitle;
    @Bind(R.id.cookbook_details_cv_photo)
    CircleImageView cookbookDetailsCvPhoto;
    @Bind(R.id.cookbook_details_tv_name)
    TextView cookbookDetailsTvName;
    @Bind(R.id.cookbook_details_tv_type)
    TextView cookbookDetailsTvType;
    @Bind(R.id.cookbook_details_user_innerlistview)
    InnerListview cookbookDetailsUserInnerlistview;
    @Bind(R.id.cookbook_details_make_innerlistview)
    InnerListview cookbookDetailsMakeInnerlistview;
    @Bind(R.id.cookbook_details_top)
    LinearLayout rl_top;
    /**
     * Adapter and backing list for the ingredient rows. Both are recreated in every initView call,
     * so each onResume starts from empty lists and the rows initData fetches are never appended
     * twice.
     */
    private AbsAdapter<JavaBean> use_adapter;
    private List<JavaBean> use_datas;
    /**
     * Adapter and list for the cooking steps, recreated the same way as the ingredient pair.
     */
    private AbsAdapter<JavaBean> make_adapter;
    private List<JavaBean> make_datas;
    @Bind(R.id.cookbook_details_tv_buy)
    TextView cookbookDetailsTvBuy;
    @Bind(R.id.cookbook_details_ratingbar_nan)
    SimpleRatingBar cookbookDetailsRatingbarNan;
    @Bind(R.id.cookbook_details_ratingbar_ping)
    SimpleRatingBar cookbookDetailsRatingbarPing;
    @Bind(R.id.cookbook_details_ll_pinglun)
    LinearLayout cookbookDetailsLlPinglun;
    @Bind(R.id.cookbook_details_tv_class_emphasis)
    TextView cookbookDetailsTvClassEmphasis;
    @Bind(R.id.cookbook_details_loadingLayout)
    LoadingLayout cookbookDetailsLoadingLayout;
    private Intent intent;
    /**
     * Copied from buy_status.id in the response and null until loaded. "0" and "2" hide the buy
     * button, and "1" makes a tap on the cover open the purchase dialog instead of the player.
     */
    private String buy_id; //购买状态
    private String cookbook_id; //菜谱id
    private String cooker_id; //厨师id
    private String price; //价格
    private String name; //菜名
    private String icon; //头像
    /**
     * Empty or null means there is no video, which onViewClicked reports with a Snackbar.
     */
    private String video; //视频
    //标题收藏按钮部分
    private ImageView image_right;
    /**
     * These title-bar views are looked up in initView rather than bound, so they exist only after
     * onResume has run.
     */
    private TextView tv_content;
    /**
     * Starts as "" so the isEmpty checks treat the user as logged out until initData reads the
     * stored userSession.
     */
    private String session = "";
    /**
     * Mirrors the server's is_collect flag when logged in and is flipped by likeClick only after a
     * successful request. It decides the is_cancel value of the next collect request.
     */
    private boolean isLike;
    @Bind(R.id.cookbook_details_tv_ping)
    TextView cookbookDetailsTvPing;
    @Bind(R.id.lin_person_describe)
    LinearLayout lin_person_describe;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cookbook_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView must run first because it creates the lists, adapters and title views that the
        // initData callback writes to; reversing the order would leave the callback using null or
        // stale objects.
        initView();
        initData();
    }

    /**
     * 加载数据
     */
    private void initData() {
        try {
            // Re-read on every load, so a login done on another screen takes effect when the user
            // comes back here.
            session = DefaultShared.getStringValue(this, "userSession", "");
            //参数
            JSONObject json = new JSONObject();
            json.put("id", getIntent().getStringExtra("COOK_BOOK_ID"));
            // Without a session the request carries no session, and the is_collect flag is ignored
            // later.
            if (!TextUtils.isEmpty(session)) {
                json.put("session", session);
            }
            Log.e("菜谱详情传参", "===========" + json.optString("id"));
            // The request body is the map that AES.map_encode builds from this JSON, not the JSON
            // object itself.
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.GourmetChannel_cookbook_detail, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json_array = new JSONObject(data).getJSONObject("re_result");
                    icon = json_array.getString("cooker_icon");
                    //封面
                    GlidLoad.SetImagView(CookBookDetailsActivity.this, json_array.getString("img"), cookbookDetailsImageTitle);
                    //头像
                    GlidLoad.CircleImage(CookBookDetailsActivity.this, icon, cookbookDetailsCvPhoto);
                    video = json_array.getString("video");

                    // Both values must be integer strings, since Integer.valueOf throws
                    // NumberFormatException otherwise. Each is divided by 20 for its rating bar:
                    // level 80 gives 4.0 stars and score 90 gives 4.5.
                    int level = Integer.valueOf(json_array.getString("level"));
                    int score = Integer.valueOf(json_array.getString("score"));
                    //星评
                    cookbookDetailsRatingbarNan.setRating((float) level / 20);
                    //星评
                    cookbookDetailsRatingbarPing.setRating((float) score / 20);
                    name = json_array.getString("name");
                    //标题名字
                    tv_content.setText(name);
                    cookbook_id = json_array.getString("id");
                    cooker_id = json_array.getString("cooker_id");
                    ///昵称
                    cookbookDetailsTvName.setText(json_array.getString("cooker_name"));
                    //要点
                    cookbookDetailsTvClassEmphasis.setText(json_array.getString("main_points"));
                    //描述
                    cookbookDetailsTvType.setText(json_array.getString("cooker_motto"));
                    // reply_nums is shown unchanged before the suffix, so "12" becomes "12人评价".
                    cookbookDetailsTvPing.setText(json_array.getString("reply_nums") + "人评价");
                    price = json_array.getString("price");
                    // Rows are appended to the list the adapter holds, and one
                    // notifyDataSetChanged then redraws them. The list is cleared first, so
                    // no old rows remain.
                    use_datas.clear();
                    JSONArray array_foods = json_array.getJSONArray("foods");
                    for (int i = 0; i < array_foods.length(); i++) {
                        JSONObject json_foods = array_foods.getJSONObject(i);
                        JavaBean bean_foods = new JavaBean();
                        bean_foods.setJavabean1(json_foods.getString("name"));//食材
                        bean_foods.setJavabean2(json_foods.getString("nums"));//量
                        use_datas.add(bean_foods);
                    }
                    use_adapter.notifyDataSetChanged();


                    // Steps are added in array order; the index field is only shown as a label and
                    // is not used for sorting.
                    make_datas.clear();
                    JSONArray array_step_arr = json_array.getJSONArray("step_arr");
                    for (int j = 0; j < array_step_arr.length(); j++) {
                        JSONObject json_step = array_step_arr.getJSONObject(j);
                        JavaBean bean_step = new JavaBean();
                        bean_step.setJavabean1(json_step.getString("text"));//步骤内容
                        bean_step.setJavabean2(json_step.getString("img"));//图片
                        bean_step.setJavabean3(json_step.getString("index"));//顺序
                        make_datas.add(bean_step);
                    }
                    make_adapter.notifyDataSetChanged();

                    JSONObject json_buy = json_array.getJSONObject("buy_status");
                    buy_id = json_buy.getString("id");
                    // buy_id "0" or "2" hides the button. Any other value shows it with the price,
                    // so price "9.9" gives "购买视频（¥9.9）".
                    if (buy_id.equals("0") || buy_id.equals("2")) {
                        cookbookDetailsTvBuy.setVisibility(View.GONE);
                    } else {
                        cookbookDetailsTvBuy.setText("购买视频（¥" + price + "）");
                        cookbookDetailsTvBuy.setVisibility(View.VISIBLE);
                    }
                    // The collect state is used only when logged in. Logged-out users always see
                    // the uncollected icon, and isLike is left unchanged.
                    if (!TextUtils.isEmpty(session)) {
                        if (json_array.getString("is_collect").equals("0")) {
                            isLike = false;
                            image_right.setImageResource(R.mipmap.icon_zan);
                        } else {
                            isLike = true;
                            image_right.setImageResource(R.mipmap.dianpu_shoucan);
                        }
                    } else {
                        image_right.setImageResource(R.mipmap.icon_zan);
                    }
                    // The content view is shown only after every field above has been read without
                    // an exception.
                    cookbookDetailsLoadingLayout.showContent();
                }

                @Override
                public void onError(String msg) {
                    // On failure the layout shows an error view. Its retry action switches back to
                    // loading and repeats the whole request.
                    cookbookDetailsLoadingLayout.showError();
                    cookbookDetailsLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cookbookDetailsLoadingLayout.showLoading();
                            initData();
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载界面 适配数据
     */
    private void initView() {
        rl_top.requestFocus();
        tv_content = (TextView) findViewById(R.id.title_context);
        image_right = (ImageView) findViewById(R.id.title_right_image);
        // The title-bar right image serves as the collect button, so it is made visible here.
        image_right.setVisibility(View.VISIBLE);

        // 评分条只用于展示，拦截触摸
        cookbookDetailsRatingbarNan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        cookbookDetailsRatingbarPing.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        use_datas = new ArrayList<JavaBean>();
        use_adapter = new AbsAdapter<JavaBean>(this, use_datas, R.layout.cookbook_details_use_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                TextView tv_name = (TextView) vHolder.getView(R.id.use_item_tv_name);
                TextView tv_gram = (TextView) vHolder.getView(R.id.use_item_tv_gram);
                tv_name.setText(data.getJavabean1());//食材
                // Amounts are shown with a literal "g" suffix, so nums "200" shows as "200g".
                tv_gram.setText(data.getJavabean2() + "g");//量
            }
        };
        cookbookDetailsUserInnerlistview.setAdapter(use_adapter);


        make_datas = new ArrayList<JavaBean>();
        make_adapter = new AbsAdapter<JavaBean>(this, make_datas, R.layout.cookbook_details_make_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                ImageView image = (ImageView) vHolder.getView(R.id.make_item_image);
                GlidLoad.SetImagView(CookBookDetailsActivity.this, data.getJavabean2(), image);
                TextView text = (TextView) vHolder.getView(R.id.make_item_tv);
                // Each step shows its index, a dot, then its text, for example "1.Wash the rice".
                text.setText(data.getJavabean3() + "." + data.getJavabean1());
            }
        };
        cookbookDetailsMakeInnerlistview.setAdapter(make_adapter);
        image_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users toggle the collect state; everyone else is sent to LoginActivity
                // and nothing is toggled.
                if (!TextUtils.isEmpty(session)) {
                    likeClick();
                } else {
                    IntentUtils.startActivity(CookBookDetailsActivity.this, LoginActivity.class);
                }
            }
        });
    }

    @OnClick({R.id.cookbook_details_tv_buy, R.id.cookbook_details_fl_title, R.id.cookbook_details_ll_pinglun, R.id.lin_person_describe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cookbook_details_fl_title:
                // Writing "1".equals(buy_id) avoids a NullPointerException when the detail has not
                // loaded and buy_id is still null.
                if ("1".equals(buy_id)) {
                    showDialog();
                } else {
                    // TextUtils.isEmpty also treats a null video as missing, so a tap before
                    // loading shows the Snackbar.
                    if (TextUtils.isEmpty(video)) {
                        Snackbar.make(image_right, "该用户未上传视频信息！", Snackbar.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(CookBookDetailsActivity.this, Mp4PlayerActivity.class);
                        intent.putExtra("PLAY_TYPE", 3);
                        intent.putExtra("url", video);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.lin_person_describe://大咖介绍
                Intent intent = new Intent(CookBookDetailsActivity.this, DoyenHomeActivity.class);
                intent.putExtra("cookerId", cooker_id);
                startActivity(intent);
                break;
            case R.id.cookbook_details_ll_pinglun:
                // This branch reuses the intent field, unlike the other branches. cookbook_id is
                // still null if this is tapped before loading.
                this.intent = new Intent(this, CookBookCommentActivity.class);
                this.intent.putExtra("cookbook_id", cookbook_id);
                startActivity(this.intent);
                break;
            // The buy button opens the same dialog as a tap on the cover when buy_id is "1".
            case R.id.cookbook_details_tv_buy:
                showDialog();
                break;
        }
    }

    /**
     * Builds a confirmation dialog that shows the current price. Only a confirm starts
     * PayCookActivity, carrying the price, id, name and icon from the loaded detail, and then
     * dismisses the dialog.
     */
    private void showDialog() {
        new CommomDialog(this, R.style.buy_dialog, "播放视频需要花费" + price + "元，是否继续购买？", "0", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    Intent intent = new Intent(CookBookDetailsActivity.this, PayCookActivity.class);
                    intent.putExtra("price", price);
                    intent.putExtra("cookbook_id", cookbook_id);
                    intent.putExtra("cookbook_name", name);
                    intent.putExtra("cookbook_icon", icon);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        }).setTitle("提示").show();
    }

    /**
     * 收藏操作
     */
    private void likeClick() {
        //参数
        JSONObject requestJson = new JSONObject();
        try {
            //用户身份
            if (!TextUtils.isEmpty(session)) {
                requestJson.put("session", session);
            } else {
                IntentUtils.startActivity(this, LoginActivity.class);
            }
            requestJson.put("type", "cookbook");//菜谱
            requestJson.put("collect_id", cookbook_id);//菜谱id
            // The request asks for the opposite of the current state: with isLike true it sends
            // is_cancel 1 to remove the collection, and with isLike false it sends 0 to add it.
            if (isLike) {
                requestJson.put("is_cancel", 1);
            } else {
                requestJson.put("is_cancel", 0);
            }
            final boolean cancel = isLike;
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Member_collect, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // The flag and icon change only after a success, based on what this request
                    // asked for. On error nothing changes and no message is shown.
                    if (cancel) {
                        isLike = false;
                        image_right.setImageResource(R.mipmap.icon_zan);
                        Snackbar.make(image_right, "已取消", Snackbar.LENGTH_SHORT).show();
                    } else {
                        isLike = true;
                        image_right.setImageResource(R.mipmap.dianpu_shoucan);
                        Snackbar.make(image_right, "已收藏", Snackbar.LENGTH_SHORT).show();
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


}

/*
 * Shows the user's points balance and a paged log of point changes fetched from the server, and
 * links to the withdraw, team and invite screens. onCreate binds the views and calls initView,
 * which reads the session and user id from shared preferences and wires the list, adapter and load
 * listener; onResume then clears the list and requests offset 0. initData posts the encoded
 * session and offset, shows the total, keeps the money value, appends rows to the list the adapter
 * renders, and switches the refresh and loading widgets depending on whether it loaded the first
 * page. The click handler passes the last fetched totals to the withdraw screen or opens the
 * invite action sheet.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.commonality.WebCommuntityActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ShareUtils;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.ActionSheetDialog;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的积分
 */
public class MyIntegralActivity extends AppCompatActivity {

    @Bind(R.id.my_integral_title_left)
    ImageView myIntegralTitleLeft;
    @Bind(R.id.my_integral_tv_tixian)
    TextView myIntegralTvTixian;
    @Bind(R.id.my_integral_rl_friend)
    RelativeLayout myIntegralRlFriend;
    @Bind(R.id.my_integral_rl_team)
    RelativeLayout myIntegralRlTeam;
    @Bind(R.id.my_integral_recycleivew)
    RecyclerView myIntegralRecycleivew;
    @Bind(R.id.my_integral_xrefreshview)
    XRefreshView myIntegralXrefreshview;
    @Bind(R.id.my_integral_loadinglayout)
    LoadingLayout myIntegralLoadinglayout;
    @Bind(R.id.my_integral_textview)
    TextView myIntegralTextview;

    /**
     * session goes into every log request; useId is appended to both invite links in show_dialog.
     * Both stay empty strings until initView reads them from shared preferences.
     */
    private String session = "";
    private String useId ="";
    /**
     * The adapter renders datas directly: initData appends to it and the refresh paths clear it,
     * so notifyDataSetChanged must follow each change.
     */
    private AbsReAdapter<JavaBean> adapeter;
    private List<JavaBean> datas;
    private Intent intent;
    /**
     * Row offset of the next request: 0 loads the first page, and each load-more adds 10.
     */
    private int offset=0;
    /**
     * all_integral and all_money hold the strings from the latest successful response and are
     * handed to the withdraw screen; both are null until the first response arrives.
     */
    private String all_integral;
    private String all_money;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);
        // initView must run here, before onResume, because onResume clears datas, which only
        // initView creates.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the list and the offset whenever the screen returns to the foreground fetches
        // the totals and the log anew, for example after the withdraw screen closes.
        datas.clear();
        adapeter.notifyDataSetChanged();
        offset = 0;
        initData(offset);
    }
    /**
     * Puts session and offset into JSON, turns it into a form map through AES.map_encode and posts
     * it. The parameter shadows the field, so the callback branches on the offset of its own
     * request even if a later load has already changed the field.
     */
    private void initData(final int offset) {

        try {
            JSONObject json = new JSONObject();
            json.put("session",session);
            json.put("offset",offset);
            Map map= AES.map_encode(json);
            Log.e("积分明细传参", "=========" + offset);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Member_get_integral_log, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    if (offset != MyIntegralActivity.this.offset) {
                        return;
                    }
                    // The response must carry a re_result object holding list, total_integral and
                    // money; a missing key throws JSONException out of onSuccess before any row is
                    // added.
                    JSONObject json_result=new JSONObject(data).getJSONObject("re_result");
                    JSONArray json_array=json_result.getJSONArray("list");

                    //返回总积分 赋值
                    all_integral =json_result.getString("total_integral");
                    myIntegralTextview.setText(all_integral);

                    //返回总金额 赋值 用于传值给 提现界面
                    all_money=json_result.getString("money");

                    // Each entry becomes a JavaBean with act_name in slot 1, add_time in 2,
                    // act_type in 3 and the amount in 4.
                    for(int i=0;i<json_array.length();i++){
                        JSONObject json_list=json_array.getJSONObject(i);
                        JavaBean javaBean=new JavaBean();
                        javaBean.setJavabean1(json_list.getString("act_name"));
                        javaBean.setJavabean2(json_list.getString("add_time"));
                        javaBean.setJavabean3(json_list.getString("act_type"));
                        // When in_value is the string "0", out_value is stored instead. For
                        // example, in "0" with out "20" stores "20", while in "5" stores "5".
                        if( json_list.getString("in_value").equals("0")){
                            javaBean.setJavabean4(json_list.getString("out_value"));

                        }else{
                            javaBean.setJavabean4(json_list.getString("in_value"));

                        }
                        datas.add(javaBean);
                    }
                    // On the first page, the refresh animation stops and the no-more-data flag is
                    // cleared so load-more works again after a reload. An empty first page shows
                    // the empty layout instead of the list.
                    if(offset==0){
                        myIntegralXrefreshview.stopRefresh();
                        myIntegralXrefreshview.setLoadComplete(false);
                        if(json_array.length()==0){
                            myIntegralLoadinglayout.showEmpty();
                        }else{
                            myIntegralLoadinglayout.showContent();
                        }

                    }else{
                        // On a later page, an empty result marks the list complete so no further
                        // load-more fires; otherwise only the loading indicator ends.
                        if(json_array.length()==0){
                            myIntegralXrefreshview.setLoadComplete(true);
                        }else{
                            myIntegralXrefreshview.stopLoadMore();
                        }
                    }
                    // A single notify after the loop covers both the earlier clear and the rows
                    // just appended.
                    adapeter.notifyDataSetChanged();

                }

                @Override
                public void onError(String msg) {
                    if (offset != MyIntegralActivity.this.offset) {
                        return;
                    }
                    if (offset == 0) {
                        myIntegralXrefreshview.stopRefresh();
                        myIntegralLoadinglayout.showContent();
                        adapeter.notifyDataSetChanged();
                    } else {
                        MyIntegralActivity.this.offset = offset - 10;
                        myIntegralXrefreshview.stopLoadMore();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        BaseActivity.setXRefreshview(myIntegralXrefreshview);
        // Pull-down refresh is turned off after the shared setup, so the first page is normally
        // reloaded through onResume.
        myIntegralXrefreshview.setPullRefreshEnable(false);

        myIntegralRecycleivew.setHasFixedSize(true);
        myIntegralRecycleivew.setLayoutManager(new LinearLayoutManager(this));

        session = DefaultShared.getStringValue(this, "userSession", "");
        useId = DefaultShared.getStringValue(this, "userId", "");

        datas = new ArrayList<>();
        // Each row shows the name, the add time formatted by DateUtils.time, and act_type joined
        // to the amount with no separator. For example, type "A" and amount "10" show "A10".
        adapeter = new AbsReAdapter<JavaBean>(myIntegralRecycleivew, datas, R.layout.integral_item_my) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                TextView tv_name = vHolder.getView(R.id.integral_item_my_tv_name);
                TextView tv_time = vHolder.getView(R.id.integral_item_my_tv_time);
                TextView tv_num = vHolder.getView(R.id.integral_item_my_tv_num);
                tv_name.setText(data.getJavabean1());
                tv_time.setText(DateUtils.time(data.getJavabean2()));
                tv_num.setText(data.getJavabean3() + data.getJavabean4());
            }
        };
        myIntegralRecycleivew.setAdapter(adapeter);//适配器

        myIntegralXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Resets the list and the offset the same way onResume does.
                datas.clear();
                adapeter.notifyDataSetChanged();
                offset=0;
                initData(offset);

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more advances by 10 rows each time (0, 10, 20, …), and the new rows are
                // appended after the existing ones.
                offset=offset+10;
                initData(offset);
            }

        });
    }




    /**
     * One handler for four views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.my_integral_title_left,
            R.id.my_integral_tv_tixian,
            R.id.my_integral_rl_friend,
            R.id.my_integral_rl_team})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_integral_title_left:
                finish();
                break;

            case R.id.my_integral_tv_tixian://立即提现
                // The extras are the latest total and money strings; both are null if no response
                // has arrived yet.
                intent=new Intent(this,WithdrawActivity.class);
                //传过去相应的值
                intent.putExtra("integral",all_integral);
                intent.putExtra("money",all_money);


                startActivity(intent);
                break;

            case R.id.my_integral_rl_friend://好友邀请
                show_dialog();
                break;

            case R.id.my_integral_rl_team://我的团队
                intent=new Intent(this,MyTeamActivity.class);
                startActivity(intent);
                break;
        }
    }

    //对话框
    private void show_dialog() {
        // Two-item sheet whose targets both embed useId: the first opens the web activity with
        // INTENT_EXTRA_URL and TITLE extras, the second passes an image, link, title and text to
        // ShareUtils.
        new ActionSheetDialog(this).builder()
                .setTitle("好友邀请")
               .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("查看二维码", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                intent = new Intent(MyIntegralActivity.this, WebCommuntityActivity.class);
                                intent.putExtra("INTENT_EXTRA_URL", APPUrl.PROMO_URL + "get_watch_promotion_qr/"+useId);
                                intent.putExtra("TITLE", "查看二维码");
                                startActivity(intent);
                            }
                        })
                .addSheetItem("分享好友", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ShareUtils shareUtils = new ShareUtils(MyIntegralActivity.this);
                                shareUtils.showShareDialog("http://img.cdn.example/400/1/1nvi1m96ulijj.jpg",
                                        APPUrl.PROMO_URL + "watch_promotion/"+useId, "好友邀请",
                                        "每成功邀请一位好友注册且绑定手机号即可获得10积分，积分可以提现哦,亲~~~", "0", "", "", "");
                            }
                        }).show();
    }

    //友盟分享回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish the share flow after control
        // returns from the target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

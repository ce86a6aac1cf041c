/*
 * Lists the user's queue tickets across shops and opens the detail screen for a ticket that can
 * still be acted on. onCreate reads the session, initView sets the title and attaches an adapter
 * over lineUpLists, and initData posts the session to the list endpoint. Its callback appends one
 * JavaBean per returned ticket and then notifies the adapter. The adapter's rows and the
 * item-click listener both read the same lineUpLists by position, so any change to the list must
 * be followed by notifyDataSetChanged. Tapping an open, waiting ticket passes its shop id as
 * SHOP_ID to MyLineUpActivity.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLineUpListActivity extends BaseActivity {

    private TextView tv_content;
    @Bind(R.id.commplain_listview)
    InnerListview commplain_listview;
    @Bind(R.id.search_result_fg_loadinglayout)
    LoadingLayout searchResultFgLoadinglayout;
    private String session = "";

    /**
     * Single backing list shared by the adapter and the click listener; the adapter holds this
     * same instance, so the list is filled in place and never reassigned.
     */
    private List<JavaBean> lineUpLists = new ArrayList<>();
    private AbsAdapter<JavaBean> lineUpAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_line_up_list);
        ButterKnife.bind(this);
        session = DefaultShared.getStringValue(this, "userSession", "");
        // initView has to run first: the success callback calls notifyDataSetChanged on the
        // adapter that initView creates.
        initView();
        initData();
    }

    private void initData() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("session", session);
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Member_shop_number_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonObject = new JSONObject(data);
                    // A "{}" text value means there are no tickets; any other value is read as an
                    // array of ticket objects.
                    if (jsonObject.getString("re_result").equals("{}")) {
                        searchResultFgLoadinglayout.showEmpty();
                    } else {
                        JSONArray json_array = jsonObject.getJSONArray("re_result");
                        // Each ticket maps to JavaBean slots as follows: 1 name, 2 mobi, 3 number,
                        // 4 logo, 5 shop_id, 6 business_status, 7 status.
                        for (int i = 0; i < json_array.length(); i++) {
                            JSONObject jsonOb = json_array.getJSONObject(i);
                            JavaBean javaBean = new JavaBean();
                            javaBean.setJavabean1(jsonOb.getString("name"));
                            javaBean.setJavabean2(jsonOb.getString("mobi"));
                            javaBean.setJavabean3(jsonOb.getString("number"));
                            javaBean.setJavabean4(jsonOb.getString("logo"));
                            javaBean.setJavabean5(jsonOb.getString("shop_id"));
                            javaBean.setJavabean6(jsonOb.getString("business_status"));
                            javaBean.setJavabean7(jsonOb.getString("status"));
                            // Rows are appended to whatever lineUpLists already holds; the list is
                            // not cleared before the loop.
                            lineUpLists.add(javaBean);
                        }
                        // Content is shown and the adapter notified only after the whole array has
                        // been copied, so the list refreshes once rather than once per row.
                        searchResultFgLoadinglayout.showContent();
                        lineUpAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(String msg) {
                    // On failure the error state is shown, and the retry listener switches back to
                    // loading and reruns the same list request.
                    searchResultFgLoadinglayout.showError();
                    searchResultFgLoadinglayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            searchResultFgLoadinglayout.showLoading();
                            initData();
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private void initView() {
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("排队信息");
        // showData runs for each visible row and reads only the JavaBean at that position.
        lineUpAdapter = new AbsAdapter<JavaBean>(MyLineUpListActivity.this, lineUpLists, R.layout.my_line_up_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                TextView tv_name = (TextView) vHolder.getView(R.id.tv_name);
                TextView tv_mobile = (TextView) vHolder.getView(R.id.tv_mobile);
                TextView tv_number = (TextView) vHolder.getView(R.id.tv_number);
                TextView tv_detail = (TextView) vHolder.getView(R.id.tv_detail);
                CircleImageView civ_logo = (CircleImageView) vHolder.getView(R.id.civ_logo);
                // Status codes map to labels: "0" waiting for a call, "1" used, "2" cancelled by
                // user, "3" expired; any other value leaves tv_detail's text unchanged.
                if ("1".equals(data.getJavabean7())) {
                    tv_detail.setText("已使用");
                } else if ("0".equals(data.getJavabean7())) {
                    tv_detail.setText("等待叫号");
                } else if ("2".equals(data.getJavabean7())) {
                    tv_detail.setText("用户取消");
                } else if ("3".equals(data.getJavabean7())) {
                    tv_detail.setText("号码过期");
                }
                tv_name.setText(data.getJavabean1());
                tv_mobile.setText("店铺热线:" + data.getJavabean2());
                tv_number.setText("我的排号:" + data.getJavabean3());
                // The logo is loaded only when it is non-empty; otherwise civ_logo keeps whatever
                // it already shows.
                if (!TextUtils.isEmpty(data.getJavabean4())) {
                    GlidLoad.CircleImage(MyLineUpListActivity.this, data.getJavabean4(), civ_logo);
                }
            }
        };
        commplain_listview.setAdapter(lineUpAdapter);
        commplain_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A ticket opens the detail screen only when business_status is "1" and status is
                // "0". For example, business_status "1" with status "2" shows the not-operable
                // toast, and business_status "0" shows the resting toast whatever the status is.
                if ("1".equals(lineUpLists.get(position).getJavabean6())) {
                    if ("0".equals(lineUpLists.get(position).getJavabean7())) {
                        Intent intent = new Intent(MyLineUpListActivity.this, MyLineUpActivity.class);
                        // The detail screen looks up the ticket by this shop id, not by a ticket
                        // id.
                        intent.putExtra("SHOP_ID", lineUpLists.get(position).getJavabean5());
                        MyLineUpListActivity.this.startActivity(intent);
                    } else {
                        ToastUtils.show(MyLineUpListActivity.this, "该号码不可操作!");
                    }
                } else {
                    ToastUtils.show(MyLineUpListActivity.this, "休息中不可操作!");
                }

            }
        });
    }
}

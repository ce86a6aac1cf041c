/*
 * Shows the member's account ledger as a paged, load-more-only list. initView must run first,
 * because it creates the datas list and the adapter that initData's callback appends to and
 * refreshes. Each initData call posts the session and an offset. The response rows are turned into
 * JavaBeans, added to datas, and used to switch the loading layout and the load-more footer state.
 * Scrolling to the end adds 10 to offset and asks for the next page. On a network error, the error
 * view's retry asks for offset 0 again.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Description:账户明细
 */

public class AccountDetails extends BaseActivity {


    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView recycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView recycleviewLineItemXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;
    private TextView tv_content;
    /**
     * Paging offset that grows in steps of 10 each time load-more fires, and is reset to 0 when
     * the error view's retry fires. It is the offset of the most recently requested page.
     */
    private int offset = 0;
    /**
     * Accumulates rows from every page. It is cleared only on retry, so each page is appended
     * after the previous ones.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        ButterKnife.bind(this);
        initView();
        initData(offset);
    }

    /**
     * The parameter hides the field. The callback compares this captured value, so its first-page
     * versus later-page decision follows the request that was made, not the field's current value.
     */
    private void initData(final int offset) {
        try {
            String session = DefaultShared.getStringValue(this, "userSession", "");
            JSONObject json = new JSONObject();
            json.put("session", session);
            json.put("offset", offset);
            // The request JSON holds the stored session (an empty string if none is saved) and the
            // offset. It goes through AES.map_encode and is sent as a form map.
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberMoney_money_log, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    JSONArray jsonArray = json.getJSONArray("re_result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_array = jsonArray.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        // Each row's "act" field is itself a JSON string, parsed again to get the
                        // activity id and name. A missing key throws a JSONException out of
                        // onSuccess, so rows from the same response that come after it are
                        // dropped.
                        JSONObject json_act = new JSONObject(json_array.getString("act"));
                        javaBean.setJavabean1(json_act.getString("id"));
                        javaBean.setJavabean2(json_act.getString("name"));
                        javaBean.setJavabean3(json_array.getString("in_price"));//入账
                        javaBean.setJavabean4(json_array.getString("out_price"));//出账
                        javaBean.setJavabean5(json_array.getString("curr"));
                        javaBean.setJavabean6(json_array.getString("add_time"));//操作时间
                        Log.e("操作时间", "=======" + DateUtils.time(json_array.getString("add_time")));
                        datas.add(javaBean);
                    }
                    // First page: the footer is reset to allow more loading, and the screen shows
                    // either the empty view or the content. Later pages: an empty result marks
                    // loading as finished, and anything else just hides the load-more spinner.
                    if (offset == 0) {
                        recycleviewLineItemXrefreshview.setLoadComplete(false);
                        if (jsonArray.length() == 0) {//判断是否有数据
                            recycleviewLoadingLayout.showEmpty();
                        } else {
                            recycleviewLoadingLayout.showContent();

                        }
                    } else {
                        if (jsonArray.length() == 0) {
                            recycleviewLineItemXrefreshview.setLoadComplete(true);
                        } else {
                            recycleviewLineItemXrefreshview.stopLoadMore();
                        }

                    }
                    // Runs after the footer and layout updates, so the appended rows appear
                    // together with the new state.
                    adapter.notifyDataSetChanged();
                }


                @Override
                public void onError(String msg) {
                    recycleviewLoadingLayout.showError();
                    recycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recycleviewLoadingLayout.showLoading();
                            // Retry always asks for the first page. The field offset is reset and
                            // datas is cleared, so the list starts again from the first page.
                            AccountDetails.this.offset = 0;
                            datas.clear();
                            adapter.notifyDataSetChanged();
                            initData(0);
                        }
                    });
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();

        }

    }


    private void initView() {
        // Shows the content view straight away, rather than a loading view, while the first
        // request is in progress.
        recycleviewLoadingLayout.showContent();
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("账户明细");


        BaseActivity.setXRefreshview(recycleviewLineItemXrefreshview);
        // Only load-more is active; there is no pull-down refresh that restarts from offset 0.
        recycleviewLineItemXrefreshview.setPullRefreshEnable(false);//关闭下拉刷新
        recycleviewLineItemRecycleview.setHasFixedSize(true);
        recycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(this));
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(recycleviewLineItemRecycleview, datas, R.layout.account_details_item) {
            @Override
            public void showData(AbsReAdapter.ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                TextView tv_name = (TextView) vHolder.getView(R.id.accoumt_item_tv_name);
                TextView tv_time = (TextView) vHolder.getView(R.id.accoumt_item_tv_time);
                TextView tv_price = (TextView) vHolder.getView(R.id.accoumt_item_tv_price);
                // A row counts as an expense only when in_price is exactly the string "0.00". For
                // example, in_price "0.00" with out_price "12.50" shows red "-12.50", while
                // in_price "30.00" shows "+30.00" in colorStaus.
                if (data.getJavabean3().equals("0.00")) {
                    tv_price.setTextColor(ContextCompat.getColor(AccountDetails.this, R.color.btn_red));
                    tv_price.setText("-" + data.getJavabean4());
                } else {
                    tv_price.setTextColor(ContextCompat.getColor(AccountDetails.this, R.color.colorStaus));
                    tv_price.setText("+" + data.getJavabean3());
                }
                tv_name.setText(data.getJavabean2());
                tv_time.setText(DateUtils.time(data.getJavabean6()));
            }
        };
        recycleviewLineItemRecycleview.setAdapter(adapter);
        recycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onLoadMore(boolean isSilence) {
                // Adds 10 before requesting, so successive load-more calls ask for offsets 10, 20,
                // 30 and so on.
                offset += 10;
                initData(offset);
            }

        });
    }
}

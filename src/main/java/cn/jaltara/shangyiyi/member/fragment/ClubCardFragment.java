/*
 * Shows a paged list of membership card balance changes for one shop, loaded lazily from the
 * server. newInstance stores the shop id in the arguments and onCreateViewLazy binds the views.
 * initView builds the list and its load-more hook, and initData posts a request encoded by
 * AES.map_encode whose reply rows are appended to the shared datas list. The offset field records
 * the last page that arrived, and load-more, the reply handler and the retry button all coordinate
 * through it. Pull-down refresh is turned off, so paging only moves forward.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.os.Bundle;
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
import cn.jaltara.shangyiyi.member.util.LazyFragment;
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
 * Notes :会员卡变动记录fragment
 */

public class ClubCardFragment extends LazyFragment {
    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView recycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView recycleviewLineItemXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;

    /**
     * Backing list shared with the adapter. Each successful reply appends to it and nothing here
     * clears it, so pages pile up in the order they arrive.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Paging cursor sent to the server; it starts at 0 and grows by 10 on each successful
     * load-more, so the third page requests offset 20.
     */
    private int offset = 0;
    /**
     * Read back from the arguments in initView. It must be set before initData builds the request,
     * and the call order in onCreateViewLazy ensures that.
     */
    private String multiple_shop_id;

    /**
     * Puts the shop id under the same "multiple_shop_id" key that initView reads. Keeping it in
     * the arguments rather than a field lets it survive the framework re-creating the fragment.
     */
    public static ClubCardFragment newInstance(String id) {
        Bundle args = new Bundle();
        ClubCardFragment fragment = new ClubCardFragment();
        args.putSerializable("multiple_shop_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Order matters here: views must be bound before initView configures them, and initView
        // sets multiple_shop_id before initData requests the first page at offset 0.
        setContentView(R.layout.xrefreshview_recycleiview);
        ButterKnife.bind(this, getRootView());
        initView();
        initData(offset);
    }

    private void initView() {
        multiple_shop_id= (String) getArguments().getSerializable("multiple_shop_id");
        BaseActivity.setXRefreshview(recycleviewLineItemXrefreshview);
        // Only load-more at the bottom of the list can trigger further requests.
        recycleviewLineItemXrefreshview.setPullRefreshEnable(false);
        recycleviewLineItemRecycleview.setHasFixedSize(true);
        recycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));

        datas = new ArrayList<>();

        adapter = new AbsReAdapter<JavaBean>(recycleviewLineItemRecycleview, datas, R.layout.account_details_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                TextView tv_name = (TextView) vHolder.getView(R.id.accoumt_item_tv_name);
                TextView tv_time = (TextView) vHolder.getView(R.id.accoumt_item_tv_time);
                TextView tv_price = (TextView) vHolder.getView(R.id.accoumt_item_tv_price);

                // Only an in_price of exactly "0.00" counts as outgoing: it is shown in btn_red as
                // "-" plus out_price, so in 0.00 / out 15.00 shows "-15.00". Any other in_price
                // string, even "0", is shown in colorStaus as "+" plus in_price.
                if (data.getJavabean3().equals("0.00")) {
                    tv_price.setTextColor(ContextCompat.getColor(getActivity(), R.color.btn_red));
                    tv_price.setText("-" + data.getJavabean4());
                } else {
                    tv_price.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorStaus));
                    tv_price.setText("+" + data.getJavabean3());
                }
                tv_name.setText(data.getJavabean2());
                // add_time goes through DateUtils.time for display. The act value stored in
                // Javabean1 is not shown in the row.
                tv_time.setText(DateUtils.time(data.getJavabean6()));
            }
        };
        recycleviewLineItemRecycleview.setAdapter(adapter);
        recycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onLoadMore(boolean isSilence) {
                // This requests the page after the field; the field advances only when that page
                // arrives, so later pages keep counting from there.
                initData(offset + 10);
            }
        });
    }


    /**
     * The parameter shadows the field. It is the offset being requested now, and the field is
     * copied from it only after a reply is parsed.
     */
    private void initData(final int offset) {
        try {
            String session = DefaultShared.getStringValue(getActivity(), "userSession", "");
            JSONObject json = new JSONObject();
            json.put("session", session);
            json.put("multiple_shop_id", multiple_shop_id);
            json.put("offset", offset);
            Log.e("会员卡变动记录", "==========" + json.toString());
            Map map = AES.map_encode(json);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.MemberMoney_multiple_shop_vip_log_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // Expects a re_result array. A missing key, or a row lacking any of the five
                    // fields, throws JSONException out of onSuccess before offset or the loading
                    // layout are updated. Rows added before the bad one stay in datas.
                    JSONArray jsonArray = new JSONObject(data).getJSONArray("re_result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_array = jsonArray.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(json_array.getString("act"));
                        javaBean.setJavabean2(json_array.getString("name"));
                        javaBean.setJavabean3(json_array.getString("in_price"));
                        javaBean.setJavabean4(json_array.getString("out_price"));
                        javaBean.setJavabean6(json_array.getString("add_time"));
                        Log.e("操作时间", "=======" + DateUtils.time(json_array.getString("add_time")));

                        datas.add(javaBean);
                    }
                    // Committing the offset only here means a failed load-more leaves the field at
                    // the last good page, so the next load-more asks for the same page again. For
                    // example, after pages 0 and 10 the field is 10; if the request for 20 fails,
                    // the next attempt requests 20 again.
                    ClubCardFragment.this.offset = offset;
                    // First page: an empty result shows the empty state and any rows show the
                    // content. setLoadComplete(false) clears any earlier load-complete state.
                    if (offset == 0) {
                        recycleviewLineItemXrefreshview.setLoadComplete(false);
                        if (jsonArray.length() == 0) {
                            recycleviewLoadingLayout.showEmpty();
                        } else {
                            recycleviewLoadingLayout.showContent();
                        }
                    } else {
                        recycleviewLoadingLayout.showContent();
                        //不是第一页：没有更多数据则加载完成，否则停止加载更多
                        if (jsonArray.length() == 0) {
                            recycleviewLineItemXrefreshview.setLoadComplete(true);
                        } else {
                            recycleviewLineItemXrefreshview.stopLoadMore();
                        }
                    }
                    // A single full refresh per page. The adapter reads datas directly, so the
                    // appended rows appear only after this call.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    // Any failure, including one during load-more, switches the whole layout to
                    // the error state, hiding rows that were already loaded.
                    recycleviewLoadingLayout.showError();

                    // Retry requests the same offset as the failed request.
                    recycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recycleviewLoadingLayout.showLoading();
                            initData(offset);
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

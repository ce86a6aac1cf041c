/*
 * Shows the signed-in member's payment history as a paged list with pull-to-refresh and load-more.
 * onCreate binds the views, initView sets up the list, adapter and refresh listeners, and then
 * initData fetches the first page at offset 0. Each request sends the stored session, the offset
 * and a page size of 10 through AES.map_encode and OkHttpUtil. The callback either replaces the
 * list (offset 0) or appends to it, and moves the LoadingLayout between loading, empty, content
 * and error. The refresh, load-more and retry paths all share the field offset, and the callback
 * reads the offset its own request was sent with.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 买单记录
 */
public class MyPayRecordActivity extends BaseActivity {

    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView recycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView recycleviewLineItemXrefreshview;

    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;
    /**
     * Start index of the page last requested: 0 means a fresh load, and each load-more adds 10, so
     * pages run 0, 10, 20.
     */
    private int offset;
    private TextView tvTitle;
    /**
     * Backing list handed to the adapter; it is changed in place and the adapter is notified,
     * never replaced.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Session token read from shared preferences in initView; it must be set before initData runs,
     * which onCreate ensures by calling initView first.
     */
    private String session = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        // Binding must follow setContentView so the @Bind fields resolve against the inflated
        // layout, and initView uses them at once.
        ButterKnife.bind(this);
        initView();
        initData(offset);
    }

    private void initView() {
        // The loading state stays until the first response switches it to content, empty or error.
        recycleviewLoadingLayout.showLoading();
        session = DefaultShared.getStringValue(this, "userSession", "");
        tvTitle = (TextView) findViewById(R.id.title_context);
        tvTitle.setText("买单记录");
        setXRefreshview(recycleviewLineItemXrefreshview);

        recycleviewLineItemRecycleview.setHasFixedSize(true);
        recycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(this));
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(recycleviewLineItemRecycleview, datas, R.layout.pay_record_item_layout) {
            // Maps one JavaBean to a row, as filled in initData: javabean1 is the shop name,
            // javabean2 the logo URL, javabean3 the price and javabean4 the pay time.
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                //获取界面
                CircleImageView shopLogo = (CircleImageView) vHolder.getView(R.id.pay_record_item_cv_photo);
                TextView tvName = (TextView) vHolder.getView(R.id.tv_shop_name);
                TextView tvPrice = (TextView) vHolder.getView(R.id.tv_price);
                TextView tvTime = (TextView) vHolder.getView(R.id.tv_time);
                //初始化内容
                tvName.setText(data.getJavabean1());
                // The price is shown as a deduction, e.g. "25.00" becomes "-25.00".
                tvPrice.setText("-" + data.getJavabean3());
                // The raw pay_time string is formatted by DateUtils.timet before display.
                String timet = DateUtils.timet(data.getJavabean4());
                tvTime.setText(timet);
                GlidLoad.CircleImage(MyPayRecordActivity.this, data.getJavabean2(), shopLogo);
            }
        };
        recycleviewLineItemRecycleview.setAdapter(adapter);
        recycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            // 刷新
            @Override
            public void onRefresh(boolean isPullDown) {
                // Pull-down resets offset to 0 after a 500 ms delay, so the callback clears the
                // list and reloads the first page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = 0;
                        initData(offset);
                    }
                }, 500);
            }

            //            加载
            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more advances offset by one page after a 500 ms delay, e.g. from 10 the
                // next request asks for offset 20 with 10 rows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = offset + 10;
                        initData(offset);
                    }
                }, 500);
            }
        });
    }

    /**
     * Builds and posts one page request. The parameter fills the request body, and the callback
     * chooses between replace and append from that same parameter.
     */
    private void initData(final int offect) {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("offset", offect);
            // A page size of 10 matches the step of 10 added on load-more.
            requestJson.put("rows", 10);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberMoney_shop_pay, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONArray re_result = new JSONObject(data).getJSONArray("re_result");
                    // First page: drop the old rows, end the refresh animation and re-enable
                    // load-more, then show the empty view if nothing came back.
                    if (offect == 0) {
                        datas.clear();
                        recycleviewLineItemXrefreshview.stopRefresh();
                        recycleviewLineItemXrefreshview.setLoadComplete(false);
                        if (re_result.length() == 0) {
                            recycleviewLoadingLayout.showEmpty();
                        } else {
                            recycleviewLoadingLayout.showContent();
                        }
                    } else {
                        // Later page: an empty array means there are no more records, so load-more
                        // is marked complete; otherwise only its spinner stops.
                        if (re_result.length() == 0) {
                            recycleviewLineItemXrefreshview.setLoadComplete(true);
                        } else {
                            recycleviewLineItemXrefreshview.stopLoadMore();
                        }
                    }
                    // Each record must carry every key read here, since getString throws
                    // JSONException for a missing key; this includes id and shop_id, whose values
                    // are not kept.
                    for (int i=0;i<re_result.length();i++){
                        JSONObject itemJson = (JSONObject) re_result.get(i);
                        JavaBean javaBean =new JavaBean();
                        itemJson.getString("id");
                        String shop_name = itemJson.getString("shop_name");
                        javaBean.setJavabean1(shop_name);
                        String shop_logo = itemJson.getString("shop_logo");
                        javaBean.setJavabean2(shop_logo);
                        itemJson.getString("shop_id");
                        String price = itemJson.getString("price");
                        javaBean.setJavabean3(price);
                        String pay_time = itemJson.getString("pay_time");
                        javaBean.setJavabean4(pay_time);
                        datas.add(javaBean);
                    }
                    // One notify after the loop redraws the whole list, which covers both the
                    // cleared and the appended case.
                    adapter.notifyDataSetChanged();

                }

                @Override
                public void onError(String msg) {
                    // On failure, the error view's retry button shows loading again and restarts
                    // from the first page with offset 0.
                    recycleviewLoadingLayout.showError();
                    recycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recycleviewLoadingLayout.showLoading();
                            offset = 0;
                            initData(0);
                        }
                    });
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

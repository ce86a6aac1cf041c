/*
 * Shows a paged list of set meals for one cooker and lets the user open a meal's details or go
 * straight to booking it. onCreate binds the views, then initView reads the cookerId extra, builds
 * the adapter over the datas list and wires pull-to-refresh and load-more, and only after that
 * does initData post the first request. Every page request goes through initData, whose success
 * callback either replaces the list (first page) or appends to it, then updates the refresh view
 * and loading layout. The offsets field is the shared paging cursor: refresh sets it to 0,
 * load-more adds 10, matching the 10 rows asked for per request.
 */
package cn.jaltara.shangyiyi.member.activity.custom;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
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
 * The activity is its own item-click listener for the adapter; it is registered at the end of
 * initView.
 */
public class SelectSetMealActivity extends BaseActivity implements AbsReAdapter.OnItemClickListener{
    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView mRecycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView mRecycleviewLineItemXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout mRecycleviewLoadingLayout;
    private TextView mTvTitle;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Backing list held by reference by the adapter, so every change to it must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private List<JavaBean> datas;
    /**
     * Index of the first row of the page most recently requested; the success callback reads this
     * field, not the offset argument, to decide between replacing and appending.
     */
    private int offsets = 0;
    private String cookerId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        // Binding must happen before initView, which uses the bound recycler, refresh view and
        // loading layout at once.
        ButterKnife.bind(this);
        initView();
        // initView has to run first because the request callback writes into datas and adapter,
        // and the request itself sends cookerId, all of which initView sets.
        initData(offsets);
    }

    private void initData(int offset) {
        try {
            JSONObject requestJson = new JSONObject();
            // The city code comes from shared preferences and is an empty string when none is
            // stored.
            String cityCode = DefaultShared.getStringValue(this, "userCode", "");
            requestJson.put("citycode", cityCode);
            requestJson.put("cooker_id", cookerId);
            requestJson.put("offset", offset);
            // Page size 10 matches the step in onLoadMore: the third page is sent with offset 20
            // and asks for rows 20 to 29.
            requestJson.put("rows", 10);
            // The JSON body is passed through AES.map_encode, and the resulting map is what gets
            // posted.
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Cooker_set_meal_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    JSONArray re_result = json.getJSONArray("re_result");
                    // On the first page the old rows are cleared so a refresh replaces them. The
                    // refresh spinner is stopped and the load-complete flag is reset so load-more
                    // works again, and an empty result shows the empty state instead of the list.
                    if (offsets == 0) {
                        datas.clear();
                        mRecycleviewLineItemXrefreshview.stopRefresh();
                        mRecycleviewLineItemXrefreshview.setLoadComplete(false);
                        if (re_result.length() == 0) {
                            mRecycleviewLoadingLayout.showEmpty();
                        } else {
                            mRecycleviewLoadingLayout.showContent();
                        }
                    } else {
                        // For later pages an empty result marks loading as complete, so no further
                        // load-more is triggered; otherwise only the load-more spinner is stopped.
                        if (re_result.length() == 0) {
                            mRecycleviewLineItemXrefreshview.setLoadComplete(true);
                        } else {
                            mRecycleviewLineItemXrefreshview.stopLoadMore();
                        }
                    }
                    // Each item fills JavaBean slots 1 to 6 with id, name, img, price, sale_nums
                    // and content; the row binding and both click handlers read these slots by
                    // number. A missing key makes getString throw, which skips the remaining items
                    // and the notify call.
                    for (int i = 0; i < re_result.length(); i++) {
                        JavaBean javaBean = new JavaBean();
                        JSONObject itemJson = re_result.getJSONObject(i);
                        String id = itemJson.getString("id");
                        String name = itemJson.getString("name");
                        String img = itemJson.getString("img");
                        String price = itemJson.getString("price");
                        String sale_nums = itemJson.getString("sale_nums");
                        javaBean.setJavabean1(id);
                        javaBean.setJavabean2(name);
                        javaBean.setJavabean3(img);
                        javaBean.setJavabean4(price);
                        javaBean.setJavabean5(sale_nums);
                        String content = itemJson.getString("content");
                        javaBean.setJavabean6(content);
                        datas.add(javaBean);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    // On failure the error state offers a retry that shows the loading state and
                    // requests the first page again.
                    mRecycleviewLoadingLayout.showError();
                    mRecycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecycleviewLoadingLayout.showLoading();
                            offsets = 0;
                            initData(offsets);
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        mRecycleviewLoadingLayout.showLoading();
        setXRefreshview(mRecycleviewLineItemXrefreshview);
        // getStringExtra yields null when the caller did not pass cookerId; the value is sent with
        // every request and forwarded to both follow-up screens.
        cookerId = getIntent().getStringExtra("cookerId");
        mTvTitle = (TextView) findViewById(R.id.title_context);
        mTvTitle.setText("套餐选择");
        //整体设置成为true
        mRecycleviewLineItemRecycleview.setHasFixedSize(true);
        mRecycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(this));
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(mRecycleviewLineItemRecycleview, datas, R.layout.select_setmeal_item) {
            @Override
            public void showData(ViewHolder vHolder, final JavaBean data, int position, boolean isScrolling) {
                TextView tvContent = (TextView) vHolder.getView(R.id.tv_set_meal_content);
                tvContent.setText("套餐选择：" + data.getJavabean6());
                TextView tvName = (TextView) vHolder.getView(R.id.tv_set_meal_name);
                tvName.setText(data.getJavabean2());
                ImageView ivItem = (ImageView) vHolder.getView(R.id.iv_setmeal_item);
                GlidLoad.SetImagView(SelectSetMealActivity.this, data.getJavabean3(), ivItem);
                TextView tvPrice = (TextView) vHolder.getView(R.id.tv_price);
                tvPrice.setText("¥" + data.getJavabean4());
                TextView tvSaleNum = (TextView) vHolder.getView(R.id.tv_sale_num);
                tvSaleNum.setText("已售:" + data.getJavabean5());
                Button btnSelect = (Button) vHolder.getView(R.id.sd_shop_details_btn);
                // The select button goes straight to booking with the meal's name, id and price,
                // while a tap elsewhere on the row goes through onItemClick to the details screen.
                btnSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("setMealName", data.getJavabean2());
                        bundle.putString("cookerId", cookerId);
                        bundle.putString("setMealId", data.getJavabean1());
                        bundle.putString("setMealPrice", data.getJavabean4());
                        IntentUtils.startActivity(SelectSetMealActivity.this, SubscribeActivity.class, bundle);
                    }
                });
            }
        };
        mRecycleviewLineItemRecycleview.setAdapter(adapter);
        mRecycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Both refresh and load-more post their work 500 ms later on a Handler created on
                // the UI thread, so the reset of offsets and the request run there.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //加载网络数据，模拟耗时操作
                        offsets = 0;
                        initData(offsets);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The cursor advances before the request, for example 0 to 10 on the first
                        // load-more and 10 to 20 on the next.
                        offsets = offsets + 10;
                        initData(offsets);
                    }
                }, 500);
            }
        });
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter position is used directly as an index into datas.
        JavaBean javaBean = datas.get(position);
        String setMealId = javaBean.getJavabean1();
        Bundle bundle = new Bundle();
        bundle.putString("setMealId",setMealId);
        bundle.putString("cookerId",cookerId);
        IntentUtils.startActivity(this,SetMealDetailsActivity.class,bundle);
    }
}

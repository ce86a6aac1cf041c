/*
 * Lists the member's coupons that can be applied to an order and hands the chosen one on to an
 * order-submission screen. onCreate calls initView, which reads the session, shop id and caller
 * type, builds the adapter over datas and wires pull-to-refresh. It then calls initData, which
 * passes a JSON request through AES.map_encode and posts it; the callback fills datas, which the
 * adapter renders. Refresh resets offset to 0 and replaces the list, while load-more adds 10 and
 * appends. Tapping a coupon compares the order amount in price with the coupon's threshold before
 * starting the next screen.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopCouponActivity extends BaseActivity {
    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView mRecycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView mRecycleviewLineItemXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout mRecycleviewLoadingLayout;

    //从加载更多
    private int offset = 0;
    /**
     * Optional shop filter from the launching Intent; it is left out of the request when null or
     * empty.
     */
    private String shopId;
    /**
     * Backing list shared with the adapter; it is changed in place and the adapter notified, so it
     * must not be reassigned after initView.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    private TextView titleContent;
    /**
     * Empty until initView reads it from DefaultShared, so initData must run after initView.
     */
    private String session = "";
    /**
     * Order amount as text, set on every initData call and later parsed with Double.valueOf in the
     * click handler to compare with a coupon's threshold.
     */
    private String price;
    /**
     * Caller kind from the Intent, -1 if absent; 1 sends the chosen coupon to
     * SubmitOrderTakeOutActivity, any other value to SubmitExpressOrderActivity.
     */
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        ButterKnife.bind(this);
        // initView must come first: it sets session, shopId, datas and adapter, which initData and
        // its callback all use.
        initView();
        initData(offset);

    }

    /**
     * Builds and posts one page request. The offset parameter is final, so the callback sees the
     * offset this request was made with, not the field that a later load-more may already have
     * changed.
     */
    private void initData(final int offset) {
        JSONObject json = new JSONObject();
        try {
            json.put("session", session);
            json.put("status", "0");//优惠券状态
            json.put("offset", offset);
            if (!TextUtils.isEmpty(shopId)) {
                json.put("shop_id", shopId);//店铺id
            }
            //消费金额（满减使用）

            double shop_price = getIntent().getDoubleExtra("shop_price", 0.00);
            if (shop_price <= 0.00) {
                price = getIntent().getStringExtra("shop_price");
            } else {
                price = String.valueOf(shop_price);
            }
            json.put("price", price);
            json.put("rows", 10);
            //日志中不输出session
            JSONObject logJson = new JSONObject(json.toString());
            logJson.remove("session");
            Log.e("优惠券列表传参", "=========" + logJson.toString());
            Map map = AES.map_encode(json);
            OkHttpUtil okHttpUtil = new OkHttpUtil(ShopCouponActivity.this);
            okHttpUtil.post(APPUrl.URL + APPUrl.MemberCoupon_get_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject object_result = new JSONObject(data);
                    JSONArray array_result = object_result.getJSONArray("re_result");
                    // First page (initial load, refresh or retry): drop the old rows, end the
                    // refresh animation, re-enable load-more and choose the empty or content
                    // state.
                    if (offset == 0) {
                        datas.clear();
                        mRecycleviewLineItemXrefreshview.stopRefresh();
                        mRecycleviewLineItemXrefreshview.setLoadComplete(false);
                        if (array_result.length() == 0) {
                            //调用空页面
                            mRecycleviewLoadingLayout.showEmpty();
                        } else {
                            mRecycleviewLoadingLayout.showContent();
                        }
                    } else {
                        // A later page that comes back empty marks the end, so load-more stops;
                        // otherwise only the load-more animation is ended.
                        if (array_result.length() == 0) {
                            //调用没有更多数据了
                            mRecycleviewLineItemXrefreshview.setLoadComplete(true);
                        } else {
                            //调用加载完毕
                            mRecycleviewLineItemXrefreshview.stopLoadMore();
                        }
                    }

                    // Bean slots: 1 coupon id, 2 discount amount, 3 threshold full_price, 4
                    // validity_time, 5 add_time, 6 shop_name, 7 type id, 8 shop_id. A missing key
                    // makes getString throw JSONException, which ends parsing before
                    // notifyDataSetChanged.
                    for (int i = 0; i < array_result.length(); i++) {
                        JSONObject json_result = array_result.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(json_result.getString("id"));
                        javaBean.setJavabean2(json_result.getString("price"));
                        javaBean.setJavabean3(json_result.getString("full_price"));
                        javaBean.setJavabean4(json_result.getString("validity_time"));
                        javaBean.setJavabean5(json_result.getString("add_time"));
                        javaBean.setJavabean6(json_result.getString("shop_name"));
                        // type arrives as a JSON string that holds an object, so it is parsed a
                        // second time to read its id; the adapter treats id "0" as a coupon valid
                        // for the whole store.
                        JSONObject type_json = new JSONObject(json_result.getString("type"));
                        javaBean.setJavabean7(type_json.getString("id"));
                        javaBean.setJavabean8(json_result.getString("shop_id"));
                        datas.add(javaBean);

                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    // Any failure shows the error page, and its retry always reloads from offset
                    // 0.
                    mRecycleviewLoadingLayout.showError();
                    mRecycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRecycleviewLoadingLayout.showLoading();
                            ShopCouponActivity.this.offset = 0;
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
        session = DefaultShared.getStringValue(this, "userSession", "");
        shopId = getIntent().getStringExtra("shop_id");
        type = getIntent().getIntExtra("type", -1);
        BaseActivity.setXRefreshview(mRecycleviewLineItemXrefreshview);
        titleContent = (TextView) findViewById(R.id.title_context);
        titleContent.setText("优惠券");
        mRecycleviewLineItemRecycleview.setHasFixedSize(true);
        // The cast requires the RecyclerView's parent to be a LinearLayout; the margins are raw
        // pixels.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRecycleviewLineItemRecycleview.getLayoutParams();
        lp.setMargins(24, 30, 24, 0);
        mRecycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(this));
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(mRecycleviewLineItemRecycleview, datas, R.layout.fg_my_coupon_item) {
            @Override
            public void showData(ViewHolder vHolder, final JavaBean data, int position, boolean isScrolling) {
                ImageView iv_bg = (ImageView) vHolder.getView(R.id.mycoupon_item_image_bg);
                TextView tv_type = (TextView) vHolder.getView(R.id.mycoupon_item_tv_type);
                TextView tv_full = (TextView) vHolder.getView(R.id.mycoupon_item_tv_full);
                TextView tv_price = (TextView) vHolder.getView(R.id.mycoupon_item_tv_price);
                TextView tv_time = (TextView) vHolder.getView(R.id.mycoupon_item_tv_time);
                TextView tv_use = (TextView) vHolder.getView(R.id.mycoupon_item_tv_use);
                tv_use.setText("立即使用");
                vHolder.getView(R.id.mycoupon_item_tv_view);
                //0:全场通用
                if (data.getJavabean7().equals("0")) {
                    tv_type.setText("全场通用");
                    iv_bg.setImageResource(R.mipmap.tongyong);
                } else {
                    // Shop-specific coupons show the issuing shop's name and the other background
                    // image.
                    tv_type.setText(data.getJavabean6());
                    iv_bg.setImageResource(R.mipmap.shuiguo);
                }
                tv_price.setText(data.getJavabean2());
                // For example, a threshold of 50 shows "满50可减".
                tv_full.setText("满" + data.getJavabean3() + "可减");
                tv_time.setText(DateUtils.time(data.getJavabean4()));
                tv_use.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With price 35.5 and full_price 50, only the toast is shown; with price
                        // 60, the threshold, the discount from slot 2 and the coupon id are passed
                        // on to the order screen.
                        Double couponFull = Double.valueOf(data.getJavabean3());
                        Double price = Double.valueOf(ShopCouponActivity.this.price);
                        if (price < couponFull) {
                            ToastUtils.show(ShopCouponActivity.this, "消费金额未能达到标准");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("coupon_full", couponFull);
                            intent.putExtra("coupon_minus", Double.valueOf(data.getJavabean2()));
                            intent.putExtra("coupon_id", data.getJavabean1());
                            if (type == 1) {
                                intent.setClass(ShopCouponActivity.this, SubmitOrderTakeOutActivity.class);
                            } else {
                                intent.setClass(ShopCouponActivity.this, SubmitExpressOrderActivity.class);
                            }

                            startActivity(intent);
                            // finish removes this list, so going back from the order screen does
                            // not return to it.
                            finish();
                        }
                    }
                });
            }
        };
        mRecycleviewLineItemRecycleview.setAdapter(adapter);
        //刷新加载
        mRecycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The Runnable waits 500 ms and resets offset inside itself, so the request takes
                // the first-page branch in onSuccess.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = 0;
                        initData(offset);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // One step per load-more, so the second request asks for offset 10 and the
                        // third for 20.
                        offset = offset + 10;
                        initData(offset);
                    }
                }, 500);
            }
        });


    }
}

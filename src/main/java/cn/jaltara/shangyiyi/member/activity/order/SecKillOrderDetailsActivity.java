/*
 * Shows one booked set-meal order fetched from the server by order id, and lets the user act on
 * it. onCreate binds the views and calls initView, which wires adapters, list fields and
 * callbacks. onResume then clears the three backing lists and calls initData. initData posts the
 * session and order id, parses the reply into text views, the goods list, the action grid and the
 * review images, and only then switches the loading layout to content. Taps on the action grid go
 * to OrderOperate together with price, shop and code values saved during parsing, so those taps
 * rely on a completed load. OrderOperate either closes the screen after a delete or triggers a
 * fresh load.
 */
package cn.jaltara.shangyiyi.member.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.commonality.ImagePagerActivity;
import cn.jaltara.shangyiyi.member.activity.commonality.OrderOperate;
import cn.jaltara.shangyiyi.member.activity.shop.ShopActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.adapter.OrderFootviewAdapter;
import cn.jaltara.shangyiyi.member.adapter.OrderImageAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all screen state in the fields below; each initData call overwrites the saved strings and
 * refills the lists.
 */
public class SecKillOrderDetailsActivity extends BaseActivity {

    /**
     * Receives the name of the reply's "step" object, which describes where the order stands.
     */
    @Bind(R.id.order_details_stauts_tv_stauts)
    TextView orderDetailsStautsTvStauts;
    @Bind(R.id.order_details_stauts_tv_exit)
    TextView orderDetailsStautsTvExit;
    @Bind(R.id.order_details_stauts_tv_evaluate)
    TextView orderDetailsStautsTvEvaluate;
    /**
     * Shop logo from "shop_logo", drawn as a circle through GlidLoad.
     */
    @Bind(R.id.civ_seckill_store_img)
    CircleImageView mCivSeckillStoreImg;
    @Bind(R.id.seckill_order_details_tv_name)
    TextView mSeckillOrderDetailsTvName;
    /**
     * Goods lines; this list is filled through OrderFootviewAdapter.setAdapterData with datas
     * rather than through notifyDataSetChanged.
     */
    @Bind(R.id.seckill_order_details_listview)
    InnerListview mSeckillOrderDetailsListview;
    /**
     * Shows pay_price unless it is exactly the string "0.00", in which case goods_price is shown.
     */
    @Bind(R.id.tv_seckill_price)
    TextView mTvSeckillPrice;
    @Bind(R.id.tv_apply_number)
    TextView mTvApplyNumber;
    @Bind(R.id.shop_order_details_ll_peisongfei)
    RelativeLayout mShopOrderDetailsLlPeisongfei;
    @Bind(R.id.tv_expiry_date)
    TextView mTvExpiryDate;
    @Bind(R.id.tv_apply_date)
    TextView mTvApplyDate;
    @Bind(R.id.shop_order_details_tv_number)
    TextView mTvOrderCode;
    @Bind(R.id.shop_order_details_tv_time)
    TextView mTvOrderTime;
    @Bind(R.id.shop_order_details_tv_pay_type)
    TextView mTvPayType;
    @Bind(R.id.tv_info)
    TextView mTvInfo;
    @Bind(R.id.ll_info)
    LinearLayout mLlInfo;
    @Bind(R.id.ll_shop_info)
    LinearLayout mShopInfo;
    /**
     * Grid of enabled order actions; its column count is set to the number of actions so they all
     * share one row.
     */
    @Bind(R.id.order_details_stauts_gridview)
    GridView mShopOrderDetailsGrid;
    @Bind(R.id.ll_complaint_layout)
    LinearLayout mComplaintLayout;
    /**
     * Inner result part of the complaint block, made visible only for complaint status ids "3" and
     * "4".
     */
    @Bind(R.id.ll_has_result)
    LinearLayout mLlComplaintResult;
    @Bind(R.id.tv_complaint_state)
    TextView mComplaintState;
    @Bind(R.id.tv_complaint_cause)
    TextView mComplaintCause;//申诉原因
    @Bind(R.id.tv_complaint_result)
    TextView mComplaintResult;//平台处理结果
    @Bind(R.id.tv_complaint_manage_result)
    TextView mManageResult;//平台处理结果
    @Bind(R.id.tv_complaint_manager_time)
    TextView mManageTime;//平台处理时间
    @Bind(R.id.tv_complaint_start_time)
    TextView mComplaintStartTime;//投诉时间
    //评论view
    @Bind(R.id.evaluate_rating)
    SimpleRatingBar mRatingBar;
    @Bind(R.id.tv_evaluate_content)
    TextView mTvEvaContent;
    @Bind(R.id.evaluate_item_gridview)
    GridView mGvIcon;
    @Bind(R.id.ll_evaluate_info)
    LinearLayout mEvaluateInfo;

    /**
     * Switches between loading, error and content; showContent is reached only at the end of a
     * fully parsed reply.
     */
    @Bind(R.id.seckill_order_loadinglayout)
    LoadingLayout loadinglayout;

    /**
     * The same list backs imageAdapter and is handed to ImagePagerActivity on a tap, so it must be
     * emptied before every reload or images repeat.
     */
    private ArrayList<String> imgArr;//评论图片

    /**
     * Rows built from "goods_list": javabean1 holds the name, javabean2 the count and javabean3
     * the price.
     */
    private ArrayList<JavaBean> datas;
    /**
     * Enabled actions: javabean1 holds the "act" code handed to OrderOperate, and javabean2 holds
     * the label drawn in the grid.
     */
    private ArrayList<JavaBean> powerData;
    /**
     * Comes from the "order_id" intent extra; it is sent as "id" on every detail request and
     * passed to every OrderOperate call.
     */
    private String orderId;
    /**
     * Read from shared preferences under "userSession", falling back to an empty string when
     * nothing is stored.
     */
    private String session = "";
    private OrderFootviewAdapter adapter;
    private AbsAdapter<JavaBean> powerAdapter;
    private OrderImageAdapter imageAdapter;
    private String shop_id;//商铺id
    /**
     * Order code from the reply, kept so the action grid can pass it to OrderOperate.
     */
    private String code;
    private String shop_name;//店铺名称
    private String shop_logo;//店铺图标
    /**
     * Amount passed to OrderOperate: pay_price when it is not "0.00", otherwise the reply's
     * "price", which may differ from the goods_price shown on screen.
     */
    private String orderPrice;//支付金额
    /**
     * Carries out grid actions and reports back through the delete and order-OK callbacks
     * registered in initView.
     */
    private OrderOperate orderOperate;

    private TextView tv_content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seckill_order_details);
        // Binding must happen before initView, because initView sets adapters and listeners on the
        // bound views; loading is left to onResume, which always follows onCreate.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Creates the lists, adapters and listeners exactly once; it must run before onResume, since
     * onResume and initData use datas, powerData and imgArr directly.
     */
    private void initView() {

        orderOperate = new OrderOperate();

        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("预约订单");

        orderId = getIntent().getStringExtra("order_id");
        session = DefaultShared.getStringValue(this, "userSession", "");
        datas = new ArrayList<>();
        adapter = new OrderFootviewAdapter(this, mSeckillOrderDetailsListview, 5, 2);
        mSeckillOrderDetailsListview.setAdapter(adapter);

        powerData = new ArrayList<>();
        // Draws only the action label; the act code stays in the bean for the grid's click
        // handler.
        powerAdapter = new AbsAdapter<JavaBean>(this, powerData, R.layout.order_gride_stauts) {
            @Override
            public void showData(AbsAdapter.ViewHolder vHolder, JavaBean data, int position) {
                TextView tvText = (TextView) vHolder.getView(R.id.order_late_item_tv_btn);
                tvText.setText(data.getJavabean2());
            }
        };

        imgArr = new ArrayList<>();
        imageAdapter = new OrderImageAdapter(this, imgArr);
        mGvIcon.setAdapter(imageAdapter);
        // Opens the image pager at the tapped position, passing the whole URL list so the user can
        // swipe through every review image.
        mGvIcon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SecKillOrderDetailsActivity.this, ImagePagerActivity.class);
                intent.putExtra("image_index", i);
                intent.putStringArrayListExtra("image_urls", imgArr);
                startActivity(intent);
            }
        });

        mShopOrderDetailsGrid.setAdapter(powerAdapter);
        mShopOrderDetailsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the tapped action's act code with the values saved by the last successful
                // load; until one completes, shop_id, code, shop_logo, shop_name and orderPrice
                // are still null.
                orderOperate.onClick(SecKillOrderDetailsActivity.this, orderId,orderPrice,powerData.get(position).getJavabean1(),shop_id,code,shop_logo,shop_name);
            }
        });
        // After a delete the order is gone, so the screen shows a toast and closes instead of
        // reloading.
        orderOperate.setOrderDelectCallback(new OrderOperate.OrderDelectCallback() {
            @Override
            public void onDeleteClick() {
                ToastUtils.show(SecKillOrderDetailsActivity.this, "删除定单成功！");
                finish();
            }
        });
        // After any other successful action, the goods and action lists are emptied and initData
        // fetches the order again, so the grid reflects the new state.
        orderOperate.SetOrderOKCallback(new OrderOperate.OrderOKCallback() {
            @Override
            public void OnSetOrderOK() {
                powerData.clear();
                datas.clear();
                imgArr.clear();
                initData();
            }
        });
        //禁止点击
        mRatingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch before the bar can handle it, so the bar
                // only displays the score.
                return true;
            }
        });
    }

    /**
     * Builds a JSON body holding session and order id, turns it into a form map with
     * AES.map_encode and posts it to the detail URL. The parsing happens in onSuccess below. A
     * JSONException thrown while building the body is only printed and leaves the loading layout
     * unchanged.
     */
    private void initData() {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("id", orderId);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL+APPUrl.MemberOrder_get_detail, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // The reply carries re_code, re_message and re_result; a re_code other than
                    // "0" shows re_message and finishes the screen.
                    JSONObject json = new JSONObject(data);
                    String re_code = json.getString("re_code");
                    if (!re_code.equals("0")) {
                        ToastUtils.show(SecKillOrderDetailsActivity.this, json.getString("re_message"));
                        finish();
                        return;
                    }
                    JSONObject re_result = json.getJSONObject("re_result");

                    JSONObject type = re_result.getJSONObject("type");

                    type.getString("id");
                    JSONObject pay_type = re_result.getJSONObject("pay_type");

                    String payName = pay_type.getString("name");
                    mTvPayType.setText(payName);

                    code = re_result.getString("code");
                    mTvOrderCode.setText(code);
                    JSONObject step = re_result.getJSONObject("step");
                    String stepName = step.getString("name");

                    orderDetailsStautsTvStauts.setText(stepName);

                    String goods_price = re_result.getString("goods_price");
                    String price = re_result.getString("price");
                    String pay_price = re_result.getString("pay_price");
                    // This is an exact string match, so only "0.00" takes the else branch.
                    // Example: pay_price "0.00", goods_price "99.00" and price "89.00" show ¥99.00
                    // and store 89.00 as orderPrice.
                    if (!pay_price.equals("0.00")) {
                        mTvSeckillPrice.setText("套餐价： ¥" + pay_price);
                        orderPrice = pay_price;
                    } else {
                        mTvSeckillPrice.setText("套餐价： ¥" + goods_price);
                        orderPrice = price;
                    }
                    re_result.getString("coupon_price");
                    re_result.getString("discount");
                    String info = re_result.getString("info");
                    // An empty note hides its whole row instead of showing a blank label.
                    if (!TextUtils.isEmpty(info)) {
                        mTvInfo.setText(info);
                    } else {
                        mLlInfo.setVisibility(View.GONE);
                    }
                    String add_time = re_result.getString("add_time");
                    // A single converted add_time fills both the apply date and the order time.
                    String addTimet = DateUtils.timet(add_time);
                    mTvApplyDate.setText(addTimet);
                    mTvOrderTime.setText(addTimet);
                    //投诉状态
                    JSONObject complain_status = re_result.getJSONObject("complain_status");
                    String complain_status_id = complain_status.getString("id");
                    String complain_status_name = complain_status.getString("name");
                    // Status id "0" hides the complaint block, "1" or "2" shows it without the
                    // result part, and "3" or "4" shows both. Any other id leaves visibility as it
                    // was, while the status name below is still written.
                    if (complain_status_id.equals("0")) {
                        mComplaintLayout.setVisibility(View.GONE);
                    } else if (complain_status_id.equals("1") || complain_status_id.equals("2")) {
                        mComplaintLayout.setVisibility(View.VISIBLE);
                        mLlComplaintResult.setVisibility(View.GONE);
                    } else if (complain_status_id.equals("3") || complain_status_id.equals("4")) {
                        mComplaintLayout.setVisibility(View.VISIBLE);
                        mLlComplaintResult.setVisibility(View.VISIBLE);
                    }
                    mComplaintState.setText(complain_status_name);
                    //投诉信息
                    if (re_result.has("complain_data")) {
                        // Each complaint field is optional and is written only when it is present
                        // and non-empty; otherwise its view keeps whatever text it already had.
                        JSONObject complain_data = re_result.getJSONObject("complain_data");
                        if (complain_data.has("reason")) {
                            String reason = complain_data.getString("reason");
                            if (!TextUtils.isEmpty(reason)) {
                                mComplaintCause.setText(reason);
                            }
                        }
                        if (complain_data.has("add_time")) {
                            String complain_data_add_time = complain_data.getString("add_time");
                            if (!TextUtils.isEmpty(complain_data_add_time)) {
                                String complain_data_add_times = DateUtils.timet(complain_data_add_time);
                                mComplaintStartTime.setText(complain_data_add_times);
                            }
                        }
                        //设置投诉处理结果
                        if (complain_data.has("result")) {
                            String result = complain_data.getString("result");
                            if (!TextUtils.isEmpty(result)) {
                                // The result label takes the complaint status name, while the
                                // server's own result text goes to the manage-result view.
                                mComplaintResult.setText(complain_status_name);
                                mManageResult.setText(result);
                            }
                        }
                        //设置投诉处理时间
                        if (complain_data.has("handle_tim")) {
                            String handle_tim = complain_data.getString("handle_tim");
                            if (!TextUtils.isEmpty(handle_tim)) {
                                String timet = DateUtils.timet(handle_tim);
                                mManageTime.setText(timet);
                            }
                        }
                    }

                    //评论信息
                    if (re_result.has("reply_data")) {
                        //有数据显示view
                        mEvaluateInfo.setVisibility(View.VISIBLE);
                        // The review block is shown whenever reply_data exists, even if its score,
                        // content and images are all absent.
                        JSONObject reply_data = re_result.getJSONObject("reply_data");
                        if (reply_data.has("score")) {
                            String score = reply_data.getString("score");//评分
                            // Dividing by 20 maps the server score onto the bar, so "100" gives
                            // 5.0 and "70" gives 3.5.
                            float dScore = Float.parseFloat(score) / 20;
                            mRatingBar.setRating(dScore);
                        }
                        if (reply_data.has("content")) {
                            String content = reply_data.getString("content");//内容
                            if (!TextUtils.isEmpty(content)) {
                                mTvEvaContent.setText(content);
                            }
                        }
                        if (reply_data.has("img_arr")) {
                            JSONArray img_arr = reply_data.getJSONArray("img_arr");//评论图片
                            for (int i = 0; i < img_arr.length(); i++) {
                                // URLs are appended to imgArr, and imageAdapter picks them up at
                                // the notifyDataSetChanged call near the end.
                                String imgUrl = (String) img_arr.get(i);
                                imgArr.add(imgUrl);
                            }
                        }
                    } else {
                        //隐藏显示view
                        mEvaluateInfo.setVisibility(View.GONE);
                    }

                    // Only entries whose "value" is "1" become grid actions; the others are
                    // dropped.
                    JSONArray power = re_result.getJSONArray("power");

                    for (int i = 0; i < power.length(); i++) {
                        JSONObject powerItem = (JSONObject) power.get(i);
                        String powerValue = powerItem.getString("value");
                        if (powerValue.equals("1")) {

                            JavaBean javaBean = new JavaBean();

                            String act = powerItem.getString("act");
                            javaBean.setJavabean1(act);

                            String name = powerItem.getString("name");
                            javaBean.setJavabean2(name);

                            powerData.add(javaBean);
                        }

                        // The column count tracks the kept actions; for example, three enabled
                        // entries out of five give three columns.
                        mShopOrderDetailsGrid.setNumColumns(powerData.size());
                    }
                    // The consumption code goes into the apply-number view, and the converted
                    // validity_time is shown with a suffix meaning "use before".
                    String consumption_code = re_result.getString("consumption_code");
                    mTvApplyNumber.setText(consumption_code);
                    String validity_time = re_result.getString("validity_time");
                    String validityTimet = DateUtils.timet(validity_time);
                    mTvExpiryDate.setText(validityTimet + "前使用");

                    re_result.getString("goods_group_name");
                    // shop_id, shop_name and shop_logo are saved for the shop-info click and for
                    // OrderOperate calls.
                    shop_id = re_result.getString("shop_id");
                    shop_name = re_result.getString("shop_name");
                    mSeckillOrderDetailsTvName.setText(shop_name);

                    shop_logo = re_result.getString("shop_logo");
                    GlidLoad.CircleImage(SecKillOrderDetailsActivity.this, shop_logo, mCivSeckillStoreImg);
                    // goods_list is optional; without it the list adapter receives an empty datas.
                    if (re_result.has("goods_list")) {
                        JSONArray goods_list = re_result.getJSONArray("goods_list");

                        for (int i = 0; i < goods_list.length(); i++) {
                            JSONObject itemJson = (JSONObject) goods_list.get(i);
                            JavaBean javaBean = new JavaBean();
                            String name = itemJson.getString("name");
                            javaBean.setJavabean1(name);
                            String nums = itemJson.getString("nums");
                            javaBean.setJavabean2(nums);
                            String goodItemPrice = itemJson.getString("price");
                            javaBean.setJavabean3(goodItemPrice);
                            datas.add(javaBean);
                        }

                    }

                    // All three adapters are refreshed together once every field is parsed, and
                    // only then does the loading layout show the content.
                    adapter.setAdapterData(datas);
                    powerAdapter.notifyDataSetChanged();
                    imageAdapter.notifyDataSetChanged();
                    loadinglayout.showContent();
                }

                @Override
                public void onError(String msg) {
                    // On a failed request the layout shows its error state, and its retry button
                    // shows loading and calls initData again.
                    loadinglayout.showError();
                    loadinglayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadinglayout.showLoading();
                            initData();
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Emptying all three lists before initData prevents each return to the screen from
        // appending a second copy of goods, actions and images.
        if (datas.size() > 0) {
            datas.clear();
        }
        if (powerData.size() > 0) {
            powerData.clear();
        }
        if (imgArr.size() > 0) {
            imgArr.clear();
        }
        initData();
    }

    @OnClick({ R.id.ll_shop_info })
    public void onViewClicked(View view) {
        // Opens ShopActivity with the stored shop_id under "SHOP_ID"; before the first load
        // finishes, that id is still null.
        switch (view.getId()) {
            case R.id.ll_shop_info:
                // 进入商铺
                Bundle bundle = new Bundle();
                bundle.putString("SHOP_ID", shop_id);
                IntentUtils.startActivity(SecKillOrderDetailsActivity.this, ShopActivity.class, bundle);
                break;
        }
    }
}

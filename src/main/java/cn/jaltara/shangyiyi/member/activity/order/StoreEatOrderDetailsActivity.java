/*
 * Loads one order from the member order detail endpoint and fills this screen with it. The request
 * sends the stored session and the "order_id" intent extra. The reply's type id decides which
 * sections are shown: type 0 shows table info, 1 shows address and box fee, 4 shows express info
 * and 7 shows reservation info. initView runs once in onCreate, after the views are bound, and
 * creates the lists and adapters. onResume empties those lists and reloads, so the data is fetched
 * again every time the screen comes back to the front. A tap on an action button passes that
 * action's "act" value and the values kept from the last load to OrderOperate.
 */
package cn.jaltara.shangyiyi.member.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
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
import cn.jaltara.shangyiyi.member.activity.home.ExpressShopDetails;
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外卖、即吃、自己配送订单详情
 */
public class StoreEatOrderDetailsActivity extends BaseActivity {

    @Bind(R.id.shop_order_details_tv_name)
    TextView mShopOrderDetailsTvName;//商家名称
    @Bind(R.id.order_details_stauts_tv_stauts)
    TextView mShopOrderstatus;//状态
    @Bind(R.id.order_details_stauts_gridview)
    GridView mShopOrderDetailsGrid;//gridview
    @Bind(R.id.shop_order_details_listview)
    InnerListview mShopOrderDetailsListview;//准备食材详情listview
    @Bind(R.id.shop_order_details_image)
    ImageView mShopOrderDetailsImage;//图标
    @Bind(R.id.shop_order_details_tv_dianpuyouhui)
    TextView mShopOrderDetailsTvDianpuyouhui;//店铺优惠金额
    @Bind(R.id.shop_order_details_tv_shangjiayouhui)
    TextView mShopOrderDetailsTvShangjiayouhui;//商家优惠金额
    @Bind(R.id.shop_order_details_tv_heji)
    TextView mShopOrderDetailsTvHeji;//合计
    @Bind(R.id.shop_order_details_tv_info)
    TextView mShopOrderDetailsTvInfo;//详细信息（人数、餐桌）
    @Bind(R.id.shop_order_details_tv_number)
    TextView mShopOrderDetailsTvNumber;//商家订单号
    @Bind(R.id.shop_order_details_tv_time)
    TextView mShopOrderDetailsTvTime;//下单时间
    @Bind(R.id.shop_order_details_tv_pay_type)
    TextView mShopOrderDetailsTvPayType;//支付方式
    @Bind(R.id.civ_shop_logo)
    CircleImageView mIvShopLogo;//商家logo
    @Bind(R.id.tv_goods_price)
    TextView mTvGoodPrice;//商品总价
    @Bind(R.id.tv_store_manjian)
    TextView mTvStoreManjian;//店铺满减
    @Bind(R.id.tv_order_price)
    TextView mTvOrderPrice;//订单价格（未减店铺优惠的价格）
    @Bind(R.id.ll_info)
    LinearLayout mLlInfo;//人数，餐桌信息
    @Bind(R.id.ll_shop)
    LinearLayout mLlShop;//商家信息
    @Bind(R.id.ll_table_info)
    LinearLayout mLlTableInfo;//桌号
    @Bind(R.id.tv_info)
    TextView mTvInfo;//人数、桌号
    @Bind(R.id.tv_peisong_price)
    TextView mTvPeisong;//配送费
    @Bind(R.id.tv_canhe_price)
    TextView mTvCanhe;//餐盒费
    @Bind(R.id.shop_order_details_ll_manjian)
    RelativeLayout mRlManjianInfo;//商家优惠
    @Bind(R.id.rl_coupon_quan)
    RelativeLayout mRlCouponInfo;//优惠劵
    @Bind(R.id.shop_order_details_ll_peisongfei)
    RelativeLayout mRlPeisongInfo;//配送费
    @Bind(R.id.shop_order_details_ll_canhe)
    RelativeLayout mRlCanheInfo;//餐盒费
    @Bind(R.id.view_line)
    View mLine;//虚线
    @Bind(R.id.ll_order_address_info)
    LinearLayout mLlAddressInfo;//收货地址info
    @Bind(R.id.ll_express_info)
    LinearLayout mLlExpressInfo;//快递信息
    @Bind(R.id.ll_yuyue_Info)
    LinearLayout mLlYuyueInfo;//预约信息
    @Bind(R.id.shop_order_details_tv_phone)
    TextView mTvNameAndPhone;//姓名、电话
    @Bind(R.id.shop_order_details_tv_address)
    TextView mTvAddress;//收货地址
    @Bind(R.id.tv_yuyue_time_details)
    TextView mTvReserveTime;//预约时间
    @Bind(R.id.tv_express_info)
    TextView mTvExpressInfo;//快递公司及单号
    @Bind(R.id.tv_yuyue_time)
    TextView mTvYuyueTime;//预约时间
    @Bind(R.id.tv_shop_yuyue_mobile)
    TextView mTvYuyueMobile;//紧急联系人
    @Bind(R.id.tv_shop_yuyue_area)
    TextView mTvYuyueArea;//区域
    @Bind(R.id.tv_shop_yuyue_num)
    TextView mTvYuyueNum;//预约人数
    @Bind(R.id.tv_shop_yuyue_time)
    TextView mTvYuyuetimes;//预约时间

    /**
     * 投诉部分
     */
    @Bind(R.id.ll_complaint_layout)
    LinearLayout mComplaintLayout;
    @Bind(R.id.ll_has_result)
    LinearLayout mLlComplaintResult;
    @Bind(R.id.tv_complaint_state)
    TextView mComplaintState;
    @Bind(R.id.tv_complaint_cause)
    TextView mComplaintCause;
    @Bind(R.id.tv_complaint_result)
    TextView mComplaintResult;
    @Bind(R.id.tv_complaint_manage_result)
    TextView mManageResult;
    @Bind(R.id.tv_complaint_manager_time)
    TextView mManageTime;
    @Bind(R.id.tv_complaint_start_time)
    TextView mComplaintStartTime;
    /**
     * 投诉部分
     */
    /**
     * 评价信息
     */
    @Bind(R.id.evaluate_rating)
    SimpleRatingBar mRatingBar;
    @Bind(R.id.tv_evaluate_content)
    TextView mTvEvaContent;
    @Bind(R.id.evaluate_item_gridview)
    GridView mGvIcon;
    @Bind(R.id.ll_evaluate_info)
    LinearLayout mEvaluateInfo;
    /**
     * 评价信息
     */
    @Bind(R.id.store_eat_order_loading)
    LoadingLayout loadingLayout;
    /**
     * Goods rows, one JavaBean per goods_list entry: name in javabean1, quantity in javabean2 and
     * unit price in javabean3. The list is passed to mAdapter through setAdapterData at the end of
     * each successful load.
     */
    private ArrayList<JavaBean> datas;
    private OrderFootviewAdapter mAdapter;
    /**
     * Holds the actions the server enables, taken only from "power" entries whose value is "1".
     * Each entry keeps act in javabean1 and the button label in javabean2. A grid position indexes
     * this list directly, so the list and the grid must stay in the same order.
     */
    private List<JavaBean> powerData;
    /**
     * Backs mShopOrderDetailsGrid and renders each action cell from javabean2. It shares the
     * powerData list, so notifyDataSetChanged is enough after powerData is refilled.
     */
    private AbsAdapter<JavaBean> powerAdapter;
    private TextView tv_content;//标题
    /**
     * Read from shared preferences under "userSession", with an empty default. It is sent with
     * every detail request.
     */
    private String session = "";
    private String orderId;
    /**
     * Set only when the reply carries shop_contact_tel. The call handler dials only when this is
     * non-empty and otherwise shows a toast.
     */
    private String shopMobile;
    @Bind(R.id.tv_bz)
    TextView tv_bz;
    @Bind(R.id.shop_order_details_ll_call)
    LinearLayout mLlCall;
    @Bind(R.id.tell_view)
    View mTellView;
    /**
     * The amount actually charged, as chosen in initData: price when the discount is 1 or more,
     * pay_price otherwise. It is passed to OrderOperate on every action tap.
     */
    private String orderPrice;
    /**
     * Holds type.id from the last reply. initData branches on "0", "1", "4" and "7", and
     * onViewClicked uses it to pick the shop screen.
     */
    private String typeId;//订单类型
    private String code;//订单号
    private String shop_id;//店铺id
    private String shop_name;//店铺名称
    private String shop_logo;//店铺logo
    private OrderImageAdapter imageAdapter;
    /**
     * Holds the review image URLs. This same list object backs imageAdapter and is handed to
     * ImagePagerActivity, so it is emptied in place and never replaced.
     */
    private ArrayList<String> imgArr;

    /**
     * The order of these calls matters. Views must be bound before initView, because initView sets
     * adapters and listeners on bound views. initView must also run before onResume, which clears
     * the lists it creates.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_eat_order_details);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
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

    /**
     * Created in initView. Its callbacks either close the screen after a delete or reload the
     * order after a successful operation.
     */
    private OrderOperate orderOperate;

    /**
     * Builds {session, id}, turns it into a form map with AES.map_encode and posts it. All parsing
     * happens in the callback. A JSONException while building the request is only printed, and the
     * loading view is left as it is.
     */
    private void initData() {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("id", orderId);
            Map<String, Object> map = AES.map_encode(requestJson);
            OkHttpUtil util = new OkHttpUtil(this);
            util.post(APPUrl.URL + APPUrl.MemberOrder_get_detail, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    String re_code = json.getString("re_code");
                    // Any re_code other than "0" shows the server's re_message and closes the
                    // screen.
                    if (!re_code.equals("0")){
                        ToastUtils.show(StoreEatOrderDetailsActivity.this,json.getString("re_message"));
                        finish();
                        return;
                    }
                    JSONObject re_result = json.getJSONObject("re_result");
                    re_result.getString("id");
                    JSONObject type = re_result.getJSONObject("type");
                    typeId = type.getString("id");
                    String info = re_result.getString("info");
                    // The server may send the literal text "null" instead of an empty value, so
                    // both empty and "null" clear the info text.
                    if (!TextUtils.isEmpty(info) && !"null".equals(info)) {
                        mTvInfo.setText(info);
                    } else {
                        mTvInfo.setText("");
                    }
                    code = re_result.getString("code");
                    mShopOrderDetailsTvNumber.setText(code);
                    String price = re_result.getString("price");
                    String pay_price = re_result.getString("pay_price");
                    mTvOrderPrice.setText("¥ " + price);
                    String discount = re_result.getString("discount");
                    //商家电话
                    if (re_result.has("shop_contact_tel")) {
                        shopMobile = re_result.getString("shop_contact_tel");
                        if (TextUtils.isEmpty(shopMobile)) {
                            mLlCall.setVisibility(View.INVISIBLE);
                            mTellView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        mLlCall.setVisibility(View.INVISIBLE);
                        mTellView.setVisibility(View.INVISIBLE);
                    }
                    // The discount is a fraction. At 1 or more there is no discount, and the total
                    // shows price. Below 1, for example 0.8, the total shows pay_price followed by
                    // "(0.8折)", and orderPrice becomes pay_price.
                    double dis = Double.parseDouble(discount);
                    if (dis >= 1) {
                        mShopOrderDetailsTvHeji.setText("¥ " + price);
                        orderPrice = price;
                    } else {
                        mShopOrderDetailsTvHeji.setText("¥ " + pay_price + "(" + dis + "折)");
                        orderPrice = pay_price;
                    }
                    //支付方式
                    String payType = re_result.getJSONObject("pay_type").getString("name");
                    mShopOrderDetailsTvPayType.setText(payType);
                    //订单状态
                    JSONObject step = re_result.getJSONObject("step");
                    String stepName = step.getString("name");
                    mShopOrderstatus.setText(stepName);
                    //商品总价
                    String goods_price = re_result.getString("goods_price");
                    mTvGoodPrice.setText("¥ " + goods_price);
                    //下单时间
                    String add_time = re_result.getString("add_time");
                    String timet = DateUtils.timet(add_time);
                    mShopOrderDetailsTvTime.setText(timet);
                    //投诉
                    JSONObject complain_status = re_result.getJSONObject("complain_status");
                    String complain_status_id = complain_status.getString("id");
                    String complain_status_name = complain_status.getString("name");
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
                    // Each complaint_data field is optional. An empty or absent value leaves that
                    // view's earlier text unchanged.
                    if (re_result.has("complain_data")) {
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
                        if (complain_data.has("result")) {
                            String result = complain_data.getString("result");
                            if (!TextUtils.isEmpty(result)) {
                                mComplaintResult.setText(complain_status_name);
                                mManageResult.setText(result);
                            }
                        }
                        if (complain_data.has("handle_tim")) {
                            String handle_tim = complain_data.getString("handle_tim");
                            if (!TextUtils.isEmpty(handle_tim)) {
                                String handle_tim_timet = DateUtils.timet(handle_tim);
                                mManageTime.setText(handle_tim_timet);
                            }
                        }
                    }
                    //评价
                    if (re_result.has("reply_data")) {
                        mEvaluateInfo.setVisibility(View.VISIBLE);
                        JSONObject reply_data = re_result.getJSONObject("reply_data");
                        if (reply_data.has("score")) {
                            String score = reply_data.getString("score");
                            float dScore = Float.parseFloat(score) / 20;
                            mRatingBar.setRating(dScore);
                        }
                        if (reply_data.has("content")) {
                            String content = reply_data.getString("content");
                            if (!TextUtils.isEmpty(content)) {
                                mTvEvaContent.setText(content);
                            }
                        }
                        if (reply_data.has("img_arr")) {
                            JSONArray img_arr = reply_data.getJSONArray("img_arr");
                            for (int i = 0; i < img_arr.length(); i++) {
                                String imgUrl = (String) img_arr.get(i);
                                imgArr.add(imgUrl);
                            }
                        }
                    } else {
                        mEvaluateInfo.setVisibility(View.GONE);
                    }
                    // Only entries with value "1" become buttons. The column count is reset on
                    // every pass to the number kept so far. After the loop it equals the button
                    // count, so three enabled actions give three columns in one row.
                    JSONArray power = re_result.getJSONArray("power");
                    for (int i = 0; i < power.length(); i++) {
                        JSONObject powerItem = (JSONObject) power.get(i);
                        String value = powerItem.getString("value");
                        if (value.equals("1")) {
                            JavaBean javabean = new JavaBean();
                            String act = powerItem.getString("act");//动作标识
                            javabean.setJavabean1(act);
                            String name = powerItem.getString("name");
                            javabean.setJavabean2(name);
                            powerData.add(javabean);
                        }
                        mShopOrderDetailsGrid.setNumColumns(powerData.size());
                    }

                    // Each discount row is hidden when its field is absent or exactly "0.00". Any
                    // other spelling of zero, such as "0", still shows the row. Both prices are
                    // also compared in the type branches below, where they decide the divider
                    // line.
                    String full_minus_price = "0.00";
                    String coupon_price = "0.00";
                    if (re_result.has("full_minus_price")) {//店铺满减
                        full_minus_price = re_result.getString("full_minus_price");
                        if (full_minus_price.equals("0.00")) {
                            mRlManjianInfo.setVisibility(View.GONE);
                        } else {
                            mShopOrderDetailsTvDianpuyouhui.setText("-" + full_minus_price);
                        }
                    } else {
                        mRlManjianInfo.setVisibility(View.GONE);
                    }
                    if (re_result.has("coupon_price")) {//商家优惠券
                        coupon_price = re_result.getString("coupon_price");
                        if (coupon_price.equals("0.00")) {
                            mRlCouponInfo.setVisibility(View.GONE);
                        } else {
                            mShopOrderDetailsTvShangjiayouhui.setText("-" + coupon_price);
                        }
                    } else {
                        mRlCouponInfo.setVisibility(View.GONE);
                    }
                    // When full_minus_info is present, the store discount label gets the rule text
                    // in parentheses. When it is empty, only the plain label is shown.
                    if (re_result.has("full_minus_info")) {//店铺满减值
                        String full_minus_info = re_result.getString("full_minus_info");
                        if (TextUtils.isEmpty(full_minus_info)) {
                            mTvStoreManjian.setText("店铺满减");
                        } else {
                            mTvStoreManjian.setText("店铺满减" + "(" + full_minus_info + ")");
                        }
                    }
                    // The delivery fee row follows the same rule as the discounts: it is hidden
                    // when the fee is absent or exactly "0.00". Otherwise it is shown with a
                    // leading "+ ".
                    String send_price = "0.00";
                    if (re_result.has("send_price")) {//配送费
                        send_price = re_result.getString("send_price");
                        if (send_price.equals("0.00")) {
                            mRlPeisongInfo.setVisibility(View.GONE);
                        } else {
                            mTvPeisong.setText("+ " + send_price);
                        }
                    } else {
                        mRlPeisongInfo.setVisibility(View.GONE);
                    }
                    // Each goods entry needs name, nums and price, or getString throws. The rows
                    // collect in datas and reach the list only at setAdapterData.
                    if (re_result.has("goods_list")) {//订单商品
                        JSONArray goods_list = re_result.getJSONArray("goods_list");
                        for (int i = 0; i < goods_list.length(); i++) {
                            JSONObject itemJson = (JSONObject) goods_list.get(i);
                            JavaBean javabean = new JavaBean();
                            String name = itemJson.getString("name");
                            javabean.setJavabean1(name);
                            String nums = itemJson.getString("nums");
                            javabean.setJavabean2(nums);
                            String goodItemPrice = itemJson.getString("price");
                            javabean.setJavabean3(goodItemPrice);
                            datas.add(javabean);
                        }
                    }

                    shop_id = re_result.getString("shop_id");
                    shop_name = re_result.getString("shop_name");
                    mShopOrderDetailsTvName.setText(shop_name);
                    shop_logo = re_result.getString("shop_logo");
                    GlidLoad.CircleImage(StoreEatOrderDetailsActivity.this, shop_logo, mIvShopLogo);
                    // Joins name, the sex label and the phone number into one line, with the
                    // formatted address shown separately.
                    if (re_result.has("address_data")) {//收货地址
                        JSONObject address_data = re_result.getJSONObject("address_data");
                        String name = address_data.getString("name");
                        String mobi = address_data.getString("mobi");
                        JSONObject sex = address_data.getJSONObject("sex");//(先生/女士)
                        mTvNameAndPhone.setText(name + "(" + sex.getString("name") + ")   " + mobi);
                        String format_address = address_data.getString("format_address");
                        mTvAddress.setText(format_address);
                    }
                    // Dine-in orders show area and table number and hide the delivery and box
                    // fees. The dashed divider is hidden only when both the coupon and the store
                    // discount are "0.00".
                    if (typeId.equals("0")) { //即吃
                        mRlPeisongInfo.setVisibility(View.GONE);
                        mRlCanheInfo.setVisibility(View.GONE);
                        String shop_area_name = re_result.getString("shop_area_name");
                        String shop_table_nums = re_result.getString("shop_table_nums");
                        mShopOrderDetailsTvInfo.setText(shop_area_name + "," + shop_table_nums);
                        if (coupon_price.equals("0.00") && full_minus_price.equals("0.00")) {
                            mLine.setVisibility(View.GONE);
                        }
                    } else if (typeId.equals("1")) { //自己配送
                        mLlTableInfo.setVisibility(View.GONE);
                        mLlAddressInfo.setVisibility(View.VISIBLE);
                        re_result.getString("join_nums");
                        String reserve_time = re_result.getString("reserve_time");
                        if (reserve_time != null && !reserve_time.equals("") && !reserve_time.equals("null")) {
                            String reserveTimet = DateUtils.timet(reserve_time);
                            mTvReserveTime.setText(reserveTimet);
                        }
                        String lunch_box_price = re_result.getString("lunch_box_price");
                        if (lunch_box_price.equals("0.00")) {
                            mRlCanheInfo.setVisibility(View.GONE);
                        } else {
                            mTvCanhe.setText("+ " + lunch_box_price);
                        }
                        if (coupon_price.equals("0.00") && full_minus_price.equals("0.00") && send_price.equals("0.00") && lunch_box_price.equals("0.00")) {
                            mLine.setVisibility(View.GONE);
                        }
                    } else if (typeId.equals("4")) {//快递
                        mRlCanheInfo.setVisibility(View.GONE);
                        mLlTableInfo.setVisibility(View.GONE);
                        mLlAddressInfo.setVisibility(View.VISIBLE);
                        mLlExpressInfo.setVisibility(View.VISIBLE);
                        String express_name = re_result.getString("express_name");
                        String express_code = re_result.getString("express_code");
                        if (TextUtils.isEmpty(express_name) && TextUtils.isEmpty(express_code)) {
                            mLlExpressInfo.setVisibility(View.GONE);
                        } else {
                            mTvExpressInfo.setText(express_name + "   " + express_code);
                        }
                    } else if (typeId.equals("7")) {//预约
                        mLlYuyueInfo.setVisibility(View.VISIBLE);
                        mRlCanheInfo.setVisibility(View.GONE);
                        re_result.getString("consumption_code");
                        String reserve_time = re_result.getString("reserve_time");
                        String resTimet = DateUtils.timet(reserve_time);
                        mTvYuyuetimes.setText("预约时间");
                        mTvReserveTime.setText(resTimet);
                        String yuyue_mobile = re_result.getString("mobi");
                        mTvYuyueMobile.setText(yuyue_mobile);
                        String join_nums = re_result.getString("join_nums");
                        String shop_area_name = re_result.getString("shop_area_name");
                        mTvYuyueArea.setText(shop_area_name);
                        mTvYuyueNum.setText(join_nums);
                    }
                    // The adapters are refreshed only after every view is filled, and then the
                    // loading layout switches to the content. The goods rows reach mAdapter
                    // through setAdapterData, while the action and image adapters rely on their
                    // shared lists.
                    mAdapter.setAdapterData(datas);
                    powerAdapter.notifyDataSetChanged();
                    imageAdapter.notifyDataSetChanged();
                    loadingLayout.showContent();
                }

                @Override
                public void onError(String msg) {
                    loadingLayout.showError();
                    loadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadingLayout.showLoading();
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
     * Creates OrderOperate, reads the session and order id, and builds the three lists with their
     * adapters and listeners. Everything here runs once per activity instance, before the first
     * onResume.
     */
    private void initView() {
        orderOperate = new OrderOperate();
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("订单详情");
        session = DefaultShared.getStringValue(this, "userSession", "");
        orderId = getIntent().getStringExtra("order_id");
        datas = new ArrayList<JavaBean>();
        mAdapter = new OrderFootviewAdapter(this, mShopOrderDetailsListview, 5, 1);
        mShopOrderDetailsListview.setAdapter(mAdapter);
        powerData = new ArrayList<JavaBean>();
        // Each action cell shows the label from javabean2. The act in javabean1 is read only when
        // the cell is tapped.
        powerAdapter = new AbsAdapter<JavaBean>(this, powerData, R.layout.order_gride_stauts) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                TextView tv_btn = (TextView) vHolder.getView(R.id.order_late_item_tv_btn);
                tv_btn.setText(data.getJavabean2());
            }
        };

        //评价图片
        imgArr = new ArrayList<>();
        imageAdapter = new OrderImageAdapter(this, imgArr);
        mGvIcon.setAdapter(imageAdapter);
        // Opens the image pager at the tapped index with the full URL list.
        mGvIcon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(StoreEatOrderDetailsActivity.this, ImagePagerActivity.class);
                intent.putExtra("image_index", i);
                intent.putStringArrayListExtra("image_urls", imgArr);
                startActivity(intent);
            }
        });

        mShopOrderDetailsGrid.setAdapter(powerAdapter);
        // Sends the tapped action's act, with the order id, orderPrice, shop fields and code from
        // the last load, to OrderOperate, which decides what the action does.
        mShopOrderDetailsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                orderOperate.onClick(StoreEatOrderDetailsActivity.this, orderId, orderPrice, powerData.get(position).getJavabean1(),shop_id,code,shop_logo,shop_name);
            }
        });

        // After a delete, a success toast is shown and the screen closes, because the order no
        // longer exists.
        orderOperate.setOrderDelectCallback(new OrderOperate.OrderDelectCallback() {
            @Override
            public void onDeleteClick() {
                ToastUtils.show(StoreEatOrderDetailsActivity.this, "删除订单成功！");
                finish();
            }
        });

        // After a successful operation, the action, goods and image lists are emptied before
        // reloading so their rows are not appended twice.
        orderOperate.SetOrderOKCallback(new OrderOperate.OrderOKCallback() {
            @Override
            public void OnSetOrderOK() {
                powerData.clear();
                datas.clear();
                imgArr.clear();
                initData();
            }
        });

        // Consumes every touch, so the rating bar only displays the review score and cannot be
        // changed.
        mRatingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * Handles the two rows wired in the binder. ACTION_CALL places the call directly instead of
     * opening the dialer.
     */
    @OnClick({R.id.shop_order_details_ll_call, R.id.ll_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_order_details_ll_call://电话
                if (!TextUtils.isEmpty(shopMobile)) {
                    Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri
                            .parse("tel:" + shopMobile));
                    startActivity(intentPhone);
                } else {
                    ToastUtils.show(this, "该商家未提供电话信息！");
                }
                break;
            // Express orders (type "4") open ExpressShopDetails with the key "shop_id". Every
            // other type opens ShopActivity with "SHOP_ID". Each screen expects its own key
            // spelling.
            case R.id.ll_shop://商家
                Bundle bundle = new Bundle();
                if (!typeId.equals("4")) {
                    bundle.putString("SHOP_ID", shop_id);
                    IntentUtils.startActivity(this, ShopActivity.class, bundle);
                } else {
                    bundle.putString("shop_id", shop_id);
                    IntentUtils.startActivity(this, ExpressShopDetails.class, bundle);
                }
            default:
                break;
        }
    }
}

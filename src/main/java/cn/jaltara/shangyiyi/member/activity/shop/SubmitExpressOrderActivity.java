/*
 * Builds the order-confirmation screen for an express-delivery shop order, either for one product
 * passed in the intent extras or for a cart passed as a SparseArray inside a "bundle" extra.
 * onCreate binds views, then initView reads the session and extras, fills the goods list and asks
 * for the coupon count. initDefaultLocation and initShopDetail then post encrypted requests for
 * the default address and the shop's terms, and the shop-detail reply derives finallyPrice from
 * the goods total, the first full-minus rule and the delivery fee. httpPay submits the order and
 * opens PayOrderActivity with that price; addressId, set by the default-address reply or the
 * address picker, must be present first.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.custom.PayOrderActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.activity.me.UserLocationActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.bean.UserLocationBean;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.shopcat.ShopsItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交速递订单
 */
public class SubmitExpressOrderActivity extends BaseActivity{

    /**
     * Filled by ButterKnife.bind(this) in onCreate, so none of these views can be used before that
     * call; ll_user_location, rl_youhui, rl_manjian and rl_button also forward their clicks to
     * onViewClicked.
     */
    @Bind(R.id.tv_nickname)
    TextView mTvNickname;
    @Bind(R.id.tv_mobile)
    TextView mTvMobile;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.ll_user_location)
    LinearLayout mLlUserLocation;
    @Bind(R.id.lv_dish_message)
    InnerListview mLvDishMessage;
    @Bind(R.id.tv_manjian)
    TextView mTvManjian;
    @Bind(R.id.rl_manjian)
    RelativeLayout mRlManjian;
    @Bind(R.id.tv_youhui)
    TextView mTvYouhui;
    @Bind(R.id.rl_youhui)
    RelativeLayout mRlYouhui;
    @Bind(R.id.rl_peisong)
    RelativeLayout mRlPeisong;
    @Bind(R.id.tv_peisong)
    TextView mTvPeisong;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.et_info)
    EditText mEtInfo;
    @Bind(R.id.rl_button)
    RelativeLayout mRlButton;
    @Bind(R.id.tv_price_bottom)
    TextView mTvPriceBottom;
    @Bind(R.id.tv_free_send_price)
    TextView mTvPFreeSendPrice;
    @Bind(R.id.framelayout_bottom)
    FrameLayout mFramelayoutBottom;
    @Bind(R.id.loadinglayout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.tv_select_location)
    TextView mTvSelectLocation;
    /**
     * Starts empty rather than null, so the TextUtils.isEmpty check in onViewClicked treats a
     * missing login the same as a blank stored session.
     */
    private String session = "";
    private String shopId;
    private String productId;
    private String productName;
    private String productUnit;
    private String productPrice;
    /**
     * Stays null until the default-address reply or the address picker sets it, and onViewClicked
     * refuses to submit while it is empty.
     */
    private String addressId;//收货地址id
    private List<JavaBean> datas;
    private AbsAdapter addpter;
    private TextView tvContent;
    private String couponId;//优惠券id
    /**
     * Holds the goods total as text: unit price times productCount in single-product mode, or the
     * bundle's shop_price in cart mode.
     */
    private String totalPrice;//合计
    /**
     * Cart contents keyed by int; read only in initView, where its values are copied into
     * dataList.
     */
    private SparseArray<ShopsItem> shopList;
    private ArrayList<ShopsItem> dataList;
    private AbsAdapter<ShopsItem> listAdapter;
    /**
     * Payable amount, recomputed from the goods total and then adjusted for the full-minus rule
     * and delivery inside the shop-detail callback; it is 0 until that reply arrives.
     */
    private double finallyPrice;
    private double freeSendPrice;
    private double peisongPrice;
    private double manjianFull;
    private double manjianminus;
    private double couponFull;
    private double couponMinus;
    private double dTotalPrice;
    private double dProductPrice;
    /**
     * Defaults to 0 when the productCount extra is missing, which makes the single-product total
     * 0.
     */
    private int productCount = 0;

    /**
     * Order matters: initView must run first because it loads session, shopId and the product
     * extras that both requests below read, and it shows the loading state that initShopDetail's
     * callbacks dismiss.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_express_order);
        ButterKnife.bind(this);
        initView();
        initDefaultLocation();
        initShopDetail();
    }

    /**
     * Fetches the shop's free-delivery threshold, delivery fee and full-minus rules and derives
     * finallyPrice from them; both the success and error callbacks end the loading state.
     */
    private void initShopDetail() {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("shop_id", shopId);
            requestJson.put("session", session);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.ExpressFresh_shop_detail, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    //商家详情
                    JSONObject re_result = new JSONObject(data).getJSONObject("re_result");
                    String free_send_price = re_result.getString("free_send_price");//免配送费金额
                    // freeSendPrice is a threshold compared with the goods total below; at 0 every
                    // order counts as reaching it and the hint is hidden.
                    freeSendPrice = Double.parseDouble(free_send_price);
                    if (freeSendPrice > 0) {
                        mTvPFreeSendPrice.setText("满" + freeSendPrice + "免配送费");
                    }else {
                        mTvPFreeSendPrice.setVisibility(View.GONE);
                    }
                    //商家商品价格
                    if (!TextUtils.isEmpty(productPrice)) {
                        finallyPrice = Double.parseDouble(productPrice) * productCount;
                    } else {
                        if (!TextUtils.isEmpty(totalPrice)) {
                            finallyPrice = Double.parseDouble(totalPrice);
                        }
                    }
                    //满就减
                    JSONArray full_minus_data = re_result.getJSONArray("full_minus_data");
                    //配送费
                    String send_price = re_result.getString("send_price");
                    // An empty send_price hides the delivery row and sets the fee to 0 for every
                    // branch below.
                    if (!TextUtils.isEmpty(send_price)) {
                        mTvPeisong.setText( "+" + send_price);
                        peisongPrice = Double.parseDouble(send_price);
                    } else {
                        mRlPeisong.setVisibility(View.GONE);
                        peisongPrice = 0;
                    }
                    // Only the first full-minus rule is used. Example: total 100, rule full 50
                    // minus 10, free-delivery threshold 80, fee 5; 100 ≥ 50 and 100 ≥ 80, so
                    // finallyPrice = 100 − 10 = 90 and the delivery label shows 0.0.
                    if (full_minus_data.length() > 0) {
                        JSONObject fullItem = (JSONObject) full_minus_data.get(0);
                        String full = fullItem.getString("full");
                        manjianFull = Double.parseDouble(full);
                        String minus = fullItem.getString("minus");
                        manjianminus = Double.parseDouble(minus);
                        if (finallyPrice >= manjianFull) {
                            if (finallyPrice >= freeSendPrice){
                                finallyPrice = finallyPrice - manjianminus;
                                mTvPeisong.setText( "0.0");
                            }else {
                                finallyPrice = finallyPrice - manjianminus + peisongPrice;
                                mTvPeisong.setText( "+" + peisongPrice);
                            }
                            mTvManjian.setText("(满" + full + "减" + minus + ")-" + manjianminus);
                        } else {
                            // Total below the rule's threshold: the rule text is shown without the
                            // deducted amount and only the delivery comparison applies, e.g. total
                            // 40 with threshold 80 and fee 5 gives 45.
                            if (finallyPrice >= freeSendPrice){
                                mTvPeisong.setText( "0.0");
                            }else {
                                finallyPrice = finallyPrice  + peisongPrice;
                                mTvPeisong.setText( "+" + peisongPrice);
                            }
                            mTvManjian.setText("(满" + full + "减" + minus + ")");
                        }
                    }else {
                        // With no rules the full-minus row is hidden, and only the comparison with
                        // freeSendPrice changes the total.
                        mRlManjian.setVisibility(View.GONE);
                        if (finallyPrice >= freeSendPrice){
                            mTvPeisong.setText( "0.0");
                        }else {
                            finallyPrice = finallyPrice + peisongPrice;
                            mTvPeisong.setText( "+" + peisongPrice);
                        }
                    }
                    // The same value fills the summary and the bottom bar, replacing the
                    // provisional goods total that initView showed.
                    mTvPriceBottom.setText("¥" + finallyPrice);
                    mTvPrice.setText("¥" + finallyPrice);
                    mLoadingLayout.showContent();

                }

                @Override
                public void onError(String msg) {
                    // Only hides the loading indicator; prices keep their initView values and
                    // finallyPrice is left unchanged.
                    mLoadingLayout.showContent();

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the session and intent extras and picks single-product or cart mode by whether
     * product_price is non-empty; each mode builds its own adapter over the shared row layout, and
     * the method ends by requesting the coupon count, which needs the shopId and totals set here.
     */
    private void initView() {
        mLoadingLayout.showLoading();
        tvContent = (TextView) findViewById(R.id.title_context);
        tvContent.setText("提交订单");
        session = DefaultShared.getStringValue(this, "userSession", "");
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Cart launches pass a bundle extra holding shopList and shop_id, while single-product
        // launches put shop_id directly on the intent.
        if (bundle != null) {
            shopList = bundle.getSparseParcelableArray("shopList");
            shopId = bundle.getString("shop_id");
        } else {
            shopId = getIntent().getStringExtra("shop_id");
        }
        productId = getIntent().getStringExtra("product_id");
        productName = getIntent().getStringExtra("product_name");
        productUnit = getIntent().getStringExtra("product_unit");
        productPrice = getIntent().getStringExtra("product_price");
        productCount = getIntent().getIntExtra("productCount",0);
        if (!TextUtils.isEmpty(productPrice)){
            mTvPrice.setText("¥" + productPrice);
            // Provisional total shown until the shop-detail reply replaces it, e.g. price "12.5"
            // and count 2 give "25.0".
            totalPrice = ""+Double.parseDouble(productPrice) * productCount;
            mTvPriceBottom.setText("¥" + totalPrice);
            datas = new ArrayList<>();
            // The product is wrapped in a JavaBean whose slots hold id, name, unit, price and
            // count in that order, matching the getters read in showData.
            JavaBean javaBean = new JavaBean();
            javaBean.setJavabean1(productId);
            javaBean.setJavabean2(productName);
            javaBean.setJavabean3(productUnit);
            javaBean.setJavabean4(productPrice);
            javaBean.setJavabean5("" + productCount);
            datas.add(javaBean);
            addpter = new AbsAdapter<JavaBean>(this, datas, R.layout.comment_dish_message_item) {
                @Override
                public void showData(ViewHolder vHolder, JavaBean data, int position) {
                    TextView tvNmae = (TextView) vHolder.getView(R.id.tv_dish_name);
                    tvNmae.setText(data.getJavabean2());
                    TextView tvNumber = (TextView) vHolder.getView(R.id.tv_number);
                    tvNumber.setText("X" + data.getJavabean5());
                    TextView tvUnit = (TextView) vHolder.getView(R.id.tv_unit);
                    tvUnit.setText("/" + data.getJavabean3());
                    TextView tvPrice = (TextView) vHolder.getView(R.id.tv_dish_price);
                    tvPrice.setText("¥" + data.getJavabean4());
                }
            };
            mLvDishMessage.setAdapter(addpter);
        }else{
            // Cart mode takes the total from the bundle's shop_price and flattens shopList into
            // dataList, which httpPay later walks to build goods_data.
            totalPrice = bundle.getString("shop_price");
            dataList = new ArrayList<>();
            // valueAt visits entries in ascending key order, so the list follows the SparseArray
            // keys rather than the order items were added.
            for (int i = 0; i < shopList.size(); i++) {
                ShopsItem shopsItem = shopList.valueAt(i);
                dataList.add(shopsItem);
            }
            listAdapter = new AbsAdapter<ShopsItem>(this, dataList, R.layout.comment_dish_message_item) {
                @Override
                public void showData(ViewHolder vHolder, ShopsItem data, int position) {
                    TextView tvNmae = (TextView) vHolder.getView(R.id.tv_dish_name);
                    tvNmae.setText(data.name);
                    TextView tvNumber = (TextView) vHolder.getView(R.id.tv_number);
                    tvNumber.setText("X" + data.count);
                    TextView tvUnit = (TextView) vHolder.getView(R.id.tv_unit);
                    tvUnit.setText("/" + data.unit);
                    TextView tvPrice = (TextView) vHolder.getView(R.id.tv_dish_price);
                    tvPrice.setText("¥" + data.price);
                }
            };
            mLvDishMessage.setAdapter(listAdapter);
        }
        initCouponNumber();

    }

    /**
     * 优惠券数量;
     */

    private void initCouponNumber() {
        // Requests up to 999 coupons of status 0 for this shop at the order price and only
        // displays how many came back; the coupons themselves are not kept.
        JSONObject json = new JSONObject();
        try {
            json.put("session",session);
            json.put("status", "0");
            json.put("shop_id", shopId);
            json.put("offset", 0);
            json.put("rows", 999);
            // The price sent is the goods total in single-product mode and the bundle total in cart
            // mode.
            json.put("price", totalPrice);
            // 日志中不输出session
            JSONObject logJson = new JSONObject(json.toString());
            logJson.remove("session");
            Log.e("可用优惠券传参", "============" + logJson.toString());
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberCoupon_get_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray array_result = jsonObject.getJSONArray("re_result");
                    Log.e("可用优惠券数量", "=======" + array_result.length());
                    // No coupons shows a neutral-colored notice; otherwise the count is shown in
                    // red.
                    if (array_result.length()==0){
                        mTvYouhui.setText("暂无可用");
                        mTvYouhui.setTextColor(ContextCompat.getColor(SubmitExpressOrderActivity.this, R.color.colorNorm));
                    }else {
                        mTvYouhui.setText(""+array_result.length()+"张可用");
                        mTvYouhui.setTextColor(Color.rgb(255,0,0));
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

    /**
     * 查询默认地址
     */
    private void initDefaultLocation() {
        // Asks for the default address. re_code "1" means there is none: the contact fields are
        // cleared and the select-address prompt shown. Any other code reads id, name, mobi and
        // format_address from re_result and stores the id in addressId.
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("is_default", 1);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberAddress_get_detail, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject resultJson = new JSONObject(data);
                    if (resultJson.getString("re_code").equals("1")) {
                        mTvSelectLocation.setVisibility(View.VISIBLE);
                        mTvNickname.setText("");
                        mTvMobile.setText("");
                        mTvLocation.setText("");
                    } else {
                        JSONObject re_result = resultJson.getJSONObject("re_result");
                        addressId = re_result.getString("id");
                        String name = re_result.getString("name");
                        String mobi = re_result.getString("mobi");
                        String format_address = re_result.getString("format_address");
                        mTvNickname.setText(name);
                        mTvMobile.setText(mobi);
                        mTvLocation.setText(format_address);
                        mTvSelectLocation.setVisibility(View.GONE);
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

    @OnClick({R.id.rl_button, R.id.ll_user_location, R.id.rl_youhui, R.id.rl_manjian})
    public void onViewClicked(View view) {
        // Handles submit, address picking and coupon browsing, told apart by the clicked view's
        // id.
        switch (view.getId()) {

            case R.id.rl_button:
                // Submit checks run in order login, shop, address; each failure shows a toast and
                // returns without a request, and a missing session also opens LoginActivity.
                if (TextUtils.isEmpty(session)) {
                    ToastUtils.show(this, "请登录后再进行此操作!");
                    IntentUtils.startActivity(this, LoginActivity.class);
                    return;
                }
                if (TextUtils.isEmpty(shopId)) {
                    ToastUtils.show(this, "获取店铺信息失败,请稍后重试!");
                    return;
                }
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtils.show(this, "获取地址信息失败,请稍后重试!");
                    return;
                }
                httpPay();
                break;
            case R.id.ll_user_location:
                // Request code 1 pairs with onActivityResult, which expects result code 2 and a
                // locationBean extra from the picker.
                Intent intent = new Intent();
                intent.putExtra("select", "select");
                intent.putExtra("isOrderTake", true);
                intent.setClass(this, UserLocationActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_youhui:

                Intent couponIntent = new Intent();
                couponIntent.putExtra("shop_id", shopId);
                // Passes the goods total when present, falling back to the unit price.
                if (!TextUtils.isEmpty(totalPrice)) {
                    couponIntent.putExtra("shop_price", totalPrice);
                }else {
                    couponIntent.putExtra("shop_price", productPrice);
                }
                couponIntent.setClass(this, ShopCouponActivity.class);
                startActivity(couponIntent);
                break;
        }
    }


    /**
     * Builds the submit request from session, shop, goods_data, address_id, coupon_id and an
     * optional note. On success re_result is taken as the order id and PayOrderActivity opens with
     * finallyPrice, or with totalPrice when finallyPrice is not positive, e.g. before the
     * shop-detail reply arrives.
     */
    private void httpPay() {
        try {
            JSONObject json = new JSONObject();
            json.put("session", session);
            json.put("shop_id", shopId);
            JSONArray jsonArray = new JSONArray();
            // A non-empty productId selects single-product mode with one goods entry; otherwise
            // each cart item adds its id and count from dataList.
            if (!TextUtils.isEmpty(productId)){
                JSONObject json_array = new JSONObject();
                json_array.put("id", productId);
                json_array.put("nums", productCount);
                jsonArray.put(json_array);
            }else {
                for (int i = 0; i < dataList.size(); i++) {
                    JSONObject itemJson = new JSONObject();
                    ShopsItem shopsItem = dataList.get(i);
                    int id = shopsItem.id;
                    int count = shopsItem.count;
                    itemJson.put("id",id);
                    itemJson.put("nums",count);
                    jsonArray.put(itemJson);
                }
            }
            json.put("goods_data", jsonArray);
            json.put("address_id", addressId);
            json.put("coupon_id", couponId);
            String info = mEtInfo.getText().toString();
            // A blank note is left out of the request entirely rather than sent as an empty
            // string.
            if (!TextUtils.isEmpty(info)){
                json.put("info",info);
            }
            // 日志中不输出session
            JSONObject logJson = new JSONObject(json.toString());
            logJson.remove("session");
            Log.e("速递订单", "=========" + logJson.toString());
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberShopOrder_submit_4, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonObject = new JSONObject(data);
                    String re_result = jsonObject.getString("re_result");
                    Intent intent = new Intent(SubmitExpressOrderActivity.this, PayOrderActivity.class);
                    if (finallyPrice > 0) {
                        intent.putExtra("price", String.valueOf(finallyPrice));
                    }else {
                        intent.putExtra("price", totalPrice);
                    }
                    intent.putExtra("order_id", re_result);
                    startActivity(intent);
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.show(SubmitExpressOrderActivity.this, msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * The coupon ShopCouponActivity hands back (coupon_id, coupon_full, coupon_minus): it replaces
     * an earlier choice in the total, and httpPay sends its id.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        double minus = intent.getDoubleExtra("coupon_minus", 0.00);
        finallyPrice = finallyPrice + couponMinus - minus;
        couponMinus = minus;
        couponFull = intent.getDoubleExtra("coupon_full", 0.00);
        couponId = intent.getStringExtra("coupon_id");
        mTvYouhui.setText("-" + couponMinus);
        mTvPriceBottom.setText("¥" + finallyPrice);
        mTvPrice.setText("¥" + finallyPrice);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a request-1 result with code 2 applies a picked address; any other return,
        // including a cancelled picker, reloads the default address so the fields and addressId
        // are refreshed.
        if (requestCode == 1 && resultCode ==2){
            UserLocationBean bean = (UserLocationBean) data.getSerializableExtra("locationBean");
            // A missing locationBean leaves the current address and addressId unchanged.
            if (bean != null) {
                mTvSelectLocation.setVisibility(View.GONE);
                String userName = bean.getUserName();
                String userMobile = bean.getUserMobile();
                String location = bean.getUserLocation();
                mTvNickname.setText(userName);
                mTvMobile.setText(userMobile);
                mTvLocation.setText(location);
                addressId = bean.getId();
            }

        }else{
            initDefaultLocation();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}

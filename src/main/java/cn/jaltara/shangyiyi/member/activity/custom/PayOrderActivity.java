/*
 * Runs a checkout screen where the user picks one of four payment methods (account balance, store
 * balance, WeChat or Alipay) and submits payment. onCreate chooses a mode from the "type" extra:
 * with no type it pays an existing order, reading its id and price in initView and loading order
 * details, balances and discounts in initData; with a type it pays a shop the amount in
 * "payPrice", loading the balance through getUserMoney and, when a multi-shop id is given, the
 * store balance through getUserStore. Row taps in onViewClicked set one of four selection flags
 * and the amount shown on the pay button, and the pay button routes to payOrder or shopPay, which
 * check balances locally and post pay_type codes 1 to 4. Balance payments finish on a re_code of
 * "0"; WeChat replies become a PayReq sent through msgApi, and Alipay replies run PayTask on a
 * worker thread whose result comes back through mHandler.
 */
package cn.jaltara.shangyiyi.member.activity.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.MainActivity;
import cn.jaltara.shangyiyi.member.activity.commonality.PaySuccessAcitivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.alipay.H5PayDemoActivity;
import cn.jaltara.shangyiyi.member.alipay.PayResult;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.LoadingUtils;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.view.CircleImageView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//支付订单界面

public class PayOrderActivity extends Activity {


    @Bind(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @Bind(R.id.iv_order_icon)
    CircleImageView mIvOrderIcon;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_order_type)
    TextView mTvOrderType;
    @Bind(R.id.tv_user_yue)
    TextView mTvUserYue;
    @Bind(R.id.iv_yue_selected)
    ImageView mIvYueSelected;
    @Bind(R.id.rl_user_yue)
    RelativeLayout mRlUserYue;
    @Bind(R.id.tv_store_zhekou)
    TextView mTvStoreZhekou;
    @Bind(R.id.iv_store_selected)
    ImageView mIvStoreSelected;
    @Bind(R.id.rl_store)
    RelativeLayout mRlStore;
    @Bind(R.id.iv_wechat_selected)
    ImageView mIvWechatSelected;
    @Bind(R.id.rl_wechat)
    RelativeLayout mReWechat;
    @Bind(R.id.iv_alipay_selected)
    ImageView mIvAlipaySelected;
    @Bind(R.id.rl_alipay)
    RelativeLayout mRlAlipay;
    @Bind(R.id.rl_pay)
    RelativeLayout mRlPay;
    @Bind(R.id.rl_store_info)
    RelativeLayout mRlStoreInfo;
    @Bind(R.id.tv_pay_price)
    TextView mTvPay;
    @Bind(R.id.tv_top_price)
    TextView mTvTopPrice;
    @Bind(R.id.view_line)
    View mLine;
    @Bind(R.id.ll_order_info)
    LinearLayout mLlOrderInfo;
    @Bind(R.id.title_left)
    LinearLayout title_left;

    /**
     * Exactly one of these four flags is true after any row tap. Account balance starts selected,
     * so pressing pay without choosing a row pays with pay_type 3.
     */
    private boolean isUserYue = true;
    private boolean isStoreYue = false;
    private boolean isWechat = false;
    private boolean isAlipay = false;
    private String session = "";
    /**
     * Amount due when paying from the account balance after the member discount. getUserMoney sets
     * it in shop mode and initData sets it in order mode; it is 0.0 until then.
     */
    private double disPrice;
    /**
     * Account balance, boxed so that null means no balance reply has arrived yet; payOrder and
     * shopPay test for null before comparing it.
     */
    private Double money;
    /**
     * Undiscounted amount: the "payPrice" extra (0 when absent) in shop mode, replaced by the
     * parsed "price" extra in order mode. WeChat and Alipay always show and charge this value.
     */
    private Double prices;

    private String orderType;
    private String orderId;
    private String shopId;
    private String multiple_shop_id;
    /**
     * Discount string read from preferences. In shop mode an empty value sends the user to
     * LoginActivity instead of computing a price.
     */
    private String userDiscount;
    /**
     * Discount from the order's type_3 data. It stays 0 in shop mode and is applied only when it
     * is strictly between 0 and 1.
     */
    private double appDiscount;
    private double disCount;
    /**
     * One reference shared by initData, order_pay and shopPay. Creating a new loading dialog
     * overwrites it, so only the latest dialog can be closed through this field.
     */
    private Dialog dialog = null;

    PayReq req;
    IWXAPI msgApi = null;//微信支付
    /**
     * storeMoney, store_disPrice and storeDiscount come from getUserStore in shop mode or from the
     * type_4 entry in initData; store_disPrice is prices times storeDiscount.
     */
    private double storeMoney;

    private double store_disPrice;
    /**
     * Mode switch read in onCreate, where empty means order payment. The String parameters named
     * type in order_pay and shopPay shadow this field and hold a pay_type code instead.
     */
    private String type;
    private double storeDiscount;


    /**
     * The what value that links the Alipay worker thread's message to its case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private TextView tvContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        // Created before any payment, so the type 1 reply branches can call sendReq and the
        // install checks on it.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");//微信支付   注册APPID
        tvContent = (TextView) findViewById(R.id.title_context);
        tvContent.setText("支付订单");
        // session goes into every request body below; an empty stored value is still sent as it
        // is.
        session = DefaultShared.getStringValue(this, "userSession", "");
        userDiscount = DefaultShared.getStringValue(this, "userDiacount", "");
        type = getIntent().getStringExtra("type");
        // In order mode initView replaces this value, so payPrice matters only when a type is
        // passed.
        prices = getIntent().getDoubleExtra("payPrice", 0);
        shopId = getIntent().getStringExtra("shopId");
        multiple_shop_id = getIntent().getStringExtra("multiple_shop_id");
        // Empty type means order mode, where initView must run before initData because the request
        // and the discount math use orderId and prices. Otherwise shop mode hides the order
        // summary and its divider line.
        if (TextUtils.isEmpty(type)) {
            initView();
            initData();
        } else {
            getUserMoney();
            mLlOrderInfo.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            // The store balance row stays only when a multi-shop id was passed, and getUserStore
            // can still hide it if the server returns no entry.
            if (!TextUtils.isEmpty(multiple_shop_id)) {
                getUserStore();
            } else {
                mRlStore.setVisibility(View.GONE);
            }
        }

    }

    //网络请求数据
    private void getUserStore() {

        // Loads the store balance and discount for multiple_shop_id and uses only the first entry
        // of re_result. onError does nothing, so a failed call leaves the row and its values
        // unchanged.
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("multiple_shop_id", multiple_shop_id);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberMoney_multiple_shop_vip_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    JSONArray re_result = json.getJSONArray("re_result");
                    if (re_result.length() > 0) {
                        JSONObject itemJson = (JSONObject) re_result.get(0);
                        String money = itemJson.getString("money");
                        storeMoney = Double.parseDouble(money);
                        String discount = itemJson.getString("discount");
                        storeDiscount = Double.parseDouble(discount);
                        if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(discount)) {
                            // The label shows the discount times ten, so a discount of 0.9 prints
                            // as 9.0.
                            mTvStoreZhekou.setText("(当前余额" + money + "," + storeDiscount * 10 + "折）");
                        }
                        DecimalFormat df = new DecimalFormat("#0.00");
                        // Formatting to two decimals and parsing back rounds the stored amount.
                        // For example, prices 19.99 with discount 0.9 gives 17.991, which is
                        // stored as 17.99 and later sent as the type 4 price.
                        store_disPrice = Double.parseDouble(df.format(prices * storeDiscount));
                    } else {
                        // An empty list removes the store payment option.
                        mRlStore.setVisibility(View.GONE);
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
     * Fetches the account balance for shop mode and derives disPrice from the stored discount.
     * re_result holds the balance as a string and must parse as a number.
     */
    private void getUserMoney() {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberMoney_money, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    String re_result = json.getString("re_result");
                    money = Double.parseDouble(re_result);

                    // The discount comes from preferences, not from this reply. An empty value
                    // starts LoginActivity while this screen stays open underneath.
                    if (!TextUtils.isEmpty(userDiscount)) {
                        disCount = Double.parseDouble(userDiscount);
                        if (disCount > 0) {
                            mTvUserYue.setText("（¥ " + String.valueOf(money) + ")");
                            DecimalFormat df = new DecimalFormat("#0.00");
                            // Rounded the same way as in getUserStore: prices 50 with discount 0.8
                            // gives disPrice 40.0 and a pay button showing ¥40.00.
                            disPrice = Double.parseDouble(df.format(prices * disCount));
                            mTvPay.setText("确认支付 ¥" + df.format(disPrice));
                        } else {
                            mTvUserYue.setText("（ ¥ " + String.valueOf(money) + ")");
                            // A zero or negative discount means full price, and the button text is
                            // left as it was.
                            disPrice = prices;
                        }
                    } else {
                        startActivity(new Intent(PayOrderActivity.this, LoginActivity.class));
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

    //为控件设置数据
    private void initView() {
        // Order mode only: Double.valueOf throws if the "price" extra is missing or not numeric,
        // which stops onCreate before initData runs.
        orderId = getIntent().getStringExtra("order_id");
        prices = Double.valueOf(getIntent().getStringExtra("price"));
        orderType = getIntent().getStringExtra("orderType");
    }

    //网络请求数据
    private void initData() {
        // The loading dialog is closed at the end of onSuccess or in onError.
        dialog = LoadingUtils.createLoadingDialog(this, "加载中...");
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("id", orderId);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberShopOrder_pre_pay, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    // re_result here is an object with the order's code, price, display name and
                    // logo, plus per-method pay data.
                    JSONObject re_resul = json.getJSONObject("re_result");
                    /* 订单号*/
                    String id = re_resul.getString("id");
                    String code = re_resul.getString("code");
                    mTvOrderNumber.setText("订单编号:" + code);
                    String shop_id = re_resul.getString("shop_id");
                    String price = re_resul.getString("price");
                    mTvPrice.setText(" ¥ " + price);
                    // A non-empty orderType only changes the layout: the store info row is hidden
                    // and the price moves to the top label.
                    if (!TextUtils.isEmpty(orderType)) {
                        mRlStoreInfo.setVisibility(View.GONE);
                        mTvTopPrice.setVisibility(View.VISIBLE);
                        mTvTopPrice.setText(" ¥ " + price);
                    }
                    if (re_resul.has("cooker_name")) {
                        String cooker_name = re_resul.getString("cooker_name");
                        mTvOrderType.setText(cooker_name);
                        String cooker_logo = re_resul.getString("cooker_logo");
                        GlidLoad.CircleImage(PayOrderActivity.this, cooker_logo, mIvOrderIcon);
                    }
                    // Checked after cooker_name, so when both keys exist the shop name and logo
                    // are the ones shown.
                    if (re_resul.has("shop_name")) {
                        String shop_name = re_resul.getString("shop_name");
                        mTvOrderType.setText(shop_name);
                        String shop_logo = re_resul.getString("shop_logo");
                        GlidLoad.CircleImage(PayOrderActivity.this, shop_logo, mIvOrderIcon);
                    }
                    // pay_type_data must be present. Otherwise getJSONObject throws and the rest
                    // of this callback, including closing the dialog, is skipped.
                    JSONObject pay_type_data = re_resul.getJSONObject("pay_type_data");
                    if (pay_type_data.has("type_3")) {
                        JSONObject appVip = pay_type_data.getJSONObject("type_3");
                        if (appVip.has("discount")) {
                            String discount = appVip.getString("discount");
                            // org.json returns a JSON null as the text "null", so that text counts
                            // as absent and the earlier value is kept.
                            if (discount != null && !discount.equals("null")) {
                                appDiscount = Double.parseDouble(discount);
                            }
                            String moneyOle = appVip.getString("money");
                            if (moneyOle != null && !moneyOle.equals("null")) {
                                money = Double.valueOf(moneyOle);
                            }
                            DecimalFormat df = new DecimalFormat("#0.00");
                            // Only a discount strictly between 0 and 1 lowers the price: prices 80
                            // with 0.75 gives disPrice 60.0, while 0, 1 or more keeps the full
                            // price. Unlike in shop mode, disPrice is not rounded here, only
                            // formatted for display.
                            if (appDiscount > 0 && appDiscount<1) {
                                mTvUserYue.setText("( ¥ " + String.valueOf(money) + ")");
                                disPrice = prices * appDiscount;
                                mTvPay.setText("确认支付 ¥" + df.format(disPrice));
                            } else {
                                mTvUserYue.setText("(￥" + String.valueOf(money) + ")");
                                disPrice = prices;
                                mTvPay.setText("确认支付 ¥" + df.format(prices));
                            }
                        }
                    }
                    // type_4 is read as text. An empty object comes back as "{}" and hides the
                    // store row; anything else is parsed again as an object holding money and
                    // discount.
                    String type_4 = pay_type_data.getString("type_4");
                    if (type_4.equals("{}")) {
                        mRlStore.setVisibility(View.GONE);
                    } else {
                        JSONObject jsonObject = new JSONObject(type_4);
                        Double store_money = Double.valueOf(jsonObject.getString("money"));
                        Double store_appDiscount = Double.valueOf(jsonObject.getString("discount"));
                        storeMoney = store_money;
                        storeDiscount = store_appDiscount;
                        mTvStoreZhekou.setText("(当前余额" + store_money + "," + store_appDiscount * 10 + "折）");
                        // The store price is kept unrounded here, and the button formats it to two
                        // decimals when the store row is tapped.
                        store_disPrice = prices * store_appDiscount;
                        DecimalFormat df = new DecimalFormat("#0.00");
                    }
                    LoadingUtils.closeDialog(dialog);
                }

                @Override
                public void onError(String msg) {
                    LoadingUtils.closeDialog(dialog);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler for the four payment rows, the pay button and the back area; ButterKnife's
     * binder attaches it to each of these ids.
     */
    @OnClick({R.id.rl_user_yue, R.id.rl_store, R.id.rl_wechat, R.id.rl_alipay, R.id.rl_pay, R.id.title_left})
    public void onViewClicked(View view) {
        int icon_selected = R.mipmap.icon_selected;
        int icon_norm = R.mipmap.icon_norm;

        /**
         * 设置支付按钮内 支付金额是否有折扣
         */
        DecimalFormat df = new DecimalFormat("#0.00");
        // Each row case sets its own flag and clears the other three, marks only its own icon as
        // selected, and rewrites the button with that method's amount.
        switch (view.getId()) {
            case R.id.title_left:
                cancelPay();
                break;
            case R.id.rl_user_yue:
                isUserYue = true;
                isStoreYue = false;
                isWechat = false;
                isAlipay = false;
                // Until a reply has set disPrice it is 0.0, so tapping here early shows ¥0.00.
                mTvPay.setText("确认支付 ¥" + df.format(disPrice));
                mIvYueSelected.setImageResource(icon_selected);
                mIvStoreSelected.setImageResource(icon_norm);
                mIvWechatSelected.setImageResource(icon_norm);
                mIvAlipaySelected.setImageResource(icon_norm);
                // Reuses the store row's text to show the member discount: appDiscount 0.85 reads
                // 8.5, and in shop mode appDiscount stays 0 and reads 0.0. The store case below
                // does not reset this text.
                mTvStoreZhekou.setText("(会员折扣" + appDiscount * 10 + "折)");
                break;
            case R.id.rl_store:
                isUserYue = false;
                isStoreYue = true;
                isWechat = false;
                isAlipay = false;
                mTvPay.setText("确认支付 ¥" + df.format(store_disPrice));
                mIvYueSelected.setImageResource(icon_norm);
                mIvStoreSelected.setImageResource(icon_selected);
                mIvWechatSelected.setImageResource(icon_norm);
                mIvAlipaySelected.setImageResource(icon_norm);
                break;
            case R.id.rl_wechat:
                isUserYue = false;
                isStoreYue = false;
                isWechat = true;
                isAlipay = false;
                // WeChat and Alipay show the undiscounted prices and replace the store text with a
                // no-discount note.
                mTvPay.setText("确认支付 ¥" + df.format(prices));
                mIvYueSelected.setImageResource(icon_norm);
                mIvStoreSelected.setImageResource(icon_norm);
                mIvWechatSelected.setImageResource(icon_selected);
                mIvAlipaySelected.setImageResource(icon_norm);
                mTvStoreZhekou.setText("无折扣");
                break;
            case R.id.rl_alipay:
                isUserYue = false;
                isStoreYue = false;
                isWechat = false;
                isAlipay = true;

                mTvPay.setText("确认支付 ¥" + df.format(prices));
                mIvYueSelected.setImageResource(icon_norm);
                mIvStoreSelected.setImageResource(icon_norm);
                mIvWechatSelected.setImageResource(icon_norm);
                mIvAlipaySelected.setImageResource(icon_selected);
                mTvStoreZhekou.setText("无折扣");
                break;
            case R.id.rl_pay:
                // The same mode test as in onCreate picks the order path or the shop path.
                if (TextUtils.isEmpty(type)) {
                    payOrder();
                } else {
                    shopPay();
                }
                break;
        }
    }

    /**
     * Only one flag is set at a time, so at most one block below sends a request. The balance
     * methods check the local balance first and show a top-up toast when it is short.
     */
    private void shopPay() {
        if (isUserYue) {
            Log.e("余额", "========" + money + "***********" + prices);
            // Compares against the discounted disPrice. Because the test is >=, a balance of 40
            // with disPrice 40.0 passes.
            if (money != null && money >= disPrice) {
                Log.e("余额", "=============: yue");
                shopPay("3");
            } else {
                ToastUtils.show(getApplicationContext(), "余额不足，请充值");
            }
        }
        if (isStoreYue) {
            if (!TextUtils.isEmpty(type)) {
                // The store balance is checked against store_disPrice; for example, storeMoney 50
                // covers a store_disPrice of 45.0.
                if (storeMoney >= store_disPrice) {
                    shopPay("4");
                } else {
                    ToastUtils.show(getApplicationContext(), "余额不足，请充值");
                }
            } else {
                if (money != null && money >= store_disPrice) {
                    shopPay("4");
                } else {
                    ToastUtils.show(getApplicationContext(), "余额不足，请充值");
                }
            }
            Log.e("店铺余额", "===========zhifu");

        }
        if (isWechat) {
            Log.e("微信", "============: zhifu");
            shopPay("1");

        }
        if (isAlipay) {
            Log.e("支付宝", "===============: zhifu");
            shopPay("2");
        }
    }

    /**
     * Back never closes the screen directly; it always goes through the cancel confirmation.
     */
    @Override
    public void onBackPressed() {
        cancelPay();
    }

    /**
     * 取消支付
     */
    private void cancelPay() {
        // The negative button has no listener, so it only dismisses the dialog and leaves the
        // payment screen open.
        new AlertDialog.Builder(this).setTitle("是否取消本次支付？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // On confirm, MainActivity is started, 2 is stored under "index" in preferences,
                // and this activity finishes.
                IntentUtils.startActivityAndFinish(PayOrderActivity.this, MainActivity.class);
                DefaultShared.putIntValue(getApplicationContext(), "index", 2);
                finish();
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Order-mode counterpart of shopPay. The order id is read again from the "order_id" extra for
     * each request.
     */
    private void payOrder() {
        if (isUserYue) {
            Log.e("余额", "========" + money + "***********" + prices);
            // Here the balance is compared with the undiscounted prices, not disPrice. A balance
            // of 70 against prices 80 shows the top-up toast even when a 0.75 discount applies.
            if (money != null && money >= prices) {
                Log.e("余额", "=============: yue");
                order_pay("3", getIntent().getStringExtra("order_id"));
            } else {
                ToastUtils.show(getApplicationContext(), "余额不足，请充值");
            }
        }
        if (isStoreYue) {
            // Store balance is sent as pay_type 4 with no local balance comparison.
            order_pay("4", getIntent().getStringExtra("order_id"));
            Log.e("店铺余额", "===========zhifu");
        }
        if (isWechat) {
            Log.e("微信", "============: zhifu");
            order_pay("1", getIntent().getStringExtra("order_id"));

        }
        if (isAlipay) {
            Log.e("支付宝", "===============: zhifu");
            order_pay("2", getIntent().getStringExtra("order_id"));
        }
    }

    /**
     * 调起支付宝
     *
     * @param payInfo
     */
    public void pay(final String payInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and hands its
        // result string to mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayOrderActivity.this);
                // The second argument asks the SDK to show its own loading indicator.
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // mHandler was created on the main thread along with the activity, so
                // handleMessage runs there and can touch views and start activities.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Handles only SDK_PAY_FLAG messages; any other what value falls to default and is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay, and PayResult splits it
                    // so the status code can be compared.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(getApplicationContext(), PaySuccessAcitivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {

                            ToastUtils.show(PayOrderActivity.this, "支付结果确认中...");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtils.show(PayOrderActivity.this, "交易已取消");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Takes a View so it matches the click-method shape. It opens H5PayDemoActivity with a fixed
     * url extra and is not reached from onViewClicked.
     */
    public void h5Pay(View v) {
        Intent intent = new Intent(this, H5PayDemoActivity.class);
        Bundle extras = new Bundle();
        String url = "http://m.taobao.com";
        extras.putString("url", url);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * 支付宝 类型2 微信 类型1 店铺余额 类型4 余额 类型3
     */
    private void order_pay(final String type, String order_id) {
        // Overwrites the shared dialog field; onSuccess and onError close it.
        dialog = LoadingUtils.createLoadingDialog(this, "正在支付...");
        OkHttpUtil okhttp = new OkHttpUtil(this);
        JSONObject json = new JSONObject();
        try {
            json.put("session", session);
            json.put("pay_type", type);
            json.put("id", order_id);
            // The quantity is always sent as "1".
            json.put("sale_nums", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The posted body is built from this JSON by AES.map_encode, and the log line prints the
        // plain pay_type and id.
        Map<String, Object> map = AES.map_encode(json);
        Log.e("支付传参", "==========" + "pay_type=" + type + ", id=" + order_id + "========" + APPUrl.URL + APPUrl.MemberShopOrder_pay);
        okhttp.post(APPUrl.URL + APPUrl.MemberShopOrder_pay, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("支付返回", "====sssss========" + data);
                JSONObject js = new JSONObject(data);
                // For balance payments a re_code of "0" opens the success screen and finishes, and
                // the rest of onSuccess still runs. Any other re_code only closes the dialog, with
                // no message.
                if ((type.equals("3") || type.equals("4")) && js.getString("re_code").equals("0")) {
                    Intent intent = new Intent(getApplicationContext(), PaySuccessAcitivity.class);
                    startActivity(intent);
                    finish();
                }
                LoadingUtils.closeDialog(dialog);
                JSONObject re_result = js.getJSONObject("re_result");
                // WeChat: the server's signed fields are copied one to one into a PayReq and
                // handed to msgApi. No WeChat result is handled in this class.
                if (type.equals("1")) {
                    req = new PayReq();
                    JSONObject wxsign = re_result.getJSONObject("data");
                    String appid = wxsign.getString("appid");
                    String partnerid = wxsign.getString("partnerid");
                    String prepayid = wxsign.getString("prepayid");
                    String wxpackage = wxsign.getString("package");
                    String timestamp = wxsign.getString("timestamp");
                    String noncestr = wxsign.getString("noncestr");
                    String sign = wxsign.getString("sign");
                    req.appId = appid;
                    req.partnerId = partnerid;
                    req.prepayId = prepayid;
                    req.packageValue = wxpackage;
                    req.nonceStr = noncestr;
                    req.timeStamp = timestamp;
                    req.sign = sign;
                    msgApi.sendReq(req);

                    // The install and API check runs after sendReq, so it only adds a hint when
                    // WeChat is missing or too old.
                    boolean isPaySupported = msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI() ? true : false;
                    if (!isPaySupported) {
                        LoadingUtils.closeDialog(dialog);
                        Snackbar.make(mRlPay, "请先安装微信客户端", Snackbar.LENGTH_SHORT).show();
                    }

                } else if (type.equals("2")) {
                    // Alipay: re_result's data string is passed to pay(), which reports back
                    // through mHandler.
                    String sign = re_result.getString("data");

                    pay(sign);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(PayOrderActivity.this, msg.toString());
                LoadingUtils.closeDialog(dialog);
            }
        });
    }

    /**
     * Shop-mode payment: posts shop_id, the amount and the pay_type code, then handles the reply
     * the same way as order_pay.
     */
    private void shopPay(final String type) {
        dialog = LoadingUtils.createLoadingDialog(this, "正在支付...");
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("shop_id", shopId);
            // The amount follows the method: 3 sends disPrice, 4 sends store_disPrice, and 1 and 2
            // send prices. With prices 100 and discount 0.8, type 3 sends 80.0 and type 2 sends
            // 100.0.
            if (type.equals("3")) {
                requestJson.put("price", disPrice);
            } else if (type.equals("4")) {
                requestJson.put("price", store_disPrice);
            } else {
                requestJson.put("price", prices);
            }
            requestJson.put("pay_type", type);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberShopOrder_shop_pay, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {

                    JSONObject json = new JSONObject(data);
                    // Same success rule as order_pay: only the balance types finish here, and only
                    // on a re_code of "0".
                    if ((type.equals("3") || type.equals("4")) && json.getString("re_code").equals("0")) {
                        Intent intent = new Intent(getApplicationContext(), PaySuccessAcitivity.class);
                        startActivity(intent);
                        finish();
                    }
                    LoadingUtils.closeDialog(dialog);
                    JSONObject re_result = json.getJSONObject("re_result");
                    if (type.equals("1")) {
                        req = new PayReq();
                        JSONObject wxsign = re_result.getJSONObject("data");
                        String appid = wxsign.getString("appid");
                        String partnerid = wxsign.getString("partnerid");
                        String prepayid = wxsign.getString("prepayid");
                        String wxpackage = wxsign.getString("package");
                        String timestamp = wxsign.getString("timestamp");
                        String noncestr = wxsign.getString("noncestr");
                        String sign = wxsign.getString("sign");

                        req.appId = appid;
                        req.partnerId = partnerid;
                        req.prepayId = prepayid;
                        req.packageValue = wxpackage;
                        req.nonceStr = noncestr;
                        req.timeStamp = timestamp;
                        req.sign = sign;
                        msgApi.sendReq(req);

                        boolean isPaySupported = msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI() ? true : false;
                        if (!isPaySupported) {
                            LoadingUtils.closeDialog(dialog);
                            Snackbar.make(mRlPay, "请先安装微信客户端", Snackbar.LENGTH_SHORT).show();
                        }

                    } else if (type.equals("2")) {
                        String sign = re_result.getString("data");

                        pay(sign);
                    }
                }

                @Override
                public void onError(String msg) {
                    // Server or network errors are shown as a toast and the dialog is closed;
                    // selections and amounts stay as they were.
                    ToastUtils.show(PayOrderActivity.this, msg);
                    LoadingUtils.closeDialog(dialog);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

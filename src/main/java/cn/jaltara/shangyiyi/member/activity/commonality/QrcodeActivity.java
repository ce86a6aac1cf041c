/*
 * Scans a QR code whose text is URL-safe Base64 of a JSON object, then uses its shop_id to ask the
 * server whether the signed-in member already has an eat order at that shop. The camera opens in
 * onStart and closes in onStop. Spotting starts in onCreate and onResume, and every decoded result
 * goes to onScanQRCodeSuccess and then getEatOrder. When an order exists, an action sheet offers
 * choices that depend on the pay id; otherwise, or when dishes are added, initShopDetails loads
 * the shop and opens the cart screen. Session, location and city code are read from DefaultShared
 * once in onCreate and used by both requests.
 */
package cn.jaltara.shangyiyi.member.activity.commonality;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;
import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.custom.PayOrderActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.activity.order.StoreEatOrderDetailsActivity;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;
import cn.jaltara.shangyiyi.member.view.ActionSheetDialog;
import cn.jaltara.shangyiyi.member.view.shopcat.ShoppingCartActivity;
import cn.jaltara.shangyiyi.member.xiaozhibo.common.activity.TCBaseActivity;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QrcodeActivity extends TCBaseActivity implements QRCodeView.Delegate, View.OnClickListener {

    /**
     * Scanner view; this activity is its delegate, so decoded text arrives in onScanQRCodeSuccess
     * and camera failures arrive in onScanQRCodeOpenCameraError.
     */
    private ZBarView mQRCodeView;
    private ImageView iv_back;
    /**
     * Member session read in onCreate; it is empty when nothing is stored, and then
     * initShopDetails starts the login screen.
     */
    private String session = "";
    private String uId = "";
    /**
     * Kept as the strings read from preferences; initShopDetails joins them as "lon,lat".
     */
    private String lat;
    private String lon;
    private String cityCode;
    /**
     * Goods already on the found order, filled by getEatOrder only when the response has
     * goods_data; it is otherwise still null when passed as old_good_data.
     */
    private ArrayList<JavaBean> datas;
    /**
     * One action sheet, built in onCreate and filled with items only after an existing order is
     * found.
     */
    private ActionSheetDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        uId = DefaultShared.getStringValue(this, "userId", "");
        StatusBarCompat.translucentStatusBar(this, true);

        // These defaults apply while nothing is stored under these keys, e.g. before
        // WelcomeActivity's location callback has saved a fix.
        cityCode = DefaultShared.getStringValue(QrcodeActivity.this, "userCode", "029");
        lat = DefaultShared.getStringValue(QrcodeActivity.this, "lat", "34.263161");
        lon = DefaultShared.getStringValue(QrcodeActivity.this, "lon", "108.948024");
        session = DefaultShared.getStringValue(QrcodeActivity.this, "userSession", "");

        mQRCodeView = (ZBarView) findViewById(R.id.zbarview);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        mQRCodeView.setDelegate(this);
        // Spotting is started again in onResume and after an empty result, so the view keeps
        // looking for codes.
        mQRCodeView.startSpot();

        dialog = new ActionSheetDialog(this).builder();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Places the back button below the status bar: with a 75 px status bar the top margin
        // becomes 105 px, with the left margin fixed at 30 px.
        params.setMargins(30, getStatuBarHeight() + 30, 0, 0);
        iv_back.setLayoutParams(params);
        iv_back.setOnClickListener(this);

    }

    /**
     * 获取状态栏高度
     */
    private int getStatuBarHeight() {
        // Looks up the platform status_bar_height dimension by name; an id of 0 means it was not
        // found, and 50 px is used instead, giving an 80 px top margin.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        } else {
            result = 50;
        }
        return result;
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty result only vibrates nothing and restarts spotting; a non-empty one vibrates
        // for 200 ms and is decoded.
        if (!TextUtils.isEmpty(result)) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200);

            try {
                // Decodes URL-safe Base64 with no line wrapping, and the bytes become text in the
                // platform default charset; bad Base64 throws IllegalArgumentException.
                byte[] decode = Base64.decode(result, Base64.URL_SAFE | Base64.NO_WRAP);
                String qr_code = new String(decode);

                // The decoded text must be JSON with string keys value, type and shop_id; a
                // missing key or non-JSON text throws JSONException.
                JSONObject object = new JSONObject(qr_code);
                final String value = object.getString("value");
                String type = object.getString("type");
                final String shop_id = object.getString("shop_id");

                // value is passed through so that, when no order exists, it becomes the table_data
                // extra for the cart screen.
                getEatOrder(shop_id, value);

            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
                Toast.makeText(this, "无效的二维码", Toast.LENGTH_SHORT).show();
                mQRCodeView.startSpot();
            }
        } else {
            mQRCodeView.startSpot();
        }

    }

    /**
     * Puts the session and shop_id into a JSON object, which AES.map_encode turns into the request
     * map for the eat-order endpoint. The response's re_result then picks the path: with an id, an
     * order exists and the action sheet is shown; without one, initShopDetails starts a new order
     * using value.
     */
    private void getEatOrder(String shop_id, final String value) {
        try {
            JSONObject jsObj = new JSONObject();
            jsObj.put("session", session);
            jsObj.put("shop_id", shop_id);
            Map<String, Object> map = AES.map_encode(jsObj);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberOrder_get_eat_order, map,
                    new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String result) throws JSONException {

                            JSONObject object = new JSONObject(result);
                            JSONObject re_result = object.getJSONObject("re_result");

                            // The presence of id is the only test for an existing order; after it,
                            // each field read below must exist or getString throws, and the whole
                            // callback stops.
                            if (re_result.has("id")) {
                                final String orderId = re_result.getString("id");
                                JSONObject pay = re_result.getJSONObject("pay");
                                String payId = pay.getString("id");
                                String payName = pay.getString("name");
                                JSONObject step = re_result.getJSONObject("step");
                                String stepId = step.getString("id");
                                String stepName = step.getString("name");
                                final String goods_price = re_result.getString("goods_price");
                                final String coupon_price = re_result.getString("coupon_price");
                                final String shop_area_name = re_result.getString("shop_area_name");
                                final String shop_table_nums = re_result.getString("shop_table_nums");
                                final String full_minus_price = re_result.getString("full_minus_price");

                                // Each goods entry becomes one JavaBean with javabean1 = name,
                                // javabean2 = nums and javabean3 = price; e.g. {name:"A",
                                // nums:"2", price:"9.5"} gives the bean ("A", "2", "9.5").
                                if (re_result.has("goods_data")) {
                                    datas = new ArrayList<>();
                                    JSONArray goodsArray = re_result.getJSONArray("goods_data");
                                    for (int i = 0; i < goodsArray.length(); i++) {
                                        JSONObject goods = (JSONObject) goodsArray.get(i);
                                        JavaBean bean = new JavaBean();
                                        String goods_name = goods.getString("name");
                                        bean.setJavabean1(goods_name);
                                        String goods_nums = goods.getString("nums");
                                        bean.setJavabean2(goods_nums);
                                        String goodItemPrice = goods.getString("price");
                                        bean.setJavabean3(goodItemPrice);
                                        datas.add(bean);
                                    }
                                }

                                // Any pay id other than "0" gets a sheet with only the details
                                // choice.
                                if (payId.equals("0")) { //未付款
                                    dialog.setTitle("请选择您要进行的操作").setCancelable(false).setCanceledOnTouchOutside(false)
                                            .addSheetItem("加菜", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    // Adding dishes passes an empty value, so
                                                    // initShopDetails attaches this order's id, prices
                                                    // and table fields instead of table_data.
                                                    initShopDetails(shop_id, "", orderId, coupon_price, shop_area_name, shop_table_nums,goods_price,full_minus_price);
                                                }
                                            })

                                            .addSheetItem("查看详情", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("order_id", orderId);
                                                    IntentUtils.startActivity(QrcodeActivity.this, StoreEatOrderDetailsActivity.class, bundle);
                                                    // Each choice finishes the scanner, so going back
                                                    // from the next screen skips it.
                                                    finish();
                                                }
                                            })

                                            .addSheetItem("付款", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {

                                                    Intent intent = new Intent(QrcodeActivity.this, PayOrderActivity.class);
                                                    // The amount handed to payment is goods_price
                                                    // exactly as the server returned it.
                                                    intent.putExtra("price", goods_price);
                                                    intent.putExtra("order_id", orderId);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }).show();
                                } else {
                                    dialog.setTitle("请选择您要进行的操作").setCancelable(false).setCanceledOnTouchOutside(false)
                                            .addSheetItem("查看详情", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("order_id", orderId);
                                                    IntentUtils.startActivity(QrcodeActivity.this, StoreEatOrderDetailsActivity.class, bundle);
                                                    finish();
                                                }
                                            }).show();
                                }
                                // The sheet cannot be dismissed by back or by touching outside, so
                                // its cancel button is the only way out, and it closes the scanner
                                // as well.
                                dialog.setOnCancleClickListener(new ActionSheetDialog.onCancleClickListener() {
                                    @Override
                                    public void onCancleClick() {
                                        finish();
                                    }
                                });

                            } else {
                                initShopDetails(shop_id, value, "", "", "", "", "","");
                            }

                        }

                        @Override
                        public void onError(String error) {
                            Toast.makeText(QrcodeActivity.this, "获取订单失败", Toast.LENGTH_SHORT).show();
                            mQRCodeView.startSpot();
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts spotting whenever the activity returns to the foreground, e.g. coming back from
        // the login screen.
        mQRCodeView.startSpot();
    }

    /**
     * Fetches shop details by shop_id, sending the city code and "lon,lat" location, then opens
     * ShoppingCartActivity with orderType "tangshi" and finishes. A non-empty value means a new
     * order at a table. An empty value means adding to orderId, whose price and table fields are
     * passed along.
     */
    private void initShopDetails(final String shop_id, final String value, final String orderId, final String coupon_price, final String shop_area_name, final String shop_table_nums,final String goods_price,final String full_minus_price) {
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("citycode", cityCode);
            jsObj.put("location", lon + "," + lat);
            jsObj.put("id", shop_id);
            // With no stored session the login screen is started and the shop request below is
            // not sent.
            if (!TextUtils.isEmpty(session)) {
                jsObj.put("session", session);
            } else {
                IntentUtils.startActivity(QrcodeActivity.this, LoginActivity.class);
                return;
            }
            Map<String, Object> map = AES.map_encode(jsObj);
            new OkHttpUtil(QrcodeActivity.this).post(APPUrl.URL + APPUrl.Shop_detail, map,
                    new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String result) throws JSONException {
                            JSONObject obj = new JSONObject(result);
                            JSONObject re_result = obj.getJSONObject("re_result");
                            String name = re_result.getString("name");
                            String logo = re_result.getString("logo");
                            String business_start_hour = re_result.getString("business_start_hour");
                            String business_end_hour = re_result.getString("business_end_hour");
                            String manjian = re_result.getString("full_minus_data");

                            Intent intent = new Intent(QrcodeActivity.this, ShoppingCartActivity.class);
                            intent.putExtra("shop_id", shop_id);
                            intent.putExtra("orderType", "tangshi");
                            // Hours become one display string, e.g. start "09:00" and end "21:00"
                            // give "营业时间: 09:00-21:00".
                            intent.putExtra("time", "营业时间: " + business_start_hour + "-" + business_end_hour);
                            intent.putExtra("name", name);
                            intent.putExtra("cv_image", logo);
                            intent.putExtra("manjian", manjian);

                            if (!value.equals("")) {
                                intent.putExtra("table_data", value);
                            }else{
                                intent.putExtra("eatOrderId", orderId);
                                intent.putExtra("coupon_price", coupon_price);
                                intent.putExtra("shop_area_name", shop_area_name);
                                intent.putExtra("shop_table_nums", shop_table_nums);
                                intent.putExtra("shop_goods_price", goods_price);
                                intent.putExtra("full_minus_price",full_minus_price);
                            }
                                // Attached on both paths; it holds goods only when getEatOrder
                                // parsed goods_data for this scan.
                                intent.putExtra("old_good_data", datas);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onError(String error) {
                            Toast.makeText(QrcodeActivity.this, "获取店铺失败", Toast.LENGTH_SHORT).show();
                            mQRCodeView.startSpot();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only a toast is shown; the activity stays open with no preview.
        Toast.makeText(this, "打开相机出错", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera opens here and is released in onStop, so it is held only while the activity
        // is visible.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner's resources before the activity itself is torn down.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the back image registers this listener, so any click that reaches it closes the
        // scanner.
        finish();
    }
}

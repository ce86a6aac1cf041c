/*
 * Shows the details of one product group fetched from the server and lets the user pick a
 * quantity, then either open the express order screen or the shop page. onCreate reads the canGo
 * extra and the stored city code and coordinates, binds the views, then calls initView and
 * initData. initData posts one request, and its success callback fills the views and the product
 * fields that the order and shop buttons later forward. onResume reloads the session string, which
 * onViewClicked checks before ordering; until the callback has run, those forwarded fields are
 * still null.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.activity.shop.SubmitExpressOrderActivity;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XScrollView;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

import com.bumptech.glide.Glide;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TodayNewDetailsActivity extends AppCompatActivity {
    @Bind(R.id.sd_shop_details_tv_name)
    TextView sdShopDetailsTvName;
    @Bind(R.id.sd_shop_details_tv_address)
    TextView sdShopDetailsTvAddress;
    @Bind(R.id.sd_shop_details_tv_price)
    TextView sdShopDetailsTvPrice;
    @Bind(R.id.sd_shop_details_tv_num)
    TextView sdShopDetailsTvNum;
    @Bind(R.id.sd_shop_details_image)
    ImageView sdShopDetailsImage;
    @Bind(R.id.sd_shop_details_tv_shop_name)
    TextView sdShopDetailsTvShopName;
    @Bind(R.id.sd_shop_details_tv_shop_rating)
    SimpleRatingBar sdShopDetailsTvShopRating;
    @Bind(R.id.sd_shop_details_tv_shop_num)
    TextView sdShopDetailsTvShopNum;
    @Bind(R.id.sd_shop_details_btn)
    Button sdShopDetailsBtn;
    @Bind(R.id.sd_shop_details_btn_pay)
    Button sdShopDetailsBtnPay;
    @Bind(R.id.sd_shop_details_rl_back)
    RelativeLayout rl_back;
    @Bind(R.id.sd_shop_details_image_logo)
    ImageView sdShopDetailsImageLogo;
    @Bind(R.id.sd_shop_details_xscrollview)
    XScrollView sdShopDetailsXscrollview;
    /**
     * City code and coordinates are read once in onCreate from shared preferences, with fixed
     * defaults when a key is unset, and are used only to build the detail request.
     */
    private String city_code;
    private String city_lat;
    private String city_lon;
    private Intent intent;
    private String shopLogo;
    private String shop_id;
    private String group_id;
    /**
     * productId, productName, price and productUnit, together with shop_id, are written only by
     * initData's success callback and are copied into the order Bundle.
     */
    private String productId;
    private String productName;
    private String price;
    private String productUnit;
    private String storeLat;
    private String storeLon;
    @Bind(R.id.tvMinus)
    TextView tvMinus;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.tvAdd)
    TextView tvAdd;
    /**
     * Quantity chosen with tvAdd and tvMinus; onViewClicked never lets it drop below 0 and sets no
     * upper limit, and paying is refused while it is 0.
     */
    private int productCount = 0;
    /**
     * An empty string means no logged-in user; the pay button sends the user to LoginActivity in
     * that case.
     */
    private String session = "";
    private String call;
    @Bind(R.id.rel_canGo)
    RelativeLayout rel_canGo;
    @Bind(R.id.view_canGo)
    View view_canGo;
    /**
     * Taken from the launching intent; it decides whether rel_canGo and view_canGo are shown.
     */
    private boolean canGo=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_new);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);
        // Bundle.getBoolean returns false when the "canGo" key is absent, so both views are then
        // hidden.
        canGo = this.getIntent().getExtras().getBoolean("canGo");
        city_code = DefaultShared.getStringValue(this, "userCode", "029");
        city_lat = DefaultShared.getStringValue(this, "lat", "34.263161");
        city_lon = DefaultShared.getStringValue(this, "lon", "108.948024");
        if (canGo) {
            rel_canGo.setVisibility(View.VISIBLE);
            view_canGo.setVisibility(View.VISIBLE);
        } else {
            rel_canGo.setVisibility(View.GONE);
            view_canGo.setVisibility(View.GONE);
        }
        // The views are bound by now, so the asynchronous callback started in initData can write
        // to them directly.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate and again after returning from LoginActivity, so
        // a session stored during login is seen before the next click.
        session = DefaultShared.getStringValue(TodayNewDetailsActivity.this, "userSession", "");
    }

    private void initData() {
        try {
            JSONObject json = new JSONObject();
            // "id" and "shop_id" come from the intent; the shop_id field is later overwritten with
            // the value from the response.
            json.put("id", getIntent().getStringExtra("id"));
            json.put("citycode", city_code);
            // Longitude comes first: with the defaults this sends "108.948024,34.263161".
            json.put("location", city_lon + "," + city_lat);
            json.put("shop_id", getIntent().getStringExtra("shop_id"));
            Log.e("速递详情传参", "===========" + json.toString());
            Map map = AES.map_encode(json);
            new OkHttpUtil(TodayNewDetailsActivity.this)
                    .post(APPUrl.URL + APPUrl.Shop_goods_group_detail, map, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String data) throws JSONException {
                            JSONObject json = new JSONObject(data);
                            JSONObject re_result = new JSONObject(json.getString("re_result"));
                            productId = re_result.getString("id");
                            productName = re_result.getString("name");
                            sdShopDetailsTvName.setText(productName);
                            shop_id = re_result.getString("shop_id");
                            price = re_result.getString("price");
                            productUnit = re_result.getString("unit");
                            // For example, price "12.5" and unit "kg" display as "¥12.5/kg".
                            sdShopDetailsTvPrice.setText("¥" + price + "/" + productUnit);
                            sdShopDetailsTvNum.setText("月销量" + re_result.getString("sale_nums"));
                            try {
                                GlidLoad.SetImagView(TodayNewDetailsActivity.this, re_result.getString("img"),
                                        sdShopDetailsImage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            sdShopDetailsTvShopName.setText(re_result.getString("shop_name"));
                            // shop_score must be an integer string, because Integer.valueOf throws
                            // NumberFormatException for "88.5". The value is divided by 20, so 90
                            // shows as 4.5 on the rating bar.
                            int score = Integer.valueOf(re_result.getString("shop_score"));
                            sdShopDetailsTvShopRating.setRating(score / 20f);
                            sdShopDetailsTvShopNum.setText("月售" + re_result.getString("sale_nums") + "单");
                            try {
                                GlidLoad.SetImagView(TodayNewDetailsActivity.this, re_result.getString("shop_logo"),
                                        sdShopDetailsImageLogo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(String e) {
                        }
                    });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    private void initView() {

        sdShopDetailsXscrollview.requestFocus();
        // Returning true consumes every touch, so the rating bar only displays the score and
        // cannot be changed by the user.
        sdShopDetailsTvShopRating.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * All five clickable views are routed here by the ViewBinder, and the switch picks the action
     * by view id.
     */
    @OnClick({R.id.sd_shop_details_btn_pay, R.id.tvMinus, R.id.tvAdd, R.id.sd_shop_details_btn, R.id.sd_shop_details_rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sd_shop_details_btn_pay:
                // A non-empty session allows ordering; otherwise the user is sent to log in, and
                // onResume picks up the new session on return.
                if (!session.equals("")) {
                    if (productCount == 0) {
                        ToastUtils.show(this, "请添加购买数量");
                        return;
                    }
                    // Every value except productCount comes from the last successful detail
                    // response, so before that response it is null.
                    Bundle bundle = new Bundle();
                    bundle.putString("shop_id", shop_id);
                    bundle.putString("product_id", productId);
                    bundle.putInt("productCount", productCount);
                    bundle.putString("product_name", productName);
                    bundle.putString("product_unit", productUnit);
                    bundle.putString("product_price", price);
                    IntentUtils.startActivity(this, SubmitExpressOrderActivity.class, bundle);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tvMinus:
                // At 0 the count stays at 0 and only a toast is shown; the text is rewritten in
                // both branches.
                if (productCount == 0) {
                    ToastUtils.show(this, "不能再减啦");

                } else {
                    productCount--;
                }
                count.setText(productCount + "");
                break;
            case R.id.tvAdd:
                productCount++;
                count.setText(productCount + "");
                break;
            case R.id.sd_shop_details_btn:
                // Uses shop_id from the response, which is null if no response has arrived yet.
                intent = new Intent(getApplicationContext(), ExpressShopDetails.class);
                intent.putExtra("shop_id", shop_id);
                startActivity(intent);
                break;
            case R.id.sd_shop_details_rl_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses Glide requests only when the activity is destroyed without finishing, such as on
        // a configuration change.
        if (!this.isFinishing()) {
            try {
                Glide.with(this).pauseRequests();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}

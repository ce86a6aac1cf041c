/*
 * Shows one group-buy package of a shop and lets the user buy it, call the shop or navigate to it.
 * Each onResume reloads the stored login session and city location, then posts an encrypted detail
 * request. Its reply fills the views and also the fields (ids, price, phone, logo, coordinates)
 * that the click handlers read later. Buying needs a non-empty session; otherwise LoginActivity
 * opens, and when the user comes back onResume picks up the new session. Once the header image has
 * been measured, scrolling fades the title bar's background from transparent to opaque.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.custom.PayOrderActivity;
import cn.jaltara.shangyiyi.member.activity.home.NavigationActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XScrollView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

import java.text.SimpleDateFormat;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupShopDetailsActivity extends AppCompatActivity {

    @Bind(R.id.group_details_tv_price)  //价格
    TextView groupDetailsTvPrice;
    @Bind(R.id.group_details_ratingbar)  //评分
    SimpleRatingBar groupDetailsRatingbar;
    @Bind(R.id.group_details_tv_shop_price)  //人均
    TextView groupDetailsTvShopPrice;
    @Bind(R.id.group_details_image_call)  //打电话
    ImageView groupDetailsImageCall;
    @Bind(R.id.group_details_tv_buy)
    TextView groupDetailsTvBuy;
    @Bind(R.id.group_details_scrollview)
    XScrollView groupDetailsScrollview;
    @Bind(R.id.group_details_rl_back)  //返回
    RelativeLayout groupDetailsRlBack;
    @Bind(R.id.group_details_title_image)  //标题图片
            ImageView groupDetailsTitleImage;
    @Bind(R.id.group_details_tv_price_yuan)
    TextView groupDetailsTvPriceYuan;  //门市价
    @Bind(R.id.group_details_tv_name)   //名字
            TextView groupDetailsTvName;
    @Bind(R.id.group_details_tv_shop_name)  //商店名
    TextView groupDetailsTvShopName;
    @Bind(R.id.group_details_tv_time)   //营业时间
            TextView groupDetailsTvTime;
    @Bind(R.id.group_details_tv_address)   //地址
    TextView groupDetailsTvAddress;
    @Bind(R.id.group_details_tv_title)
    TextView groupDetailsTvTitle;
    @Bind(R.id.group_details_line)
    View groupDetailsLine;
    @Bind(R.id.group_details_ll_title)
    LinearLayout groupDetailsLlTitle;
    @Bind(R.id.group_details_loadinglayout)
    LoadingLayout groupDetailsLoadinglayout;

    /**
     * Filled on every onResume from stored preferences, with the defaults given there when nothing
     * is stored.
     */
    private String city_code;
    private String city_lat;
    private String city_lon;
    private Intent intent;
    /**
     * Taken from the detail reply, not from the intent, and null until the first successful load;
     * http_Buy sends this and shop_id.
     */
    private String group_id;
    /**
     * An empty string means not logged in, and onViewClicked checks for that before buying;
     * refreshed on every onResume.
     */
    private String session = "";
    private String shop_id;
    /**
     * call, price, shopLogo, storeLat and storeLon are set only by the detail reply and read later
     * by the click handlers.
     */
    private String call;
    private String price;
    private String shopLogo;
    private String storeLat;
    private String storeLon;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupshop_details);
        // Binding must come before initView and initTitle, because both touch the bound views.
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this,true);
        initView();
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here rather than in onCreate so that a login finished in LoginActivity is seen when
        // this screen resumes; the details are also fetched again on each resume.
        session = DefaultShared.getStringValue(GroupShopDetailsActivity.this, "userSession", "");
        city_code= DefaultShared.getStringValue(GroupShopDetailsActivity.this, "userCode", "029");
        city_lat= DefaultShared.getStringValue(GroupShopDetailsActivity.this, "lat", "34.263161");
        city_lon= DefaultShared.getStringValue(GroupShopDetailsActivity.this, "lon", "108.948024");
        initData();
    }

    /**
     * Requests the package details with the intent's shop_id and group_id plus the city code and
     * location, encrypted by AES.map_encode.
     */
    private void initData() {
        try{
            JSONObject json = new JSONObject();
            json.put("citycode",city_code);
            json.put("shop_id",getIntent().getStringExtra("shop_id"));
            json.put("id",getIntent().getStringExtra("group_id"));
            // Longitude goes first, so lon 1.5 and lat 2.5 are sent as "1.5,2.5".
            json.put("location",city_lon+","+city_lat);
            Log.e("套餐详情传参","=========="+json.toString());
            Map mapEncrypt = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL+APPUrl.Shop_goods_group_detail, mapEncrypt, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject mapDecrypt = new JSONObject(data);
                    // A missing key makes getString throw JSONException before showContent is
                    // reached, so the loading layout stays in its current state.
                    JSONObject re_result = mapDecrypt.getJSONObject("re_result");
                    groupDetailsTvName.setText(re_result.getString("name"));
                    group_id = re_result.getString("id");
                    shop_id = re_result.getString("shop_id");
                    GlidLoad.SetImagView(GroupShopDetailsActivity.this,re_result.getString("img"),groupDetailsTitleImage);
                    price = re_result.getString("price");
                    groupDetailsTvPrice.setText("¥"+price);
                    groupDetailsTvPriceYuan.setText("门市价:¥"+re_result.getString("m_price"));
                    groupDetailsTvShopName.setText(re_result.getString("shop_name"));
                    groupDetailsTvShopPrice.setText("¥"+re_result.getString("consumption_per_person"));
                    call = re_result.getString("contact_tel");
                    groupDetailsTvTime.setText("营业时间："+re_result.getString("business_start_hour")+"--"+re_result.getString("business_end_hour"));
                    // Street and dis_info are joined with no separator between them.
                    groupDetailsTvAddress.setText(re_result.getString("street")+re_result.getString("dis_info"));
                    // shop_score arrives as an integer string and is divided by 20, so 90 becomes
                    // a rating of 4.5; a non-integer string throws NumberFormatException.
                    int score = Integer.valueOf(re_result.getString("shop_score"));
                    groupDetailsRatingbar.setRating(score/20.0f);
                    SimpleDateFormat sdf=new SimpleDateFormat("HH:mm:ss");
                    groupDetailsLoadinglayout.showContent();
                    shopLogo = re_result.getString("shop_logo");
                    storeLat = re_result.getString("lat");
                    storeLon = re_result.getString("lon");
                }
                @Override
                public void onError(String msg) {
                    // On failure the error view offers a retry, which shows the loading state and
                    // sends the same request again.
                    groupDetailsLoadinglayout.showError();
                    groupDetailsLoadinglayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            groupDetailsLoadinglayout.showLoading();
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
     * Makes the rating bar display-only: returning true from the touch listener consumes every
     * touch before the bar can react.
     */
    private void initView() {
        groupDetailsScrollview.requestFocus();
        groupDetailsRatingbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    @OnClick({ R.id.group_details_tv_buy, R.id.group_details_tv_address,R.id.group_details_image_call ,R.id.group_details_rl_back})
    public void onViewClicked(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.group_details_tv_address:
                bundle = new Bundle();
                bundle.putString("storeLat", storeLat);
                bundle.putString("storeLon", storeLon);
                bundle.putString("logo",shopLogo);
                IntentUtils.startActivity(this, NavigationActivity.class,bundle);
                break;
            case R.id.group_details_image_call:
                // ACTION_CALL starts the call directly instead of opening the dialer, which
                // Android allows only with the CALL_PHONE permission.
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+call));
                startActivity(intent);
                break;
            case R.id.group_details_rl_back:
                finish();
                break;
            case R.id.group_details_tv_buy:
                // A logged-out user is sent to LoginActivity, and the purchase does not continue
                // afterwards; Buy must be tapped again.
                if (session.equals("")){
                    startActivity(new Intent(this,LoginActivity.class));
                }else {
                    http_Buy();
                }
                break;
        }
    }

    /**
     * Submits an order for the loaded package with the session. On success the reply's re_result
     * is the order id, which goes to PayOrderActivity together with the displayed price.
     */
    private void http_Buy() {
        try{
            JSONObject json = new JSONObject();
            json.put("session",session);
            json.put("shop_id",shop_id);
            json.put("goods_group_id",group_id);
            json.put("citycode",city_code);
            // keep the session token out of the log
            JSONObject logJson = new JSONObject(json.toString());
            logJson.remove("session");
            Log.e("套餐提交订单","=========="+logJson.toString());
            Map mapEncrypt = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL+APPUrl.MemberShopOrder_submit_2, mapEncrypt, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject mapDecrypt = new JSONObject(data);
                    if (!"0".equals(mapDecrypt.optString("re_code"))) {
                        Toast.makeText(GroupShopDetailsActivity.this, mapDecrypt.optString("re_message"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String result = mapDecrypt.getString("re_result");
                    intent = new Intent(GroupShopDetailsActivity.this,PayOrderActivity.class);
                    intent.putExtra("price",price);
                    intent.putExtra("order_id",result);
                    startActivity(intent);
                }

                @Override
                public void onError(String msg) {
                    Toast.makeText(GroupShopDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the title bar fade. The heights are read in a pre-draw listener because before
     * layout both views report 0.
     */
    private void initTitle() {
        groupDetailsLlTitle.setVisibility(View.VISIBLE);
        ViewTreeObserver vto = groupDetailsTitleImage.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The scroll distance over which the fade runs: image height minus title bar
                // height.
                final int height = groupDetailsTitleImage.getHeight() - groupDetailsLlTitle.getHeight();
                // Removing the listener makes this setup run only once; returning true lets the
                // current frame draw.
                groupDetailsTitleImage.getViewTreeObserver().removeOnPreDrawListener(this);
                groupDetailsScrollview.setOnScrollListener(new XScrollView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(ScrollView view, int scrollState,boolean arriveBottom) {
                    }
                    @Override
                    public void onScroll(int l, int t, int oldl, int oldt) {
                        // Example: a 600 px image and a 150 px title bar give height 450, so
                        // scrolling to t = 225 gives scale 0.5 and alpha 127, a half-opaque grey
                        // bar. The divider line appears only once t passes height and hides again
                        // at the top.
                        if (t <=0) {
                            groupDetailsLlTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                            groupDetailsLine.setVisibility(View.GONE);
                        } else if (t > 0 && t <= height) {
                            float scale = (float) t / height;
                            int alpha = (int) (255 * scale);
                            groupDetailsLlTitle.setBackgroundColor(Color.argb(alpha, 229, 229, 229));
                        } else {
                            groupDetailsLlTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                            groupDetailsLine.setVisibility(View.VISIBLE);
                        }
                    }
                });
                return true;
            }
        });

    }
}

/*
 * Shows a set-meal offer, reloading its details from the server each time the screen resumes. The
 * load fills the header, price, shop, countdown and goods list, and keeps the ids, price, phone,
 * logo and store coordinates for later clicks. onCreate binds the views, builds the list adapter
 * and sets up the fading title bar. onResume reads the session, city and location from shared
 * preferences, clears the list and calls initData. Every click goes through onViewClicked; buying
 * needs a session and the fields set by a successful detail load before http_Buy can submit an
 * order and open payment.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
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
import cn.jaltara.shangyiyi.member.activity.commonality.WebCommuntityActivity;
import cn.jaltara.shangyiyi.member.activity.custom.PayOrderActivity;
import cn.jaltara.shangyiyi.member.activity.home.NavigationActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XScrollView;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;
import cn.jaltara.shangyiyi.member.view.countdown.CountdownView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套餐详情页
 *
 */

public class TodayPriceDetailsActivity extends AppCompatActivity {


    /**
     * Every view field below is assigned by ButterKnife.bind in onCreate through the matching
     * $$ViewBinder, and is null before that call.
     */
    @Bind(R.id.group_details_countdownView)
    CountdownView groupDetailsCountdownView;
    @Bind(R.id.group_details_tv_price)
    TextView groupDetailsTvPrice;
    @Bind(R.id.group_details_tv_img_details)
    TextView groupDetailsTvImgDetails;
    @Bind(R.id.group_details_ratingbar)
    SimpleRatingBar groupDetailsRatingbar;
    @Bind(R.id.group_details_tv_shop_price)
    TextView groupDetailsTvShopPrice;
    @Bind(R.id.group_details_image_call)
    ImageView groupDetailsImageCall;
    @Bind(R.id.group_details_innlistview)
    InnerListview groupDetailsInnlistview;
    @Bind(R.id.group_details_tv_buy)
    TextView groupDetailsTvBuy;
    @Bind(R.id.group_details_scrollview)
    XScrollView groupDetailsScrollview;
    @Bind(R.id.group_details_rl_back)
    RelativeLayout groupDetailsRlBack;
    @Bind(R.id.group_details_title_image)
    ImageView groupDetailsTitleImage;
    @Bind(R.id.group_details_tv_price_yuan)
    TextView groupDetailsTvPriceYuan;
    @Bind(R.id.group_details_tv_content)
    TextView groupDetailsTvContent;
    @Bind(R.id.group_details_tv_name)
    TextView groupDetailsTvName;
    @Bind(R.id.group_details_tv_shop_name)
    TextView groupDetailsTvShopName;
    @Bind(R.id.group_details_tv_time)
    TextView groupDetailsTvTime;
    @Bind(R.id.group_details_tv_address)
    TextView groupDetailsTvAddress;
    @Bind(R.id.group_details_tv_title)
    TextView groupDetailsTvTitle;
    @Bind(R.id.tv_usage_tip)
    TextView mTvUsageTip;
    @Bind(R.id.group_details_line)
    View groupDetailsLine;
    @Bind(R.id.group_details_ll_title)
    LinearLayout groupDetailsLlTitle;
    @Bind(R.id.group_details_loadinglayout)
    LoadingLayout groupDetailsLoadinglayout;
    /**
     * Backing list for the goods rows. It is created once in initView, cleared in onResume and
     * refilled by initData, and the adapter holds the same list, so notifyDataSetChanged is enough
     * to redraw.
     */
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;
    private Intent intent;
    /**
     * Shop phone number from the last detail response, dialled by the call button.
     */
    private String call;
    /**
     * An empty string means no logged-in user, and the buy button then opens LoginActivity. It is
     * re-read in onResume, so a login finished elsewhere is picked up when the screen returns.
     */
    private String session = "";
    private String city_code;
    private String city_lat;
    private String city_lon;
    /**
     * group_id, shop_id, type and price are taken from the detail response, not from the launching
     * intent, and http_Buy sends them as they were last set.
     */
    private String group_id;
    private String shop_id;
    /**
     * Order type: "2" when the response's type id is "0", otherwise "3".
     */
    private String type;
    private String price;

    /**
     * 商铺logo
     */
    private String shopLogo;
    /**
     * Store coordinates and the logo are handed to NavigationActivity, and stay null until a
     * detail load succeeds.
     */
    private String storeLat;
    private String storeLon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView and initTitle, which use the bound views.
        // initView also creates datas, which onResume clears afterwards.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_price);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);
        initView();
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the session and the page every time
        // the screen comes back to the front, for example after LoginActivity.
        session = DefaultShared.getStringValue(TodayPriceDetailsActivity.this, "userSession", "");
        city_code = DefaultShared.getStringValue(TodayPriceDetailsActivity.this, "userCode", "029");//用户当前选择的城市编码
        city_lat = DefaultShared.getStringValue(TodayPriceDetailsActivity.this, "lat", "34.263161");//纬度
        city_lon = DefaultShared.getStringValue(TodayPriceDetailsActivity.this, "lon", "108.948024");//经度
        // Clearing first stops a reload from appending a second copy of the goods rows to the
        // list.
        datas.clear();
        initData();
    }

    /**
     * Posts the city code, the intent's shop_id and group_id and a location string, encoded by
     * AES.map_encode, to the group-detail endpoint, then fills every view and field from
     * re_result. A missing key makes getString throw JSONException out of onSuccess, and the steps
     * after it do not run.
     */
    private void initData() {

        try {
            JSONObject json = new JSONObject();
            json.put("citycode", city_code);//城市编码
            json.put("shop_id", getIntent().getStringExtra("shop_id"));//商铺id
            json.put("id", getIntent().getStringExtra("group_id"));//套餐id
            // Longitude comes first; with the default preferences the value is
            // "108.948024,34.263161".
            json.put("location", city_lon + "," + city_lat);
            Log.e("套餐详情传参", "==========" + json.toString());
            Map map = AES.map_encode(json);
            new OkHttpUtil(TodayPriceDetailsActivity.this).post(APPUrl.URL + APPUrl.Shop_goods_group_detail, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {

                    JSONObject jsonObject = new JSONObject(data);

                    JSONObject json_result = jsonObject.getJSONObject("re_result");

                    groupDetailsTvName.setText(json_result.getString("name"));// 套餐名称

                    group_id = json_result.getString("id");// 套餐id

                    shop_id = json_result.getString("shop_id");

                    String type_id = json_result.getJSONObject("type").getString("id");

                    Log.e("type_id", "==========" + type_id);

                    if (type_id.equals("0")) {
                        type = "2";
                    } else {
                        type = "3";
                    }
                    //套餐图片
                    GlidLoad.SetImagView(TodayPriceDetailsActivity.this, json_result.getString("img"), groupDetailsTitleImage);
                    //套餐折扣价
                    price = json_result.getString("price");
                    //套餐折扣价
                    groupDetailsTvPrice.setText("¥" + price);
                    //原价
                    groupDetailsTvPriceYuan.setText("门市价:¥" + json_result.getString("m_price"));
                    //套餐介绍
                    String content = json_result.getString("content");// 套餐介绍
                    // content holds HTML markup, so it goes through Html.fromHtml to be shown as
                    // styled text rather than raw tags.
                    groupDetailsTvContent.setText(Html.fromHtml(content));
                    //商铺名称
                    groupDetailsTvShopName.setText(json_result.getString("shop_name"));
                    //人均消费
                    groupDetailsTvShopPrice.setText("¥" + json_result.getString("consumption_per_person"));
                    //商铺电话
                    call = json_result.getString("contact_tel");
                    //营业时间
                    groupDetailsTvTime.setText("营业时间：" + json_result.getString("business_start_hour") + "--" + json_result.getString("business_end_hour"));
                    //地址
                    groupDetailsTvAddress.setText(json_result.getString("street") + json_result.getString("dis_info"));
                    //评分
                    int score = Integer.valueOf(json_result.getString("shop_score"));
                    // The score is divided by 20 in floating point, so a shop_score of 90 shows
                    // 4.5 and 100 shows 5.0.
                    groupDetailsRatingbar.setRating((float) score / 20);


                    // surplus_info is a remaining duration in "HH:mm:ss", so "01:30:00" parses to
                    // 5,400,000 ms for the countdown. If it fails to parse, the error is only
                    // logged, the countdown is not started, and the rest of the page still fills.
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                    // 剩余时长按 UTC 解析，得到的毫秒数即为时长本身
                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                    try {
                        Date dt = formatter.parse(json_result.getString("surplus_info"));
                        groupDetailsCountdownView.start(dt.getTime()); // 开始执行
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }

                    //商品列表数组
                    JSONArray array_goods = json_result.getJSONArray("goods_data");

                    // Each goods object becomes a JavaBean holding name, nums, unit, price and
                    // count_price in slots 1 to 5. The row adapter shows slot 1, slots 2 and 3
                    // joined, and slot 5.
                    for (int i = 0; i < array_goods.length(); i++) {
                        JSONObject json_goods = array_goods.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(json_goods.getString("name"));//商品名称
                        javaBean.setJavabean2(json_goods.getString("nums"));//数量
                        javaBean.setJavabean3(json_goods.getString("unit"));//单位
                        javaBean.setJavabean4(json_goods.getString("price"));
                        javaBean.setJavabean5(json_goods.getString("count_price"));
                        datas.add(javaBean);
                    }

                    adapter.notifyDataSetChanged();
                    // The page switches to content once the list is filled. The usage date, logo
                    // and store coordinates are set after this, so a failure there leaves the page
                    // visible but without navigation data.
                    groupDetailsLoadinglayout.showContent();
                    //使用日期
                    String validity_time = json_result.getString("validity_time");
                    String timet = DateUtils.timet(validity_time);
                    mTvUsageTip.setText("使用日期：" + timet);
                    shopLogo = json_result.getString("shop_logo");
                    storeLat = json_result.getString("lat");
                    storeLon = json_result.getString("lon");
                }

                @Override
                public void onError(String msg) {
                    // The retry button shows the loading state and calls initData again with the
                    // same city, location and intent extras.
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
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    private void initView() {
        groupDetailsScrollview.requestFocus();

        // Returning true consumes every touch, so the rating bar only displays the score and the
        // user cannot change it.
        groupDetailsRatingbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        datas = new ArrayList<>();
        // Each goods row shows the name, the count with its unit appended ("2" and "pcs" give
        // "2pcs"), and count_price with a ¥ prefix. The per-item price in slot 4 is not displayed.
        adapter = new AbsAdapter<JavaBean>(TodayPriceDetailsActivity.this, datas, R.layout.groupshop_details_item) {
            @Override
            public void showData(AbsAdapter.ViewHolder vHolder, JavaBean data, int position) {

                TextView tv_name = (TextView) vHolder.getView(R.id.groupshop_item_tv_name);//商品名称
                TextView tv_num = (TextView) vHolder.getView(R.id.groupshop_item_tv_num);//份数
                TextView tv_price = (TextView) vHolder.getView(R.id.groupshop_item_tv_price);//价格

                tv_name.setText(data.getJavabean1());
                tv_num.setText(data.getJavabean2() + data.getJavabean3());
                tv_price.setText("¥" + data.getJavabean5());
            }
        };
        groupDetailsInnlistview.setAdapter(adapter);
    }

    /**
     * A single handler serves the five clickable views the binder wires up, and tells them apart
     * by view id.
     */
    @OnClick({R.id.group_details_image_call, R.id.group_details_rl_back, R.id.group_details_tv_img_details, R.id.group_details_tv_buy, R.id.group_details_tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.group_details_image_call://拨打电话
                // ACTION_CALL places the call straight away rather than opening the dialer, using
                // the phone number from the last detail load.
                intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + call));
                startActivity(intent);
                break;
            case R.id.group_details_rl_back:
                finish();
                break;
            case R.id.group_details_tv_img_details://图文详情
                intent = new Intent(TodayPriceDetailsActivity.this, WebCommuntityActivity.class);
                intent.putExtra("TITLE", "图文详情");
                // This uses the group_id extra from the launching intent, not the id returned by
                // the server.
                intent.putExtra("INTENT_EXTRA_URL", APPUrl.H5_URL + "shop&id=" + getIntent().getStringExtra("group_id"));
                startActivity(intent);
                break;
            case R.id.group_details_tv_buy://立即购买
                // Because session is refreshed in onResume, the next tap after LoginActivity
                // finishes sees the new value.
                if (session.equals("")) {
                    startActivity(new Intent(TodayPriceDetailsActivity.this, LoginActivity.class));
                } else {
                    http_Buy();
                }
                break;
            //跳转导航
            case R.id.group_details_tv_address:
                Bundle bundle = new Bundle();
                bundle.putString("storeLat", storeLat);
                bundle.putString("storeLon", storeLon);
                bundle.putString("logo", shopLogo);
                IntentUtils.startActivity(this, NavigationActivity.class, bundle);
                break;
        }
    }

    /**
     * Submits an order for the loaded set meal with the session, shop id, type, group id and city
     * code. It then opens PayOrderActivity with the order id from re_result and the price on
     * display. It depends on initData having succeeded, since those fields are only set there.
     */
    private void http_Buy() {
        try {
            JSONObject json = new JSONObject();
            json.put("session", session);//用户session
            json.put("shop_id", shop_id);//店铺id
            json.put("type", type);//订单类型
            json.put("goods_group_id", group_id);//套餐id
            json.put("citycode", city_code);//城市编码
            Log.e("套餐提交订单", "==========" + json.toString());
            Map map = AES.map_encode(json);
            new OkHttpUtil(TodayPriceDetailsActivity.this).post(APPUrl.URL + APPUrl.MemberShopOrder_submit_2, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json_bean = new JSONObject(data);
                    if (!"0".equals(json_bean.optString("re_code"))) {
                        Toast.makeText(TodayPriceDetailsActivity.this, json_bean.optString("re_message"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String result = json_bean.getString("re_result");
                    intent = new Intent(TodayPriceDetailsActivity.this, PayOrderActivity.class);
                    intent.putExtra("price", price);
                    intent.putExtra("order_id", result);
                    startActivity(intent);
                }

                @Override
                public void onError(String msg) {
                    Toast.makeText(TodayPriceDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    private void initTitle() {

        groupDetailsLlTitle.setVisibility(View.VISIBLE);
        // The height is read in a pre-draw listener because the image and the title bar have no
        // size until layout. The listener removes itself on its first pass, so the scroll listener
        // is installed only once.
        ViewTreeObserver vto = groupDetailsTitleImage.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The scroll distance over which the title bar fades in: the header image height
                // minus the title bar height.
                final int height = (groupDetailsTitleImage.getHeight() - groupDetailsLlTitle.getHeight());
                groupDetailsTitleImage.getViewTreeObserver().removeOnPreDrawListener(this);
                groupDetailsScrollview.setOnScrollListener(new XScrollView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(ScrollView view, int scrollState, boolean arriveBottom) {
                    }

                    @Override
                    public void onScroll(int l, int t, int oldl, int oldt) {
                        // With height 450, t = 225 gives scale 0.5 and alpha 127, a half-opaque
                        // grey. At t ≤ 0 the bar is fully transparent and the divider hidden; past
                        // 450 it turns opaque white and the divider shows. In the middle band the
                        // divider keeps its previous visibility. If height is 0 or less, any
                        // positive t goes to the opaque branch.
                        if (t <= 0) {
                            groupDetailsLlTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                            groupDetailsLine.setVisibility(View.GONE);
                        } else if (t > 0 && t <= height) {
                            float scale = (float) t / height;
                            int alphas = (int) (255 * scale);

                            groupDetailsLlTitle.setBackgroundColor(Color.argb(alphas, 229, 229, 229));

                        } else {
                            groupDetailsLlTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                            groupDetailsLine.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Returning true lets this first draw go ahead.
                return true;
            }
        });
    }


}

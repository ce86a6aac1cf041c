/*
 * Shows one express product. onCreate reads the launching Intent's canGo flag and starting
 * quantity and builds the views in initView. initData then posts the product id and shop id to the
 * goods-detail endpoint. The reply fills the name, price, sales, images, shop summary and a grid
 * of recommended products. The plus and minus buttons change productCount; with the loaded product
 * fields and the session read in onResume, it forms the order Bundle sent to
 * SubmitExpressOrderActivity. Tapping a recommended item opens a fresh instance of this same
 * screen for that product.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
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
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XScrollView;
import cn.jaltara.shangyiyi.member.view.MyGridView;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */

public class SD_ShopDetailsActivity extends AppCompatActivity {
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
    @Bind(R.id.sd_shop_details_webview)
    WebView sdShopDetailsWebview;
    @Bind(R.id.sd_shop_details_gridview)
    MyGridView sdShopDetailsGridview;
    @Bind(R.id.sd_shop_details_btn_pay)
    Button sdShopDetailsBtnPay;
    @Bind(R.id.sd_shop_details_rl_back)
    RelativeLayout rl_back;
    @Bind(R.id.sd_shop_details_image_logo)
    ImageView sdShopDetailsImageLogo;
    @Bind(R.id.sd_shop_details_xscrollview)
    XScrollView sdShopDetailsXscrollview;
    @Bind(R.id.tvMinus)
    TextView tvMinus;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.tvAdd)
    TextView tvAdd;
    @Bind(R.id.rel_canGo)
    RelativeLayout rel_canGo;
    @Bind(R.id.view_canGo)
    View view_canGo;

    /**
     * Reused only by the shop-button branch of onViewClicked; the grid click handler declares its
     * own local Intent.
     */
    private Intent intent;
    /**
     * productId, productName, shop_id, price and productUnit stay null until the detail request
     * succeeds. They are copied into the order Bundle as they stand at tap time.
     */
    private String productId;
    private String productName;
    private String shop_id;
    private String price;
    private String productUnit;
    /**
     * The quantity to buy. It starts from the productNum extra, the minus button never takes it
     * below zero, and it must be non-zero before an order can be placed.
     */
    private int productCount = 0;
    /**
     * An empty string means no stored login.
     */
    private String session = "";
    /**
     * Backing list shared with product_adapter. It must exist before the detail reply arrives,
     * since onSuccess appends to it.
     */
    List<JavaBean> product_datas;
    private AbsAdapter<JavaBean> product_adapter;
    /**
     * When false, the quantity row and its divider are hidden.
     */
    private boolean canGo = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_shopdetails);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);


        // getExtras() is used directly, so the caller must supply extras. The grid click below
        // supplies only id and shop_id, so a recommended product opens with canGo false and
        // productNum 0.
        canGo = getIntent().getExtras().getBoolean("canGo");
        productCount = getIntent().getIntExtra("productNum", 0);
        // The int is turned into a String before setText, because an int argument would be read as
        // a resource id.
        count.setText(productCount + "");

        if (canGo) {
            rel_canGo.setVisibility(View.VISIBLE);
            view_canGo.setVisibility(View.VISIBLE);
        } else {
            rel_canGo.setVisibility(View.GONE);
            view_canGo.setVisibility(View.GONE);
        }


        // initView creates product_datas and product_adapter, which the asynchronous reply in
        // initData uses, so this order is required.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once in onCreate, so the pay button sees a login that
        // happened on LoginActivity or another screen.
        session = DefaultShared.getStringValue(this, "userSession", "");

    }
    /**
     * Puts the Intent's id and shop_id into a JSON body, posts it to the goods-detail endpoint,
     * and fills the screen in the callback.
     */
    private void initData() {
        try {
            JSONObject json = new JSONObject();
            json.put("id",getIntent().getStringExtra("id"));
            json.put("shop_id",getIntent().getStringExtra("shop_id"));
            Log.e("速递详情传参","==========="+json.toString());
            // AES.map_encode turns the JSON body into the parameter map that OkHttpUtil.post
            // takes.
            Map map= AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL+APPUrl.ExpressFresh_goods_detail,
                    map,
                    new OkHttpUtil.HttpCallback() {
                        // Failures are ignored: the views keep their layout defaults and the
                        // recommendation grid stays empty.
                        @Override
                        public void onError(String msg) {

                        }

                        @Override
                        public void onSuccess(String data) throws JSONException {
                            JSONObject json = new JSONObject(data);
                            // re_result is read as text and parsed again, which works whether the
                            // reply holds it as a nested object or as a JSON-encoded string.
                            JSONObject re_result = new JSONObject(json.getString("re_result"));
                            productId = re_result.getString("id");
                            productName = re_result.getString("name");
                            sdShopDetailsTvName.setText(productName);
                            shop_id = re_result.getString("shop_id");
                            price = re_result.getString("price");
                            productUnit = re_result.getString("unit");
                            // For example, price 12.5 and unit kg show as ¥12.5/kg.
                            sdShopDetailsTvPrice.setText("¥" + price + "/" +productUnit);
                            sdShopDetailsTvNum.setText("月销量" + re_result.getString("sale_nums"));
                            // If an image load throws, it is only printed, and the shop fields and
                            // recommendation grid below are still filled.
                            try {
                                GlidLoad.SetImagView(SD_ShopDetailsActivity.this, re_result.getString("img"), sdShopDetailsImage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            sdShopDetailsTvShopName.setText(re_result.getString("shop_name"));
                            // Province and city are joined with no separator.
                            sdShopDetailsTvAddress.setText( re_result.getString("province") +
                                    re_result.getString("shop_city"));
                            //商家评分满分5.0
                            int score = Integer.valueOf(re_result.getString("shop_score"));
                            // The shop score is on a 100-point scale: 90 becomes 90 / 20 = 4.5
                            // stars, and 100 gives the full 5.0. shop_score must be an integer
                            // string, because Integer.valueOf throws on a value such as 4.5.
                            sdShopDetailsTvShopRating.setRating(((float) score) / 20);
                            sdShopDetailsTvShopNum.setText("月售" + re_result.getString("shop_sale_nums") + "单");
                            try {
                                GlidLoad.SetImagView(SD_ShopDetailsActivity.this, re_result.getString("shop_logo"), sdShopDetailsImageLogo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The slot order set in this loop is what showData and the grid click
                            // handler read back, so all three must change together.
                            JSONArray json_array = re_result.getJSONArray("recommend_list");
                            for (int i = 0; i < json_array.length(); i++) {
                                JSONObject json_goods = json_array.getJSONObject(i);
                                JavaBean bean_goods = new JavaBean();
                                //商品id
                                bean_goods.setJavabean1(json_goods.getString("id"));
                                //商家id
                                bean_goods.setJavabean2(json_goods.getString("shop_id"));
                                //商品名
                                bean_goods.setJavabean3(json_goods.getString("name"));
                                //商品图片
                                bean_goods.setJavabean4(json_goods.getString("img"));
                                //商品价格
                                bean_goods.setJavabean5(json_goods.getString("price"));
                                //商品单位
                                bean_goods.setJavabean6(json_goods.getString("unit"));
                                //商品销量
                                bean_goods.setJavabean7(json_goods.getString("sale_nums"));
                                product_datas.add(bean_goods);
                            }
                            // One refresh after every recommendation has been appended.
                            product_adapter.notifyDataSetChanged();
                        }
                    });
        } catch (JSONException e) {
            // Only the two put calls can throw here; the network reply is parsed inside the
            // callback.
            e.printStackTrace();
        }

    }

    /**
     * Sets up the parts that do not depend on the reply: scroll focus, a read-only rating bar, the
     * HTML description WebView, and the recommendation grid with its adapter and click handler.
     */
    private void initView() {
        sdShopDetailsXscrollview.requestFocus();
        sdShopDetailsTvShopRating.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps the rating bar display-only, so the user cannot
                // change the shown shop score.
                return true;
            }
        });
        WebSettings webSettings = sdShopDetailsWebview.getSettings();
        webSettings.setSupportZoom(false);
        // Wide viewport together with overview mode scales the page to the WebView's width; zoom
        // is turned off above.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        // The description page address is H5_URL followed by goods&id= and the product id, so
        // H5_URL must end where that parameter can follow.
        sdShopDetailsWebview.loadUrl(APPUrl.H5_URL+"goods&id="+getIntent().getStringExtra("id"));
        Log.e("速递商品详情H5","=========="+APPUrl.H5_URL+"goods&id="+getIntent().getStringExtra("id"));

        product_datas = new ArrayList<>();
        product_adapter = new AbsAdapter<JavaBean>(
                SD_ShopDetailsActivity.this, product_datas,
                R.layout.express_grid_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                TextView tv_name = vHolder.getView(R.id.express_grid_item_tv_name);
                TextView tv_price = vHolder.getView(R.id.express_grid_item_tv_price);
                TextView tv_sales = vHolder.getView(R.id.express_grid_item_tv_people);
                ImageView image = vHolder.getView(R.id.express_grid_item_image);
                GlidLoad.SetImagView(SD_ShopDetailsActivity.this, data.getJavabean4(), image);
                tv_name.setText(data.getJavabean3());
                tv_price.setText(data.getJavabean5()+"/"+data.getJavabean6());
                tv_sales.setText(data.getJavabean7() + "人付款");
            }
        };

        sdShopDetailsGridview.setAdapter(product_adapter);

        sdShopDetailsGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens another instance of this screen with only id and shop_id, so canGo is
                // false and the quantity starts at 0 there.
                Intent intent=new Intent(SD_ShopDetailsActivity.this,SD_ShopDetailsActivity.class);
                intent.putExtra("id", product_datas.get(position).getJavabean1());
                intent.putExtra("shop_id", product_datas.get(position).getJavabean2());
                startActivity(intent);
            }
        });

    }

    @OnClick({R.id.sd_shop_details_btn_pay, R.id.tvMinus, R.id.tvAdd, R.id.sd_shop_details_btn, R.id.sd_shop_details_rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sd_shop_details_btn_pay:
                // An order needs both a non-empty session and a non-zero quantity. Without a
                // session the user is sent to LoginActivity; with a zero quantity a toast asks for
                // one.
                if (!session.equals("")) {
                    if (productCount != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("shop_id", shop_id);
                        bundle.putString("product_id", productId);
                        bundle.putInt("productCount", productCount);
                        bundle.putString("product_name", productName);
                        bundle.putString("product_unit",productUnit);
                        bundle.putString("product_price", price);
                        IntentUtils.startActivity(this, SubmitExpressOrderActivity.class, bundle);
                    } else {
                        ToastUtils.show(this, "请添加购买数量");
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tvMinus:
                // Clamps at zero with a toast instead of going negative; the label is rewritten
                // either way.
                if (productCount == 0) {
                    ToastUtils.show(this, "不能再减啦");
                } else {
                    productCount--;
                }
                count.setText(productCount + "");
                break;
            case R.id.tvAdd:
                // There is no upper bound on the quantity here.
                productCount++;
                count.setText(productCount + "");
                break;
            case R.id.sd_shop_details_btn:
                // Opens the shop page for shop_id, which is still null if the detail reply has not
                // arrived.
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
        // Glide requests are paused only when the activity is destroyed without finishing, as on a
        // configuration change.
        if (!this.isFinishing()) {
            try {
                Glide.with(this).pauseRequests();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Shows a shop's introduction screen. It reads the shop id, name, logo and background image from
 * the launching Intent, fills the title and header views, loads both images through GlidLoad, and
 * opens an H5 recommendation page for that shop in a WebView. ButterKnife binds the annotated
 * fields in onCreate before initView runs, and initView depends on that order. Tapping the details
 * text opens ShopActivity for the same shop.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.shop.ShopActivity;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.view.CircleImageView;

/**
 * 商家简介界面
 */

public class ShopIntroduceActivity extends BaseActivity {
    @Bind(R.id.shop_webview)
    WebView shopWebview;
    @Bind(R.id.shop_tv_shop_details)
    TextView shopTvShopDetails;
    @Bind(R.id.shop_cv_photo)
    CircleImageView shopCvPhoto;
    @Bind(R.id.shop_TV_name)
    TextView shopTVName;
    @Bind(R.id.shop_top_ll)
    LinearLayout shopTopLl;
    @Bind(R.id.shop_image_bg)
    ImageView shopImageBg;

    /**
     * These four extras are read once in initView, and any of them is null if the launching Intent
     * did not supply it.
     */
    private String shop_id;
    private String shop_name;
    private String shop_logo;
    private String shop_image;
    private TextView tv_content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_introduce);
        // This must run before initView, because initView uses the bound fields, which are null
        // until binding.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        shop_id= getIntent().getStringExtra("shop_id");
        shop_name= getIntent().getStringExtra("shop_name");
        shop_logo= getIntent().getStringExtra("shop_logo");
        shop_image= getIntent().getStringExtra("shop_image");
        // title_context is not bound by ButterKnife, so this view is looked up by hand.
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText(shop_name);
        shopTVName.setText(shop_name);

        shopTopLl.requestFocus();
        GlidLoad.SetImagView(ShopIntroduceActivity.this,shop_image,shopImageBg);
        GlidLoad.CircleImage(ShopIntroduceActivity.this,shop_logo,shopCvPhoto);
        WebSettings webSettings = shopWebview.getSettings();
        webSettings.setSupportZoom(false);
        //设置页面自适应，不用横向拉动
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true ); //打开网页自动加载图片
        // The page address is H5_URL followed by "shop_recommend&id=" and the id. For id "12" it
        // ends in "shop_recommend&id=12", and a missing id gives "id=null".
        shopWebview.loadUrl(APPUrl.H5_URL+"shop_recommend&id="+ shop_id);
        Log.e("推荐H5","=========="+ APPUrl.H5_URL+"shop_recommend&id="+ shop_id);
    }

    @OnClick({R.id.shop_tv_shop_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_tv_shop_details:
                Intent intent=new Intent(ShopIntroduceActivity.this,ShopActivity.class);
                // The key is the uppercase "SHOP_ID", not the lowercase "shop_id" that this screen
                // reads.
                intent.putExtra("SHOP_ID",shop_id);
                startActivity(intent);
                break;
        }
    }
}

/*
 * Builds a listing screen from three server requests. One fills a banner, a category menu grid and
 * a hot-product grid. A second fills a horizontal strip of at most five special-price items. A
 * third pages through a shop list ten at a time as the user loads more. onCreate binds the views,
 * sets up the title fade and creates most lists and adapters in initView, then sends the requests;
 * each success callback parses JavaBean rows, appends them to a list and notifies the adapter over
 * that list. One LoadingLayout moves between loading, content, empty and error states, and its
 * retry button sends requests again.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XScrollView;
import cn.jaltara.shangyiyi.member.util.banner.Banner;
import cn.jaltara.shangyiyi.member.util.banner.GlideImageLoader;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.MyGridView;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;
import cn.jaltara.shangyiyi.member.xiaozhibo.common.activity.TCBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressActivity extends TCBaseActivity {


    @Bind(R.id.express_banner)
    Banner expressBanner;
    @Bind(R.id.express_menu_gridview)
    GridView expressMenuGridview;
    @Bind(R.id.express_tv_product)
    TextView expressTvProduct;
    @Bind(R.id.express_product_gridview)
    GridView expressProductGridview;
    @Bind(R.id.express_innerlistview)
    InnerListview expressInnerlistview;
    @Bind(R.id.express_xrefreshview)
    XRefreshView expressXrefreshview;
    @Bind(R.id.express_rl_back)
    RelativeLayout expressRlBack;
    @Bind(R.id.express_tv_search)
    TextView expressTvSearch;
    @Bind(R.id.express_ll_title)
    LinearLayout ll_title;
    @Bind(R.id.express_xscrollview)
    XScrollView xScrollview;
    @Bind(R.id.express_view_line)
    View view_line;
    @Bind(R.id.express_loadinglayout)
    LoadingLayout loadinglayout;
    @Bind(R.id.today_express_recycleview)
    RecyclerView todayExpressRecycleview;
    @Bind(R.id.today_tv_express)
    TextView todayTvExpress;
    @Bind(R.id.rel_xp)
    RelativeLayout rel_xp;

    /**
     * banner_data keeps img, title and link for each slide, while urls and titles hold the same
     * img and title values as parallel lists for the banner, so index i in all three refers to the
     * same slide.
     */
    private List<JavaBean> banner_data;//顶部轮播图数据源
    private List<String> urls;//顶部轮播图数据源
    private List<String> titles;//顶部轮播图数据源
    private List<JavaBean> menus_datas;//菜单数据源
    private List<JavaBean> product_datas;//热销数据源
    /**
     * express_datas and express_adapter are created in initData, not initView, so initDataXp's
     * success callback relies on initData having already run.
     */
    private List<JavaBean> express_datas;//今日快速新品
    private List<JavaBean> shop_datas;//店铺信息列表
    private AbsReAdapter<JavaBean> express_adapter;//今日快速新品
    private AbsAdapter<JavaBean> product_adapter;//热销数据适配器
    private AbsAdapter<JavaBean> menu_adapter;//菜单数据适配器
    private AbsAdapter<JavaBean> shop_adapter;//店铺列表
    /**
     * onLoadMore adds 10 before each shop request, so successive pages ask for 0, 10, 20 and so
     * on.
     */
    private int offset = 0;//页面起始位置标记
    /**
     * Retry of the error view for every request of this screen: shows loading, then asks again
     * for the index data, the special prices and the first shop page, since initData empties the
     * special-price strip.
     */
    private final View.OnClickListener retryAll = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadinglayout.showLoading();
            offset = 0;
            initData();
            initDataXp();
            initShops(0);
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);
        StatusBarCompat.translucentStatusBar(ExpressActivity.this,true);
        // Binding must come first because every init call below reads bound views.
        ButterKnife.bind(this);
        initTitle();
        // initView has to run before the requests are sent, because it creates the lists and
        // adapters their callbacks append to and notify.
        initView();
        initDataXp();
        initData();
        initShops(offset);
    }




    /**
     * Requests one page of shops and appends each row as a JavaBean (slot 1 id, 2 name, 3 logo, 4
     * score, 5 sale_nums, list = img_arr URLs). The offset parameter hides the field, so the
     * callback branches on the offset this request was sent with, not on the field's later value.
     */
    private void initShops(final int offset){

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("offset", offset);
            // The JSON body goes through AES.map_encode to become the form map that is posted; the
            // other two requests build their bodies the same way.
            Map shops_map = AES.map_encode(jsonObject);
            new OkHttpUtil(ExpressActivity.this).post(APPUrl.URL + APPUrl.ExpressFresh_shop_list, shops_map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json_shop = new JSONObject(data);
                    JSONArray json_array = json_shop.getJSONArray("re_result");
                    if (offset == 0) {
                        shop_datas.clear();
                    }
                    for (int l = 0; l < json_array.length(); l++) {
                        ArrayList<String> images = new ArrayList<>();
                        JSONObject json_shops = json_array.getJSONObject(l);
                        JavaBean bean_shops = new JavaBean();
                        bean_shops.setJavabean1(json_shops.getString("id"));
                        bean_shops.setJavabean2(json_shops.getString("name"));
                        bean_shops.setJavabean3(json_shops.getString("logo"));
                        bean_shops.setJavabean4(json_shops.getString("score"));
                        bean_shops.setJavabean5(json_shops.getString("sale_nums"));
                        JSONArray jsonArray = json_shops.getJSONArray("img_arr");
                        for (int z = 0; z < jsonArray.length(); z++) {
                            images.add(jsonArray.get(z).toString());
                        }
                        bean_shops.setList(images);
                        shop_datas.add(bean_shops);
                    }

                    // Offset 0 is the first page: refresh stops, load-more is reopened, and an
                    // empty result shows the empty state instead of content.
                    if (offset == 0) {
                        expressXrefreshview.stopRefresh();
                        expressXrefreshview.setLoadComplete(false);
                        if (json_array.length() == 0) {
                            loadinglayout.showEmpty();
                        } else {
                            loadinglayout.showContent();
                        }
                    } else {
                        // On later pages an empty result marks loading complete, so no further
                        // pages are requested; for example offset 30 returning [] ends paging. A
                        // non-empty page only stops the load-more indicator.
                        if (json_array.length() == 0) {
                            expressXrefreshview.setLoadComplete(true);
                        } else {
                            expressXrefreshview.stopLoadMore();
                        }
                    }

                    // Notified once after all rows of the page are appended, for the first page
                    // and for later pages alike.
                    shop_adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {

                    // Any failure puts the whole layout in its error state, with retryAll.
                    loadinglayout.showError();
                    loadinglayout.setRetryListener(retryAll);

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取页面数据
     */
    private void initData() {

        // Loads the banner, menu and hot-product data in one request, then sets up the
        // special-price strip whether or not that request succeeds.
        try {
            // Each stored value falls back to a fixed default when nothing is saved. The location
            // is sent as longitude, then latitude, joined by a comma.
            String city_code = DefaultShared.getStringValue(ExpressActivity.this, "userCode", "029");
            String city_lat = DefaultShared.getStringValue(ExpressActivity.this, "lat", "34.263161");
            String city_lon = DefaultShared.getStringValue(ExpressActivity.this, "lon", "108.948024");
            JSONObject json = new JSONObject();
            json.put("citycode", city_code);
            json.put("location", city_lon + "," + city_lat);
            Map map = AES.map_encode(json);
            new OkHttpUtil(ExpressActivity.this).post(APPUrl.URL + APPUrl.ExpressFresh_index_data, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json_data = new JSONObject(data);
                    // re_result is read with getString and parsed again into the object that holds
                    // top_banner, sort_arr and goods_list.
                    JSONObject json_result = new JSONObject(json_data.getString("re_result"));
                    banner_data.clear();
                    urls.clear();
                    titles.clear();
                    menus_datas.clear();
                    product_datas.clear();
                    JSONArray array_banner = json_result.getJSONArray("top_banner");
                    for (int i = 0; i < array_banner.length(); i++) {
                        JSONObject json_banner = array_banner.getJSONObject(i);
                        JavaBean bean_banner = new JavaBean();
                        bean_banner.setJavabean1(json_banner.getString("img"));
                        bean_banner.setJavabean2(json_banner.getString("title"));
                        bean_banner.setJavabean3(json_banner.getString("link"));
                        banner_data.add(bean_banner);
                        urls.add(json_banner.getString("img"));
                        titles.add(json_banner.getString("title"));
                    }
                    // The banner is configured after the loop, so it starts once with every image
                    // and title.
                    expressBanner.setImages(urls)
                            .setBannerStyle(5)
                            .setBannerTitles(titles)
                            .setImageLoader(new GlideImageLoader())
                            .start();

                    // Menu rows use slot 1 id, 2 name and 3 img; the menu adapter shows slots 2
                    // and 3.
                    JSONArray array_sort = json_result.getJSONArray("sort_arr");
                    for (int j = 0; j < array_sort.length(); j++) {

                        JSONObject json_sort = array_sort.getJSONObject(j);
                        JavaBean bean_menu = new JavaBean();
                        bean_menu.setJavabean1(json_sort.getString("id"));
                        bean_menu.setJavabean2(json_sort.getString("name"));
                        bean_menu.setJavabean3(json_sort.getString("img"));
                        menus_datas.add(bean_menu);

                    }
                    menu_adapter.notifyDataSetChanged();

                    // Hot-product rows use slot 1 id, 2 shop_id, 3 name, 4 img, 5 price, 6 unit
                    // and 7 sale_nums. The grid adapter and its click handler read these slots, so
                    // the order must stay in step.
                    JSONArray array_goods = json_result.getJSONArray("goods_list");
                    for (int k = 0; k < array_goods.length(); k++) {

                        JSONObject json_goods = array_goods.getJSONObject(k);
                        JavaBean bean_goods = new JavaBean();
                        bean_goods.setJavabean1(json_goods.getString("id"));
                        bean_goods.setJavabean2(json_goods.getString("shop_id"));
                        bean_goods.setJavabean3(json_goods.getString("name"));
                        bean_goods.setJavabean4(json_goods.getString("img"));
                        bean_goods.setJavabean5(json_goods.getString("price"));
                        bean_goods.setJavabean6(json_goods.getString("unit"));
                        bean_goods.setJavabean7(json_goods.getString("sale_nums"));
                        product_datas.add(bean_goods);
                    }
                    product_adapter.notifyDataSetChanged();

                }

                @Override
                public void onError(String msg) {

                    // Failure here is only logged and the loading layout is left unchanged.
                    Log.e("精品速递", "==========" + msg);
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }


        // This setup runs right after the request is sent, not inside its callback, so the strip
        // and its adapter exist before any special-price data can be added.
        todayExpressRecycleview.setHasFixedSize(true);
		//设置水平线性布局为默认布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        todayExpressRecycleview.setLayoutManager(linearLayoutManager);
        express_datas = new ArrayList<>();
        express_adapter = new AbsReAdapter<JavaBean>(todayExpressRecycleview, express_datas, R.layout.today_new_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, final int position, boolean isScrolling) {


                // Two views of the item layout are hidden for every row. The price is shown as
                // slot 4, a slash, then slot 5, for example 12 and box give 12/box.
                vHolder.getView(R.id.today_item_new_view_alpha).setVisibility(View.GONE);
                vHolder.getView(R.id.today_new_ll_time).setVisibility(View.GONE);
                ImageView image = (ImageView) vHolder.getView(R.id.today_new_image);
                GlidLoad.SetImagView(ExpressActivity.this, data.getJavabean3(), image);
                TextView tv_price = (TextView) vHolder.getView(R.id.today_item_new_tv_price);
                tv_price.setText(data.getJavabean4() + "/" + data.getJavabean5());

                TextView tv_name = (TextView) vHolder.getView(R.id.today_item_new_tv_name);
                tv_name.setText(data.getJavabean2());

            }
        };
        todayExpressRecycleview.setAdapter(express_adapter);
        express_adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Opens SD_ShopDetailsActivity with the item id from slot 1 and the shop id from
                // slot 6, the same extras the hot-product grid sends from its own slots 1 and 2.
                Intent intent = new Intent(ExpressActivity.this,SD_ShopDetailsActivity.class);
                intent.putExtra("id",express_datas.get(position).getJavabean1());
                intent.putExtra("canGo",true);
                intent.putExtra("shop_id",express_datas.get(position).getJavabean6());
                startActivity(intent);
            }
        });


    }

    /**
     * 获取今日特价的数据并展示
     */
    private void initDataXp() {

        // Requests the special-price goods, using the same stored city code and location as
        // initData.
        try {
            String city_code = DefaultShared.getStringValue(ExpressActivity.this, "userCode", "029");
            String city_lat = DefaultShared.getStringValue(ExpressActivity.this, "lat", "34.263161");
            String city_lon = DefaultShared.getStringValue(ExpressActivity.this, "lon", "108.948024");
            JSONObject json = new JSONObject();
            json.put("citycode", city_code);
            json.put("location", city_lon + "," + city_lat);
            Log.e("今日特价", "===========" + json.toString());
            Map map = AES.map_encode(json);
            new OkHttpUtil(ExpressActivity.this).post(APPUrl.URL + APPUrl.DailySpecial_index_data, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    JSONObject json_result = new JSONObject(json.getString("re_result"));
                    JSONArray array_goods = json_result.getJSONArray("goods_list");

                    // An empty goods_list hides both the section header and the strip; any items
                    // show them again.
                    if (array_goods.length() == 0) {
                        rel_xp.setVisibility(View.GONE);
                        todayExpressRecycleview.setVisibility(View.GONE);
                    } else {
                        rel_xp.setVisibility(View.VISIBLE);
                        todayExpressRecycleview.setVisibility(View.VISIBLE);
                    }

                    for (int j = 0; j < array_goods.length(); j++) {
                        JSONObject json_goods = array_goods.getJSONObject(j);
                        // Special-price rows use slot 1 id, 2 name, 3 img, 4 price, 5 unit and 6
                        // shop_id, matching what the strip adapter and its click handler read.
                        JavaBean bean_group = new JavaBean();
                        bean_group.setJavabean1(json_goods.getString("id"));
                        bean_group.setJavabean2(json_goods.getString("name"));
                        bean_group.setJavabean3(json_goods.getString("img"));
                        bean_group.setJavabean4(json_goods.getString("price"));
                        bean_group.setJavabean5(json_goods.getString("unit"));
                        bean_group.setJavabean6(json_goods.getString("shop_id"));

                        // At most five items go into the strip. todayTvExpress is set on every
                        // pass, so its final state comes from the last item: with 3 items all are
                        // added and it stays hidden; with 7, items 6 and 7 are skipped and it ends
                        // visible.
                        if (express_datas.size() < 5) {
                            express_datas.add(bean_group);
                            todayTvExpress.setVisibility(View.GONE);
                        } else {
                            todayTvExpress.setVisibility(View.VISIBLE);
                        }

                    }
                    express_adapter.notifyDataSetChanged();
                    // A success here also shows content, so the page can leave its loading state
                    // before the shop list returns.
                    loadinglayout.showContent();

                }

                @Override
                public void onError(String msg) {
                    // The same retry as the shop list's, whichever of the two set it last.
                    loadinglayout.showError();
                    loadinglayout.setRetryListener(retryAll);
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates every list and adapter except the special-price ones, attaches them to their views,
     * and wires item clicks and load-more.
     */
    private void initView() {

        // The shared setup is applied first and pull refresh is switched off afterwards, so only
        // the onLoadMore listener below triggers new requests.
        BaseActivity.setXRefreshview(expressXrefreshview);

        expressXrefreshview.setPullRefreshEnable(false);
        banner_data = new ArrayList<>();
        urls = new ArrayList<>();
        titles = new ArrayList<>();
        product_datas = new ArrayList<>();
        product_adapter = new AbsAdapter<JavaBean>(ExpressActivity.this, product_datas, R.layout.express_grid_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {

                TextView tv_name = (TextView) vHolder.getView(R.id.express_grid_item_tv_name);
                TextView tv_price = (TextView) vHolder.getView(R.id.express_grid_item_tv_price);
                TextView tv_sales = (TextView) vHolder.getView(R.id.express_grid_item_tv_people);
                ImageView image = (ImageView) vHolder.getView(R.id.express_grid_item_image);
                GlidLoad.SetImagView(ExpressActivity.this, data.getJavabean4(), image);
                tv_name.setText(data.getJavabean3());
                tv_price.setText(data.getJavabean5() + "/" + data.getJavabean6());
                // Shows the sale count from slot 7 followed by a fixed suffix.
                tv_sales.setText(data.getJavabean7() + "人付款");

            }
        };
        expressProductGridview.setAdapter(product_adapter);
        expressProductGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(ExpressActivity.this,SD_ShopDetailsActivity.class);
                intent.putExtra("id",product_datas.get(position).getJavabean1());
                intent.putExtra("canGo",true);
                intent.putExtra("shop_id",product_datas.get(position).getJavabean2());
                startActivity(intent);
            }
        });

        menus_datas = new ArrayList<>();
        menu_adapter = new AbsAdapter<JavaBean>(ExpressActivity.this, menus_datas, R.layout.express_grid_menu_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {

                TextView tv_name = (TextView) vHolder.getView(R.id.express_menu_image_name);
                tv_name.setText(data.getJavabean2());
                ImageView image = (ImageView) vHolder.getView(R.id.express_menu_image_icon);
                GlidLoad.SetImagView(ExpressActivity.this, data.getJavabean3(), image);
            }
        };
        expressMenuGridview.setAdapter(menu_adapter);
        expressMenuGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped index is sent, not the category id held in slot 1.
                Intent intent = new Intent(ExpressActivity.this,DelicacyCategoryActivity.class);
                intent.putExtra("position",position);
                startActivity(intent);
            }
        });

        shop_datas = new ArrayList<>();
        shop_adapter = new AbsAdapter<JavaBean>(ExpressActivity.this, shop_datas, R.layout.express_shop_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {

                ImageView iv_logo = (ImageView) vHolder.getView(R.id.express_shop_item_image);
                GlidLoad.SetImagView(ExpressActivity.this, data.getJavabean3(), iv_logo);
                TextView tv_name = (TextView) vHolder.getView(R.id.express_shop_item_tv_name);
                tv_name.setText(data.getJavabean2());
				//月销量
                TextView tv_sale = (TextView) vHolder.getView(R.id.express_shop_item_tv_num);
                tv_sale.setText("月售" + data.getJavabean5() + "单");
                SimpleRatingBar ratingBar = (SimpleRatingBar) vHolder.getView(R.id.express_shop_item_rating);
                // The score must be an integer string. Dividing by 20 turns it into stars, for
                // example 90 becomes 4.5 and 100 becomes 5.
                int score = Integer.valueOf(data.getJavabean4());
                ratingBar.setRating(score / 20f);
                // Consuming every touch keeps the rating bar display-only.
                ratingBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                MyGridView cookbook_item_gridview = (MyGridView) vHolder.getView(R.id.express_shop_item_gridview);
                // Each shop row gets a new nested adapter over that shop's image URLs, so a
                // recycled row never shows the previous shop's photos.
                AbsAdapter<String> cookbook_adapter = new AbsAdapter<String>(ExpressActivity.this,
                        data.getList(), R.layout.cookbook_gride_item) {
                    @Override
                    public void showData(ViewHolder vHolder, String data, int position) {
                        ImageView iv_photo = (ImageView) vHolder.getView(R.id.cookbook_gride_item_image);
                        GlidLoad.SetImagView(ExpressActivity.this, data, iv_photo);
                    }
                };

                cookbook_item_gridview.setAdapter(cookbook_adapter);
            }
        };
        expressInnerlistview.setAdapter(shop_adapter);
        expressInnerlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Sends slot 1, the shop id, to ExpressShopDetails.
                Intent intent = new Intent(getApplicationContext(), ExpressShopDetails.class);
                intent.putExtra("shop_id", shop_datas.get(position).getJavabean1());
                startActivity(intent);
            }
        });

        // Each load-more moves offset on by 10 before requesting, so the second page asks for 10
        // and the third for 20.
        expressXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                offset = offset + 10;
                initShops(offset);
            }
        });
    }


    @OnClick({R.id.express_tv_product, R.id.today_tv_express, R.id.express_rl_back, R.id.express_tv_search})
    public void onViewClicked(View view) {
        // Handles the four views given click listeners at binding; any other id matches no case
        // and does nothing.
        switch (view.getId()) {
            case R.id.express_tv_product:
                Intent intent = new Intent(ExpressActivity.this,HotSkuActivity.class);
                startActivity(intent);
                break;
            //跳转至精品新品
            case R.id.today_tv_express:
                Intent express_intent = new Intent(getApplicationContext(), DeluxeTrendActivity.class);
                startActivity(express_intent);
                break;
            case R.id.express_rl_back:

                ExpressActivity.this.finish();
                break;

            case R.id.express_tv_search:

                /**
                 * 跳转至搜索页面
                 */

                Intent search = new Intent(ExpressActivity.this,SearchAcitivity.class);
                search.putExtra("SEARCH_TYPE",2);
                startActivity(search);

                break;
        }
    }

    /**
     * 滑动改变标题颜色
     */
    private void initTitle() {

        ll_title.setVisibility(View.VISIBLE);
        // Waits for the first pre-draw, when the banner and title have been measured, before it
        // computes the fade range.
        ViewTreeObserver vto = expressBanner.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                // The fade spans the banner height minus the title height; for example a 400px
                // banner and a 100px title give 300.
                final int height = expressBanner.getHeight() - ll_title.getHeight();
                // The listener removes itself at once, so the scroll listener is installed only
                // one time.
                expressBanner.getViewTreeObserver().removeOnPreDrawListener(this);
                xScrollview.setOnScrollListener(new XScrollView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(ScrollView view, int scrollState, boolean arrive) {

                    }

                    @Override
                    public void onScroll(int l, int t, int oldl, int oldt) {

                        // At or above the top the title is fully transparent and the divider is
                        // hidden.
                        if (t <= 0) {
                            ll_title.setBackgroundColor(Color.argb(0, 255, 255, 255));
                            view_line.setVisibility(View.GONE);
                        } else if (t > 0 && t <= height) {
                            // Alpha grows linearly with scroll: t = 150 of 300 gives scale 0.5 and
                            // alpha 127 over light gray. When height is 0 or less this branch
                            // can't be reached, so the division never uses zero.
                            float scale = (float) t / height;
                            int alpha = (int) (255 * scale);
                            ll_title.setBackgroundColor(Color.argb(alpha, 229, 229, 229));
                        } else {
                            // Past the fade range the title turns opaque white, the divider shows
                            // and the search box switches to its gray background.
                            ll_title.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                            view_line.setVisibility(View.VISIBLE);
                            expressTvSearch.setBackgroundResource(R.drawable.home_search_bg_gray);
                        }

                    }
                });
                // Returning true lets this draw go ahead.
                return true;
            }
        });

    }
}

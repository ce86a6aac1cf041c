/*
 * Shows a daily-specials screen with a banner, a horizontal strip of new goods and a list of
 * discounted shops, all filled from one POST request. onCreate binds the views, initView creates
 * empty lists and adapters that hold those same lists, and initData sends the encrypted city code
 * and location. The success callback parses the reply into JavaBean rows, appends them to the
 * shared lists, notifies the adapters and swaps the loading layout to its content. A failed
 * request shows an error state whose retry runs initData again, and taps open a goods detail, a
 * shop page or one of two "more" screens.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import cn.jaltara.shangyiyi.member.activity.shop.ShopActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.banner.Banner;
import cn.jaltara.shangyiyi.member.util.banner.GlideImageLoader;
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
 * 今日特价
 */

public class TodayCheapActivity extends BaseActivity {
    @Bind(R.id.today_banner)
    Banner todayBanner;
    @Bind(R.id.today_new_recycleview)
    RecyclerView todayNewRecycleview;
    /**
     * Non-scrolling list of discounted shops; its rows come from discount_datas through
     * discount_adapter.
     */
    @Bind(R.id.today_discount_recycleview)
    InnerListview todayDiscountRecycleview;
    @Bind(R.id.today_tv_new)
    TextView todayTvNew;
    @Bind(R.id.today_tv_discount)
    TextView todayTvDiscount;
    /**
     * Switches between loading, error and content states; it starts in loading (set in initView)
     * and shows content only after a successful parse.
     */
    @Bind(R.id.today_loading)
    LoadingLayout todayLoadingLayout;
    /**
     * Holds at most five goods; the same list object is handed to new_adapter, so it must be
     * mutated in place and never replaced.
     */
    private List<JavaBean> new_datas;//新品数据集合
    /**
     * Holds at most five shops and is shared with discount_adapter in the same way as new_datas.
     */
    private List<JavaBean> discount_datas;//特价集合
    private AbsReAdapter<JavaBean>  new_adapter;//recyclerview的适配器
    private AbsAdapter<JavaBean> discount_adapter;//listview的适配器
    /**
     * One entry per banner, with img, title and link stored in Javabean1 to Javabean3.
     */
    private List<JavaBean> banner_data;
    private List<String> image_url;
    private List<String> titles;
    /**
     * Header of the new-goods section; it is hidden together with the strip when the reply has no
     * group goods.
     */
    @Bind(R.id.rel_xpqg)
    RelativeLayout rel_xpqg;
    private TextView tv_content;//标题

    /**
     * Order matters: views must be bound before initView touches them, and initView must create
     * the lists and adapters before initData's callback appends to them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today);
        ButterKnife.bind(this);
        initView();
        initData();



    }

    /**
     * Builds the request and hands the reply to callbacks that fill every section; it is also the
     * retry action, so it can run more than once per screen.
     */
    private void initData() {
        try {
            // Stored values fall back to fixed defaults when nothing was saved, so a request is
            // always sent.
            String city_code = DefaultShared.getStringValue(this, "userCode", "029");
            String city_lat = DefaultShared.getStringValue(this, "lat","34.263161");
            String city_lon = DefaultShared.getStringValue(this, "lon","108.948024");
            // 封装请求数据
            JSONObject json = new JSONObject();
            json.put("citycode", city_code);//城市编号
            // Longitude comes first, so the defaults give "108.948024,34.263161".
            json.put("location", city_lon + "," + city_lat);//经纬度
            Log.e("今日特价", "===========" + json.toString());
            // Encrypts the JSON into the form map that is posted; only JSONException from building
            // the request is caught below.
            Map map = AES.map_encode(json);
            OkHttpUtil oku = new OkHttpUtil(this);
            // Parse errors inside onSuccess are declared with throws and propagate to OkHttpUtil
            // rather than to the catch at the end of this method.
            oku.post(APPUrl.URL + APPUrl.DailySpecial_index_data, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    // The payload is a JSON string nested under re_result, so it is parsed a
                    // second time.
                    JSONObject json_result = new JSONObject(json.getString("re_result"));
                    //获取banner图:获取顶部广告图start--------------------
                    JSONArray array_top=json_result.getJSONArray("top_banner");
                    // Each banner fills three parallel lists: the full beans plus the image URLs
                    // and titles the Banner widget takes.
                    for(int i=0;i<array_top.length();i++){
                        JSONObject json_top=array_top.getJSONObject(i);
                        JavaBean bean_banner=new JavaBean();
                        bean_banner.setJavabean1(json_top.getString("img"));
                        bean_banner.setJavabean2(json_top.getString("title"));
                        bean_banner.setJavabean3(json_top.getString("link"));
                        banner_data.add(bean_banner);
                        image_url.add(json_top.getString("img"));
                        titles.add(json_top.getString("title"));
                    }
                    //获取banner图:获取顶部广告图end--------------------
                    //设置banner样式:设置顶部广告图样式start------------------
                    todayBanner.setImages(image_url)
                            .setBannerTitles(titles)
                            .setImageLoader(new GlideImageLoader())
                            .setBannerStyle(4)
                            .start();
                    //设置banner样式:设置顶部广告图样式end-----------------
                    //获取新品
                    new_datas.clear();
                    // An empty group_goods_list hides both the strip and its header; otherwise
                    // both are shown again, which matters on a retry.
                    JSONArray array_group=json_result.getJSONArray("group_goods_list");
                    if(array_group.length()==0){
                        todayNewRecycleview.setVisibility(View.GONE);
                        rel_xpqg.setVisibility(View.GONE);

                    }else {
                        todayNewRecycleview.setVisibility(View.VISIBLE);
                        rel_xpqg.setVisibility(View.VISIBLE);

                    }
                    new_adapter.notifyDataSetChanged();
                    for(int j=0;j<array_group.length();j++){
                        JSONObject json_group=array_group.getJSONObject(j);
                        JavaBean bean_group=new JavaBean();
                        bean_group.setJavabean1(json_group.getString("id"));//id
                        bean_group.setJavabean2(json_group.getString("name"));//名字
                        bean_group.setJavabean3(json_group.getString("img"));//图片
                        bean_group.setJavabean4(json_group.getString("price"));//当前价格
                        bean_group.setJavabean5(json_group.getString("m_price"));//原价
                        bean_group.setJavabean6(json_group.getString("send_price"));//配送费
                        bean_group.setJavabean8(json_group.getString("shop_id"));//商店id
                        bean_group.setJavabean7(json_group.getString("unit"));//单位
                        // Only the first five goods are kept. The "more" link ends up visible only
                        // when more than five arrive: with six items, items one to five are added
                        // and hide it, and the sixth shows it.
                        if(new_datas.size()<5){
                            new_datas.add(bean_group);
                            todayTvNew.setVisibility(View.GONE);
                        }else {
                            todayTvNew.setVisibility(View.VISIBLE);
                        }

                    }
                    new_adapter.notifyDataSetChanged();
                    //获取特价商店
                    JSONArray array_shops=json_result.getJSONArray("shop_list");
                        // Each shop's fields go into Javabean1 to Javabean11 in the order the row
                        // binder reads them, and its tag strings go into the bean's list.
                        for(int k=0;k<array_shops.length();k++){
                            ArrayList<String> tags_arr=new ArrayList<String>();
                            JSONObject json_shops=array_shops.getJSONObject(k);
                            JavaBean bean_shops=new JavaBean();
                            bean_shops.setJavabean1(json_shops.getString("id"));//id
                            bean_shops.setJavabean2(json_shops.getString("shop_type"));//商家类型
                            bean_shops.setJavabean3(json_shops.getString("name"));//商家名字
                            bean_shops.setJavabean4(json_shops.getString("logo"));//商家封面
                            bean_shops.setJavabean5(json_shops.getString("consumption_per_person"));//人均消费
                            bean_shops.setJavabean6(json_shops.getString("street"));//商家位置
                            bean_shops.setJavabean7(json_shops.getString("score"));//商家评分
                            bean_shops.setJavabean8(json_shops.getString("sale_nums"));//已有多少人消费
                            bean_shops.setJavabean9(json_shops.getString("dis_info"));//距离
                            // An empty full_minus_info is not stored, so Javabean10 keeps whatever
                            // JavaBean holds by default.
                            if(!json_shops.getString("full_minus_info").equals("")){
                                bean_shops.setJavabean10(json_shops.getString("full_minus_info"));//满减信息
                            }
                            bean_shops.setJavabean11(json_shops.getString("coupon_nums"));//优惠券数量
                            JSONArray array_tags=json_shops.getJSONArray("tags_arr");
                            for(int z=0;z<array_tags.length();z++){
                                tags_arr.add(array_tags.get(z).toString());
                            }

                            bean_shops.setList(tags_arr);
                            // Shops beyond the fifth are parsed but dropped; unlike the goods
                            // strip, no "more" link is toggled here.
                            if(discount_datas.size()<5){
                                discount_datas.add(bean_shops);
                            }
                        }
                    discount_adapter.notifyDataSetChanged();
                    // Content is shown only after both sections are filled, so the loading view
                    // covers the whole parse.
                    todayLoadingLayout.showContent();

                }

                // Each failure installs a fresh retry listener, which returns to the loading state
                // and repeats the whole request.
                @Override
                public void onError(String msg) {
                    todayLoadingLayout.showError();
                    todayLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            todayLoadingLayout.showLoading();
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
     * Sets the title, puts the screen into loading, and creates the lists and both adapters before
     * any data arrives.
     */
    private void initView() {
        // 加载头部HeadView
        tv_content=(TextView)findViewById(R.id.title_context);
        tv_content.setText("今日特价");
        todayLoadingLayout.showLoading();
        banner_data=new ArrayList<>();
        image_url=new ArrayList<>();
        titles=new ArrayList<>();
        //新品展示
        new_datas=new ArrayList<JavaBean>();
        todayNewRecycleview.setHasFixedSize(true);
        // A horizontal, non-reversed layout lays the new goods out as a side-scrolling strip.
        LinearLayoutManager lm=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        todayNewRecycleview.setLayoutManager(lm);
        // Binds each good's image (Javabean3), name (Javabean2), and current and old price, each
        // followed by its unit (Javabean4, Javabean5, Javabean7).
        new_adapter=new AbsReAdapter<JavaBean>(todayNewRecycleview,new_datas, R.layout.today_new_item_new) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                //获取界面控件
                ImageView image=vHolder.getView(R.id.today_new_image);
                GlidLoad.SetImagView(TodayCheapActivity.this,data.getJavabean3(),image);
                TextView tv_price=vHolder.getView(R.id.today_item_new_tv_price);
                tv_price.setText(data.getJavabean4()+"/"+data.getJavabean7());
                TextView tv_old_price=vHolder.getView(R.id.tv_old_price);
                tv_old_price.setText("原价:"+data.getJavabean5()+"/"+data.getJavabean7());

                // Measures the old-price text with no size limits to get its natural width before
                // the row is laid out.
                int width = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int height = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                tv_old_price.measure(width, height);
                tv_old_price.getMeasuredHeight();
                int newWidth = tv_old_price.getMeasuredWidth();
                TextView tv_visibility=vHolder.getView(R.id.tv_visibility);
                // Gives the second text view exactly the old price's measured width, so its
                // background spans just that text.
                tv_visibility.setWidth(newWidth);
                tv_visibility.setBackgroundResource(R.mipmap.bg_line);
                TextView tv_name=vHolder.getView(R.id.today_item_new_tv_name);
                tv_name.setText(data.getJavabean2());
            }

        };
        todayNewRecycleview.setAdapter(new_adapter);
        //控制点击事件
        new_adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击进入新品详情
                Intent intent=new Intent(TodayCheapActivity.this,TodayNewDetailsActivity.class);
                intent.putExtra("id",new_datas.get(position).getJavabean1());
                // Also passes the goods id and shop id taken from the tapped bean.
                intent.putExtra("canGo",true);
                intent.putExtra("shop_id",new_datas.get(position).getJavabean8());
                startActivity(intent);
            }
        });
        //特价商店展示
        discount_datas=new ArrayList<JavaBean>();
        // Binds each shop row: logo, name, price per person, sales count, street plus distance,
        // full-minus info, coupon count, rating and tags.
        discount_adapter=new AbsAdapter<JavaBean>(this,discount_datas, R.layout.home_hot_rcv_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                //获取控件
                ImageView iv_image=vHolder.getView(R.id.hot_item_image);
                GlidLoad.SetImagView(TodayCheapActivity.this,data.getJavabean4(),iv_image);
                //名字
                TextView tv_name=vHolder.getView(R.id.hot_item_tv_name);
                tv_name.setText(data.getJavabean3());
                //人均价格
                TextView tv_price=vHolder.getView(R.id.hot_item_tv_price);
                tv_price.setText(data.getJavabean5()+"元/位");
                //消费人数
                TextView tv_num=vHolder.getView(R.id.hot_item_tv_num);
                tv_num.setText("已有"+data.getJavabean8()+"人消费");
                //商店位置和距离
                TextView tv_address=vHolder.getView(R.id.hot_item_distance);
                tv_address.setText(data.getJavabean6()+data.getJavabean9());
                //满减
                LinearLayout ll_man=vHolder.getView(R.id.hot_item_ll_man);
                TextView tv_man=vHolder.getView(R.id.hot_item_tv_man);
                // A null Javabean10 leaves the full-minus row unchanged; a non-empty value is
                // shown as its text.
                if(data.getJavabean10()!=null){
                    if(data.getJavabean10().equals("")){
                        ll_man.setVisibility(View.GONE);
                    }else {
                        ll_man.setVisibility(View.VISIBLE);
                        tv_man.setText(data.getJavabean10());
                    }
                }
                //优惠券
                LinearLayout ll_ling=vHolder.getView(R.id.hot_item_ll_ling);
                TextView tv_ling=vHolder.getView(R.id.hot_item_tv_ling);
                // A coupon count of exactly "0" hides the coupon row; any other string is shown in
                // the sentence.
                if(data.getJavabean11().equals("0")){
                    ll_ling.setVisibility(View.GONE);
                }else {
                    ll_ling.setVisibility(View.VISIBLE);
                    tv_ling.setText("该店铺有"+data.getJavabean11()+"个优惠券可领");
                }
                //ratingbar
                SimpleRatingBar ratingBar=vHolder.getView(R.id.hot_item_rating);
                // Touches on the rating bar are consumed, so it only displays. The score arrives
                // multiplied by 20 and is divided by 20f, so "90" becomes a rating of 4.5.
                ratingBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                //设置ratingbar(注意获的数据是放大了20倍的分数,所以使用的时候需要除以20,不然拿不到小数)--------
                float b=Integer.valueOf(data.getJavabean7()).intValue()/20f;
                // 设置一个类型的评分
                ratingBar.setRating(b);
                //获取gridiew
                GridView gridView=vHolder.getView(R.id.hot_item_gridview);
                // A new adapter is built on each bind, showing the shop's tag strings in the grid,
                // one per cell.
                AbsAdapter<String> adapter=new AbsAdapter<String>(TodayCheapActivity.this,data.getList(),R.layout.hot_gride_item) {
                    @Override
                    public void showData(ViewHolder vHolder, String data, int position) {
                            //获取控件
                        TextView tv_name=vHolder.getView(R.id.hot_gride_item_tv_type);
                        tv_name.setText(data);
                    }
                };
                gridView.setAdapter(adapter);

            }
        };
        todayDiscountRecycleview.setAdapter(discount_adapter);
        //点击查看商店详情
        todayDiscountRecycleview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击查看商店详情
                Intent intent=new Intent(TodayCheapActivity.this,ShopActivity.class);
                // The shop id comes from discount_datas at the tapped position, under the key
                // SHOP_ID.
                intent.putExtra("SHOP_ID",discount_datas.get(position).getJavabean1());
                startActivity(intent);
            }
        });




    }

    /**
     * Both "more" texts route here, and each starts its own list screen.
     */
    @OnClick({R.id.today_tv_new, R.id.today_tv_discount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.today_tv_new://新品更多
                startActivity(new Intent(getApplicationContext(),NewShopActivity.class));
                break;
            case R.id.today_tv_discount://商品促销
                startActivity(new Intent(getApplicationContext(),DisCountShopActivity.class));
                break;
            default:
                break;
        }
    }
}

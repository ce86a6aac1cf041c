/*
 * Lists shops that offer full-minus discounts in a vertical RecyclerView, taken from the common
 * shop list endpoint and paged with pull-to-refresh and load-more. onCreate binds the views,
 * initView sets up the row adapter and listeners over the shared datas list, and initData fetches
 * page 0. Each response appends the parsed shops to datas. The offset the request was made with
 * decides whether the refresh or the load-more state closes and, for the first page only, whether
 * the empty view or the content view is shown. Refresh clears datas and resets offset, load-more
 * adds 10, and tapping a row opens ShopActivity.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
*
* 折扣商家界面
* */
public class DisCountShopActivity extends BaseActivity {

    @Bind(R.id.search_result_fg_recycleview)
    RecyclerView searchResultFgRecycleview;
    @Bind(R.id.search_result_fg_xrefreshview)
    XRefreshView searchResultFgXrefreshview;
    @Bind(R.id.search_result_fg_loadinglayout)
    LoadingLayout searchResultFgLoadinglayout;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Backing list shared by the row adapter and the click listener, so a row position indexes
     * straight into it.
     */
    private List<JavaBean> datas;
    /**
     * Offset of the latest requested page; it is reset to 0 on refresh and grows by 10 per
     * load-more.
     */
    private int offset = 0;
    private TextView tv_cotnent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search_recycleview);

        // Must come before initView, which uses the bound RecyclerView, refresh view and loading
        // layout.
        ButterKnife.bind(this);
        initView();
        initData(offset);
    }

    /**
     * The parameter shadows the field; the callbacks use this captured value to tell a first page
     * from a later one.
     */
    private void initData(final int offset) {
        try {
            String city_code = DefaultShared.getStringValue(this, "userCode", "029");
            String city_lat = DefaultShared.getStringValue(this, "lat", "34.263161");
            String city_lon = DefaultShared.getStringValue(this, "lon", "108.948024");
            JSONObject json = new JSONObject();
            json.put("citycode", city_code);
            json.put("offset", offset);
            json.put("is_full_minus", 1);  // 是否有满减优惠 1是有
            json.put("shop_type", 0);  // 商店类型
            json.put("location", city_lon+","+city_lat);   //经度 纬度
            // The request JSON goes through AES.map_encode, and the resulting map is what gets
            // posted.
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Common_shop_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // Slots are 1 id, 2 shop_type, 3 name, 4 logo, 5 consumption_per_person, 6
                    // street, 7 score, 8 sale_nums, 9 dis_info, 10 full_minus_info, 11
                    // coupon_nums; tags_arr becomes the bean's list.
                    JSONArray json_result = new JSONObject(data).getJSONArray("re_result");
                    for (int k = 0; k < json_result.length(); k++) {
                        // A new tag list is made for each shop, so no two beans share the same
                        // list.
                        ArrayList<String> tags_arr = new ArrayList<>();
                        JSONObject json_shops = json_result.getJSONObject(k);
                        JavaBean bean_shops = new JavaBean();
                        bean_shops.setJavabean1(json_shops.getString("id"));
                        bean_shops.setJavabean2(json_shops.getString("shop_type"));
                        bean_shops.setJavabean3(json_shops.getString("name"));
                        bean_shops.setJavabean4(json_shops.getString("logo"));
                        bean_shops.setJavabean5(json_shops.getString("consumption_per_person"));
                        bean_shops.setJavabean6(json_shops.getString("street"));
                        bean_shops.setJavabean7(json_shops.getString("score"));
                        bean_shops.setJavabean8(json_shops.getString("sale_nums"));
                        bean_shops.setJavabean9(json_shops.getString("dis_info"));
                        bean_shops.setJavabean10(json_shops.getString("full_minus_info"));
                        bean_shops.setJavabean11(json_shops.getString("coupon_nums"));
                        JSONArray array_tags = json_shops.getJSONArray("tags_arr");
                        for (int z = 0; z < array_tags.length(); z++) {
                            // Every tag is stored through toString, so tags that are not strings
                            // are kept as their text form.
                            tags_arr.add(array_tags.get(z).toString());
                        }
                        bean_shops.setList(tags_arr);
                        datas.add(bean_shops);
                    }

                    // Only the first page chooses between the empty and content views; later pages
                    // just close load-more, marking it complete when they return no shops. For
                    // example, offset 0 with 0 shops shows the empty view, and offset 10 with 0
                    // shops calls setLoadComplete(true).
                    if (offset==0){
                        searchResultFgXrefreshview.stopRefresh();
                        // 恢复上拉加载更多
                        searchResultFgXrefreshview.setLoadComplete(false);
                        if (json_result.length()==0){
                            searchResultFgLoadinglayout.showEmpty();
                        }else {
                            searchResultFgLoadinglayout.showContent();
                        }
                    }else {
                        if (json_result.length()==0){
                            searchResultFgXrefreshview.setLoadComplete(true);
                        }else {
                            searchResultFgXrefreshview.stopLoadMore();
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    // On failure the error view replaces whatever was shown, and its retry button
                    // shows loading and requests page 0 again.
                    searchResultFgLoadinglayout.showError();
                    searchResultFgLoadinglayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            searchResultFgLoadinglayout.showLoading();
                            DisCountShopActivity.this.offset = 0;
                            datas.clear();
                            initData(0);
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setXRefreshview(searchResultFgXrefreshview);   //设置刷新样式
        // Tells RecyclerView that the list's own size does not depend on its items.
        searchResultFgRecycleview.setHasFixedSize(true);
        searchResultFgRecycleview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));   //设置线性管理器
        tv_cotnent = (TextView)findViewById(R.id.title_context);
        tv_cotnent.setText("折扣商家");
        datas = new ArrayList<>();
        // Rows use logo 4, name 3, per-person price 5 and sales 8, and the street from slot 6 runs
        // straight into the discount info from slot 9 with no separator.
        adapter = new AbsReAdapter<JavaBean>(searchResultFgRecycleview, datas, R.layout.home_hot_rcv_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                ImageView iv_image = (ImageView) vHolder.getView(R.id.hot_item_image);
               GlidLoad.SetImagView(DisCountShopActivity.this,data.getJavabean4(),iv_image);
                TextView tv_name = (TextView) vHolder.getView(R.id.hot_item_tv_name);
                tv_name.setText(data.getJavabean3());
                TextView tv_price = (TextView) vHolder.getView(R.id.hot_item_tv_price);
                tv_price.setText(data.getJavabean5()+"元/位");
                TextView tv_num = (TextView) vHolder.getView(R.id.hot_item_tv_num);
                tv_num.setText("已有"+data.getJavabean8()+"人消费");
                TextView tv_address = (TextView) vHolder.getView(R.id.hot_item_distance);
                tv_address.setText(data.getJavabean6()+data.getJavabean9());
                LinearLayout ll_man = (LinearLayout) vHolder.getView(R.id.hot_item_ll_man);
                TextView tv_man = (TextView) vHolder.getView(R.id.hot_item_tv_man);
                // Visibility is set in both branches because a recycled row would otherwise keep
                // the previous shop's state.
                if (data.getJavabean10().equals("")){
                    ll_man.setVisibility(View.GONE);
                }else {
                    ll_man.setVisibility(View.VISIBLE);
                    tv_man.setText(data.getJavabean10());
                }
                LinearLayout ll_ling = (LinearLayout) vHolder.getView(R.id.hot_item_ll_ling);
                TextView tv_ling = (TextView) vHolder.getView(R.id.hot_item_tv_ling);
                // The coupon line is hidden only when the count is exactly "0"; otherwise it shows
                // how many coupons can be claimed.
                if (data.getJavabean11().equals("0")){
                    ll_ling.setVisibility(View.GONE);
                }else {
                    ll_ling.setVisibility(View.VISIBLE);
                    tv_ling.setText("该店铺有"+data.getJavabean11()+"个优惠券可领");
                }
                SimpleRatingBar ratingBar = (SimpleRatingBar) vHolder.getView(R.id.hot_item_rating);
                ratingBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;     //消耗触摸事件，评分只读
                    }
                });
                // Score is divided by 20 to get stars, e.g. "90" gives 4.5; it has to be an
                // integer string for Integer.valueOf to parse it.
                ratingBar.setRating((float)Integer.valueOf(data.getJavabean7())/20);
                GridView gridView = (GridView) vHolder.getView(R.id.hot_item_gridview);
                // A new tag adapter over this shop's list is built every time the row is bound,
                // and inside here its name hides the outer adapter field.
                AbsAdapter<String> adapter = new AbsAdapter<String>(DisCountShopActivity.this,data.getList(),R.layout.hot_gride_item){
                    @Override
                    public void showData(ViewHolder vHolder, String data, int position) {
                        TextView tv_name = (TextView) vHolder.getView(R.id.hot_gride_item_tv_type);
                        tv_name.setText(data);
                    }
                };
                gridView.setAdapter(adapter);
            }
        };
        searchResultFgRecycleview.setAdapter(adapter);
        // The row position indexes datas directly, and the shop id is passed under the "SHOP_ID"
        // key.
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(DisCountShopActivity.this, ShopActivity.class);
                intent.putExtra("SHOP_ID",datas.get(position).getJavabean1());
                startActivity(intent);
            }
        });
        searchResultFgXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Waits one second, then resets offset, clears datas and reloads from page 0.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = 0;
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        initData(offset);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Offset moves on before the request is made, so the third page is requested at
                // offset 20.
                offset = offset + 10;
                initData(offset);
            }
        });
    }
}

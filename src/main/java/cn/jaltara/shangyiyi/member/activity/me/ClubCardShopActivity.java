/*
 * Shows a paged list of the shops in one chain, fetched from the server for the multiple_shop_id
 * passed in the launching intent. initView must run before initData, because it creates datas and
 * the adapter that the network callback fills and notifies. initData posts an encoded request with
 * the stored city code, location and current offset. It turns each returned shop into a JavaBean
 * appended to datas, then updates the refresh view and the loading layout. Pull-down refresh
 * resets offset and clears the list after a one-second delay, load-more advances offset by ten,
 * and tapping a row opens ShopActivity with that shop's id.
 */
package cn.jaltara.shangyiyi.member.activity.me;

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

public class ClubCardShopActivity extends BaseActivity {

    /**
     * These three views are only assigned when ButterKnife.bind runs in onCreate, so they are null
     * before that call.
     */
    @Bind(R.id.search_result_fg_recycleview)
    RecyclerView searchResultFgRecycleview;
    @Bind(R.id.search_result_fg_xrefreshview)
    XRefreshView searchResultFgXrefreshview;
    @Bind(R.id.search_result_fg_loadinglayout)
    LoadingLayout searchResultFgLoadinglayout;
    private TextView tv_cotnent;
    /**
     * Backing list shared by the adapter and the item click listener, so an adapter position
     * indexes straight into it; the network callback only ever appends to it.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Start index of the next page sent to the server, where 0 means the first page; load-more
     * adds 10, so the third page requests offset 20.
     */
    private int offset = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search_recycleview);
        // Binding has to come before initView, which configures the bound RecyclerView and
        // XRefreshView.
        ButterKnife.bind(this);
        initView();
        initData(offset);

    }

    /**
     * The final offset parameter shadows the field, so the callback sees the value this request
     * was made with and can tell a first page (0) from a load-more page.
     */
    private void initData(final int offset) {

        try {
            // Each value falls back to the given default when nothing is stored under its key.
            String city_code = DefaultShared.getStringValue(this, "userCode", "029");
            String city_lat = DefaultShared.getStringValue(this, "lat", "34.263161");
            String city_lon = DefaultShared.getStringValue(this, "lon", "108.948024");
            JSONObject json = new JSONObject();
            json.put("citycode", city_code);
            json.put("offset", offset);
            json.put("multiple_shop_id", getIntent().getStringExtra("multiple_shop_id"));
            json.put("shop_type",0);
            // Sent as one "lon,lat" string, with longitude first.
            json.put("location", city_lon + "," + city_lat);
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Common_shop_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    // A missing key on any shop makes getString or getJSONArray throw
                    // JSONException out of onSuccess, so the remaining shops and the view updates
                    // below are skipped.
                    JSONArray json_result = json.getJSONArray("re_result");
                    for (int k = 0; k < json_result.length(); k++) {
                        ArrayList<String> tags_arr = new ArrayList<>();
                        JSONObject json_shops = json_result.getJSONObject(k);
                        // Slot mapping read by showData and the click listener: 1 id, 2 shop_type,
                        // 3 name, 4 logo, 5 consumption_per_person, 6 street, 7 score, 8
                        // sale_nums, 9 dis_info, 10 full_minus_info, 11 coupon_nums.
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
                        // Each tag is copied as a string into the bean's list, which the row's
                        // GridView later shows one cell per tag.
                        JSONArray array_tags = json_shops.getJSONArray("tags_arr");
                        for (int z = 0; z < array_tags.length(); z++) {
                            tags_arr.add(array_tags.get(z).toString());
                        }
                        bean_shops.setList(tags_arr);
                        datas.add(bean_shops);
                    }
                    // A first page ends the pull-down refresh, while a later page ends the
                    // load-more in progress.
                    if (offset == 0) {
                        searchResultFgXrefreshview.stopRefresh();
                        // Clears any earlier "no more data" state, so load-more works again after
                        // a refresh.
                        searchResultFgXrefreshview.setLoadComplete(false);
                        if (json_result.length() == 0) {
                            searchResultFgLoadinglayout.showEmpty();
                        }else {
                            searchResultFgLoadinglayout.showContent();
                        }
                    } else {
                        if (json_result.length() == 0) {
                            // An empty later page marks the list as fully loaded, so no further
                            // load-more is triggered.
                            searchResultFgXrefreshview.setLoadComplete(true);
                        } else {
                            searchResultFgXrefreshview.stopLoadMore();
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (offset != 0) {
                        searchResultFgLoadinglayout.showContent();
                    }
                }

                @Override
                public void onError(String msg) {
                    // The retry button restarts from offset 0 through initData(0) and shows the
                    // loading state while it waits.
                    searchResultFgLoadinglayout.showError();
                    searchResultFgLoadinglayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            searchResultFgLoadinglayout.showLoading();
                            ClubCardShopActivity.this.offset = 0;
                            datas.clear();
                            adapter.notifyDataSetChanged();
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
        setXRefreshview(searchResultFgXrefreshview);
        searchResultFgRecycleview.setHasFixedSize(true);
        searchResultFgRecycleview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        tv_cotnent = (TextView) findViewById(R.id.title_context);
        tv_cotnent.setText("连锁商家");
        datas = new ArrayList<>();
        // Binds each row from home_hot_rcv_item using the JavaBean slots filled in initData.
        adapter = new AbsReAdapter<JavaBean>(searchResultFgRecycleview, datas, R.layout.home_hot_rcv_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                ImageView iv_image = vHolder.getView(R.id.hot_item_image);
                GlidLoad.SetImagView(ClubCardShopActivity.this, data.getJavabean4(), iv_image);
                TextView tv_name = vHolder.getView(R.id.hot_item_tv_name);
                tv_name.setText(data.getJavabean3());
                TextView tv_price = vHolder.getView(R.id.hot_item_tv_price);
                tv_price.setText(data.getJavabean5() + "元/位");
                TextView tv_num = vHolder.getView(R.id.hot_item_tv_num);
                tv_num.setText("已有" + data.getJavabean8() + "人消费");
                TextView tv_address = vHolder.getView(R.id.hot_item_distance);
                // Street and dis_info are joined directly with no separator.
                tv_address.setText(data.getJavabean6() + data.getJavabean9());
                LinearLayout ll_man = vHolder.getView(R.id.hot_item_ll_man);
                TextView tv_man = vHolder.getView(R.id.hot_item_tv_man);
                // An empty full_minus_info hides the discount row, and a coupon count of exactly
                // "0" hides the coupon row.
                if (data.getJavabean10().equals("")) {
                    ll_man.setVisibility(View.GONE);
                } else {
                    ll_man.setVisibility(View.VISIBLE);
                    tv_man.setText(data.getJavabean10());
                }
                LinearLayout ll_ling = vHolder.getView(R.id.hot_item_ll_ling);
                TextView tv_ling = vHolder.getView(R.id.hot_item_tv_ling);
                if (data.getJavabean11().equals("0")) {
                    ll_ling.setVisibility(View.GONE);
                } else {
                    ll_ling.setVisibility(View.VISIBLE);
                    tv_ling.setText("该店铺有" + data.getJavabean11() + "个优惠券可领");
                }
                SimpleRatingBar ratingBar = vHolder.getView(R.id.hot_item_rating);
                // Returning true consumes every touch, so the rating bar can only be set from code
                // and stays display-only.
                ratingBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                // The score is divided by 20 into stars, so "90" gives 4.5; Integer.valueOf needs
                // whole-number text here.
                ratingBar.setRating(Integer.valueOf(data.getJavabean7()) / 20.0f);
                GridView gridView = vHolder.getView(R.id.hot_item_gridview);
                // A separate grid adapter is built for every bound row over that bean's tag list;
                // inside it the name adapter refers to this grid adapter, not the field.
                AbsAdapter<String> adapter = new AbsAdapter<String>(ClubCardShopActivity.this, data.getList(), R.layout.hot_gride_item) {
                    @Override
                    public void showData(AbsAdapter.ViewHolder vHolder, String data, int position) {
                        TextView tv_name = vHolder.getView(R.id.hot_gride_item_tv_type);
                        tv_name.setText(data);
                    }
                };
                gridView.setAdapter(adapter);

            }
        };
        searchResultFgRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ClubCardShopActivity.this, ShopActivity.class);
                // The position is used directly on datas, the same list the adapter displays.
                intent.putExtra("SHOP_ID", datas.get(position).getJavabean1());
                startActivity(intent);
            }

        });

        searchResultFgXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // After a one-second delay, the refresh resets offset and clears datas before
                // reloading, so the first page replaces the old rows instead of being appended to
                // them.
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
                // The offset is advanced before the request, so it already points at the page
                // being fetched.
                offset = offset + 10;
                initData(offset);

            }
        });

    }
}

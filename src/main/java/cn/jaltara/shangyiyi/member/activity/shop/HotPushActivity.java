/*
 * Shows a paged list of shops fetched from the shop-list endpoint, using the city code and
 * coordinates stored in shared preferences. onCreate binds the views, initView sets up the adapter
 * and the refresh listeners, and initData(0) then requests the first page. Each successful
 * response is parsed into JavaBean rows in datas, the list the RecyclerView adapter also holds,
 * and the adapter is then notified. Pull-down sets offset to 0 and replaces the list, while
 * load-more adds 10 to offset and appends, so offset decides both the page requested and whether
 * the list is cleared.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class HotPushActivity extends BaseActivity {

    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView cateRecommentRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView cateRecommentXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;
    /**
     * Start index of the next page request; 0 means the first page, and each load-more adds 10,
     * matching the rows value sent with every request.
     */
    public int offset = 0;
    /**
     * Backing list held by the adapter; created in initView, cleared by a first-page response and
     * appended to by later pages, and item clicks index into it by adapter position.
     */
    public List<JavaBean> datas;
    public AbsReAdapter<JavaBean> adapter;
    private TextView tv_content;
    /**
     * Read once in initView from shared preferences, with defaults when a key is unset, and sent
     * unchanged with every page request.
     */
    private String city_code,city_lat,city_lon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        ButterKnife.bind(this);
        // initView must run before initData: it fills the city fields sent in the request and
        // creates datas and adapter, which the response callback writes to.
        initView();
        initData(offset);
    }
    /**
     * 接口参数
     * @param offset
     */
    private void initData(final int offset) {
        // Builds the request for one page of up to 10 shops starting at offset, encodes it with
        // AES.map_encode and posts it; the callback updates the loading and refresh states and
        // fills datas.
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("citycode", city_code);
            // Coordinates go as one "lon,lat" string, e.g. "108.948024,34.263161" with the default
            // values.
            requestJson.put("location", city_lon + "," + city_lat);
            requestJson.put("shop_type", 0);  //店铺类型
            requestJson.put("img_arr", 1);  //是否返回图片数组
            requestJson.put("offset", offset);
            requestJson.put("rows", 10);  //分页条数

            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Common_shop_list, map,
                    new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String data) throws JSONException {
                            JSONObject resultJson = new JSONObject(data);
                            JSONArray re_result = resultJson.getJSONArray("re_result");
                            // A first-page response replaces the whole list and ends the pull-down
                            // refresh; load-complete is reset so load-more works again after an
                            // earlier empty page.
                            if (offset == 0) {
                                datas.clear();
                                cateRecommentXrefreshview.stopRefresh();
                                cateRecommentXrefreshview.setLoadComplete(false);
                                // An empty first page shows the empty state instead of the list.
                                if (re_result.length() == 0) {
                                    recycleviewLoadingLayout.showEmpty();
                                } else {
                                    recycleviewLoadingLayout.showContent();
                                }
                            } else {
                                // An empty later page marks the list as fully loaded so load-more
                                // stops; otherwise only the load-more indicator is stopped.
                                if (re_result.length() == 0) {
                                    cateRecommentXrefreshview.setLoadComplete(true);
                                } else {
                                    cateRecommentXrefreshview.stopLoadMore();
                                }
                            }

                            // Each shop object fills JavaBean slots: 1 id, 2 shop type, 3 name, 4
                            // logo, 5 per-person price, 6 street, 7 score, 8 full-minus info, 9
                            // coupon count, 10 distance, 11 sale count, plus the tag list. A
                            // missing key makes getString or getJSONArray throw JSONException,
                            // which leaves onSuccess before the adapter is notified.
                            for (int i = 0; i < re_result.length(); i++) {
                                JavaBean javaBean = new JavaBean();
                                JSONObject itemJson = re_result.getJSONObject(i);
                                //店铺id
                                String id= itemJson.getString("id");
                                javaBean.setJavabean1(id);
                                //店铺类型
                                String shop_type = itemJson.getString("shop_type");
                                javaBean.setJavabean2(shop_type);

                                //店铺名称
                                String name = itemJson.getString("name");
                                javaBean.setJavabean3(name);
                                //店铺logo
                                String logo = itemJson.getString("logo");
                                javaBean.setJavabean4(logo);
                                //人均消费
                                String consumption_per_person = itemJson.getString("consumption_per_person");
                                javaBean.setJavabean5(consumption_per_person);
                                //详细地址
                                String street = itemJson.getString("street");
                                javaBean.setJavabean6(street);
                                //店铺经度
                                String  lon = itemJson.getString("lon");
                                //店铺纬度
                                String lat = itemJson.getString("lat");
                                //评分
                                String  score= itemJson.getString("score");
                                javaBean.setJavabean7(score);
                                //标签数组
                                JSONArray tags_arr = itemJson.getJSONArray("tags_arr");
                                // Tags keep server order and become the grid shown in each row.
                                List<String> list=new ArrayList<>();
                                for (int j = 0; j < tags_arr.length(); j++) {
                                    list.add((String) tags_arr.get(j));
                                }
                                javaBean.setList(list);
                                //消费笔数
                                String sale_nums = itemJson.getString("sale_nums");
                                javaBean.setJavabean11(sale_nums);
                                //满减数组
                                JSONArray full_minus_data = itemJson.getJSONArray("full_minus_data");
                                for (int k = 0; k < full_minus_data.length(); k++) {
                                    JSONObject object = (JSONObject) full_minus_data.get(k);
                                    String full = object.getString("full");
                                    String minus = object.getString("minus");
                                }

                                //满减信息
                                String full_minus_info = itemJson.getString("full_minus_info");
                                javaBean.setJavabean8(full_minus_info);
                                //优惠券数量
                                String coupon_nums = itemJson.getString("coupon_nums");
                                javaBean.setJavabean9(coupon_nums);
                                //店铺图片:url
                                JSONArray img_arr = itemJson.getJSONArray("img_arr");
                                for (int p = 0; p < img_arr.length(); p++) {
                                    String url = (String) img_arr.get(p);
                                }
                                //距离信息
                                String dis_info = itemJson.getString("dis_info");
                                javaBean.setJavabean10(dis_info);

                                datas.add(javaBean);
                            }
                            Log.e("TAG----------", "" + datas.size());
                            // A single full-list notify after all rows are added, so both a
                            // refresh and a load-more redraw every row.
                            adapter.notifyDataSetChanged();

                        }

                        @Override
                        public void onError(String msg) {
                            // Any failure, on any page, switches to the error view; its retry
                            // shows loading and always requests page 0, which clears and refills
                            // datas on success.
                            recycleviewLoadingLayout.showError();
                            recycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    recycleviewLoadingLayout.showLoading();
                                    HotPushActivity.this.offset = 0;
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
        // Each default is used only when shared preferences lack the key.
        city_code = DefaultShared.getStringValue(this, "userCode", "029");
        city_lat = DefaultShared.getStringValue(this, "lat", "34.263161");
        city_lon = DefaultShared.getStringValue(this, "lon", "108.948024");


        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("热点推送");

        recycleviewLoadingLayout.showLoading();
        BaseActivity.setXRefreshview(cateRecommentXrefreshview);
        // Rows come from datas, which initData fills, so the list stays empty until the first
        // response.
        cateRecommentRecycleview.setHasFixedSize(true);
        cateRecommentRecycleview.setLayoutManager(new LinearLayoutManager(this));
        datas = new ArrayList<>();
        // Binds one row per JavaBean, reading the slots filled in initData.
        adapter = new AbsReAdapter<JavaBean>(cateRecommentRecycleview,datas,R.layout.home_hot_rcv_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                //店铺名称
                TextView tvShopName = vHolder.getView(R.id.hot_item_tv_name);
                tvShopName.setText(data.getJavabean3());
                //店铺logo
                ImageView ivShopLogo = vHolder.getView(R.id.hot_item_image);
                GlidLoad.SetImagView(HotPushActivity.this,data.getJavabean4(),ivShopLogo);
                //人均消费
                TextView tvPrice = vHolder.getView(R.id.hot_item_tv_price);
                // The price gets a unit suffix, e.g. "35" is shown as "35元/位".
                tvPrice.setText(data.getJavabean5() + "元/位");
                //详细地址
                TextView tvStreet = vHolder.getView(R.id.hot_item_distance);
                // Street and distance text are joined with no separator.
                tvStreet.setText(data.getJavabean6()+data.getJavabean10());
                //店铺评分
                SimpleRatingBar ratingBar = vHolder.getView(R.id.hot_item_rating);
                // Returning true consumes every touch, so the rating bar only displays the score
                // and the user cannot change it.
                ratingBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

                // The score is divided by 20, e.g. a score of 80 gives a rating of 4.0; a score
                // that is not a number throws NumberFormatException while the row is bound.
                float score = Float.parseFloat(data.getJavabean7()) / 20;
                ratingBar.setRating(score);
                //消费笔数
                TextView tvNum = vHolder.getView(R.id.hot_item_tv_num);
                tvNum.setText("已有" + data.getJavabean11() + "人消费");

                //满减信息
                LinearLayout ll_man=vHolder.getView(R.id.hot_item_ll_man);
                TextView hot_item_tv_man=vHolder.getView(R.id.hot_item_tv_man);
                // An empty full-minus string hides its row; any other value is shown as is.
                if (data.getJavabean8().equals("")){
                    ll_man.setVisibility(View.GONE);
                }else {
                    ll_man.setVisibility(View.VISIBLE);
                    hot_item_tv_man.setText(data.getJavabean8());
                }

                //优惠券数量
                LinearLayout ll_ling=vHolder.getView(R.id.hot_item_ll_ling);
                TextView hot_item_tv_ling=vHolder.getView(R.id.hot_item_tv_ling);
                // The coupon row is hidden only when the count is exactly "0"; a count of 3 shows
                // "该店铺有3个优惠券可领".
                if(data.getJavabean9().equals("0")){
                    ll_ling.setVisibility(View.GONE);
                }else {
                    ll_ling.setVisibility(View.VISIBLE);
                    hot_item_tv_ling.setText("该店铺有"+data.getJavabean9()+"个优惠券可领");
                }

                //店铺标签
                GridView gridView =vHolder.getView(R.id.hot_item_gridview);
                List<String> list = data.getList();
                // A new tag adapter is built on every bind; an empty tag keeps its grid cell but
                // makes it invisible so the other tags keep their positions.
                AbsAdapter<String> adapter = new AbsAdapter<String>(HotPushActivity.this, list, R.layout.hot_gride_item) {
                    @Override
                    public void showData(ViewHolder vHolder, String data, int position) {
                        TextView tvTag=vHolder.getView(R.id.hot_gride_item_tv_type);
                        if (!data.equals("")){
                            tvTag.setText(data);
                        }else {
                            tvTag.setVisibility(View.INVISIBLE);
                        }
                    }
                };
                gridView.setAdapter(adapter);


            }
        };
        cateRecommentRecycleview.setAdapter(adapter);
        // The click position indexes datas directly, and the shop id goes to ShopActivity as the
        // SHOP_ID extra.
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Intent intent = new Intent(HotPushActivity.this, ShopActivity.class);
                intent.putExtra("SHOP_ID", datas.get(i).getJavabean1());
                startActivity(intent);
            }
        });
        cateRecommentXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean pullDown) {
                // Both listeners wait 500 ms on a Handler for the calling thread's looper before
                // requesting; refresh sets offset back to 0 so the response clears the list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = 0;
                        initData(offset);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean silence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more advances by the page size, e.g. the third page requests offset
                        // 20; offset moves before the response arrives, whether or not it
                        // succeeds.
                        offset += 10;
                        initData(offset);

                    }
                }, 500);
            }
        });
    }
}

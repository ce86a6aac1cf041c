/*
 * Shows a paged list of shops that match a search keyword, optionally narrowed by a search type,
 * and opens a shop's screen when a row is tapped. newInstance stores the type and keyword in the
 * arguments. When the view is first created lazily, initView reads them back, builds the adapter
 * over datas and wires refresh and load-more, and then initData posts the request for offset 0.
 * Each response is parsed into JavaBean rows appended to datas, and the loading layout and refresh
 * view switch to content, empty, error or load-complete states. Pull-down refresh and error retry
 * restart from offset 0, and load-more advances by 10.
 */
package cn.jaltara.shangyiyi.member.fragment.Search;

import android.content.Intent;
import android.os.Bundle;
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
import cn.jaltara.shangyiyi.member.activity.home.ExpressShopDetails;
import cn.jaltara.shangyiyi.member.activity.shop.ShopActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.LazyFragment;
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

/**
 * Extends LazyFragment, so view setup and the first request run in onCreateViewLazy, later than
 * construction. Until then adapter stays null, and initData uses that as its not-yet-shown test.
 */
public class SearchResultAllFragment extends LazyFragment {

    @Bind(R.id.search_result_fg_recycleview)
    RecyclerView searchResultFgRecycleview;
    @Bind(R.id.search_result_fg_xrefreshview)
    XRefreshView searchResultFgXrefreshview;
    @Bind(R.id.search_result_fg_loadinglayout)
    LoadingLayout mSearchResultFgLoadinglayout;
    /**
     * Callers set this before calling initData to search a new keyword. initView overwrites it
     * from the KEYWORDS argument when the view is built.
     */
    public String keyWords="";
    /**
     * Row offset of the next request: 0 for the first page and raised by 10 per load-more. Refresh
     * and retry reset it to 0.
     */
    private int offset = 0;
    /**
     * Backing list for the adapter. initView replaces it with a new list before building the
     * adapter, and later code in this class only clears or appends to it, so the adapter keeps
     * seeing the same list.
     */
    public List<JavaBean> datas = new ArrayList<>();
    public AbsReAdapter<JavaBean> adapter;
    /**
     * Value of the SEARCHID argument: "cate" adds shop_type 0 to the request, "express" adds 1,
     * and any other value sends no shop_type.
     */
    private String searchType;

    /**
     * Both values go into the arguments bundle, so they survive re-creation of the fragment.
     * initView reads them back under the same keys.
     */
    public static SearchResultAllFragment newInstance(String searchId,String keywords) {
        Bundle args = new Bundle();
        SearchResultAllFragment fragment = new SearchResultAllFragment();
        args.putSerializable("SEARCHID", searchId);
        args.putSerializable("KEYWORDS",keywords);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_search_recycleview);
        // Binding must come before initView, which uses the bound fields. initView must run before
        // initData, so that adapter is set and the request is actually sent.
        ButterKnife.bind(this, getRootView());
        initView();
        initData(offset);
    }


    /**
     * Builds the shop-list request for the given offset and posts it, and the callback appends the
     * results and updates the list state. The callback compares the parameter, not the field, to
     * 0, so each response is handled as the page it was requested for.
     */
    public void initData(final int offset) {
        if (adapter == null) {
            // Page not shown yet: it loads this keyword when it is first shown.
            getArguments().putSerializable("KEYWORDS", keyWords);
            return;
        }
        // City code and coordinates come from shared preferences, with fixed fallbacks when none
        // are stored.
        String city_code = DefaultShared.getStringValue(getActivity(), "userCode", "029");
        String city_lat = DefaultShared.getStringValue(getActivity(), "lat", "34.263161");
        String city_lon = DefaultShared.getStringValue(getActivity(), "lon", "108.948024");

        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("citycode", city_code);  // 城市代码
            // Sent as longitude, then latitude, joined by a comma.
            requestJson.put("location", city_lon + "," + city_lat);// 经纬度
            requestJson.put("keywords", keyWords);//关键字
            requestJson.put("is_full_minus",1);
            requestJson.put("img_arr",1);
            if(searchType.equals("cate")){
                requestJson.put("shop_type",0);// 类型 0=餐饮
            }else if(searchType.equals("express")){
                requestJson.put("shop_type",1);// 类型 1=外卖
            }
            requestJson.put("offset", offset); //设置请求的偏移量
            // Must stay equal to the step onLoadMore adds to offset, or pages would overlap or
            // skip shops.
            requestJson.put("rows", 10);//每页的条数
            // AES.map_encode turns the JSON into the map that is posted to the shop-list URL.
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(getActivity())
                    .post(APPUrl.URL + APPUrl.Common_shop_list, map,
                            new OkHttpUtil.HttpCallback() {
                                @Override
                                public void onSuccess(String data) throws JSONException {
                                    //成功返回的结果
                                    if (mSearchResultFgLoadinglayout == null) {
                                        return;
                                    }
                                    // A missing field throws JSONException out of onSuccess. Rows
                                    // parsed before it stay in datas, and the adapter is not
                                    // notified.
                                    JSONObject resultJson = new JSONObject(data);
                                    // Each page is appended to datas. A refresh or a retry clears
                                    // the list first.
                                    JSONArray re_result = resultJson.getJSONArray("re_result");
                                    for (int i = 0; i < re_result.length(); i++) {
                                        // Each result becomes one JavaBean holding javabean1 id, 2
                                        // shop_type, 3 name, 4 logo, 5 per-person spend, 6 street,
                                        // 7 score, 8 full_minus_info, 9 coupon count, 10 dis_info
                                        // and 11 sale count, with the tag strings in its list.
                                        // showData and the click listener read these slots.
                                        JavaBean javaBean = new JavaBean();
                                        JSONObject itemJson = re_result.getJSONObject(i);
                                        String id = itemJson.getString("id");
                                        javaBean.setJavabean1(id);//shop_id
                                        String shop_type = itemJson.getString("shop_type");
                                        javaBean.setJavabean2(shop_type);//shop_type
                                        String name = itemJson.getString("name");
                                        javaBean.setJavabean3(name);//店铺名称
                                        String logo = itemJson.getString("logo");
                                        javaBean.setJavabean4(logo);//logo
                                        String consumption_per_person = itemJson.getString("consumption_per_person");
                                        javaBean.setJavabean5(consumption_per_person);//人均消费
                                        String street = itemJson.getString("street");
                                        javaBean.setJavabean6(street);//街道
                                        String lon = itemJson.getString("lon");
                                        String lat = itemJson.getString("lat");
                                        String score = itemJson.getString("score");
                                        javaBean.setJavabean7(score);//评分
                                        JSONArray tags_arr = itemJson.getJSONArray("tags_arr");
                                        List<String> tagList = new ArrayList<String>();
                                        for (int j = 0; j < tags_arr.length(); j++) {
                                            // Each tag is cast to String, so a non-string entry in
                                            // tags_arr throws ClassCastException.
                                            tagList.add((String) tags_arr.get(j));
                                        }
                                        javaBean.setList(tagList);//标签
                                        String sale_nums = itemJson.getString("sale_nums");
                                        javaBean.setJavabean11(sale_nums);//销量
                                        JSONArray full_minus_data = itemJson.getJSONArray("full_minus_data");
                                        for (int k = 0; k < full_minus_data.length(); k++) {
                                            JSONObject fullMinsItem = (JSONObject) full_minus_data.get(k);
                                            String full = fullMinsItem.getString("full");
                                            String minus = fullMinsItem.getString("minus");
                                        }
                                        String full_minus_info = itemJson.getString("full_minus_info");
                                        javaBean.setJavabean8(full_minus_info);//满减信息
                                        String coupon_nums = itemJson.getString("coupon_nums");
                                        javaBean.setJavabean9(coupon_nums);//优惠券
                                        String dis_info = itemJson.getString("dis_info");
                                        javaBean.setJavabean10(dis_info);//折扣信息
                                        datas.add(javaBean);
                                    }
                                    // First page (initial load, refresh or retry): ends the
                                    // pull-down indicator, re-enables load-more, and shows the
                                    // empty view when no shops came back.
                                    if (offset == 0) {
                                        searchResultFgXrefreshview.stopRefresh();
                                        searchResultFgXrefreshview.setLoadComplete(false);
                                        if (re_result.length() == 0) {
                                            //空布局
                                            mSearchResultFgLoadinglayout.showEmpty();
                                        } else {
                                            mSearchResultFgLoadinglayout.showContent();
                                        }
                                    } else {
                                        // A later page with no rows marks the list as fully
                                        // loaded. Otherwise only the load-more indicator is
                                        // stopped.
                                        if (re_result.length() == 0) {
                                            searchResultFgXrefreshview.setLoadComplete(true);
                                        } else {
                                            searchResultFgXrefreshview.stopLoadMore();
                                        }
                                    }
                                    // Notified once after the whole page is appended, so a single
                                    // redraw covers all new rows.
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(String msg) {
                                    //错误时返回的结果
                                    if (mSearchResultFgLoadinglayout == null) {
                                        return;
                                    }
                                    // Swaps to the error view, and the retry listener below
                                    // restarts the search from the first page.
                                    mSearchResultFgLoadinglayout.showError();
                                    mSearchResultFgLoadinglayout.setRetryListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mSearchResultFgLoadinglayout.showLoading();
                                            datas.clear();
                                            adapter.notifyDataSetChanged();
                                            // Qualified with the class name because initData's
                                            // offset parameter shadows the field here. Resetting
                                            // the field makes later load-more steps count from 0
                                            // again.
                                            SearchResultAllFragment.this.offset = 0;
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
        // Overwrites keyWords with the KEYWORDS argument, which initData writes to while the view
        // is not yet built.
        searchType=(String)getArguments().getSerializable("SEARCHID");
        keyWords=(String)getArguments().getSerializable("KEYWORDS");
        mSearchResultFgLoadinglayout.showLoading();
        BaseActivity.setXRefreshview(searchResultFgXrefreshview);
        datas = new ArrayList<>();
        searchResultFgRecycleview.setHasFixedSize(true);
        searchResultFgRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows use home_hot_rcv_item, and showData fills one row from a JavaBean each time a row
        // is bound.
        adapter = new AbsReAdapter<JavaBean>(searchResultFgRecycleview, datas,
                R.layout.home_hot_rcv_item) {

            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                TextView tvShopName = (TextView) vHolder.getView(R.id.hot_item_tv_name);
                tvShopName.setText(data.getJavabean3());
                ImageView ivShopLogo = (ImageView) vHolder.getView(R.id.hot_item_image);
                GlidLoad.SetImagView(getActivity(), data.getJavabean4(), ivShopLogo);
                TextView tvPrice = (TextView) vHolder.getView(R.id.hot_item_tv_price);
                tvPrice.setText(data.getJavabean5() + "元/位");
                TextView tvStreet = (TextView) vHolder.getView(R.id.hot_item_distance);
                tvStreet.setText(data.getJavabean6() + data.getJavabean10());
                SimpleRatingBar ratingBar = (SimpleRatingBar) vHolder.getView(R.id.hot_item_rating);
                //禁止按下星星时更改星星答案
                ratingBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                // The rating bar gets the score divided by 20, so a score of "90" gives 4.5. A
                // non-numeric score throws NumberFormatException.
                float score=Float.parseFloat(data.getJavabean7())/20;
                ratingBar.setRating(score);
                TextView tvNum = (TextView) vHolder.getView(R.id.hot_item_tv_num);
                tvNum.setText("已有" + data.getJavabean11() + "人消费");
                LinearLayout ll_man = (LinearLayout) vHolder.getView(R.id.hot_item_ll_man);
                TextView hot_item_tv_man = (TextView) vHolder.getView(R.id.hot_item_tv_man);
                // Views are recycled, so the row is shown again when reused for a shop that has
                // this text. The same holds for the coupon row.
                if (data.getJavabean8().equals("")) {
                    ll_man.setVisibility(View.GONE);
                } else {
                    ll_man.setVisibility(View.VISIBLE);
                    hot_item_tv_man.setText(data.getJavabean8());
                }
                LinearLayout ll_ling = (LinearLayout) vHolder.getView(R.id.hot_item_ll_ling);
                TextView hot_item_tv_ling = (TextView) vHolder.getView(R.id.hot_item_tv_ling);
                // Hidden only for the exact string "0". A count of "3" shows "该店铺有3个优惠券可领".
                if (data.getJavabean9().equals("0")) {
                    ll_ling.setVisibility(View.GONE);
                } else {
                    ll_ling.setVisibility(View.VISIBLE);
                    hot_item_tv_ling.setText("该店铺有" + data.getJavabean9() + "个优惠券可领");
                }
                final GridView gridView = (GridView) vHolder.getView(R.id.hot_item_gridview);
                final List<String> list = data.getList();
                // A new tag adapter is built on every bind and set on the row's GridView, so the
                // grid shows the current shop's tags. Inside showData this local variable shadows
                // the list adapter field.
                AbsAdapter<String> adapter = new AbsAdapter<String>(getActivity(), list,
                        R.layout.hot_gride_item) {
                    @Override
                    public void showData(ViewHolder vHolder, String data, int position) {
                        TextView tvTag = (TextView) vHolder.getView(R.id.hot_gride_item_tv_type);
                        if (!data.equals("")) {
                            tvTag.setText(data);
                        } else {
                            tvTag.setVisibility(View.INVISIBLE);
                        }
                    }
                };
                gridView.setAdapter(adapter);
            }
        };
        searchResultFgRecycleview.setAdapter(adapter);
        //刷新接口回调
        searchResultFgXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Refresh empties the list and requests offset 0. The adapter is only notified
                // when the response arrives.
                if (datas.size() > 0) {
                    datas.clear();
                }
                offset = 0;
                initData(offset);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Advances by one page of 10 rows, so requests go to offsets 0, 10, 20 and so on.
                offset += 10;
                initData(offset);
            }
        });
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The clicked position indexes datas directly, since the adapter was built on that
                // list.
                String shopId = datas.get(position).getJavabean1();
                String shopType = datas.get(position).getJavabean2();
                Intent intent = new Intent();
                // Shop type "0" opens ShopActivity with extra SHOP_ID, and "1" opens
                // ExpressShopDetails with extra shop_id. The two screens read differently cased
                // keys.
                if(shopType.equals("0")){
                    intent.putExtra("SHOP_ID", shopId);
                    intent.setClass(getActivity(), ShopActivity.class);
                }else if(shopType.equals("1")){
                    intent.putExtra("shop_id", shopId);
                    intent.setClass(getActivity(), ExpressShopDetails.class);
                }
                startActivity(intent);
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null. Network callbacks that arrive after this
        // see the null view and return.
        ButterKnife.unbind(this);
    }
}

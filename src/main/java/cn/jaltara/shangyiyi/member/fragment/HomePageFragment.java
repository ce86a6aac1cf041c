package cn.jaltara.shangyiyi.member.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.MainActivity;
import cn.jaltara.shangyiyi.member.activity.home.BusinessActivity;
import cn.jaltara.shangyiyi.member.activity.home.CateChannelAcitivity;
import cn.jaltara.shangyiyi.member.activity.home.CouponActivity;
import cn.jaltara.shangyiyi.member.activity.home.ExpressActivity;
import cn.jaltara.shangyiyi.member.activity.home.ExpressShopDetails;
import cn.jaltara.shangyiyi.member.activity.home.MessageActivity;
import cn.jaltara.shangyiyi.member.activity.home.NewMessageAcitivty;
import cn.jaltara.shangyiyi.member.activity.home.SearchAcitivity;
import cn.jaltara.shangyiyi.member.activity.home.TodayCheapActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.activity.shop.GroupShopDetailsActivity;
import cn.jaltara.shangyiyi.member.activity.shop.HotPushActivity;
import cn.jaltara.shangyiyi.member.activity.shop.ShopActivity;
import cn.jaltara.shangyiyi.member.activity.shop.ShopRecommendActivity;
import cn.jaltara.shangyiyi.member.activity.shop.TodayPriceDetailsActivity;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.LazyFragment;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.banner.Banner;
import cn.jaltara.shangyiyi.member.util.banner.GlideImageLoader;
import cn.jaltara.shangyiyi.member.view.SelectCityDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home tab. The city comes from MainActivity's location fix and is kept under "userCity" (name)
 * and "userCode" (code); when the fix differs from the kept city, SelectCityDialog offers to
 * switch. Common/index_data fills the banner, business circles, today's specials, group deals and
 * shops; Member/news_unread_nums the message count. Entry labels open the home screens, and the
 * tabs above the content switch to the live, replay and doyen live lists.
 */
public class HomePageFragment extends LazyFragment implements View.OnClickListener {
    private static final int[] ENTRIES = {R.id.home_tv_city, R.id.home_tv_search, R.id.home_tv_message,
            R.id.home_tv_cate, R.id.home_tv_express, R.id.home_tv_today, R.id.home_tv_welfare,
            R.id.home_tv_hot, R.id.home_tv_recommend, R.id.home_tv_news};
    private TextView tvCity, tvMessage;
    private View scrollView, liveContainer;
    private String session = "";

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_home_page);
        View root = getRootView();
        for (int id : ENTRIES) {
            root.findViewById(id).setOnClickListener(this);
        }
        tvCity = (TextView) root.findViewById(R.id.home_tv_city);
        tvMessage = (TextView) root.findViewById(R.id.home_tv_message);
        scrollView = root.findViewById(R.id.home_scroll);
        liveContainer = root.findViewById(R.id.home_live_container);
        TabLayout tabLayout = (TabLayout) root.findViewById(R.id.home_tablayout);
        for (String title : new String[]{"首页", "美食直播", "精彩回放", "达人直播"}) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        initCity();
        initIndex();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        session = DefaultShared.getStringValue(getActivity(), "userSession", "");
        tvMessage.setText("消息");
        if (!TextUtils.isEmpty(session)) {
            initUnread();
        }
    }

    /** Tab 0 is the home content; 1-3 put a live list into the container. */
    private void showTab(int position) {
        scrollView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        liveContainer.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        if (position == 0) {
            return;
        }
        Fragment page;
        if (position == 1) {
            page = FoodLiveFragment.newInstance("shop", "");
        } else if (position == 2) {
            page = new PlayBackLiveFragment();
        } else {
            page = new DoyenLiveFragment();
        }
        getChildFragmentManager().beginTransaction().replace(R.id.home_live_container, page).commit();
    }

    private void initCity() {
        final MainActivity main = (MainActivity) getActivity();
        final String located = main.getCityName();
        String kept = DefaultShared.getStringValue(getActivity(), "userCity", "");
        if (TextUtils.isEmpty(kept) && !TextUtils.isEmpty(located)) {
            saveCity(located, main.getCityCode());
        } else if (!TextUtils.isEmpty(located) && !located.equals(kept)) {
            askCity();
        }
        String city = DefaultShared.getStringValue(getActivity(), "userCity", "");
        tvCity.setText(TextUtils.isEmpty(city) ? "选择城市" : city);
    }

    /** Offers to switch to the located city; a confirmation keeps it and reloads the home data. */
    private void askCity() {
        final MainActivity main = (MainActivity) getActivity();
        final String located = main.getCityName();
        if (TextUtils.isEmpty(located)) {
            return;
        }
        new SelectCityDialog(getActivity(), new SelectCityDialog.IDialogClickListener() {
            @Override
            public void click(int viewId, Context activity) {
                if (viewId == R.id.tv_select) {
                    saveCity(located, main.getCityCode());
                    tvCity.setText(located);
                    initIndex();
                }
            }
        }, "定位到您在" + located + "，是否切换到该城市？").show();
    }

    private void saveCity(String name, String code) {
        DefaultShared.putStringValue(getActivity(), "userCity", name);
        if (!TextUtils.isEmpty(code)) {
            DefaultShared.putStringValue(getActivity(), "userCode", code);
        }
    }

    /** Common/index_data {citycode, location "lon,lat", session}. */
    private void initIndex() {
        try {
            MainActivity main = (MainActivity) getActivity();
            String location = main.getLon() + "," + main.getLat();
            if (main.getLat() == 0 && main.getLon() == 0) {
                location = DefaultShared.getStringValue(getActivity(), "lon", "108.948024") + ","
                        + DefaultShared.getStringValue(getActivity(), "lat", "34.263161");
            }
            JSONObject json = new JSONObject();
            json.put("citycode", DefaultShared.getStringValue(getActivity(), "userCode", "029"));
            json.put("location", location);
            json.put("session", DefaultShared.getStringValue(getActivity(), "userSession", ""));
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.Common_index_data, AES.map_encode(json), new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    showIndex(new JSONObject(data).getJSONObject("re_result"));
                }

                @Override
                public void onError(String msg) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Sections the reply lacks stay hidden. */
    private void showIndex(JSONObject result) throws JSONException {
        View root = getRootView();
        JSONArray banners = result.optJSONArray("banner_arr");
        Banner banner = (Banner) root.findViewById(R.id.home_banner);
        if (banners != null && banners.length() > 0) {
            List<String> images = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < banners.length(); i++) {
                images.add(banners.getJSONObject(i).getString("img"));
                titles.add(banners.getJSONObject(i).getString("title"));
            }
            banner.setVisibility(View.VISIBLE);
            banner.setImages(images).setBannerTitles(titles).setImageLoader(new GlideImageLoader()).setBannerStyle(4).start();
        }
        LinearLayout circles = (LinearLayout) root.findViewById(R.id.home_ll_circle);
        circles.removeAllViews();
        JSONArray circleArr = result.optJSONArray("business_circle_list");
        for (int i = 0; circleArr != null && i < circleArr.length(); i++) {
            final JSONObject circle = circleArr.getJSONObject(i);
            final String circleId = circle.getString("id");
            TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_home_page_circle, circles, false);
            tv.setText(circle.getString("name"));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), BusinessActivity.class).putExtra("circle_id", circleId));
                }
            });
            circles.addView(tv);
        }
        showSection(R.id.home_tv_circle_title, circles, circleArr);
        addGoods(R.id.home_tv_today_title, R.id.home_ll_today, result.optJSONArray("today_goods_list"), TodayPriceDetailsActivity.class);
        addGoods(R.id.home_tv_group_title, R.id.home_ll_group, result.optJSONArray("group_goods_list"), GroupShopDetailsActivity.class);
        LinearLayout shops = (LinearLayout) root.findViewById(R.id.home_ll_shop);
        shops.removeAllViews();
        JSONArray shopArr = result.optJSONArray("shop_list");
        for (int i = 0; shopArr != null && i < shopArr.length(); i++) {
            JSONObject shop = shopArr.getJSONObject(i);
            final String shopId = shop.getString("id");
            final boolean express = "1".equals(shop.getString("shop_type"));
            addRow(shops, shop.getString("logo"), shop.getString("name"), shop.getString("street"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (express) {
                        startActivity(new Intent(getActivity(), ExpressShopDetails.class).putExtra("shop_id", shopId));
                    } else {
                        startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("SHOP_ID", shopId));
                    }
                }
            });
        }
        showSection(R.id.home_tv_shop_title, shops, shopArr);
    }

    /** Goods-group rows [{id, shop_id, name, img, price}] opening target with "group_id" and "shop_id". */
    private void addGoods(int titleId, int listId, JSONArray arr, final Class<?> target) throws JSONException {
        LinearLayout list = (LinearLayout) getRootView().findViewById(listId);
        list.removeAllViews();
        for (int i = 0; arr != null && i < arr.length(); i++) {
            JSONObject item = arr.getJSONObject(i);
            final String groupId = item.getString("id");
            final String shopId = item.getString("shop_id");
            addRow(list, item.getString("img"), item.getString("name"), "¥" + item.getString("price"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), target).putExtra("group_id", groupId).putExtra("shop_id", shopId));
                }
            });
        }
        showSection(titleId, list, arr);
    }

    private void showSection(int titleId, View list, JSONArray arr) {
        int visibility = arr != null && arr.length() > 0 ? View.VISIBLE : View.GONE;
        getRootView().findViewById(titleId).setVisibility(visibility);
        list.setVisibility(visibility);
    }

    private void addRow(LinearLayout parent, String img, String name, String info, View.OnClickListener listener) {
        View row = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_page_row, parent, false);
        GlidLoad.SetImagView(getActivity(), img, (ImageView) row.findViewById(R.id.home_row_iv_img));
        ((TextView) row.findViewById(R.id.home_row_tv_name)).setText(name);
        ((TextView) row.findViewById(R.id.home_row_tv_info)).setText(info);
        row.setOnClickListener(listener);
        parent.addView(row);
    }

    /** Member/news_unread_nums {session} → re_result {nums}. */
    private void initUnread() {
        try {
            JSONObject json = new JSONObject();
            json.put("session", session);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.Member_news_unread_nums, AES.map_encode(json), new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    String nums = new JSONObject(data).getJSONObject("re_result").getString("nums");
                    tvMessage.setText("0".equals(nums) ? "消息" : "消息(" + nums + ")");
                }

                @Override
                public void onError(String msg) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_tv_city:
                askCity();
                break;
            case R.id.home_tv_search:
                startActivity(new Intent(getActivity(), SearchAcitivity.class).putExtra("SEARCH_TYPE", 0));
                break;
            case R.id.home_tv_message:
                startWithLogin(MessageActivity.class);
                break;
            case R.id.home_tv_news:
                startWithLogin(NewMessageAcitivty.class);
                break;
            case R.id.home_tv_cate:
                startActivity(new Intent(getActivity(), CateChannelAcitivity.class));
                break;
            case R.id.home_tv_express:
                startActivity(new Intent(getActivity(), ExpressActivity.class));
                break;
            case R.id.home_tv_today:
                startActivity(new Intent(getActivity(), TodayCheapActivity.class));
                break;
            case R.id.home_tv_welfare:
                startActivity(new Intent(getActivity(), CouponActivity.class));
                break;
            case R.id.home_tv_hot:
                startActivity(new Intent(getActivity(), HotPushActivity.class));
                break;
            case R.id.home_tv_recommend:
                startActivity(new Intent(getActivity(), ShopRecommendActivity.class));
                break;
        }
    }

    private void startWithLogin(Class<?> target) {
        if (!session.equals("")) {
            startActivity(new Intent(getActivity(), target));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }
}

/*
 * Builds the custom-order screen: a title bar with search and publish-demand buttons above a
 * TabLayout and ViewPager whose tabs come from the server. onCreateViewLazy binds the views and
 * pads the root for the status bar. initData then posts the city code and location, and the reply
 * builds one CustomTabFragment per returned tab name. The pager and tab listeners each move the
 * other so they stay in step, and onClick gates both buttons on the session string refreshed in
 * onResume.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.custom.PublishDemandActivity;
import cn.jaltara.shangyiyi.member.activity.custom.SearchCookActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.adapter.ViewPageAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.LazyFragment;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notes:定制的Fragment
 */
public class CustomFragment extends LazyFragment implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener, View.OnClickListener {

    @Bind(R.id.title_context)
    TextView mTitleContext;
    @Bind(R.id.lin_left)
    LinearLayout lin_left;
    @Bind(R.id.lin_right)
    LinearLayout lin_right;

    @Bind(R.id.ll_custom_fragment)
    LinearLayout mCustomLl;
    @Bind(R.id.custom_tablayout)
    TabLayout mCustomTablayout;
    @Bind(R.id.custom_viewPage)
    ViewPager mCustomViewPage;
    @Bind(R.id.img_left)
    ImageView mImageLeft;
    @Bind(R.id.tv_right)
    ImageView mTvRight;
    /**
     * Filled from the server reply. Fragments are built by the same index, so tab order is also
     * page order.
     */
    private List<String> tabs;
    private List<Fragment> fragments;
    private ViewPageAdapter adapter;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.main_custom_fragment);
        ButterKnife.bind(this, getRootView());
        initView();
        initData();
    }

    /**
     * Starts empty and is reread from shared preferences on every onResume. Coming back from
     * LoginActivity therefore changes what the buttons open.
     */
    private String session = "";

    @Override
    public void onResume() {
        super.onResume();
        session = DefaultShared.getStringValue(getActivity(), "userSession", "");
    }

    private void initView() {

        mTitleContext.setText(getResources().getString(R.string.text_nothing_custom));
        mImageLeft.setVisibility(View.VISIBLE);
        mTvRight.setVisibility(View.VISIBLE);

        // 获取状态栏的高度，设置paddingTop
        mCustomLl.setPadding(0, getStatusBarHeight(), 0, 0);

    }

    private void initData() {

        // Fixed fallbacks are used when no city or location is stored. The location is sent as
        // "lon,lat", longitude first.
        String city_code = DefaultShared.getStringValue(getActivity(), "userCode", "029");
        String city_lat = DefaultShared.getStringValue(getActivity(), "lat", "34.263161");//纬度
        String city_lon = DefaultShared.getStringValue(getActivity(), "lon", "108.948024");//经度

        // Created before the request but filled only in the reply, so it stays empty until a reply
        // arrives.
        tabs = new ArrayList<>();
        JSONObject requestTabJson = new JSONObject();
        try {
            requestTabJson.put("citycode", city_code);
            requestTabJson.put("location", city_lon + "," + city_lat);

            Map<String, Object> bannerMap = AES.map_encode(requestTabJson);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.Cooker_index_data, bannerMap, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    Log.e("定制Banner数据====",data.toString());
                    // The views are unbound once the user has left the screen.
                    if (mCustomTablayout == null) {
                        return;
                    }
                    JSONArray type_arr = new JSONObject(data).getJSONObject("re_result").getJSONArray("type_arr");
                    for (int i = 0; i < type_arr.length(); i++) {
                        // Each element is cast to String, so a non-string entry throws
                        // ClassCastException inside onSuccess.
                        tabs.add((String) type_arr.get(i));
                    }
                    for (String tab : tabs) {
                        mCustomTablayout.addTab(mCustomTablayout.newTab().setText(tab));
                    }
                    fragments = new ArrayList<>();
                    for (int i = 0; i < tabs.size(); i++) {
                        fragments.add(CustomTabFragment.newInstance(tabs.get(i)));
                    }
                    adapter = new ViewPageAdapter(getChildFragmentManager(), fragments);
                    mCustomViewPage.setAdapter(adapter);
                    // Keeps every page alive instead of the default one neighbour on each side.
                    // For example, 5 tabs keep all 5 CustomTabFragments created.
                    mCustomViewPage.setOffscreenPageLimit(tabs.size());
                }

                @Override
                public void onError(String msg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Attached right after the request is sent, before any tabs exist. They only have an
        // effect once the reply has added tabs and pages.
        mCustomViewPage.addOnPageChangeListener(this);
        mCustomTablayout.setOnTabSelectedListener(this);//TabLayout中当前的tab选中或者没选中的时候调用
        lin_left.setOnClickListener(this);
        lin_right.setOnClickListener(this);

    }

    /**
     * Looks up the platform dimension named status_bar_height in the "android" package and returns
     * its size in pixels.
     */
    private int getStatusBarHeight() {
        Resources resources = getActivity().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; a tab reply arriving after this finds them null and stops.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    /**
     * Keeps the tab in step with a swiped page. Selecting the tab calls onTabSelected, which sets
     * the page already shown, and that does not fire another page selection, so the two listeners
     * do not loop.
     */
    @Override
    public void onPageSelected(int position) {
        mCustomTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Tapping a tab moves the pager to the same index. This works because tabs and pages are built
     * from the same list.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mCustomViewPage.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) { //跳转搜索或发布需求界面，未登录时跳转登录界面

        switch (v.getId()) {
            case R.id.lin_left:
                // Uses the session captured at the last onResume, not a fresh read, so a login
                // that finishes while this screen stays resumed is not seen until the next resume.
                if (!session.equals("")) {
                    IntentUtils.startActivity(getActivity(), SearchCookActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            case R.id.lin_right:
                if (!session.equals("")) {
                    IntentUtils.startActivity(getActivity(), PublishDemandActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
        }

    }
}

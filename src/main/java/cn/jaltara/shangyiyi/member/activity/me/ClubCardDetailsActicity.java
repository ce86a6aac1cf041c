/*
 * Builds a consumption-records screen with one tab and one ClubCardFragment per club-card shop.
 * The shop list comes from the same vip-list request, sent without an offset. Fragments and tabs
 * are added in the same loop, so tab index and page index refer to the same shop. Page swipes
 * select the matching tab and tab taps move the pager, which keeps the two in step.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.ViewPageAdapter;
import cn.jaltara.shangyiyi.member.fragment.ClubCardFragment;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubCardDetailsActicity extends BaseActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {
    @Bind(R.id.club_details_tablayout)
    TabLayout foodliveTablayout;
    @Bind(R.id.club_details_viewPage)
    ViewPager foodliveViewPage;
    @Bind(R.id.club_details_loadinglayout)
    LoadingLayout foodliveLoadinglayout;
    private TextView tv_content;

    private ViewPageAdapter adapter;
    /**
     * The order here matches the tab order, because each fragment and its tab are added together.
     */
    private List<Fragment> fragments;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_details);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("消费记录");

        fragments = new ArrayList<Fragment>();

        try {
            String session = DefaultShared.getStringValue(this, "userSession", "");
            JSONObject json = new JSONObject();
            json.put("session", session);
            // Only the session is sent, so the list is whatever the server returns for a request
            // with no offset.
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberMoney_multiple_shop_vip_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONArray jsonArray = new JSONObject(data).getJSONArray("re_result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_array = jsonArray.getJSONObject(i);
                        // Each page gets its shop's multiple_shop_id, and the tab gets the shop
                        // name at the same index.
                        fragments.add(ClubCardFragment.newInstance(json_array.getString("multiple_shop_id")));
                        foodliveTablayout.addTab(foodliveTablayout.newTab().setText(json_array.getString("name")));
                    }
                    if (jsonArray.length() == 0) {
                        foodliveLoadinglayout.showEmpty();
                    } else {
                        foodliveLoadinglayout.showContent();
                    }
                    // More than five shops switches the tabs to scrolling. For example, 6 shops
                    // scroll, while 5 keep the tab mode they already had.
                    if (jsonArray.length() > 5) {
                        foodliveTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    }
                    // The adapter is built only after every fragment has been added, so the pager
                    // sees the whole list at once.
                    adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
                    foodliveViewPage.setAdapter(adapter);
                    // Keeps every page alive off screen. With 0 shops, ViewPager raises a limit
                    // below 1 to its default.
                    foodliveViewPage.setOffscreenPageLimit(jsonArray.length());
                }

                @Override
                public void onError(String msg) {
                    foodliveLoadinglayout.showEmpty();
                    Toast.makeText(ClubCardDetailsActicity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Both listeners are registered before the response arrives, so they act only once tabs
        // and the adapter exist.
        foodliveViewPage.addOnPageChangeListener(this);
        foodliveTablayout.setOnTabSelectedListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the tab calls onTabSelected, which moves the pager to the page it is already
        // on. Re-selecting an already selected tab only reaches the empty onTabReselected, so the
        // two listeners do not loop.
        foodliveTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions equal pager positions because tabs and fragments were added in the same
        // order.
        foodliveViewPage.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

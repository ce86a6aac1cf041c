/*
 * Shows order, system and dispatch messages as three pages of a ViewPager, with a TabLayout above
 * it. initView creates the fragments and the tabs in the same order, so a tab index and a page
 * index always name the same list. The activity listens to both widgets and copies each selection
 * onto the other. On resume and on back press it clears the static check-all flags of the three
 * fragment classes.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.ViewPageAdapter;
import cn.jaltara.shangyiyi.member.fragment.message.DispachMessageFragment;
import cn.jaltara.shangyiyi.member.fragment.message.OrderMessageFragment;
import cn.jaltara.shangyiyi.member.fragment.message.SystemMessageFragment;

import java.util.ArrayList;
import java.util.List;

public class NewMessageAcitivty extends BaseActivity implements
        ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {
    @Bind(R.id.foodlive_tablayout)
    TabLayout foodliveTablayout;
    @Bind(R.id.foodlive_viewPage)
    ViewPager foodliveViewPage;
    private TextView tv_content;
    private List<Fragment> fragments;
    /**
     * Static, and reassigned to the current instance in every onCreate, so it holds the most
     * recently created instance until that instance is destroyed.
     */
    public static Context mContext;
    private ViewPageAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foodlive);
        mContext = this;
        // Must follow setContentView so the tab layout and pager can be found; initView relies on
        // both being set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("消息");
        // With three pages, a limit of 2 keeps every fragment alive from either end, so switching
        // tabs never recreates a list.
        foodliveViewPage.setOffscreenPageLimit(2);
        fragments = new ArrayList<Fragment>();
        fragments.add(new OrderMessageFragment());
        fragments.add(new SystemMessageFragment());
        fragments.add(new DispachMessageFragment());

        adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
        foodliveViewPage.setAdapter(adapter);
        foodliveViewPage.addOnPageChangeListener(this);
        // Tabs follow the fragments list order; reordering one without the other breaks the
        // page-to-tab mapping.
        foodliveTablayout.addTab(foodliveTablayout.newTab().setText("订单消息"));
        foodliveTablayout.addTab(foodliveTablayout.newTab().setText("系统消息"));
        foodliveTablayout.addTab(foodliveTablayout.newTab().setText("派单消息"));
        foodliveTablayout.setOnTabSelectedListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step with swipes; getTabAt returns null for an index with no tab,
        // so pages must not outnumber tabs.
        foodliveTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager when a tab is tapped, the reverse of onPageSelected.
        foodliveViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Clears the check-all state of all three lists each time the screen returns to the front.
        OrderMessageFragment.isCheckAll = false;
        SystemMessageFragment.isCheckAllSystem = false;
        DispachMessageFragment.isCheckAllDispach = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        OrderMessageFragment.isCheckAll = false;
        SystemMessageFragment.isCheckAllSystem = false;
        DispachMessageFragment.isCheckAllDispach = false;
    }

    @Override
    protected void onDestroy() {
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }
}

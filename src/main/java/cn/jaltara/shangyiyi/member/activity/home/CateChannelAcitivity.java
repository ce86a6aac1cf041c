/*
 * Hosts a four-page channel screen: a TabLayout with four text tabs paired with a ViewPager whose
 * adapter holds four fragments in the same order. Choosing a tab moves the pager to that index,
 * and swiping the pager selects the tab at the new index, so tabs and pages stay in step both
 * ways. The back image closes the screen and the search text opens CataSearchActivity.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.ViewPageAdapter;
import cn.jaltara.shangyiyi.member.fragment.cate.CateAllFragment;
import cn.jaltara.shangyiyi.member.fragment.cate.CateCookBookFragment;
import cn.jaltara.shangyiyi.member.fragment.cate.CateRecommentFragment;
import cn.jaltara.shangyiyi.member.fragment.cate.CateVideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜系频道页面
 */

public class CateChannelAcitivity extends BaseActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {


    @Bind(R.id.title_search_imag_back)
    ImageView titleSearchImagBack;
    @Bind(R.id.title_search_tv)
    TextView titleSearchTv;
    @Bind(R.id.cate_channel_tablayout)
    TabLayout cateChannelTablayout;
    private ViewPageAdapter adapter;
    private List<Fragment> fragments;
    /**
     * Static, so it can be reached without an instance; each new activity instance overwrites it
     * in initView.
     */
    public static ViewPager cateChannelViewPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cate_channel);
        // Must come after setContentView so the bound ids exist; fills the three @Bind fields and
        // wires onViewClicked.
        ButterKnife.bind(this);
        // Hides the base_title view, since this screen shows its own back image and search text.
        findViewById(R.id.base_title).setVisibility(View.GONE);
        initView();

    }

    private void initView() {


        // List index i is page i and must match tab i added below, because both listeners use the
        // position directly.
        fragments = new ArrayList<>();
        fragments.add(new CateAllFragment());
        fragments.add(new CateRecommentFragment());
        fragments.add(new CateVideoFragment());
        fragments.add(new CateCookBookFragment());
        cateChannelViewPage = (ViewPager) findViewById(R.id.cate_channel_viewPage);
        cateChannelTablayout.setOnTabSelectedListener(CateChannelAcitivity.this);
        adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
        cateChannelViewPage.setAdapter(adapter);
        cateChannelViewPage.addOnPageChangeListener(CateChannelAcitivity.this);
        // With four pages, a limit of 3 keeps every other page alive, so no fragment is torn down
        // when switching.
        cateChannelViewPage.setOffscreenPageLimit(3);
        // Tabs are added only after the adapter is set: adding the first tab to an empty TabLayout
        // selects it and fires onTabSelected, which calls setCurrentItem on the pager.
        cateChannelTablayout.addTab(cateChannelTablayout.newTab().setText("全部"));
        cateChannelTablayout.addTab(cateChannelTablayout.newTab().setText("推荐"));
        cateChannelTablayout.addTab(cateChannelTablayout.newTab().setText("视频"));
        cateChannelTablayout.addTab(cateChannelTablayout.newTab().setText("菜谱"));

    }


    @OnClick({R.id.title_search_imag_back, R.id.title_search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_search_imag_back:
                finish();
                break;
            case R.id.title_search_tv:
                Intent intent = new Intent(CateChannelAcitivity.this, CataSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position is used as the page index; this holds only while tabs and fragments have
        // the same count and order.
        cateChannelViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // select() fires onTabSelected, which calls setCurrentItem with the index the pager
        // already shows, so no second onPageSelected follows and the two listeners do not loop.
        cateChannelTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        if (cateChannelViewPage == findViewById(R.id.cate_channel_viewPage)) {
            cateChannelViewPage = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


}

/*
 * Shows the user's collections in three swipeable tabs, each backed by its own fragment. The
 * fragments are created once and given to ViewPageAdapter in tab order. TabLayout is bound to the
 * pager so that the tabs and pages stay in step.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.ViewPageAdapter;
import cn.jaltara.shangyiyi.member.fragment.collect.CollectCookBookFragment;
import cn.jaltara.shangyiyi.member.fragment.collect.CollectShopFragment;
import cn.jaltara.shangyiyi.member.fragment.collect.CollectVideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * My collections: collected shops, cookbooks and videos, one tab each.
 */
public class CollectAcitivty extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ((TextView) findViewById(R.id.title_context)).setText("我的收藏");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CollectShopFragment());
        fragments.add(new CollectCookBookFragment());
        fragments.add(new CollectVideoFragment());
        ViewPager viewPager = (ViewPager) findViewById(R.id.collect_viewpager);
        viewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragments));
        // A limit of 2 keeps both other pages alive, so all three fragments stay created while the
        // user switches tabs and none of them reloads.
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.collect_tablayout);
        // setupWithViewPager builds the tabs from the adapter, so the titles can only be set after
        // this call. The order of the titles must match the order of the fragments above.
        tabLayout.setupWithViewPager(viewPager);
        String[] titles = {"店铺", "菜谱", "视频"};
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }
}

/*
 * Lists the user's coupons in three tabs, with one MyCouponFragment per status code. The fragments
 * are bound to a ViewPager through ViewPageAdapter.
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
import cn.jaltara.shangyiyi.member.fragment.MyCouponFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * My coupons by status: unused ("0"), used ("1") and expired ("2"), one tab each.
 */
public class MyCouponActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ((TextView) findViewById(R.id.title_context)).setText("我的优惠券");
        List<Fragment> fragments = new ArrayList<>();
        // The status code passed here decides which coupons the page shows. Index 0 is the first
        // tab, so this list and the titles below must stay in the same order.
        fragments.add(MyCouponFragment.newInstance("0"));
        fragments.add(MyCouponFragment.newInstance("1"));
        fragments.add(MyCouponFragment.newInstance("2"));
        ViewPager viewPager = (ViewPager) findViewById(R.id.my_coupon_viewpager);
        viewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragments));
        // A limit of 2 keeps all three pages resident, so switching tabs does not recreate a page.
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.my_coupon_tablayout);
        tabLayout.setupWithViewPager(viewPager);
        String[] titles = {"未使用", "已使用", "已过期"};
        // This runs after setupWithViewPager, which creates the tabs. Called earlier, getTabAt
        // would find no tab to set.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }
}

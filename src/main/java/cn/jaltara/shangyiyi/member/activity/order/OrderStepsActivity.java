/*
 * Builds a tabbed order list from steps sent by the caller. onCreate parses the step array, adds
 * one tab and one page per step in the same order, and then binds the pager. Subclasses only
 * decide the title and which fragment each step gets. The tabs and the pager are kept in step by
 * hand: selecting a tab moves the pager, and swiping the pager selects the tab.
 */
package cn.jaltara.shangyiyi.member.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.ViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared body of the order-list screens opened from the order tab: one tab per entry of the
 * "order_step_arr" extra (JSON array of {id, name}) and one list page per tab, made by page().
 * The optional "type" extra is handed to page() for the screens that serve two order types.
 */
public abstract class OrderStepsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Text for the shared title bar, read once in onCreate.
     */
    protected abstract String title();

    /**
     * Called once per step, in array order. status is the step's id, and type is the raw "type"
     * extra, which may be null.
     */
    protected abstract Fragment page(String status, String type);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_steps);
        ((TextView) findViewById(R.id.title_context)).setText(title());
        tabLayout = (TabLayout) findViewById(R.id.order_steps_tablayout);
        viewPager = (ViewPager) findViewById(R.id.order_steps_viewpager);
        String type = getIntent().getStringExtra("type");
        List<Fragment> fragments = new ArrayList<>();
        // A malformed array, or a step without its fields, ends the loop. The screen then shows
        // whatever tabs and pages were added before that point.
        try {
            JSONArray steps = new JSONArray(getIntent().getStringExtra("order_step_arr"));
            for (int i = 0; i < steps.length(); i++) {
                JSONObject step = steps.getJSONObject(i);
                tabLayout.addTab(tabLayout.newTab().setText(step.getString("name")));
                fragments.add(page(step.getString("id"), type));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        viewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(this);
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tapped tab. Tab and page positions are equal because both were
        // added in the same loop.
        viewPager.setCurrentItem(tab.getPosition());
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
        // select() fires onTabSelected, which moves the pager to the page it is already on.
        // ViewPager does not report that as a new page selection, so the two listeners do not call
        // each other in a loop.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Serves fragment pages by index from a list and can grow by appending pages.
 */
package cn.jaltara.shangyiyi.member.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of fragment pages (null means none yet; addData appends pages).
 */
public class ViewPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public ViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // A null list becomes a new empty one so addData can append; a given list is used
        // directly, so the caller's own later edits also change the pages.
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
    }

    public void addData(List<Fragment> list) {
        // Appending then notifying lets the pager pick up the new count; a null list here throws.
        fragments.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

/*
 * Pages a list of data items as CardFragments and remembers each page's fragment so a caller can
 * reach its CardView by position. mFragments starts with one null per item, instantiateItem
 * records whatever fragment the pager creates or restores, and getCardViewAt returns null for a
 * page not yet instantiated. The base elevation is returned unchanged.
 */
package cn.jaltara.shangyiyi.member.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.jaltara.shangyiyi.member.fragment.CardFragment;
import cn.jaltara.shangyiyi.member.util.JavaBean;

/**
 * One CardFragment per shop; exposes each page's CardView for ShadowTransformer.
 */
public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {
    private final List<JavaBean> mData;
    private final List<CardFragment> mFragments = new ArrayList<>();
    private final float mBaseElevation;

    public CardFragmentPagerAdapter(FragmentManager fm, List<JavaBean> data, float baseElevation) {
        super(fm);
        mData = data;
        mBaseElevation = baseElevation;
        // One null slot per item, so set(position, ...) in instantiateItem stays in range; the
        // slot count matches the data size at construction.
        for (int i = 0; i < data.size(); i++) {
            mFragments.add(null);
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        CardFragment fragment = mFragments.get(position);
        return fragment == null ? null : fragment.getCardView();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Fragment getItem(int position) {
        return CardFragment.newInstance(position, mData.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // Records the fragment whether new or restored from saved state, since the base class
        // calls getItem only when no fragment exists yet for the position.
        mFragments.set(position, (CardFragment) fragment);
        return fragment;
    }
}

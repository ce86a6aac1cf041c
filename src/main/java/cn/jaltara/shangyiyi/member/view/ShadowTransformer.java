/*
 * Raises, and optionally enlarges, the card pages of a ViewPager according to how close each page
 * is to the pager's centred position. transformPage finds the CardView inside each page and works
 * out a closeness value from 0 to 1. It maps that value to an elevation between the adapter's base
 * and MAX_ELEVATION_FACTOR times the base, and, with scaling on, to a scale between 1 and 1.1.
 * enableScaling(false) resets the scale of every card the adapter returns, because pages that are
 * not transformed again would keep their old scale.
 */
package cn.jaltara.shangyiyi.member.view;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;

import cn.jaltara.shangyiyi.member.adapter.CardAdapter;

/**
 * Page transformer for card pages: the card nearest the middle of the pager is raised (up to
 * CardAdapter.MAX_ELEVATION_FACTOR times the base elevation) and, with scaling on, enlarged.
 */
public class ShadowTransformer implements ViewPager.PageTransformer {
    /**
     * Extra scale at full closeness, so the centred card is drawn at 1.1 times its size.
     */
    private static final float SCALE = 0.1f;
    private final ViewPager mViewPager;
    private final CardAdapter mAdapter;
    private boolean mScaling;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
    }

    public void enableScaling(boolean enable) {
        mScaling = enable;
        if (!enable) {
            // Cards not created yet come back null and are skipped.
            for (int i = 0; i < mAdapter.getCount(); i++) {
                CardView card = mAdapter.getCardViewAt(i);
                if (card != null) {
                    card.setScaleX(1);
                    card.setScaleY(1);
                }
            }
        }
    }

    @Override
    public void transformPage(View page, float position) {
        CardView card = findCard(page);
        if (card == null) {
            return;
        }
        // position is measured from the left padding edge; 0 is the centred page only without padding.
        int client = mViewPager.getMeasuredWidth() - mViewPager.getPaddingLeft() - mViewPager.getPaddingRight();
        // Example: a width of 1000 with padding of 100 on each side gives a client width of 800
        // and a shift of 0.125, so the page at position 0.125 is the centred one. A client width
        // of zero uses no shift.
        float shift = client > 0 ? (float) mViewPager.getPaddingLeft() / client : 0;
        // Closeness falls linearly with distance from the centred position and is 0 at one page
        // width or more; position 0.625 with shift 0.125 gives near = 0.5.
        float near = 1 - Math.min(1, Math.abs(position - shift));
        float base = mAdapter.getBaseElevation();
        card.setCardElevation(base + base * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * near);
        float scale = mScaling ? 1 + SCALE * near : 1;
        card.setScaleX(scale);
        card.setScaleY(scale);
    }

    /**
     * Depth-first search that returns the page itself or its first CardView descendant; pages
     * without one are left untouched.
     */
    private static CardView findCard(View view) {
        if (view instanceof CardView) {
            return (CardView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CardView card = findCard(group.getChildAt(i));
                if (card != null) {
                    return card;
                }
            }
        }
        return null;
    }
}

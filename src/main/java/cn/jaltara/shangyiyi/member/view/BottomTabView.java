/*
 * Lays out a horizontal row of TabItemView tabs that share the width equally, with an optional
 * centre view inserted before the middle tab, and selects at most one tab. Selection flows both
 * ways with a linked ViewPager: a tab click selects the tab and moves the pager, and the pager's
 * page-change listener selects the matching tab. setTabItemViews and setUpWithViewPager work in
 * either order, because each re-selects from the pager's current item when a pager is set. Tab
 * index equals page index, so the tab list should match the pager's pages.
 */
package cn.jaltara.shangyiyi.member.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation bar: equal-width tabs with an optional centre view between the two halves.
 * Linked to a ViewPager, a tab tap shows its page and a page change selects its tab.
 */
public class BottomTabView extends LinearLayout {
    /**
     * The centre view is not in this list, so each index stays a page index even when a centre
     * view is present.
     */
    private final List<TabItemView> mTabs = new ArrayList<>();
    /**
     * Null until setUpWithViewPager is called; while it is null, tab clicks only change the
     * selection.
     */
    private ViewPager mViewPager;

    public BottomTabView(Context context) {
        this(context, null);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /** Adds the tabs; centerView (with its own LinearLayout.LayoutParams) goes in the middle. */
    public void setTabItemViews(List<TabItemView> tabItemViews, View centerView) {
        // Clearing both the views and the list lets this method be called again to replace the
        // tabs.
        removeAllViews();
        mTabs.clear();
        mTabs.addAll(tabItemViews);
        for (int i = 0; i < mTabs.size(); i++) {
            // The centre view goes just before tab size/2. With 4 tabs it lands after the second
            // tab; with 5 it also lands after the second (5/2 = 2), leaving three tabs on the
            // right. With an empty list it is never added.
            if (centerView != null && i == mTabs.size() / 2) {
                addView(centerView);
            }
            // Copied to a final local so the listener captures this tab's index, not the changing
            // loop variable.
            final int index = i;
            TabItemView tab = mTabs.get(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (mViewPager != null) {
                        // false jumps without a scroll animation; the resulting page change
                        // selects the same tab again, which changes nothing.
                        mViewPager.setCurrentItem(index, false);
                    }
                }
            });
            // Zero width with weight 1 gives each tab an equal share of the space left after the
            // centre view.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Without a pager the first tab starts selected; an index past the last tab leaves every
        // tab unselected.
        select(mViewPager == null ? 0 : mViewPager.getCurrentItem());
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Page changes, whether from swipes or from code, select the tab at the same index.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    /**
     * Sets every tab's state in one pass, so the previous selection is cleared as the new one is
     * set.
     */
    private void select(int index) {
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setSelected(i == index);
        }
    }

    /** One tab: icon over title, drawn with the selected or normal icon and colour. */
    public static class TabItemView extends LinearLayout {
        private final ImageView mIcon;
        private final TextView mTitle;
        private final int mColorNormal, mColorSelected, mIconNormal, mIconSelected;

        /**
         * The colours are colour resource ids, read through ContextCompat.getColor, and the icons
         * are drawable resource ids.
         */
        public TabItemView(Context context, String title, int colorNormal, int colorSelected,
                           int iconNormal, int iconSelected) {
            super(context);
            mColorNormal = colorNormal;
            mColorSelected = colorSelected;
            mIconNormal = iconNormal;
            mIconSelected = iconSelected;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            mIcon = new ImageView(context);
            addView(mIcon);
            mTitle = new TextView(context);
            mTitle.setText(title);
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            addView(mTitle);
            // This runs only after the fields and child views exist, because setSelected uses
            // them.
            setSelected(false);
        }

        /**
         * Overridden so that any selection change, including one made by the framework, also swaps
         * the icon and the text colour.
         */
        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            mIcon.setImageResource(selected ? mIconSelected : mIconNormal);
            mTitle.setTextColor(ContextCompat.getColor(getContext(), selected ? mColorSelected : mColorNormal));
        }
    }
}

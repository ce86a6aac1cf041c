/*
 * Shows a looping, auto-advancing carousel on a ViewPager, with an overlay bar for dots, page
 * number and title. The setters only store images, titles, loader, style and click listener. start
 * then builds one loader-made page per image. With two or more images it also adds a copy of the
 * last image before the first and of the first after the last, so the pager can jump between
 * copies and real pages without a visible seam. A self-reposting runnable advances one page every
 * 3 seconds, and touches, attach and detach pause or restart it.
 */
package cn.jaltara.shangyiyi.member.util.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-playing, looping image carousel. Pages are made and filled by the ImageLoaderInterface.
 * Styles: 0 no indicator, 1 dots, 2 number, 3 number + title, 4 and 5 dots + title.
 */
public class Banner extends FrameLayout {
    private static final int DELAY = 3000;
    private final ViewPager mPager;
    private final LinearLayout mBar;
    private final LinearLayout mDots;
    private final TextView mTitle;
    private final TextView mNumber;
    private final List<View> mPages = new ArrayList<>();
    private List<?> mImages = new ArrayList<>();
    private List<String> mTitles;
    private ImageLoaderInterface mLoader;
    private OnBannerListener mListener;
    private int mStyle = 1;
    private int mCount;
    private boolean mStarted;
    /**
     * Reposts itself only while there are at least two images; start, touch release and attach
     * post it.
     */
    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            if (mCount > 1) {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                postDelayed(this, DELAY);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = dp(8);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBar = new LinearLayout(context);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mBar.setPadding(pad, pad / 2, pad, pad / 2);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mBar.addView(mTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDots = new LinearLayout(context);
        mBar.addView(mDots);
        mNumber = new TextView(context);
        mNumber.setTextColor(Color.WHITE);
        mBar.addView(mNumber);
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(toReal(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int cur = mPager.getCurrentItem();
                // Once the pager stops settling on a copy page it jumps without animation to the
                // matching real page: 0 goes to mCount, and mCount+1 goes to 1.
                if (state != ViewPager.SCROLL_STATE_SETTLING && mCount > 1) {
                    if (cur == 0) {
                        mPager.setCurrentItem(mCount, false);
                    } else if (cur == mCount + 1) {
                        mPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    private int dp(int v) {
        // Density-scaled and truncated; e.g. dp(8) at density 1.5 is 12.
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private int toReal(int position) {
        // Maps pager positions to image indexes; with 3 images, positions 0 to 4 give 2, 0, 1, 2,
        // 0. With one image or none it returns 0.
        return mCount <= 1 ? 0 : (position - 1 + mCount) % mCount;
    }

    public Banner setImages(List<?> images) {
        mImages = images;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        mTitles = titles;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface loader) {
        mLoader = loader;
        return this;
    }

    public Banner setBannerStyle(int style) {
        mStyle = style;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds the pages from the images given so far and starts auto play. */
    @SuppressWarnings("unchecked")
    public Banner start() {
        // Cancels a pending advance, so calling start again does not double the auto play.
        removeCallbacks(mAutoPlay);
        mCount = mImages == null ? 0 : mImages.size();
        mPages.clear();
        // setImageLoader must come first; with no images no pages are built and the loader is not
        // called.
        int pages = mCount > 1 ? mCount + 2 : mCount;
        for (int p = 0; p < pages; p++) {
            final int real = toReal(p);
            View view = mLoader.createImageView(getContext());
            mLoader.displayImage(getContext(), mImages.get(real), view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // A click reports the image index, so a copy and its real page report the
                        // same index.
                        mListener.OnBannerClick(real);
                    }
                }
            });
            mPages.add(view);
        }
        mDots.removeAllViews();
        // Dots show for styles 1, 4 and 5 and the number for 2 and 3; the title shows for style 3
        // and up, only when titles were given.
        boolean dots = mStyle == 1 || mStyle == 4 || mStyle == 5;
        boolean title = mStyle >= 3 && mTitles != null;
        // One dot per image, and only with two or more images.
        for (int i = 0; dots && mCount > 1 && i < mCount; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(4);
            mDots.addView(dot, lp);
        }
        mNumber.setVisibility(mStyle == 2 || mStyle == 3 ? VISIBLE : GONE);
        mTitle.setVisibility(title ? VISIBLE : INVISIBLE);
        mBar.setBackgroundColor(title ? 0x66000000 : Color.TRANSPARENT);
        // With dots and no title, the title gets no weight and the bar centers the dots. In every
        // other case the title fills the spare width, pushing the dots or the number to the right.
        mBar.setGravity(dots && !title ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        ((LinearLayout.LayoutParams) mTitle.getLayoutParams()).weight = dots && !title ? 0 : 1;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = mPages.get(position);
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Opens on the first real page, which is position 1 when copy pages exist.
        mPager.setCurrentItem(mCount > 1 ? 1 : 0, false);
        showIndicator(0);
        mStarted = true;
        if (mCount > 1) {
            postDelayed(mAutoPlay, DELAY);
        }
        return this;
    }

    private void showIndicator(int real) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // Builds a new drawable for each dot on every call: white for the current page,
            // translucent gray for the rest.
            d.setColor(i == real ? Color.WHITE : 0x88CCCCCC);
            mDots.getChildAt(i).setBackground(d);
        }
        // The number reads like 2/5; indexes beyond the titles list show an empty title.
        mNumber.setText(mCount == 0 ? "" : (real + 1) + "/" + mCount);
        mTitle.setText(mTitles != null && real < mTitles.size() ? mTitles.get(real) : "");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Touch down pauses auto play; release restarts it with a full 3-second delay.
            removeCallbacks(mAutoPlay);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mCount > 1) {
            removeCallbacks(mAutoPlay);
            postDelayed(mAutoPlay, DELAY);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only after start has run with at least two images.
        if (mStarted && mCount > 1) {
            removeCallbacks(mAutoPlay);
            postDelayed(mAutoPlay, DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled on detach, so no advance stays posted while the view is out of the window.
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }
}

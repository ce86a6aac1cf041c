/*
 * Hosts scrollable content between a header and a footer and turns vertical gestures into
 * pull-to-refresh and load-more. dispatchTouchEvent sees each gesture before the children. A
 * downward drag from the top takes over the gesture and makes this view's own scroll negative to
 * expose the header, and a release past header height starts a refresh. Reaching the content's
 * bottom, by an upward drag or through the scroll watcher, starts load-more and scrolls the footer
 * in. The listener's onRefresh or onLoadMore must be ended by stopRefresh, stopLoadMore or
 * setLoadComplete, which animate the scroll back to 0.
 */
package cn.jaltara.shangyiyi.member.util.XRecycleveiw;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.jaltara.shangyiyi.member.util.XRecycleveiw.callback.IFooterCallBack;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.callback.IHeaderCallBack;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.listener.OnBottomLoadMoreTime;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.listener.OnTopRefreshTime;

/**
 * Vertical pull-to-refresh / load-more container. The first child from XML is the content
 * (a RecyclerView, AbsListView or ScrollView, or a layout holding one). A header sits above it
 * (revealed by pulling down at the top) and a footer below it (revealed while loading more, which
 * starts when the content is scrolled to its bottom or pulled up there).
 */
public class XRefreshView extends LinearLayout {
    private View mContent;
    private View mTarget;
    private final HeaderView mHeader;
    private final FooterView mFooter;
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final ContentChecker mChecker = new ContentChecker();
    private SimpleXRefreshListener mListener;
    private boolean mPullRefreshEnable = true, mPullLoadEnable = true, mLoadComplete;
    private XRefreshViewState mHeaderState = XRefreshViewState.STATE_NORMAL;
    /**
     * Header and footer state machines: a pull is not started while loading, and load-more is not
     * started while refreshing, since each start checks the other's state.
     */
    private XRefreshViewState mFooterState = XRefreshViewState.STATE_NORMAL;
    /**
     * mPullOffset is the header exposure in pixels, the negative of scrollY while pulling.
     */
    private float mDownX, mDownY, mLastY, mPullOffset;
    /**
     * mWasAtBottom holds the scroll watcher's previous result, so load-more fires only on arriving
     * at the bottom.
     */
    private boolean mPulling, mWasAtBottom;
    /**
     * Non-null while a scroll animation is posted; smoothScrollTo reuses it instead of posting a
     * second runner.
     */
    private ScrollRunner mRunner;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new HeaderView(context);
        mFooter = new FooterView(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        // The header and footer are added after the XML child is read, so the content must be the
        // first XML child; mTarget is the view the top and bottom checks query.
        mTarget = findScrollable(mContent);
        LayoutParams hp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeader.getHeaderHeight());
        // The negative top margin places the header just above the visible area, so a scrollY of
        // minus its height shows it fully.
        hp.topMargin = -mHeader.getHeaderHeight();
        addView(mHeader, 0, hp);
        // The footer sits after the content; startLoadMore scrolls by its height to reveal it.
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mFooter.getFooterHeight()));
        mFooter.show(mPullLoadEnable);
    }

    /** The content itself if it scrolls, else its first scrolling descendant, else the content. */
    private static View findScrollable(View v) {
        if (isScrollable(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findScrollable(g.getChildAt(i));
                // The recursion hands back the child itself when nothing inside it scrolls, so the
                // result is checked again before it is accepted.
                if (isScrollable(found)) {
                    return found;
                }
            }
        }
        return v;
    }

    private static boolean isScrollable(View v) {
        return v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                || v instanceof NestedScrollView;
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
        if (enable) {
            mHeader.show();
        } else {
            mHeader.hide();
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        mFooter.show(enable);
    }

    /**
     * @param complete true when there is no more data: load-more stops and is not started again
     *                 until this is called with false.
     */
    public void setLoadComplete(boolean complete) {
        mLoadComplete = complete;
        // If a load was running, the footer scrolls back out; passing true keeps the scroll
        // watcher quiet during that animation so it does not start another load.
        boolean wasLoading = mFooterState == XRefreshViewState.STATE_LOADING;
        if (complete) {
            mFooterState = XRefreshViewState.STATE_COMPLETE;
            mFooter.onStateComplete();
        } else {
            mFooterState = XRefreshViewState.STATE_NORMAL;
            mFooter.onStateReady();
        }
        if (wasLoading) {
            smoothScrollTo(0, true);
        }
    }

    public void stopLoadMore() {
        // Does nothing unless a load is running, so repeated calls have no effect.
        if (mFooterState == XRefreshViewState.STATE_LOADING) {
            mFooterState = XRefreshViewState.STATE_FINISHED;
            mFooter.onStateFinish(true);
            smoothScrollTo(0, true);
        }
    }

    public void stopRefresh() {
        if (mHeaderState == XRefreshViewState.STATE_REFRESHING) {
            mHeaderState = XRefreshViewState.STATE_FINISHED;
            mHeader.onStateFinish(true);
            // Stamps the time that the header adds as a second line the next time it shows its
            // normal or ready text.
            mHeader.setRefreshTime(System.currentTimeMillis());
            smoothScrollTo(0, false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = mLastY = ev.getRawY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getRawY();
                float dy = y - mLastY;
                mLastY = y;
                // A pull starts only on downward movement whose total vertical travel beats both
                // the touch slop and the horizontal travel. Pull-refresh must also be enabled, no
                // refresh or load may be running, and the content must be at its top.
                if (!mPulling && dy > 0 && y - mDownY > Math.max(mTouchSlop, Math.abs(ev.getRawX() - mDownX))
                        && mPullRefreshEnable
                        && mHeaderState != XRefreshViewState.STATE_REFRESHING
                        && mFooterState != XRefreshViewState.STATE_LOADING && mChecker.isTop()) {
                    mPulling = true;
                    mScroller.forceFinished(true);
                    // Resumes from any header exposure left by an interrupted animation rather
                    // than from 0.
                    mPullOffset = Math.max(0, -getScrollY());
                    mHeaderState = XRefreshViewState.STATE_NORMAL;
                    mHeader.onStateNormal();
                    // Children get a copy of the event turned into ACTION_CANCEL, so they drop the
                    // gesture this view now owns.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mPulling) {
                    // The header moves half the finger distance; e.g. a 40px drag exposes 20px
                    // more.
                    movePull(dy / 2);
                    return true;
                }
                // An upward drag beyond the slop while the content is at its bottom requests
                // load-more; startLoadMore filters out repeats.
                if (dy < 0 && mDownY - y > mTouchSlop && mChecker.isBottom()) {
                    startLoadMore();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    // Released at or past header height: scroll so the whole header shows and call
                    // onRefresh; otherwise the header slides back out.
                    if (mHeaderState == XRefreshViewState.STATE_READY) {
                        mHeaderState = XRefreshViewState.STATE_REFRESHING;
                        mHeader.onStateRefreshing();
                        smoothScrollTo(-mHeader.getHeaderHeight(), false);
                        if (mListener != null) {
                            mListener.onRefresh(true);
                        }
                    } else {
                        smoothScrollTo(0, false);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void movePull(float delta) {
        int hh = mHeader.getHeaderHeight();
        // Clamped to 0 to 3 header heights; at density 2 the header is 112px, so the most is
        // 336px.
        mPullOffset = Math.max(0, Math.min(mPullOffset + delta, hh * 3));
        scrollTo(0, -(int) mPullOffset);
        // The fraction is offset over header height and goes above 1 past the threshold; the
        // header caps it at 1 for its alpha.
        mHeader.onHeaderMove(mPullOffset / hh, (int) mPullOffset, hh);
        // Ready and normal callbacks fire only when crossing header height, not on every move.
        if (mPullOffset >= hh && mHeaderState != XRefreshViewState.STATE_READY) {
            mHeaderState = XRefreshViewState.STATE_READY;
            mHeader.onStateReady();
        } else if (mPullOffset < hh && mHeaderState == XRefreshViewState.STATE_READY) {
            mHeaderState = XRefreshViewState.STATE_NORMAL;
            mHeader.onStateNormal();
        }
    }

    private void startLoadMore() {
        if (!mPullLoadEnable || mLoadComplete || mListener == null
                || mFooterState == XRefreshViewState.STATE_LOADING
                || mHeaderState == XRefreshViewState.STATE_REFRESHING) {
            return;
        }
        mFooterState = XRefreshViewState.STATE_LOADING;
        mFooter.onStateRefreshing();
        // A GONE footer is not scrolled to, but the listener is still told to load.
        if (mFooter.isShowing()) {
            smoothScrollTo(mFooter.getFooterHeight(), false);
        }
        mListener.onLoadMore(false);
    }

    /** Animates this view's vertical scroll (header above 0, footer below) to y. */
    private void smoothScrollTo(int y, boolean afterLoadMore) {
        // Restarting the scroller retargets a running animation from the current position over 250
        // ms, and any existing runner keeps stepping it.
        mScroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 250);
        if (mRunner == null) {
            mRunner = new ScrollRunner() {
                @Override
                public void run() {
                    // Each frame applies the scroller's current y and reposts itself until the
                    // scroller finishes, then clears mRunner.
                    if (mScroller.computeScrollOffset()) {
                        scrollTo(0, mScroller.getCurrY());
                        postOnAnimation(this);
                    } else {
                        mRunner = null;
                    }
                }
            };
            postOnAnimation(mRunner);
        }
        // Set after posting, so a retargeted animation carries the latest caller's flag.
        mRunner.isStopLoadMore = afterLoadMore;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached; it fires for scroll changes anywhere in the view tree.
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }

    /** Starts load-more when the content scrolls onto its bottom (edge-triggered). */
    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (mRunner != null && mRunner.isStopLoadMore) {
                return;
            }
            // Also requires that the content can scroll up, so content too short to scroll never
            // counts as at its bottom.
            boolean atBottom = mChecker.isBottom() && mTarget.canScrollVertically(-1);
            if (atBottom && !mWasAtBottom) {
                startLoadMore();
            }
            mWasAtBottom = atBottom;
        }
    };

    private class ContentChecker implements OnTopRefreshTime, OnBottomLoadMoreTime {
        @Override
        public boolean isTop() {
            // No target, or a hidden one, counts as top and allows a pull; the same cases count as
            // not at bottom.
            return mTarget == null || !mTarget.isShown() || !mTarget.canScrollVertically(-1);
        }

        @Override
        public boolean isBottom() {
            return mTarget != null && mTarget.isShown() && !mTarget.canScrollVertically(1);
        }
    }

    public static class SimpleXRefreshListener {
        public void onRefresh(boolean isPullDown) {
        }

        public void onLoadMore(boolean isSilence) {
        }
    }

    private static class HeaderView extends TextView implements IHeaderCallBack {
        private long mRefreshTime;

        HeaderView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(Color.GRAY);
            setTextSize(13);
            onStateNormal();
        }

        /**
         * Empty before the first stopRefresh; after that, a new line with the hour and minute of
         * the last refresh.
         */
        private String time() {
            return mRefreshTime == 0 ? "" : "\n上次更新 "
                    + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(mRefreshTime));
        }

        @Override
        public void onHeaderMove(double fraction, int offset, int headerHeight) {
            setAlpha((float) Math.min(1, fraction));
        }

        @Override
        public void onStateReady() {
            setText("松开刷新" + time());
        }

        @Override
        public void onStateRefreshing() {
            setText("正在刷新...");
        }

        @Override
        public void onStateFinish(boolean success) {
            setText(success ? "刷新完成" : "刷新失败");
        }

        @Override
        public void show() {
            setVisibility(VISIBLE);
        }

        @Override
        public void hide() {
            setVisibility(INVISIBLE);
        }

        @Override
        public void setRefreshTime(long lastRefreshTime) {
            mRefreshTime = lastRefreshTime;
        }

        @Override
        public void onStateNormal() {
            setText("下拉刷新" + time());
        }

        @Override
        public int getHeaderHeight() {
            // 56dp converted to pixels and truncated.
            return (int) (56 * getResources().getDisplayMetrics().density);
        }
    }

    private static class FooterView extends TextView implements IFooterCallBack {
        FooterView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(Color.GRAY);
            setTextSize(13);
            onStateReady();
        }

        @Override
        public void onStateReady() {
            setText("上拉加载更多");
            setOnClickListener(null);
            setClickable(false);
        }

        @Override
        public void onStateRefreshing() {
            setText("正在加载...");
        }

        @Override
        public void onReleaseToLoadMore() {
            setText("松开加载更多");
        }

        @Override
        public void onStateFinish(boolean hasMore) {
            setText(hasMore ? "上拉加载更多" : "没有更多数据了");
        }

        @Override
        public void onStateComplete() {
            setText("没有更多数据了");
        }

        @Override
        public void show(boolean show) {
            // GONE, unlike the header's INVISIBLE, makes isShowing false, so startLoadMore skips
            // scrolling to the footer.
            setVisibility(show ? VISIBLE : GONE);
        }

        @Override
        public boolean isShowing() {
            return getVisibility() == VISIBLE;
        }

        @Override
        public int getFooterHeight() {
            return (int) (50 * getResources().getDisplayMetrics().density);
        }

        @Override
        public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
            // Turns the footer into a button that starts load-more on tap; onStateReady removes
            // the click listener again.
            setText("点击加载更多");
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    xRefreshView.startLoadMore();
                }
            });
        }
    }
}

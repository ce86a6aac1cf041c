/*
 * Lays out the content at the row's width, shifted left by mOffset, with the menu right after its
 * right edge, and lets a ViewDragHelper drag the content horizontally. The drag callback moves the
 * menu by the same amount and records mOffset, so a later layout pass keeps the same position.
 * Release and close() start a settle animation that computeScroll() advances frame by frame. Both
 * children are looked up in onFinishInflate, so they must come from inflation, with the content
 * first.
 */
package cn.jaltara.shangyiyi.member.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * List row of two children: the content (first) and a menu (second) lying to its right. Swiping
 * the content left reveals the menu; close() slides it back.
 */
public class SwipeItemLayout extends ViewGroup {
    private final ViewDragHelper mDragHelper;
    private View mContent;
    private View mMenu;
    /**
     * Current left edge of the content: 0 when closed, minus the menu width when fully open.
     */
    private int mOffset;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the content can be dragged; touches on the menu are left to the menu's own
                // views.
                return child == mContent;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A nonzero range lets ViewDragHelper treat horizontal movement on the content as
                // a drag.
                return mMenu.getMeasuredWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the content between closed and fully open: with a 200px menu, 30 becomes 0
                // and -250 becomes -200.
                return Math.max(-mMenu.getMeasuredWidth(), Math.min(0, left));
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                // Stops a scrolling parent list from taking the gesture once the drag has started.
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                mOffset = left;
                // The menu moves by the same dx, so it stays attached to the content's right edge.
                mMenu.offsetLeftAndRight(dx);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int menuWidth = mMenu.getMeasuredWidth();
                // Opens on a leftward fling faster than the minimum velocity, or on a slow release
                // past half the menu. With a 200px menu, releasing at -120 with no velocity opens,
                // since -120 < -100; a fast rightward fling always closes.
                boolean open = xvel < -mDragHelper.getMinVelocity()
                        || (xvel <= mDragHelper.getMinVelocity() && mOffset < -menuWidth / 2);
                mDragHelper.settleCapturedViewAt(open ? -menuWidth : 0, 0);
                // settleCapturedViewAt only starts the animation; computeScroll() moves it forward
                // on each frame.
                ViewCompat.postInvalidateOnAnimation(SwipeItemLayout.this);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        mMenu = getChildAt(1);
    }

    public void close() {
        // smoothSlideViewTo returns false when the content is already at 0, so nothing is
        // scheduled.
        if (mDragHelper.smoothSlideViewTo(mContent, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
        int height = mContent.getMeasuredHeight();
        // A fixed menu width from the layout params is measured exactly; wrap_content and
        // match_parent are negative, so the menu picks its own width unbounded.
        int menuWidth = mMenu.getLayoutParams().width;
        mMenu.measure(menuWidth >= 0 ? MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // The row takes the content's height, and the menu was forced to that same height.
        setMeasuredDimension(resolveSize(mContent.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // Pulls mOffset back if the menu got narrower than the current open offset.
        mOffset = Math.max(-mMenu.getMeasuredWidth(), mOffset);
        mContent.layout(mOffset, 0, mOffset + width, mContent.getMeasuredHeight());
        mMenu.layout(width + mOffset, 0, width + mOffset + mMenu.getMeasuredWidth(), mMenu.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the later events of a gesture coming here once the drag helper has
        // taken it.
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs on each animation frame until the settle finishes, asking for another frame each
        // time.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}

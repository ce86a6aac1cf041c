/*
 * Extends ScrollView to report touch-scroll, fling and idle states, plus every scroll offset
 * change, to one listener. Touch moves switch to touch-scroll. Lifting the finger after that
 * switches to fling and starts a 50 ms poll, and once the offset is unchanged between two polls
 * the state goes idle.
 */
package cn.jaltara.shangyiyi.member.util.XRecycleveiw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * ScrollView that reports scroll offsets and scroll-state changes (the AbsListView.OnScrollListener
 * SCROLL_STATE_* values) together with whether the bottom has been reached.
 */
public class XScrollView extends ScrollView {
    private OnScrollListener mListener;
    private int mState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private final Runnable mIdleCheck = new Runnable() {
        // -1 means no sample yet, so the first poll records a position before comparing.
        private int mLastY = -1;

        @Override
        public void run() {
            if (getScrollY() == mLastY) {
                mLastY = -1;
                setState(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            } else {
                mLastY = getScrollY();
                postDelayed(this, 50);
            }
        }
    };

    public XScrollView(Context context) {
        super(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            // Drops a pending idle poll, so a new drag is not reported idle mid-gesture.
            removeCallbacks(mIdleCheck);
            setState(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A tap without movement leaves the state idle and starts no polling.
            if (mState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                setState(AbsListView.OnScrollListener.SCROLL_STATE_FLING);
                postDelayed(mIdleCheck, 50);
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setState(int state) {
        if (state != mState) {
            mState = state;
            if (mListener != null) {
                // Reported only on change; arriveBottom is true when the view cannot scroll
                // further down.
                mListener.onScrollStateChanged(this, state, !canScrollVertically(1));
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            // Fires for every offset change, including those during a fling.
            mListener.onScroll(l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {
        void onScrollStateChanged(ScrollView view, int state, boolean arriveBottom);

        void onScroll(int l, int t, int oldl, int oldt);
    }
}

/*
 * Switches a FrameLayout between its content and three inflated state views (loading, empty,
 * error) by toggling child visibility. The state views are added in the constructor, and every
 * other child counts as content. show makes one state view visible and hides all other children,
 * or, given null, shows every content child and hides the states. The retry, empty-image and
 * empty-text setters reach into the inflated state views by id.
 */
package cn.jaltara.shangyiyi.member.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;

/**
 * State container: its own children are the content; it switches between the content and its
 * loading, empty and error views. Starts showing the content.
 */
public class LoadingLayout extends FrameLayout {
    private final View mLoading;
    private final View mEmpty;
    private final View mError;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with this as parent but not attached, so the layout params match this
        // FrameLayout; addView attaches the views afterwards.
        mLoading = inflater.inflate(R.layout.view_loading_layout_loading, this, false);
        mEmpty = inflater.inflate(R.layout.view_loading_layout_empty, this, false);
        mError = inflater.inflate(R.layout.view_loading_layout_error, this, false);
        addView(mLoading);
        addView(mEmpty);
        addView(mError);
        // The state views start hidden, and content children added later keep their default
        // visibility, so the layout first shows content.
        show(null);
    }

    /** Shows the given state view, or the content when state is null. */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == mLoading || child == mEmpty || child == mError;
            // A state view is visible only when it is the chosen one, and a content child only
            // when no state is chosen. For example, show(mError) makes the error view VISIBLE and
            // sets loading, empty and all content to GONE.
            child.setVisibility((isState ? child == state : state == null) ? VISIBLE : GONE);
        }
    }

    public void showLoading() {
        show(mLoading);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(mEmpty);
    }

    public void showError() {
        show(mError);
    }

    /**
     * The listener goes on the retry view inside the error layout; it does not switch states by
     * itself.
     */
    public void setRetryListener(View.OnClickListener listener) {
        mError.findViewById(R.id.view_loading_layout_retry).setOnClickListener(listener);
    }

    public void setEmptyImage(int resId) {
        ImageView image = (ImageView) mEmpty.findViewById(R.id.view_loading_layout_empty_image);
        image.setImageResource(resId);
        // This also forces the image visible, whatever visibility the layout gave it.
        image.setVisibility(VISIBLE);
    }

    public void setEmptyText(String text) {
        ((TextView) mEmpty.findViewById(R.id.view_loading_layout_empty_text)).setText(text);
    }
}

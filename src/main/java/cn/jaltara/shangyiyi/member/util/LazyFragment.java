/*
 * Delays building a fragment's content until it is visible, tracked through getUserVisibleHint and
 * two flags. onCreateView returns an empty FrameLayout that setContentView fills later; isInit
 * guards onCreateViewLazy and isLazyResumed guards onResumeLazy, so each fires once per view and
 * once per resume. onPause, hiding and onDestroyView clear the flags, and a new view starts over.
 */
package cn.jaltara.shangyiyi.member.util;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Fragment whose content is built when it is first visible: onCreateViewLazy runs once per view
 * (a pager page when it becomes the current page, any other fragment at once), and
 * onResumeLazy runs after it each time the fragment is resumed and visible.
 */
public class LazyFragment extends Fragment {

    private FrameLayout rootLayout;
    private View contentView;
    private Bundle savedState;
    private boolean isInit;
    private boolean isLazyResumed;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept because onCreateViewLazy may run later, from setUserVisibleHint, when the state is
        // no longer passed in.
        savedState = savedInstanceState;
        rootLayout = new FrameLayout(inflater.getContext());
        // Outside a pager the visible hint stays at its default of true, so such fragments build
        // at once.
        if (getUserVisibleHint()) {
            initLazy();
        }
        return rootLayout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may call this before the view exists; onCreateView then handles the first
        // showing.
        if (rootLayout == null) {
            return;
        }
        if (isVisibleToUser) {
            initLazy();
            // onResume will not run again for an already resumed fragment, so the resume callback
            // fires here.
            if (isResumed()) {
                resumeLazy();
            }
        } else {
            // Clearing the flag lets the next showing fire onResumeLazy again.
            isLazyResumed = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit && getUserVisibleHint()) {
            resumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isLazyResumed = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With no root, later hint changes wait for a new view, and isInit false lets
        // onCreateViewLazy build it again.
        rootLayout = null;
        contentView = null;
        isInit = false;
        isLazyResumed = false;
    }

    private void initLazy() {
        if (!isInit) {
            isInit = true;
            onCreateViewLazy(savedState);
        }
    }

    private void resumeLazy() {
        if (!isLazyResumed) {
            isLazyResumed = true;
            onResumeLazy();
        }
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    public void setContentView(int layoutRes) {
        // Needs rootLayout, so call it from onCreateViewLazy or later while the view exists;
        // earlier content is replaced.
        rootLayout.removeAllViews();
        contentView = LayoutInflater.from(getActivity()).inflate(layoutRes, rootLayout, false);
        rootLayout.addView(contentView);
    }

    public View getRootView() {
        // Before setContentView this returns the empty container.
        return contentView != null ? contentView : rootLayout;
    }
}

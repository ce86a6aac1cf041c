/*
 * Looks up the three views that TakeOutFragment marks with @Bind inside the given source, casts
 * them to their field types and stores them in the target's fields. unbind sets the same three
 * fields back to null, so the fragment no longer holds these views once it is unbound.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class TakeOutFragment$$ViewBinder<T extends TakeOutFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout without these ids stops binding here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'mRecycleviewLineItemRecycleview'");
        target.mRecycleviewLineItemRecycleview = (RecyclerView) finder.castView(view, R.id.recycleview_line_item_recycleview, "field 'mRecycleviewLineItemRecycleview'");
        view = finder.findRequiredView(source, R.id.recycleview_line_item_xrefreshview, "field 'mRecycleviewLineItemXrefreshview'");
        target.mRecycleviewLineItemXrefreshview = (XRefreshView) finder.castView(view, R.id.recycleview_line_item_xrefreshview, "field 'mRecycleviewLineItemXrefreshview'");
        view = finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
        target.recycleviewLoadingLayout = (LoadingLayout) finder.castView(view, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
        // These fields must be bound again before the fragment touches its views a second time.
        target.mRecycleviewLineItemRecycleview = null;
        target.mRecycleviewLineItemXrefreshview = null;
        target.recycleviewLoadingLayout = null;
    }
}

/*
 * Connects MyCouponFragment to its layout: bind finds a list view, a pull-to-refresh wrapper and a
 * loading-state layout by id in the given source, and stores each in the target cast to its
 * field's type. unbind sets the same three fields back to null, so the fragment keeps no
 * references to its views.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class MyCouponFragment$$ViewBinder<T extends MyCouponFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView and castView only use the quoted field name in the error ButterKnife
        // raises when this id is missing from the source or the view has another type, so a layout
        // mismatch shows up at bind time.
        view = finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'recycleviewLineItemRecycleview'");
        target.recycleviewLineItemRecycleview = (RecyclerView) finder.castView(view, R.id.recycleview_line_item_recycleview, "field 'recycleviewLineItemRecycleview'");
        view = finder.findRequiredView(source, R.id.recycleview_line_item_xrefreshview, "field 'recycleviewLineItemXrefreshview'");
        target.recycleviewLineItemXrefreshview = (XRefreshView) finder.castView(view, R.id.recycleview_line_item_xrefreshview, "field 'recycleviewLineItemXrefreshview'");
        view = finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
        target.recycleviewLoadingLayout = (LoadingLayout) finder.castView(view, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recycleviewLineItemRecycleview = null;
        target.recycleviewLineItemXrefreshview = null;
        target.recycleviewLoadingLayout = null;
    }
}

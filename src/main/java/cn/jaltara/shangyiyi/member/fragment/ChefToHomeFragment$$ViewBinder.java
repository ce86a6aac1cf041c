/*
 * Binds the three views of the chef order list layout into fields of ChefToHomeFragment and clears
 * those fields again. Each view is found by its id and cast to the field's type.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class ChefToHomeFragment$$ViewBinder<T extends ChefToHomeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs against the inflated root. Each required view is found and then cast into its
     * package-visible field, and the quoted field name is only used to describe the view in
     * ButterKnife's error when an id is absent.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'mRecycleviewLineItemRecycleview'");
        target.mRecycleviewLineItemRecycleview = finder.castView(view, R.id.recycleview_line_item_recycleview, "field 'mRecycleviewLineItemRecycleview'");
        view = finder.findRequiredView(source, R.id.recycleview_line_item_xrefreshview, "field 'mRecycleviewLineItemXrefreshview'");
        target.mRecycleviewLineItemXrefreshview = finder.castView(view, R.id.recycleview_line_item_xrefreshview, "field 'mRecycleviewLineItemXrefreshview'");
        view = finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
        target.recycleviewLoadingLayout = finder.castView(view, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
    }

    /**
     * Setting the fields to null lets the fragment drop its view references; no view is used after
     * this call.
     */
    @Override public void unbind(T target) {
        target.mRecycleviewLineItemRecycleview = null;
        target.mRecycleviewLineItemXrefreshview = null;
        target.recycleviewLoadingLayout = null;
    }
}

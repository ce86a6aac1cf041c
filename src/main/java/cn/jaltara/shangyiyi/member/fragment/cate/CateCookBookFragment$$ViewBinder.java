/*
 * Connects three views in the recipe list fragment's layout to the fragment's fields and clears
 * them again. bind looks up each view by resource id and casts it to the field's type before
 * assigning it. unbind nulls the same three fields, so the fragment no longer holds its old views.
 */
package cn.jaltara.shangyiyi.member.fragment.cate;

import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;

public class CateCookBookFragment$$ViewBinder<T extends CateCookBookFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // ButterKnife's findRequiredView throws when the id is not in the layout, and the quoted
        // field text is used in that error message.
        View view;
        view = finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'recycleviewLineItemRecycleview'");
        target.recycleviewLineItemRecycleview = finder.castView(view, R.id.recycleview_line_item_recycleview, "field 'recycleviewLineItemRecycleview'");
        view = finder.findRequiredView(source, R.id.recycleview_line_item_xrefreshview, "field 'recycleviewLineItemXrefreshview'");
        target.recycleviewLineItemXrefreshview = finder.castView(view, R.id.recycleview_line_item_xrefreshview, "field 'recycleviewLineItemXrefreshview'");
        view = finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
        target.recycleviewLoadingLayout = finder.castView(view, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
    }

    /**
     * Nulls exactly the fields that bind set, keeping both methods in step when a view is added or
     * removed.
     */
    @Override
    public void unbind(T target) {
        target.recycleviewLineItemRecycleview = null;
        target.recycleviewLineItemXrefreshview = null;
        target.recycleviewLoadingLayout = null;
    }
}

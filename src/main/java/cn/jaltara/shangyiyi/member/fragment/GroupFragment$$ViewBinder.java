/*
 * Connects the three views a GroupFragment uses to its fields, and clears them again. bind looks
 * up each view id in the source, casts it to the field's type and stores it on the target. unbind
 * sets the same three fields back to null.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class GroupFragment$$ViewBinder<T extends GroupFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so ButterKnife stops with an error naming the quoted field if
        // the layout lacks that id. The cast then checks the view against the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'mRecycleviewLineItemRecycleview'");
        target.mRecycleviewLineItemRecycleview = finder.castView(view, R.id.recycleview_line_item_recycleview, "field 'mRecycleviewLineItemRecycleview'");
        view = finder.findRequiredView(source, R.id.recycleview_line_item_xrefreshview, "field 'mRecycleviewLineItemXrefreshview'");
        target.mRecycleviewLineItemXrefreshview = finder.castView(view, R.id.recycleview_line_item_xrefreshview, "field 'mRecycleviewLineItemXrefreshview'");
        view = finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
        target.recycleviewLoadingLayout = finder.castView(view, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind assigned, so the fragment keeps no references to
        // views after unbinding.
        target.mRecycleviewLineItemRecycleview = null;
        target.mRecycleviewLineItemXrefreshview = null;
        target.recycleviewLoadingLayout = null;
    }
}

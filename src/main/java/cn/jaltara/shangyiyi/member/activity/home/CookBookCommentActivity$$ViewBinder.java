/*
 * Binds CookBookCommentActivity's list, refresh container and loading layout: each id is looked up
 * in source, cast and stored in the target's field. There are no click listeners; unbind clears
 * the three fields.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class CookBookCommentActivity$$ViewBinder<T extends CookBookCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // If any id is absent from the layout, findRequiredView fails with this description naming
        // the field.
        view = finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'recycleviewLineItemRecycleview'");
        target.recycleviewLineItemRecycleview = finder.castView(view, R.id.recycleview_line_item_recycleview, "field 'recycleviewLineItemRecycleview'");
        view = finder.findRequiredView(source, R.id.recycleview_line_item_xrefreshview, "field 'recycleviewLineItemXrefreshview'");
        target.recycleviewLineItemXrefreshview = finder.castView(view, R.id.recycleview_line_item_xrefreshview, "field 'recycleviewLineItemXrefreshview'");
        view = finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
        target.recycleviewLoadingLayout = finder.castView(view, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
       // Only the bound view fields are cleared; datas, adapter and offset are left as they are.
       target.recycleviewLineItemRecycleview =null;
        target.recycleviewLineItemXrefreshview=null;
        target.recycleviewLoadingLayout=null;
    }
}

/*
 * Binds CateVideoFragment's three view fields to views found by id in the given source, and clears
 * them again. bind looks up each id with findRequiredView, which fails when the id is absent, then
 * casts it with castView; the quoted field name is used only in error messages. unbind sets the
 * same three fields to null.
 */
package cn.jaltara.shangyiyi.member.fragment.cate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class CateVideoFragment$$ViewBinder<T extends CateVideoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'mRecycleview'");
        target.mRecycleview = (RecyclerView) finder.castView(view, R.id.recycleview_line_item_recycleview, "field 'mRecycleview'");
        view = (View) finder.findRequiredView(source, R.id.recycleview_line_item_xrefreshview, "field 'mXrefreshview'");
        target.mXrefreshview = (XRefreshView) finder.castView(view, R.id.recycleview_line_item_xrefreshview, "field 'mXrefreshview'");
        view = (View) finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'mLoadingLayout'");
        target.mLoadingLayout = (LoadingLayout) finder.castView(view, R.id.recycleview_loadingLayout, "field 'mLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
        // The fragment's network callbacks test these fields for null, so clearing them makes late
        // responses stop early.
        target.mRecycleview = null;
        target.mXrefreshview = null;
        target.mLoadingLayout = null;
    }
}

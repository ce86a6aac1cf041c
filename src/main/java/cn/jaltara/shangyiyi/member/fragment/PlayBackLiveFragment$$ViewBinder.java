/*
 * Connects PlayBackLiveFragment to its layout: bind looks up a grid, a pull-to-refresh wrapper and
 * a loading-state layout by id in the source and stores each in the target cast to its field's
 * type. unbind clears all three fields back to null.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class PlayBackLiveFragment$$ViewBinder<T extends PlayBackLiveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the id is absent; castView does
        // the same when the view is not a GridView.
        view = finder.findRequiredView(source, R.id.recycleview_item_gridview, "field 'recycleviewItemGridview'");
        target.recycleviewItemGridview = (GridView) finder.castView(view, R.id.recycleview_item_gridview, "field 'recycleviewItemGridview'");
        view = finder.findRequiredView(source, R.id.recycleview_item_xrefreshview, "field 'recycleviewItemXrefreshview'");
        target.recycleviewItemXrefreshview = (XRefreshView) finder.castView(view, R.id.recycleview_item_xrefreshview, "field 'recycleviewItemXrefreshview'");
        view = finder.findRequiredView(source, R.id.recycleview_item_loadinglayout, "field 'recycleviewItemLoadinglayout'");
        target.recycleviewItemLoadinglayout = (LoadingLayout) finder.castView(view, R.id.recycleview_item_loadinglayout, "field 'recycleviewItemLoadinglayout'");
    }

    @Override
    public void unbind(T target) {
        target.recycleviewItemGridview = null;
        target.recycleviewItemXrefreshview = null;
        target.recycleviewItemLoadinglayout = null;
    }
}

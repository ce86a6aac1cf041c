/*
 * Connects HotSkuActivity's three annotated view fields to the views with matching ids in the
 * source, and detaches them again. bind looks up each required view, using the field description
 * in the error raised when it is absent, and casts it to the field's type. unbind sets the same
 * fields to null, so the activity must not touch them afterwards.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class HotSkuActivity$$ViewBinder<T extends HotSkuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview_item_gridview, "field 'recycleviewItemGridview'");
    target.recycleviewItemGridview = finder.castView(view, R.id.recycleview_item_gridview, "field 'recycleviewItemGridview'");
    view = finder.findRequiredView(source, R.id.recycleview_item_xrefreshview, "field 'recycleviewItemXrefreshview'");
    target.recycleviewItemXrefreshview = finder.castView(view, R.id.recycleview_item_xrefreshview, "field 'recycleviewItemXrefreshview'");
    view = finder.findRequiredView(source, R.id.recycleview_item_loadinglayout, "field 'recycleviewItemLoadinglayout'");
    target.recycleviewItemLoadinglayout = finder.castView(view, R.id.recycleview_item_loadinglayout, "field 'recycleviewItemLoadinglayout'");
  }

  @Override public void unbind(T target) {
    target.recycleviewItemGridview = null;
    target.recycleviewItemXrefreshview = null;
    target.recycleviewItemLoadinglayout = null;
  }
}

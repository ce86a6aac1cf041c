/*
 * Looks up each view the fragment's layout must contain by id, casts it into the matching
 * CateAllFragment field, and attaches click handlers to the three header text views. bind has to
 * run after the fragment's root view exists and before any bound field is used, and unbind clears
 * those fields again.
 */
package cn.jaltara.shangyiyi.member.fragment.cate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class CateAllFragment$$ViewBinder<T extends CateAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so all seven of these views must be present in the layout.
    view = finder.findRequiredView(source, R.id.cate_all_fg_recycleview, "field 'cateAllFgRecycleview'");
    target.cateAllFgRecycleview = finder.castView(view, R.id.cate_all_fg_recycleview, "field 'cateAllFgRecycleview'");
    view = finder.findRequiredView(source, R.id.cate_all_fg_gridview, "field 'cateAllFgGridview'");
    target.cateAllFgGridview = finder.castView(view, R.id.cate_all_fg_gridview, "field 'cateAllFgGridview'");
    view = finder.findRequiredView(source, R.id.cate_all_tv_recommend, "field 'cateAllTvRecommend' and method 'onViewClicked'");
    // The recommend, video and cookbook headers share one handler: each debouncing listener passes
    // the tapped view to onViewClicked, which tells them apart by id.
    target.cateAllTvRecommend = finder.castView(view, R.id.cate_all_tv_recommend, "field 'cateAllTvRecommend'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cate_all_tv_video, "field 'cateAllTvVideo' and method 'onViewClicked'");
    target.cateAllTvVideo = finder.castView(view, R.id.cate_all_tv_video, "field 'cateAllTvVideo'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cate_all_tv_cookbook, "field 'cateAllTvCookbook' and method 'onViewClicked'");
    target.cateAllTvCookbook = finder.castView(view, R.id.cate_all_tv_cookbook, "field 'cateAllTvCookbook'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cate_all_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.cate_all_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.cate_all_fg_loadinglayout, "field 'cateAllFgLoadinglayout'");
    target.cateAllFgLoadinglayout = finder.castView(view, R.id.cate_all_fg_loadinglayout, "field 'cateAllFgLoadinglayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the click listeners set in bind stay on the views and still
    // hold target.
    target.cateAllFgRecycleview = null;
    target.cateAllFgGridview = null;
    target.cateAllTvRecommend = null;
    target.cateAllTvVideo = null;
    target.cateAllTvCookbook = null;
    target.listview = null;
    target.cateAllFgLoadinglayout = null;
  }
}

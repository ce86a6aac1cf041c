/*
 * Connects ExpressActivity's annotated fields to the views of its layout and sends clicks to its
 * handler. bind looks up each id, casts the view to the field's type and stores it on the target.
 * Four views also get a listener that forwards to onViewClicked. unbind clears every field again,
 * so the activity no longer holds the views.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XScrollView;
import cn.jaltara.shangyiyi.member.util.banner.Banner;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class ExpressActivity$$ViewBinder<T extends ExpressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the description string
    // names the field and handler in that error.
    view = finder.findRequiredView(source, R.id.express_banner, "field 'expressBanner'");
    target.expressBanner = finder.castView(view, R.id.express_banner, "field 'expressBanner'");
    view = finder.findRequiredView(source, R.id.express_menu_gridview, "field 'expressMenuGridview'");
    target.expressMenuGridview = finder.castView(view, R.id.express_menu_gridview, "field 'expressMenuGridview'");
    view = finder.findRequiredView(source, R.id.express_tv_product, "field 'expressTvProduct' and method 'onViewClicked'");
    target.expressTvProduct = finder.castView(view, R.id.express_tv_product, "field 'expressTvProduct'");
    // DebouncingOnClickListener ignores clicks that arrive while one is still being handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.express_product_gridview, "field 'expressProductGridview'");
    target.expressProductGridview = finder.castView(view, R.id.express_product_gridview, "field 'expressProductGridview'");
    view = finder.findRequiredView(source, R.id.express_innerlistview, "field 'expressInnerlistview'");
    target.expressInnerlistview = finder.castView(view, R.id.express_innerlistview, "field 'expressInnerlistview'");
    view = finder.findRequiredView(source, R.id.express_xrefreshview, "field 'expressXrefreshview'");
    target.expressXrefreshview = finder.castView(view, R.id.express_xrefreshview, "field 'expressXrefreshview'");
    view = finder.findRequiredView(source, R.id.express_rl_back, "field 'expressRlBack' and method 'onViewClicked'");
    target.expressRlBack = finder.castView(view, R.id.express_rl_back, "field 'expressRlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.express_tv_search, "field 'expressTvSearch' and method 'onViewClicked'");
    target.expressTvSearch = finder.castView(view, R.id.express_tv_search, "field 'expressTvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.express_ll_title, "field 'll_title'");
    target.ll_title = finder.castView(view, R.id.express_ll_title, "field 'll_title'");
    view = finder.findRequiredView(source, R.id.express_xscrollview, "field 'xScrollview'");
    target.xScrollview = finder.castView(view, R.id.express_xscrollview, "field 'xScrollview'");
    view = finder.findRequiredView(source, R.id.express_view_line, "field 'view_line'");
    // view_line is declared as a plain View, so it is assigned without a cast.
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.express_loadinglayout, "field 'loadinglayout'");
    target.loadinglayout = finder.castView(view, R.id.express_loadinglayout, "field 'loadinglayout'");
    view = finder.findRequiredView(source, R.id.today_express_recycleview, "field 'todayExpressRecycleview'");
    target.todayExpressRecycleview = finder.castView(view, R.id.today_express_recycleview, "field 'todayExpressRecycleview'");
    view = finder.findRequiredView(source, R.id.today_tv_express, "field 'todayTvExpress' and method 'onViewClicked'");
    target.todayTvExpress = finder.castView(view, R.id.today_tv_express, "field 'todayTvExpress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_xp, "field 'rel_xp'");
    target.rel_xp = finder.castView(view, R.id.rel_xp, "field 'rel_xp'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields bind set; the click listeners stay attached to the views themselves.
    target.expressBanner = null;
    target.expressMenuGridview = null;
    target.expressTvProduct = null;
    target.expressProductGridview = null;
    target.expressInnerlistview = null;
    target.expressXrefreshview = null;
    target.expressRlBack = null;
    target.expressTvSearch = null;
    target.ll_title = null;
    target.xScrollview = null;
    target.view_line = null;
    target.loadinglayout = null;
    target.todayExpressRecycleview = null;
    target.todayTvExpress = null;
    target.rel_xp = null;
  }
}

/*
 * Wires SetMealDetailsActivity's nine @Bind fields and its @OnClick method to the layout's views.
 * bind finds each view by id through the finder, which fails when a required view is missing, then
 * casts it to the field's type and stores it. The back and buy views also get a click listener
 * that calls onViewClicked with the clicked view. unbind clears every field again.
 */
package cn.jaltara.shangyiyi.member.activity.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.MyGridView;

/**
 * The type parameter lets the same binder serve the activity and any subclass of it.
 */
public class SetMealDetailsActivity$$ViewBinder<T extends SetMealDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_setmeal_name, "field 'mTvSetmealName'");
    target.mTvSetmealName = finder.<TextView>castView(view, R.id.tv_setmeal_name, "field 'mTvSetmealName'");
    view = finder.findRequiredView(source, R.id.loadinglayoput, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.<LoadingLayout>castView(view, R.id.loadinglayoput, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.<TextView>castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.iv_set_meal_bg, "field 'mIvBottom'");
    target.mIvBottom = finder.<ImageView>castView(view, R.id.iv_set_meal_bg, "field 'mIvBottom'");
    view = finder.findRequiredView(source, R.id.group_details_tv_price, "field 'mGroupDetailsTvPrice'");
    target.mGroupDetailsTvPrice = finder.<TextView>castView(view, R.id.group_details_tv_price, "field 'mGroupDetailsTvPrice'");
    view = finder.findRequiredView(source, R.id.setmeal_details_innlistview, "field 'mSetmealDetailsInnlistview'");
    target.mSetmealDetailsInnlistview = finder.<InnerListview>castView(view, R.id.setmeal_details_innlistview, "field 'mSetmealDetailsInnlistview'");
    // The description names both the field and the click method, so a missing back view is
    // reported against both.
    view = finder.findRequiredView(source, R.id.group_details_rl_back, "field 'mGroupDetailsRlBack' and method 'onViewClicked'");
    target.mGroupDetailsRlBack = finder.<RelativeLayout>castView(view, R.id.group_details_rl_back, "field 'mGroupDetailsRlBack'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // settled, so a quick double tap does not finish the screen or start booking twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_details_tv_buy, "field 'mGroupDetailsTvBuy' and method 'onViewClicked'");
    target.mGroupDetailsTvBuy = finder.<TextView>castView(view, R.id.group_details_tv_buy, "field 'mGroupDetailsTvBuy'");
    // Back and buy share one handler; onViewClicked tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_details_gridview, "field 'groupDetailsGridview'");
    target.groupDetailsGridview = finder.<MyGridView>castView(view, R.id.group_details_gridview, "field 'groupDetailsGridview'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mTvSetmealName = null;
    target.mLoadingLayout = null;
    target.mTvContent = null;
    target.mIvBottom = null;
    target.mGroupDetailsTvPrice = null;
    target.mSetmealDetailsInnlistview = null;
    target.mGroupDetailsRlBack = null;
    target.mGroupDetailsTvBuy = null;
    target.groupDetailsGridview = null;
  }
}

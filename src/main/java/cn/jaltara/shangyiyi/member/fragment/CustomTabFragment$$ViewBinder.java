/*
 * Binds the views of CustomTabFragment's layout into the fragment's fields, and clears them again.
 * bind looks up each view by resource id under the given source, casts it to the field's type and
 * assigns it. For the four sort headers it also attaches a click listener that forwards to
 * onViewClicked. unbind sets the same sixteen fields back to null, so bind must run before the
 * fields are used and unbind after the views are no longer needed.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

public class CustomTabFragment$$ViewBinder<T extends CustomTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails, with the quoted description in
    // its message, when the id is absent from the source, so each of these views must exist in the
    // layout.
    View view;
    view = finder.findRequiredView(source, R.id.custom_tab_loading, "field 'customTabLoadingLayout'");
    target.customTabLoadingLayout = finder.castView(view, R.id.custom_tab_loading, "field 'customTabLoadingLayout'");
    view = finder.findRequiredView(source, R.id.custom_fg_banner, "field 'mCustomFgBanner'");
    target.mCustomFgBanner = finder.castView(view, R.id.custom_fg_banner, "field 'mCustomFgBanner'");
    view = finder.findRequiredView(source, R.id.custom_tab_lv, "field 'mCustomTabLv'");
    target.mCustomTabLv = finder.castView(view, R.id.custom_tab_lv, "field 'mCustomTabLv'");
    view = finder.findRequiredView(source, R.id.custom_tab_xrefreshview, "field 'mCustomXRef'");
    target.mCustomXRef = finder.castView(view, R.id.custom_tab_xrefreshview, "field 'mCustomXRef'");
    view = finder.findRequiredView(source, R.id.tv_synthesize, "field 'mTvSynthesize'");
    target.mTvSynthesize = finder.castView(view, R.id.tv_synthesize, "field 'mTvSynthesize'");
    view = finder.findRequiredView(source, R.id.iv_synthesize_icon, "field 'mImageSynthesize'");
    target.mImageSynthesize = finder.castView(view, R.id.iv_synthesize_icon, "field 'mImageSynthesize'");
    view = finder.findRequiredView(source, R.id.tv_sales, "field 'mTvSales'");
    target.mTvSales = finder.castView(view, R.id.tv_sales, "field 'mTvSales'");
    view = finder.findRequiredView(source, R.id.iv_sales_icon, "field 'mImageSales'");
    target.mImageSales = finder.castView(view, R.id.iv_sales_icon, "field 'mImageSales'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.iv_price_icon, "field 'mImagePrice'");
    target.mImagePrice = finder.castView(view, R.id.iv_price_icon, "field 'mImagePrice'");
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'mTvHot'");
    target.mTvHot = finder.castView(view, R.id.tv_hot, "field 'mTvHot'");
    view = finder.findRequiredView(source, R.id.iv_hot_select, "field 'mImageHot'");
    target.mImageHot = finder.castView(view, R.id.iv_hot_select, "field 'mImageHot'");
    // The description names both the field and the method because this view serves both: it is
    // stored in rlSynthesize and also receives the click listener below.
    view = finder.findRequiredView(source, R.id.rl_synthesize, "field 'rlSynthesize' and method 'onViewClicked'");
    target.rlSynthesize = finder.castView(view, R.id.rl_synthesize, "field 'rlSynthesize'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // on a sort header does not toggle its order twice. The same wiring repeats for rl_sales,
    // rl_price and rl_hot, and all four share one handler that tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sales, "field 'rlSales' and method 'onViewClicked'");
    target.rlSales = finder.castView(view, R.id.rl_sales, "field 'rlSales'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_price, "field 'rlPrice' and method 'onViewClicked'");
    target.rlPrice = finder.castView(view, R.id.rl_price, "field 'rlPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_hot, "field 'rlHot' and method 'onViewClicked'");
    target.rlHot = finder.castView(view, R.id.rl_hot, "field 'rlHot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind are left on the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.customTabLoadingLayout = null;
    target.mCustomFgBanner = null;
    target.mCustomTabLv = null;
    target.mCustomXRef = null;
    target.mTvSynthesize = null;
    target.mImageSynthesize = null;
    target.mTvSales = null;
    target.mImageSales = null;
    target.mTvPrice = null;
    target.mImagePrice = null;
    target.mTvHot = null;
    target.mImageHot = null;
    target.rlSynthesize = null;
    target.rlSales = null;
    target.rlPrice = null;
    target.rlHot = null;
  }
}

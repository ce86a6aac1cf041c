/*
 * Connects LineUpActivity's annotated fields to views in its layout, and routes clicks on the back
 * image and the give button to onViewClicked. bind looks up each ID in source through the finder,
 * which fails for any view missing from the layout, then casts the view to the field's type and
 * stores it on the target. unbind nulls the same fields so the activity holds no view references
 * afterwards. ButterKnife.bind(this) in onCreate triggers bind, so the fields are usable only
 * after that call.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

public class LineUpActivity$$ViewBinder<T extends LineUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line_up_img_left, "field 'lineUpImgLeft' and method 'onViewClicked'");
    target.lineUpImgLeft = finder.castView(view, R.id.line_up_img_left, "field 'lineUpImgLeft'");
    // DebouncingOnClickListener ignores repeated clicks delivered before its posted re-enable
    // runs, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lineup_title_context, "field 'lineupTitleContext'");
    target.lineupTitleContext = finder.castView(view, R.id.lineup_title_context, "field 'lineupTitleContext'");
    view = finder.findRequiredView(source, R.id.lineup_cv_photo, "field 'lineupCvPhoto'");
    target.lineupCvPhoto = finder.castView(view, R.id.lineup_cv_photo, "field 'lineupCvPhoto'");
    view = finder.findRequiredView(source, R.id.lineup_tv_time, "field 'lineupTvTime'");
    target.lineupTvTime = finder.castView(view, R.id.lineup_tv_time, "field 'lineupTvTime'");
    view = finder.findRequiredView(source, R.id.lineup_fl_title, "field 'lineupFlTitle'");
    target.lineupFlTitle = finder.castView(view, R.id.lineup_fl_title, "field 'lineupFlTitle'");
    view = finder.findRequiredView(source, R.id.lineup_listivew, "field 'lineupListivew'");
    target.lineupListivew = finder.castView(view, R.id.lineup_listivew, "field 'lineupListivew'");
    view = finder.findRequiredView(source, R.id.lineup_ll_zhuowei, "field 'lineupLlZhuowei'");
    target.lineupLlZhuowei = finder.castView(view, R.id.lineup_ll_zhuowei, "field 'lineupLlZhuowei'");
    // The give button shares the same handler, and onViewClicked tells the two views apart by
    // their ID.
    view = finder.findRequiredView(source, R.id.line_up_btn_give, "field 'lineUpBtnGive' and method 'onViewClicked'");
    target.lineUpBtnGive = finder.castView(view, R.id.line_up_btn_give, "field 'lineUpBtnGive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lineup_tv_numbers, "field 'lineupTvNumbers'");
    target.lineupTvNumbers = finder.castView(view, R.id.lineup_tv_numbers, "field 'lineupTvNumbers'");
    view = finder.findRequiredView(source, R.id.edt_jcrs, "field 'edt_jcrs'");
    target.edt_jcrs = finder.castView(view, R.id.edt_jcrs, "field 'edt_jcrs'");
    view = finder.findRequiredView(source, R.id.tv_ph, "field 'tv_ph'");
    target.tv_ph = finder.castView(view, R.id.tv_ph, "field 'tv_ph'");
  }

  /**
   * Clears every field set in bind, including the two clickable ones; the click listeners remain
   * on the views themselves.
   */
  @Override public void unbind(T target) {
    target.lineUpImgLeft = null;
    target.lineupTitleContext = null;
    target.lineupCvPhoto = null;
    target.lineupTvTime = null;
    target.lineupFlTitle = null;
    target.lineupListivew = null;
    target.lineupLlZhuowei = null;
    target.lineUpBtnGive = null;
    target.lineupTvNumbers = null;
    target.edt_jcrs = null;
    target.tv_ph = null;
  }
}

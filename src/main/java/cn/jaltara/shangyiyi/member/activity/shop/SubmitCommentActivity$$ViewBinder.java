/*
 * Binds each annotated field of SubmitCommentActivity to its view in the inflated layout, and
 * routes clicks on the two clickable views to onViewClicked. ButterKnife.bind(this) in onCreate
 * reaches bind with the activity as both target and source. unbind clears the same fields. Any
 * field read after unbind is null, so code touching views must not run after it.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XScrollView;
import cn.jaltara.shangyiyi.member.view.InnerListview;

/**
 * Generic over subclasses of the activity, so a subclass gets these bindings without its own
 * binder.
 */
public class SubmitCommentActivity$$ViewBinder<T extends SubmitCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is found by id, then cast to the field's
    // declared type before assignment.
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so a layout
    // change that drops a view breaks onCreate.
    view = finder.findRequiredView(source, R.id.lv_dish_message, "field 'mLvDishMessage'");
    target.mLvDishMessage = finder.castView(view, R.id.lv_dish_message, "field 'mLvDishMessage'");
    view = finder.findRequiredView(source, R.id.comment_scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.comment_scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.framelayout_bottom, "field 'mBottomView'");
    target.mBottomView = finder.castView(view, R.id.framelayout_bottom, "field 'mBottomView'");
    // The description names both the field and the method because both depend on this one view.
    view = finder.findRequiredView(source, R.id.rl_button, "field 'mBottomButton' and method 'onViewClicked'");
    target.mBottomButton = finder.castView(view, R.id.rl_button, "field 'mBottomButton'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread. A fast double tap therefore submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, and its id selects the case in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    // Same wiring as the container above. A tap on either view produces the same submitOrder call.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are display-only: they get fields but no listeners.
    view = finder.findRequiredView(source, R.id.rl_baoxiang, "field 'mRlBaoxiang'");
    target.mRlBaoxiang = finder.castView(view, R.id.rl_baoxiang, "field 'mRlBaoxiang'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'");
    target.mTvMobile = finder.castView(view, R.id.tv_mobile, "field 'mTvMobile'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.tv_dish_message, "field 'mTvDishMessage'");
    target.mTvDishMessage = finder.castView(view, R.id.tv_dish_message, "field 'mTvDishMessage'");
    view = finder.findRequiredView(source, R.id.tv_favourable_manjian, "field 'mTvFavourableManjian'");
    target.mTvFavourableManjian = finder.castView(view, R.id.tv_favourable_manjian, "field 'mTvFavourableManjian'");
    view = finder.findRequiredView(source, R.id.iv_favourable_manjian, "field 'mIvFavourableManjian'");
    target.mIvFavourableManjian = finder.castView(view, R.id.iv_favourable_manjian, "field 'mIvFavourableManjian'");
    view = finder.findRequiredView(source, R.id.tv_favourable_quan, "field 'mTvFavourableQuan'");
    target.mTvFavourableQuan = finder.castView(view, R.id.tv_favourable_quan, "field 'mTvFavourableQuan'");
    view = finder.findRequiredView(source, R.id.iv_favourable_quan, "field 'mIvFavourableQuan'");
    target.mIvFavourableQuan = finder.castView(view, R.id.iv_favourable_quan, "field 'mIvFavourableQuan'");
    view = finder.findRequiredView(source, R.id.tv_baoxiang, "field 'mTvBaoxiang'");
    target.mTvBaoxiang = finder.castView(view, R.id.tv_baoxiang, "field 'mTvBaoxiang'");
    view = finder.findRequiredView(source, R.id.tv_baoxiang_price, "field 'mTvBaoxiangPrice'");
    target.mTvBaoxiangPrice = finder.castView(view, R.id.tv_baoxiang_price, "field 'mTvBaoxiangPrice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'mTvRemarks'");
    target.mTvRemarks = finder.castView(view, R.id.tv_remarks, "field 'mTvRemarks'");
    // The remark box whose text submitOrder reads at submit time.
    view = finder.findRequiredView(source, R.id.et_remarks, "field 'mEtRemarks'");
    target.mEtRemarks = finder.castView(view, R.id.et_remarks, "field 'mEtRemarks'");
    view = finder.findRequiredView(source, R.id.tv_price_bottom, "field 'mTvPriceBottom'");
    target.mTvPriceBottom = finder.castView(view, R.id.tv_price_bottom, "field 'mTvPriceBottom'");
  }

  /**
   * Only the field references are cleared. The click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    // Fields are nulled in the same order they were bound, one for each binding in bind, so a
    // field added there needs a matching line here.
    target.mLvDishMessage = null;
    target.mScrollView = null;
    target.mBottomView = null;
    target.mBottomButton = null;
    target.mTvSubmit = null;
    target.mRlBaoxiang = null;
    target.mTvMessage = null;
    target.mTvTime = null;
    target.mTvMobile = null;
    target.mTvNumber = null;
    target.mTvLocation = null;
    target.mTvDishMessage = null;
    target.mTvFavourableManjian = null;
    target.mIvFavourableManjian = null;
    target.mTvFavourableQuan = null;
    target.mIvFavourableQuan = null;
    target.mTvBaoxiang = null;
    target.mTvBaoxiangPrice = null;
    target.mTvPrice = null;
    target.mTvRemarks = null;
    target.mEtRemarks = null;
    target.mTvPriceBottom = null;
  }
}

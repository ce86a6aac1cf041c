/*
 * Connects PublishDemandActivity's annotated fields to the views of its layout and routes the
 * clicks of eight views to its onViewClicked. bind looks up each id in source, casts the view to
 * the field's type and stores it on the activity, attaching a debounced click listener where the
 * activity declared a click id. unbind sets every stored field back to null so the activity holds
 * no views afterwards. The tv_right view only gets a listener and no field, which is why the
 * activity looks it up itself in initView.
 */
package cn.jaltara.shangyiyi.member.activity.custom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

/**
 * The generic bound lets one binder serve PublishDemandActivity and any subclass, since it only
 * touches fields and the click method declared there.
 */
public class PublishDemandActivity$$ViewBinder<T extends PublishDemandActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field or method that needs the view,
   * and ButterKnife uses it in the error raised when a required id is absent from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = finder.castView(view, R.id.tv_nickname, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.tv_user_mobile, "field 'mTvUserMobile'");
    target.mTvUserMobile = finder.castView(view, R.id.tv_user_mobile, "field 'mTvUserMobile'");
    view = finder.findRequiredView(source, R.id.tv_user_location, "field 'mTvUserLocation'");
    target.mTvUserLocation = finder.castView(view, R.id.tv_user_location, "field 'mTvUserLocation'");
    // This view serves both a field and a click method, so its lookup names both, and the listener
    // is attached right after the cast.
    view = finder.findRequiredView(source, R.id.ll_into_user_location, "field 'mLlIntoUserLocation' and method 'onViewClicked'");
    target.mLlIntoUserLocation = finder.castView(view, R.id.ll_into_user_location, "field 'mLlIntoUserLocation'");
    // A debouncing listener drops a repeat click that arrives before the previous one is handled,
    // so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_renshu, "field 'mEtRenshu'");
    target.mEtRenshu = finder.castView(view, R.id.et_renshu, "field 'mEtRenshu'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'mEtPrice'");
    target.mEtPrice = finder.castView(view, R.id.et_price, "field 'mEtPrice'");
    view = finder.findRequiredView(source, R.id.et_tese, "field 'mEtTese'");
    target.mEtTese = finder.castView(view, R.id.et_tese, "field 'mEtTese'");
    view = finder.findRequiredView(source, R.id.tv_selected_tese, "field 'mTvSelectedTese'");
    target.mTvSelectedTese = finder.castView(view, R.id.tv_selected_tese, "field 'mTvSelectedTese'");
    view = finder.findRequiredView(source, R.id.et_time, "field 'mEtTime'");
    target.mEtTime = finder.castView(view, R.id.et_time, "field 'mEtTime'");
    view = finder.findRequiredView(source, R.id.iv_zibei, "field 'mIvZibei'");
    target.mIvZibei = finder.castView(view, R.id.iv_zibei, "field 'mIvZibei'");
    view = finder.findRequiredView(source, R.id.iv_zibei_selected, "field 'mIvZibeiSelected'");
    target.mIvZibeiSelected = finder.castView(view, R.id.iv_zibei_selected, "field 'mIvZibeiSelected'");
    // The two food-option rows both forward to onViewClicked, where the handler sets isZibei and
    // isDaigou and swaps their selection icons.
    view = finder.findRequiredView(source, R.id.rl_zibei_food, "field 'mRlZibeiFood' and method 'onViewClicked'");
    target.mRlZibeiFood = finder.castView(view, R.id.rl_zibei_food, "field 'mRlZibeiFood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_daigou, "field 'mIvDaigou'");
    target.mIvDaigou = finder.castView(view, R.id.iv_daigou, "field 'mIvDaigou'");
    view = finder.findRequiredView(source, R.id.iv_daigou_selected, "field 'mIvDaigouSelected'");
    target.mIvDaigouSelected = finder.castView(view, R.id.iv_daigou_selected, "field 'mIvDaigouSelected'");
    view = finder.findRequiredView(source, R.id.rl_daigo_food, "field 'mRlDaigoFood' and method 'onViewClicked'");
    target.mRlDaigoFood = finder.castView(view, R.id.rl_daigo_food, "field 'mRlDaigoFood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_select_time, "field 'mRlSelectTime' and method 'onViewClicked'");
    target.mRlSelectTime = finder.castView(view, R.id.rl_select_time, "field 'mRlSelectTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'mTvRemarks'");
    target.mTvRemarks = finder.castView(view, R.id.tv_remarks, "field 'mTvRemarks'");
    view = finder.findRequiredView(source, R.id.et_remarks, "field 'mEtRemarks'");
    target.mEtRemarks = finder.castView(view, R.id.et_remarks, "field 'mEtRemarks'");
    // The publish button goes through the same debouncing, which keeps a rapid double tap from
    // running validation and submission twice.
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onViewClicked'");
    target.mTvPublish = finder.castView(view, R.id.tv_publish, "field 'mTvPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_location, "field 'mTvSelectLocation'");
    target.mTvSelectLocation = finder.castView(view, R.id.tv_select_location, "field 'mTvSelectLocation'");
    view = finder.findRequiredView(source, R.id.rl_select_feature, "field 'mRlSelectFeature' and method 'onViewClicked'");
    target.mRlSelectFeature = finder.castView(view, R.id.rl_select_feature, "field 'mRlSelectFeature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_select_eat_number, "field 'mRlSelectEatNumber' and method 'onViewClicked'");
    target.mRlSelectEatNumber = finder.castView(view, R.id.rl_select_eat_number, "field 'mRlSelectEatNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Only the click method is declared for tv_right, so no field is assigned; the activity holds
    // its own reference found by id.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned; tv_right is not among them because bind never stored
   * it.
   */
  @Override public void unbind(T target) {
    target.mTvNickname = null;
    target.mTvUserMobile = null;
    target.mTvUserLocation = null;
    target.mLlIntoUserLocation = null;
    target.mEtRenshu = null;
    target.mEtPrice = null;
    target.mEtTese = null;
    target.mTvSelectedTese = null;
    target.mEtTime = null;
    target.mIvZibei = null;
    target.mIvZibeiSelected = null;
    target.mRlZibeiFood = null;
    target.mIvDaigou = null;
    target.mIvDaigouSelected = null;
    target.mRlDaigoFood = null;
    target.mRlSelectTime = null;
    target.mTvRemarks = null;
    target.mEtRemarks = null;
    target.mTvPublish = null;
    target.mTvSelectLocation = null;
    target.mRlSelectFeature = null;
    target.mRlSelectEatNumber = null;
  }
}

/*
 * Connects BespokeActivity's annotated fields to views in its layout and routes four of those
 * views to onViewClicked. bind looks up each id in source, casts the view to the field's type and
 * stores it in the activity. The two buttons and the two selector rows also get a debounced
 * listener that passes the clicked view on. unbind clears every field so the activity stops
 * holding the views; it does not remove the click listeners.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.CircleImageView;

public class BespokeActivity$$ViewBinder<T extends BespokeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id; the description text names the
    // field, and for clickable views also the method, in that error.
    view = finder.findRequiredView(source, R.id.bespoke_iv_back, "field 'mBespokeIvBack'");
    // castView checks the found view against the field's type and reports a mismatch using the
    // same description.
    target.mBespokeIvBack = finder.castView(view, R.id.bespoke_iv_back, "field 'mBespokeIvBack'");
    view = finder.findRequiredView(source, R.id.lineup_cv_photo, "field 'mLineupCvPhoto'");
    target.mLineupCvPhoto = finder.castView(view, R.id.lineup_cv_photo, "field 'mLineupCvPhoto'");
    view = finder.findRequiredView(source, R.id.lineup_tv_time, "field 'mLineupTvTime'");
    target.mLineupTvTime = finder.castView(view, R.id.lineup_tv_time, "field 'mLineupTvTime'");
    view = finder.findRequiredView(source, R.id.btn_remark, "field 'mBtnRemark' and method 'onViewClicked'");
    target.mBtnRemark = finder.castView(view, R.id.btn_remark, "field 'mBtnRemark'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_remark_and_shop, "field 'mBtnRemarkAndShop' and method 'onViewClicked'");
    target.mBtnRemarkAndShop = finder.castView(view, R.id.btn_remark_and_shop, "field 'mBtnRemarkAndShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_number, "field 'mEtNumber'");
    target.mEtNumber = finder.castView(view, R.id.et_number, "field 'mEtNumber'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
    target.mEtMobile = finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
    target.mEtRemark = finder.castView(view, R.id.et_remark, "field 'mEtRemark'");
    view = finder.findRequiredView(source, R.id.lineup_title_context, "field 'mLineupTitleContext'");
    target.mLineupTitleContext = finder.castView(view, R.id.lineup_title_context, "field 'mLineupTitleContext'");
    // The time row is wired the same way as the buttons, so tapping it runs the same onViewClicked
    // switch.
    view = finder.findRequiredView(source, R.id.rl_select_time, "field 'mRlSelectTime' and method 'onViewClicked'");
    target.mRlSelectTime = finder.castView(view, R.id.rl_select_time, "field 'mRlSelectTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_select_location, "field 'mRlSelectLocation' and method 'onViewClicked'");
    target.mRlSelectLocation = finder.castView(view, R.id.rl_select_location, "field 'mRlSelectLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind every view field is null, so activity code that touches them must run only
    // while the activity is bound.
    target.mBespokeIvBack = null;
    target.mLineupCvPhoto = null;
    target.mLineupTvTime = null;
    target.mBtnRemark = null;
    target.mBtnRemarkAndShop = null;
    target.mEtNumber = null;
    target.mTvTime = null;
    target.mEtMobile = null;
    target.mTvLocation = null;
    target.mEtRemark = null;
    target.mLineupTitleContext = null;
    target.mRlSelectTime = null;
    target.mRlSelectLocation = null;
  }
}

/*
 * Connects the activity's @Bind fields to its views: bind looks each id up in the source and casts
 * it to the field's type, and unbind sets every field back to null. ButterKnife.bind(this) in the
 * activity's onCreate reaches this class, so it must run after setContentView for the ids to be
 * found. Each field name and id here must match its annotation on the activity, and a new or
 * renamed bound field needs its matching pair of lines in bind and a matching line in unbind.
 */
package cn.jaltara.shangyiyi.member.activity.custom;

import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;

/**
 * Generic on T so a subclass of DoyenHomeActivity reuses the same bindings.
 */
public class DoyenHomeActivity$$ViewBinder<T extends DoyenHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the layout, and castView fails when the view
   * is not of the field's type; the quoted field name is passed in for the failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is stored on target right after it is
    // cast.
    View view;
    view = finder.findRequiredView(source, R.id.doyen_home_tablayout, "field 'mDoyenHomeTablayout'");
    target.mDoyenHomeTablayout = finder.castView(view, R.id.doyen_home_tablayout, "field 'mDoyenHomeTablayout'");
    view = finder.findRequiredView(source, R.id.main_appbar, "field 'mDoyenHomeAppBarlayout'");
    target.mDoyenHomeAppBarlayout = finder.castView(view, R.id.main_appbar, "field 'mDoyenHomeAppBarlayout'");
    view = finder.findRequiredView(source, R.id.main_collapsing, "field 'mDoyenHomeToolbarlayout'");
    target.mDoyenHomeToolbarlayout = finder.castView(view, R.id.main_collapsing, "field 'mDoyenHomeToolbarlayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mDoyenHomelayout'");
    target.mDoyenHomelayout = finder.castView(view, R.id.toolbar, "field 'mDoyenHomelayout'");
    view = finder.findRequiredView(source, R.id.doyen_home_viewPage, "field 'mDoyenHomeViewPage'");
    target.mDoyenHomeViewPage = finder.castView(view, R.id.doyen_home_viewPage, "field 'mDoyenHomeViewPage'");
    view = finder.findRequiredView(source, R.id.rl_booking_home, "field 'mBookingHomeRl'");
    target.mBookingHomeRl = finder.castView(view, R.id.rl_booking_home, "field 'mBookingHomeRl'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.cooker_icon_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.cooker_icon_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.iv_bacground, "field 'mIvHome'");
    target.mIvHome = finder.castView(view, R.id.iv_bacground, "field 'mIvHome'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_motto, "field 'mTvMotto'");
    target.mTvMotto = finder.castView(view, R.id.tv_motto, "field 'mTvMotto'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.tv_sale_num, "field 'mTvSaleNum'");
    target.mTvSaleNum = finder.castView(view, R.id.tv_sale_num, "field 'mTvSaleNum'");
    view = finder.findRequiredView(source, R.id.cookbook_item_ratingbar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.cookbook_item_ratingbar, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.iv_like_view, "field 'mIvLikeIcon'");
    target.mIvLikeIcon = finder.castView(view, R.id.iv_like_view, "field 'mIvLikeIcon'");
    view = finder.findRequiredView(source, R.id.tv_like_num, "field 'mIvLikeNum'");
    target.mIvLikeNum = finder.castView(view, R.id.tv_like_num, "field 'mIvLikeNum'");
    view = finder.findRequiredView(source, R.id.ll_like, "field 'llLike'");
    target.llLike = finder.castView(view, R.id.ll_like, "field 'llLike'");
  }

  /**
   * Nulling the fields drops the activity's references to its views; any use of them after unbind
   * sees null.
   */
  @Override public void unbind(T target) {
    target.mDoyenHomeTablayout = null;
    target.mDoyenHomeAppBarlayout = null;
    target.mDoyenHomeToolbarlayout = null;
    target.mDoyenHomelayout = null;
    target.mDoyenHomeViewPage = null;
    target.mBookingHomeRl = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvHead = null;
    target.mIvHome = null;
    target.mTvName = null;
    target.mTvMotto = null;
    target.mTvScore = null;
    target.mTvSaleNum = null;
    target.mRatingBar = null;
    target.mIvLikeIcon = null;
    target.mIvLikeNum = null;
    target.llLike = null;
  }
}

/*
 * Connects VipGradeActivity's five annotated fields to the views in its inflated layout. No click
 * handlers are attached, because the activity declares none. unbind nulls the fields again.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;

public class VipGradeActivity$$ViewBinder<T extends cn.jaltara.shangyiyi.member.activity.me.VipGradeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field if the id is missing from
    // activity_vip_grade, so every annotated id must exist in that layout.
    view = finder.findRequiredView(source, R.id.vip_grade_gridview, "field 'vipGradeGridview'");
    target.vipGradeGridview = finder.castView(view, R.id.vip_grade_gridview, "field 'vipGradeGridview'");
    view = finder.findRequiredView(source, R.id.vip_grade_image, "field 'vipGradeImage'");
    target.vipGradeImage = finder.castView(view, R.id.vip_grade_image, "field 'vipGradeImage'");
    view = finder.findRequiredView(source, R.id.vip_grade_tv, "field 'vipGradeTv'");
    target.vipGradeTv = finder.castView(view, R.id.vip_grade_tv, "field 'vipGradeTv'");
    view = finder.findRequiredView(source, R.id.vip_listview, "field 'vipListview'");
    target.vipListview = finder.castView(view, R.id.vip_listview, "field 'vipListview'");
    view = finder.findRequiredView(source, R.id.tv_vip_name, "field 'tvVipName'");
    target.tvVipName = finder.castView(view, R.id.tv_vip_name, "field 'tvVipName'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound view field so the activity holds no references to views after unbinding.
    target.vipGradeGridview = null;
    target.vipGradeImage = null;
    target.vipGradeTv = null;
    target.vipListview = null;
    target.tvVipName = null;
  }
}

/*
 * Connects the settings screen's views to a SettingActivity instance. bind looks up each required
 * view by id in the source and casts it into the matching target field. It also gives the five
 * clickable views a listener that forwards to target.onViewClicked. unbind clears the same ten
 * fields so the target no longer holds the views. bind must run before any of those fields are
 * read, and the Finder uses the description string passed with each id when it reports a view it
 * cannot find.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

public class SettingActivity$$ViewBinder<T extends cn.jaltara.shangyiyi.member.activity.me.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, because this one lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.setting_rl_advice, "field 'settingRlAdvice' and method 'onViewClicked'");
    target.settingRlAdvice = finder.castView(view, R.id.setting_rl_advice, "field 'settingRlAdvice'");
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap on a row reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every listener calls the same method with the clicked view, and onViewClicked tells them
        // apart by its id.
        target.onViewClicked(p0);
      }
    });
    // Image and text views that only need a field get no listener.
    view = finder.findRequiredView(source, R.id.setting_image_01, "field 'settingImage01'");
    target.settingImage01 = finder.castView(view, R.id.setting_image_01, "field 'settingImage01'");
    view = finder.findRequiredView(source, R.id.setting_tv_versions, "field 'settingTvVersions'");
    target.settingTvVersions = finder.castView(view, R.id.setting_tv_versions, "field 'settingTvVersions'");
    view = finder.findRequiredView(source, R.id.setting_rl_versions, "field 'settingRlVersions' and method 'onViewClicked'");
    target.settingRlVersions = finder.castView(view, R.id.setting_rl_versions, "field 'settingRlVersions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_image_02, "field 'settingImage02'");
    target.settingImage02 = finder.castView(view, R.id.setting_image_02, "field 'settingImage02'");
    view = finder.findRequiredView(source, R.id.setting_tv_clean, "field 'settingTvClean'");
    target.settingTvClean = finder.castView(view, R.id.setting_tv_clean, "field 'settingTvClean'");
    view = finder.findRequiredView(source, R.id.setting_rl_clean, "field 'settingRlClean' and method 'onViewClicked'");
    target.settingRlClean = finder.castView(view, R.id.setting_rl_clean, "field 'settingRlClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_rl_about, "field 'settingRlAbout' and method 'onViewClicked'");
    target.settingRlAbout = finder.castView(view, R.id.setting_rl_about, "field 'settingRlAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The exit text is clickable like the rows, so it gets both a field and a forwarding listener.
    view = finder.findRequiredView(source, R.id.setting_tv_exit, "field 'settingTvExit' and method 'onViewClicked'");
    target.settingTvExit = finder.castView(view, R.id.setting_tv_exit, "field 'settingTvExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // This tag is bound last, but the version check that onCreate starts right after binding
    // depends on it.
    view = finder.findRequiredView(source, R.id.tv_version_update_tag, "field 'tv_version_update_tag'");
    target.tv_version_update_tag = finder.castView(view, R.id.tv_version_update_tag, "field 'tv_version_update_tag'");
  }

  /**
   * Only the fields are cleared; the listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.settingRlAdvice = null;
    target.settingImage01 = null;
    target.settingTvVersions = null;
    target.settingRlVersions = null;
    target.settingImage02 = null;
    target.settingTvClean = null;
    target.settingRlClean = null;
    target.settingRlAbout = null;
    target.settingTvExit = null;
    target.tv_version_update_tag = null;
  }
}

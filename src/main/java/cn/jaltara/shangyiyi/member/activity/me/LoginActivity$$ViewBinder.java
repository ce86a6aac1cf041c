/*
 * Connects LoginActivity's annotated fields to the views in its layout. bind finds each view by id
 * and casts it into the matching field. For the back, code and login views it also attaches a
 * click listener that forwards the clicked view to onViewClicked. unbind clears the five view
 * fields.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

public class LoginActivity$$ViewBinder<T extends cn.jaltara.shangyiyi.member.activity.me.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source. The description string names the
    // field and method to report in that error.
    view = finder.findRequiredView(source, R.id.login_ll_back, "field 'loginLlBack' and method 'onViewClicked'");
    target.loginLlBack = finder.castView(view, R.id.login_ll_back, "field 'loginLlBack'");
    // Clicks pass through DebouncingOnClickListener to doClick. The view itself is handed on so
    // that onViewClicked can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The phone input gets a field only and no click listener.
    view = finder.findRequiredView(source, R.id.login_et_phone, "field 'loginEtPhone'");
    target.loginEtPhone = finder.castView(view, R.id.login_et_phone, "field 'loginEtPhone'");
    view = finder.findRequiredView(source, R.id.login_tv_code, "field 'loginTvCode' and method 'onViewClicked'");
    target.loginTvCode = finder.castView(view, R.id.login_tv_code, "field 'loginTvCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_et_code, "field 'loginEtCode'");
    target.loginEtCode = finder.castView(view, R.id.login_et_code, "field 'loginEtCode'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The click listeners set in bind stay on the views.
    target.loginLlBack = null;
    target.loginEtPhone = null;
    target.loginTvCode = null;
    target.loginEtCode = null;
    target.loginBtn = null;
  }
}

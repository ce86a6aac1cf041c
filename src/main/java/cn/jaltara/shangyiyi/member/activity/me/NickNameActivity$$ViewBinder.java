/*
 * Attaches NickNameActivity's text field and finish button by id and wires the button's click to
 * onViewClicked; unbind sets both fields back to null.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

public class NickNameActivity$$ViewBinder<T extends NickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nickname_et, "field 'nicknameEt'");
    target.nicknameEt = finder.castView(view, R.id.nickname_et, "field 'nicknameEt'");
    view = finder.findRequiredView(source, R.id.nickname_btn_finish, "field 'nicknameBtnFinish' and method 'onViewClicked'");
    target.nicknameBtnFinish = finder.castView(view, R.id.nickname_btn_finish, "field 'nicknameBtnFinish'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a fast double tap sends one update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.nicknameEt = null;
    // Only the fields are cleared; the click listener set in bind stays on the view.
    target.nicknameBtnFinish = null;
  }
}

/*
 * Wires CancleOrderActivity's three annotated fields to views found in source and routes taps on
 * the finish view to onViewClicked. unbind clears the same fields so the views are no longer held
 * once the binding ends.
 */
package cn.jaltara.shangyiyi.member.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.InnerListview;

public class CancleOrderActivity$$ViewBinder<T extends CancleOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so each
    // bound view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.commplain_listview, "field 'commplainListview'");
    target.commplainListview = finder.castView(view, R.id.commplain_listview, "field 'commplainListview'");
    view = finder.findRequiredView(source, R.id.complain_et_input, "field 'complainEtInput'");
    target.complainEtInput = finder.castView(view, R.id.complain_et_input, "field 'complainEtInput'");
    view = finder.findRequiredView(source, R.id.commplan_tv_finish, "field 'commplanTvFinish' and method 'onViewClicked'");
    target.commplanTvFinish = finder.castView(view, R.id.commplan_tv_finish, "field 'commplanTvFinish'");
    // The debouncing listener drops rapid repeat taps, so a fast double tap sends a single cancel
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener stays on the view itself.
    target.commplainListview = null;
    target.complainEtInput = null;
    target.commplanTvFinish = null;
  }
}

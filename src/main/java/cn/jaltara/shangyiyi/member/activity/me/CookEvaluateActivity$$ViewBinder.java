/*
 * Assigns CookEvaluateActivity's submit view, rating bar and edit text when ButterKnife.bind(this)
 * runs, and routes taps on the submit view to onViewClicked. findRequiredView fails when an id is
 * absent from the content view, so setContentView must be called first. unbind sets all three
 * fields back to null.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

public class CookEvaluateActivity$$ViewBinder<T extends CookEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cook_evalute_tv_submit, "field 'cookEvaluteTvSubmit' and method 'onViewClicked'");
    target.cookEvaluteTvSubmit = finder.castView(view, R.id.cook_evalute_tv_submit, "field 'cookEvaluteTvSubmit'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which limits double taps sending the review twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.cook_evalute_rating, "field 'cookEvaluteRating'");
    target.cookEvaluteRating = finder.castView(view, R.id.cook_evalute_rating, "field 'cookEvaluteRating'");
    view = finder.findRequiredView(source, R.id.cook_evalute_edittext, "field 'cookEvaluteEdittext'");
    target.cookEvaluteEdittext = finder.castView(view, R.id.cook_evalute_edittext, "field 'cookEvaluteEdittext'");
  }

  /**
   * Only the fields are cleared here; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.cookEvaluteTvSubmit = null;
    target.cookEvaluteRating = null;
    target.cookEvaluteEdittext = null;
  }
}

/*
 * Connects AdviceActivity's feedback field and submit button to their layout views and routes
 * button clicks to onViewClicked. unbind clears both references.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

public class AdviceActivity$$ViewBinder<T extends AdviceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.advice_edittext, "field 'adviceEdittext'");
        target.adviceEdittext = finder.castView(view, R.id.advice_edittext, "field 'adviceEdittext'");
        view = finder.findRequiredView(source, R.id.advice_btn, "field 'adviceBtn' and method 'onViewClicked'");
        target.adviceBtn = finder.castView(view, R.id.advice_btn, "field 'adviceBtn'");
        // The bound method takes no view argument, so the click is forwarded without it;
        // debouncing drops repeated taps that would send the same feedback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.adviceEdittext = null;
        target.adviceBtn = null;
    }
}

/*
 * Connects AddLocationActivity's annotated fields to their views in the layout and sends clicks on
 * the sex label, region text, arrow icon and save button to its single onViewClicked handler. bind
 * looks up each id, casts the view and stores it, adding a click listener where a method was
 * bound. unbind clears all the references.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

/**
 * T is bound to AddLocationActivity so that the generated code can assign the package-visible
 * fields directly.
 */
public class AddLocationActivity$$ViewBinder<T extends AddLocationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the field in that error.
        view = finder.findRequiredView(source, R.id.edit_username, "field 'mEditUsername'");
        target.mEditUsername = finder.castView(view, R.id.edit_username, "field 'mEditUsername'");
        view = finder.findRequiredView(source, R.id.edit_mobile, "field 'mEditMobile'");
        target.mEditMobile = finder.castView(view, R.id.edit_mobile, "field 'mEditMobile'");
        view = finder.findRequiredView(source, R.id.tv_select_location, "field 'mTvSelectLocation' and method 'onViewClicked'");
        target.mTvSelectLocation = finder.castView(view, R.id.tv_select_location, "field 'mTvSelectLocation'");
        // The view itself is passed on, so onViewClicked can tell the four clickable views apart
        // by id; the debouncing listener drops extra taps while one click is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.icon_jinru, "field 'mIvSelectLocation' and method 'onViewClicked'");
        target.mIvSelectLocation = finder.castView(view, R.id.icon_jinru, "field 'mIvSelectLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_detail_location, "field 'mEditDetailLocation'");
        target.mEditDetailLocation = finder.castView(view, R.id.edit_detail_location, "field 'mEditDetailLocation'");
        // Because of the debouncing, a fast double tap on save should not start two address
        // requests.
        view = finder.findRequiredView(source, R.id.rl_save, "field 'mRlSave' and method 'onViewClicked'");
        target.mRlSave = finder.castView(view, R.id.rl_save, "field 'mRlSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex' and method 'onViewClicked'");
        target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the view fields are cleared; the activity's form state and the listeners already set on
     * the views are left alone.
     */
    @Override
    public void unbind(T target) {
        target.mEditUsername = null;
        target.mEditMobile = null;
        target.mTvSelectLocation = null;
        target.mIvSelectLocation = null;
        target.mEditDetailLocation = null;
        target.mRlSave = null;
        target.mTvSex = null;
    }
}

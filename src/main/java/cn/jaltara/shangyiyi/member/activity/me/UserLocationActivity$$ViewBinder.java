/*
 * Looks up UserLocationActivity's three @Bind views and assigns them when ButterKnife.bind runs in
 * onCreate, and sets them back to null on unbind.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class UserLocationActivity$$ViewBinder<T extends UserLocationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup uses findRequiredView, which fails with the quoted field name if the id is
        // missing. castView then assigns the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.rl_add_location, "field 'mRlAddLocation'");
        target.mRlAddLocation = finder.castView(view, R.id.rl_add_location, "field 'mRlAddLocation'");
        view = finder.findRequiredView(source, R.id.user_location_recycleview, "field 'mUserLocationRecycleview'");
        target.mUserLocationRecycleview = finder.castView(view, R.id.user_location_recycleview, "field 'mUserLocationRecycleview'");
        view = finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'mRecycleviewLoadingLayout'");
        target.mRecycleviewLoadingLayout = finder.castView(view, R.id.recycleview_loadingLayout, "field 'mRecycleviewLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so activity code must not use them after that point.
        target.mRlAddLocation = null;
        target.mUserLocationRecycleview = null;
        target.mRecycleviewLoadingLayout = null;
    }
}

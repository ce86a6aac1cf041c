/*
 * Connects the activity's annotated fields to views in the inflated layout and routes their
 * clicks. bind looks up each id with findRequiredView, casts the view to the field's type with
 * castView, and assigns it. The description strings name the field, and the method where one is
 * bound, so a missing view or a wrong type gives a readable error. Four views, the cover frame,
 * the buy button, the comments row and the person row, get a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind clears the references again.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

/**
 * Because target is typed as T, the same binder can fill the fields of CookBookDetailsActivity or
 * of any subclass.
 */
public class CookBookDetailsActivity$$ViewBinder<T extends CookBookDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup and each lookup overwrites it, so a click
        // listener must be attached right after its own lookup, before view is reassigned.
        View view;
        view = finder.findRequiredView(source, R.id.cookbook_details_image_title, "field 'cookbookDetailsImageTitle'");
        target.cookbookDetailsImageTitle = (ImageView) finder.castView(view, R.id.cookbook_details_image_title, "field 'cookbookDetailsImageTitle'");
        view = finder.findRequiredView(source, R.id.cookbook_details_image_play, "field 'cookbookDetailsImagePlay'");
        target.cookbookDetailsImagePlay = (ImageView) finder.castView(view, R.id.cookbook_details_image_play, "field 'cookbookDetailsImagePlay'");
        // This view backs both a field and the click method, so its description names both for
        // error messages.
        view = finder.findRequiredView(source, R.id.cookbook_details_fl_title, "field 'cookbookDetailsFlTitle' and method 'onViewClicked'");
        target.cookbookDetailsFlTitle = (FrameLayout) finder.castView(view, R.id.cookbook_details_fl_title, "field 'cookbookDetailsFlTitle'");
        // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a
        // double tap on the cover does not open the player or the dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cookbook_details_cv_photo, "field 'cookbookDetailsCvPhoto'");
        target.cookbookDetailsCvPhoto = (CircleImageView) finder.castView(view, R.id.cookbook_details_cv_photo, "field 'cookbookDetailsCvPhoto'");
        view = finder.findRequiredView(source, R.id.cookbook_details_tv_name, "field 'cookbookDetailsTvName'");
        target.cookbookDetailsTvName = (TextView) finder.castView(view, R.id.cookbook_details_tv_name, "field 'cookbookDetailsTvName'");
        view = finder.findRequiredView(source, R.id.cookbook_details_tv_type, "field 'cookbookDetailsTvType'");
        target.cookbookDetailsTvType = (TextView) finder.castView(view, R.id.cookbook_details_tv_type, "field 'cookbookDetailsTvType'");
        view = finder.findRequiredView(source, R.id.cookbook_details_user_innerlistview, "field 'cookbookDetailsUserInnerlistview'");
        target.cookbookDetailsUserInnerlistview = (InnerListview) finder.castView(view, R.id.cookbook_details_user_innerlistview, "field 'cookbookDetailsUserInnerlistview'");
        view = finder.findRequiredView(source, R.id.cookbook_details_make_innerlistview, "field 'cookbookDetailsMakeInnerlistview'");
        target.cookbookDetailsMakeInnerlistview = (InnerListview) finder.castView(view, R.id.cookbook_details_make_innerlistview, "field 'cookbookDetailsMakeInnerlistview'");
        // The layout id and the field name differ here, and the description carries the field name
        // rl_top for errors.
        view = finder.findRequiredView(source, R.id.cookbook_details_top, "field 'rl_top'");
        target.rl_top = (LinearLayout) finder.castView(view, R.id.cookbook_details_top, "field 'rl_top'");
        view = finder.findRequiredView(source, R.id.cookbook_details_tv_buy, "field 'cookbookDetailsTvBuy' and method 'onViewClicked'");
        target.cookbookDetailsTvBuy = (TextView) finder.castView(view, R.id.cookbook_details_tv_buy, "field 'cookbookDetailsTvBuy'");
        // The buy button goes to the same onViewClicked method, where the switch on the view id
        // tells the four sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cookbook_details_ratingbar_nan, "field 'cookbookDetailsRatingbarNan'");
        target.cookbookDetailsRatingbarNan = (SimpleRatingBar) finder.castView(view, R.id.cookbook_details_ratingbar_nan, "field 'cookbookDetailsRatingbarNan'");
        view = finder.findRequiredView(source, R.id.cookbook_details_ratingbar_ping, "field 'cookbookDetailsRatingbarPing'");
        target.cookbookDetailsRatingbarPing = (SimpleRatingBar) finder.castView(view, R.id.cookbook_details_ratingbar_ping, "field 'cookbookDetailsRatingbarPing'");
        view = finder.findRequiredView(source, R.id.cookbook_details_ll_pinglun, "field 'cookbookDetailsLlPinglun' and method 'onViewClicked'");
        target.cookbookDetailsLlPinglun = (LinearLayout) finder.castView(view, R.id.cookbook_details_ll_pinglun, "field 'cookbookDetailsLlPinglun'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cookbook_details_tv_class_emphasis, "field 'cookbookDetailsTvClassEmphasis'");
        target.cookbookDetailsTvClassEmphasis = (TextView) finder.castView(view, R.id.cookbook_details_tv_class_emphasis, "field 'cookbookDetailsTvClassEmphasis'");
        view = finder.findRequiredView(source, R.id.cookbook_details_loadingLayout, "field 'cookbookDetailsLoadingLayout'");
        target.cookbookDetailsLoadingLayout = (LoadingLayout) finder.castView(view, R.id.cookbook_details_loadingLayout, "field 'cookbookDetailsLoadingLayout'");
        // cookbookDetailsTvPing is bound but gets no listener; only the four views with listeners
        // reach onViewClicked.
        view = finder.findRequiredView(source, R.id.cookbook_details_tv_ping, "field 'cookbookDetailsTvPing'");
        target.cookbookDetailsTvPing = (TextView) finder.castView(view, R.id.cookbook_details_tv_ping, "field 'cookbookDetailsTvPing'");
        view = finder.findRequiredView(source, R.id.lin_person_describe, "field 'lin_person_describe' and method 'onViewClicked'");
        target.lin_person_describe = (LinearLayout) finder.castView(view, R.id.lin_person_describe, "field 'lin_person_describe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls each bound field so the activity no longer holds these views. The listeners set in
     * bind stay on the views, and the title-bar views found in initView are not touched.
     */
    @Override
    public void unbind(T target) {
        target.cookbookDetailsImageTitle = null;
        target.cookbookDetailsImagePlay = null;
        target.cookbookDetailsFlTitle = null;
        target.cookbookDetailsCvPhoto = null;
        target.cookbookDetailsTvName = null;
        target.cookbookDetailsTvType = null;
        target.cookbookDetailsUserInnerlistview = null;
        target.cookbookDetailsMakeInnerlistview = null;
        target.rl_top = null;
        target.cookbookDetailsTvBuy = null;
        target.cookbookDetailsRatingbarNan = null;
        target.cookbookDetailsRatingbarPing = null;
        target.cookbookDetailsLlPinglun = null;
        target.cookbookDetailsTvClassEmphasis = null;
        target.cookbookDetailsLoadingLayout = null;
        target.cookbookDetailsTvPing = null;
        target.lin_person_describe = null;
    }
}

/*
 * Connects CustomFragment's eight view fields to views in its layout by id, and clears all of them
 * in unbind. Every lookup is required, so a layout missing any id fails at bind time with the
 * quoted field name instead of leaving a field null. After unbind every field is null, and the
 * fragment's network reply checks for that before it touches the tabs.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;

public class CustomFragment$$ViewBinder<T extends CustomFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_context, "field 'mTitleContext'");
    target.mTitleContext = finder.castView(view, R.id.title_context, "field 'mTitleContext'");
    view = finder.findRequiredView(source, R.id.lin_left, "field 'lin_left'");
    target.lin_left = finder.castView(view, R.id.lin_left, "field 'lin_left'");
    view = finder.findRequiredView(source, R.id.lin_right, "field 'lin_right'");
    target.lin_right = finder.castView(view, R.id.lin_right, "field 'lin_right'");
    view = finder.findRequiredView(source, R.id.ll_custom_fragment, "field 'mCustomLl'");
    target.mCustomLl = finder.castView(view, R.id.ll_custom_fragment, "field 'mCustomLl'");
    view = finder.findRequiredView(source, R.id.img_left, "field 'mImageLeft'");
    target.mImageLeft = finder.castView(view, R.id.img_left, "field 'mImageLeft'");
    // castView converts to the field's declared type. mTvRight is declared as an ImageView, so the
    // view with id tv_right must be an ImageView in this layout.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.custom_tablayout, "field 'mCustomTablayout'");
    target.mCustomTablayout = finder.castView(view, R.id.custom_tablayout, "field 'mCustomTablayout'");
    view = finder.findRequiredView(source, R.id.custom_viewPage, "field 'mCustomViewPage'");
    target.mCustomViewPage = finder.castView(view, R.id.custom_viewPage, "field 'mCustomViewPage'");
  }

  @Override public void unbind(T target) {
    target.mTitleContext = null;
    target.lin_left = null;
    target.lin_right = null;
    target.mCustomLl = null;
    target.mImageLeft = null;
    target.mTvRight = null;
    target.mCustomTablayout = null;
    target.mCustomViewPage = null;
  }
}

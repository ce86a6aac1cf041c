/*
 * Connects DoyenCookBookFragment's two view fields to its layout. bind looks up each required view
 * by id in source and casts it into its field, and a missing id fails with a message naming that
 * field. unbind sets both fields back to null.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;

/**
 * 绑定 达人-菜谱
 */
public class DoyenCookBookFragment$$ViewBinder<T extends DoyenCookBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doyen_cookbook_recyclerview, "field 'mDoyenCookbookRecyclerview'");
    target.mDoyenCookbookRecyclerview = finder.castView(view, R.id.doyen_cookbook_recyclerview, "field 'mDoyenCookbookRecyclerview'");
    view = finder.findRequiredView(source, R.id.tv_noData, "field 'tv_noData'");
    target.tv_noData = finder.castView(view, R.id.tv_noData, "field 'tv_noData'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields is what the fragment's network callback relies on: after unbind, it
    // finds tv_noData null and stops.
    target.mDoyenCookbookRecyclerview = null;
    target.tv_noData = null;
  }
}

/*
 * Connects DoyenLiveFragment's only view field, the RecyclerView, to doyen_liver_recyclerview in
 * source, and fails with a message naming the field if that id is absent. unbind clears the field
 * to null.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;

/**
 * 绑定 达人-直播
 */
public class DoyenLiveFragment$$ViewBinder<T extends DoyenLiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doyen_liver_recyclerview, "field 'mDoyenLiveRecyclerview'");
    target.mDoyenLiveRecyclerview = finder.castView(view, R.id.doyen_liver_recyclerview, "field 'mDoyenLiveRecyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.mDoyenLiveRecyclerview = null;
  }
}

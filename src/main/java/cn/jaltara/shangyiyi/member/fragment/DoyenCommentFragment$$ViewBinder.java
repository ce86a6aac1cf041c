/*
 * Sets and clears the two annotated view fields of a DoyenCommentFragment. bind finds each
 * required view by id in the source and casts it to the field's type, naming the field in the
 * failure description. unbind nulls both fields, which the fragment's reply callback checks before
 * touching tv_noData.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;

// Generated code from Butter Knife. Do not modify!
public class DoyenCommentFragment$$ViewBinder<T extends cn.jaltara.shangyiyi.member.fragment.DoyenCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doyen_comment_recyclerview, "field 'mDoyenCommentRecyclerview'");
    target.mDoyenCommentRecyclerview = finder.castView(view, R.id.doyen_comment_recyclerview, "field 'mDoyenCommentRecyclerview'");
    view = finder.findRequiredView(source, R.id.tv_noData, "field 'tv_noData'");
    target.tv_noData = finder.castView(view, R.id.tv_noData, "field 'tv_noData'");
  }

  /**
   * Clears exactly the two fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mDoyenCommentRecyclerview = null;
    target.tv_noData = null;
  }
}

/*
 * Sets the three annotated view fields of a DelicacyCategoryFragment and clears them again. bind
 * looks up each id in the given source through the finder, with the field name passed as the
 * description for a failed lookup, and casts the view to the field's type. unbind sets the same
 * three fields back to null, so the fragment stops referring to those views.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

// Generated code from Butter Knife. Do not modify!
public class DelicacyCategoryFragment$$ViewBinder<T extends cn.jaltara.shangyiyi.member.fragment.DelicacyCategoryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without any of these ids fails here rather than
   * leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_gridview, "field 'mCategoryGridview'");
    target.mCategoryGridview = finder.castView(view, R.id.category_gridview, "field 'mCategoryGridview'");
    view = finder.findRequiredView(source, R.id.category_xrefreshview, "field 'mCategoryXrefreshview'");
    target.mCategoryXrefreshview = finder.castView(view, R.id.category_xrefreshview, "field 'mCategoryXrefreshview'");
    view = finder.findRequiredView(source, R.id.category_loadinglayout, "field 'categoryLoadinglayout'");
    target.categoryLoadinglayout = finder.castView(view, R.id.category_loadinglayout, "field 'categoryLoadinglayout'");
  }

  /**
   * Must clear exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mCategoryGridview = null;
    target.mCategoryXrefreshview = null;
    target.categoryLoadinglayout = null;
  }
}

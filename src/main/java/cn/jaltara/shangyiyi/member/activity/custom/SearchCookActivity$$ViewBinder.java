/*
 * Fills SearchCookActivity's five @Bind fields and clears them again. bind looks up each view by
 * id through the Finder in source and casts it to the field's type; the field name is passed as a
 * message string for the lookup and cast. unbind sets the same five fields to null.
 */
package cn.jaltara.shangyiyi.member.activity.custom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.InnerListview;

public class SearchCookActivity$$ViewBinder<T extends cn.jaltara.shangyiyi.member.activity.custom.SearchCookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup before the cast.
    View view;
    view = finder.findRequiredView(source, R.id.search_result_et_input, "field 'search_result_et_input'");
    target.search_result_et_input = (EditText) finder.castView(view, R.id.search_result_et_input, "field 'search_result_et_input'");
    view = finder.findRequiredView(source, R.id.search_result_left, "field 'search_result_left'");
    target.search_result_left = (LinearLayout) finder.castView(view, R.id.search_result_left, "field 'search_result_left'");
    view = finder.findRequiredView(source, R.id.custom_tab_lv, "field 'mCustomTabLv'");
    target.mCustomTabLv = (InnerListview) finder.castView(view, R.id.custom_tab_lv, "field 'mCustomTabLv'");
    view = finder.findRequiredView(source, R.id.custom_tab_xrefreshview, "field 'mCustomXRef'");
    target.mCustomXRef = (XRefreshView) finder.castView(view, R.id.custom_tab_xrefreshview, "field 'mCustomXRef'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search'");
    target.btn_search = (Button) finder.castView(view, R.id.btn_search, "field 'btn_search'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views; any later use of them
    // throws NullPointerException.
    target.search_result_et_input = null;
    target.search_result_left = null;
    target.mCustomTabLv = null;
    target.mCustomXRef = null;
    target.btn_search = null;
  }
}

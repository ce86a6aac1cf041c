/*
 * Attaches MyTeamActivity's count label, list, refresh view and loading layout to their fields by
 * id, casting each to the field's type; unbind sets all four back to null.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class MyTeamActivity$$ViewBinder<T extends MyTeamActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails if the id is missing from the inflated layout and names the
    // field in the message, so the layout and the fields must stay in step.
    view = finder.findRequiredView(source, R.id.my_team_tv_num, "field 'myTeamTvNum'");
    target.myTeamTvNum = finder.castView(view, R.id.my_team_tv_num, "field 'myTeamTvNum'");
    view = finder.findRequiredView(source, R.id.my_team_recyclerview, "field 'myTeamRecyclerview'");
    target.myTeamRecyclerview = finder.castView(view, R.id.my_team_recyclerview, "field 'myTeamRecyclerview'");
    view = finder.findRequiredView(source, R.id.my_team_xrefresh, "field 'myTeamXrefresh'");
    target.myTeamXrefresh = finder.castView(view, R.id.my_team_xrefresh, "field 'myTeamXrefresh'");
    view = finder.findRequiredView(source, R.id.my_team_loadinglayout, "field 'myTeamLoadinglayout'");
    target.myTeamLoadinglayout = finder.castView(view, R.id.my_team_loadinglayout, "field 'myTeamLoadinglayout'");
  }

  /**
   * The fields are null after this, so no later callback may touch them.
   */
  @Override public void unbind(T target) {
    target.myTeamTvNum = null;
    target.myTeamRecyclerview = null;
    target.myTeamXrefresh = null;
    target.myTeamLoadinglayout = null;
  }
}

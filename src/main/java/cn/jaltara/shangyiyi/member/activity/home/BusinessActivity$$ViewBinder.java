/*
 * Wires BusinessActivity's two bound views. bind looks up the map view and the pager by id in the
 * given source and casts them into the target's fields, failing if either view is absent. unbind
 * sets both fields back to null.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;

import com.amap.api.maps.MapView;

public class BusinessActivity$$ViewBinder<T extends BusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.business_mapview, "field 'businessMapview'");
    target.businessMapview = finder.castView(view, R.id.business_mapview, "field 'businessMapview'");
    view = finder.findRequiredView(source, R.id.business_viewpage, "field 'businessViewpage'");
    target.businessViewpage = finder.castView(view, R.id.business_viewpage, "field 'businessViewpage'");
  }

  @Override public void unbind(T target) {
    target.businessMapview = null;
    target.businessViewpage = null;
  }
}

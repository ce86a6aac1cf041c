/*
 * Connects an IntegralActivity to its inflated views. bind looks up each view by id, casts it and
 * stores it in the matching field, then puts a click listener on the three header rows. Every id
 * goes through findRequiredView, so a layout missing any of them fails during bind instead of
 * leaving a null field. unbind clears only the fields, and the click listeners set in bind stay on
 * the views.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.InnerListview;

public class IntegralActivity$$ViewBinder<T extends cn.jaltara.shangyiyi.member.activity.me.IntegralActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // The quoted description appears only in the error raised when the view is missing or has the
    // wrong type.
    View view = (View)finder.findRequiredView(source, R.id.integral_activity_recycleview, "field 'integralActivityRecycleview'");
    target.integralActivityRecycleview = ((RecyclerView)finder.castView(view, R.id.integral_activity_recycleview, "field 'integralActivityRecycleview'"));
    view = (View)finder.findRequiredView(source, R.id.integral_shop_recycleview, "field 'integralShopRecycleview'");
    target.integralShopRecycleview = ((RecyclerView)finder.castView(view, R.id.integral_shop_recycleview, "field 'integralShopRecycleview'"));
    view = (View)finder.findRequiredView(source, R.id.integral_discount_recycleview, "field 'integralDiscountRecycleview'");
    target.integralDiscountRecycleview = ((InnerListview)finder.castView(view, R.id.integral_discount_recycleview, "field 'integralDiscountRecycleview'"));
    view = (View)finder.findRequiredView(source, R.id.integral_cv_photo, "field 'integralCvPhoto'");
    target.integralCvPhoto = ((CircleImageView)finder.castView(view, R.id.integral_cv_photo, "field 'integralCvPhoto'"));
    view = (View)finder.findRequiredView(source, R.id.integral_tv_name, "field 'integralTvName'");
    target.integralTvName = ((TextView)finder.castView(view, R.id.integral_tv_name, "field 'integralTvName'"));
    view = (View)finder.findRequiredView(source, R.id.integral_tv_levername, "field 'integralTvLevername'");
    target.integralTvLevername = ((TextView)finder.castView(view, R.id.integral_tv_levername, "field 'integralTvLevername'"));
    // One lookup serves both the field and the click target: the cast result goes into the field,
    // and the listener is set on the same view.
    view = (View)finder.findRequiredView(source, R.id.rl_zhekou, "field 'rlZhekou' and method 'onViewClicked'");
    target.rlZhekou = ((RelativeLayout)finder.castView(view, R.id.rl_zhekou, "field 'rlZhekou'"));
    // DebouncingOnClickListener collapses taps that come in quick succession, so a burst of taps
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        // Passes the clicked view on so onViewClicked can tell the rows apart by id.
        target.onViewClicked(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onViewClicked'");
    target.rlShop = ((RelativeLayout)finder.castView(view, R.id.rl_shop, "field 'rlShop'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.rl_huodong, "field 'rlHuodong' and method 'onViewClicked'");
    target.rlHuodong = ((RelativeLayout)finder.castView(view, R.id.rl_huodong, "field 'rlHuodong'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    // After unbind the activity's view fields are null, so any code using them must run between
    // bind and unbind.
    target.integralActivityRecycleview = null;
    target.integralShopRecycleview = null;
    target.integralDiscountRecycleview = null;
    target.integralCvPhoto = null;
    target.integralTvName = null;
    target.integralTvLevername = null;
    target.rlZhekou = null;
    target.rlShop = null;
    target.rlHuodong = null;
  }
}

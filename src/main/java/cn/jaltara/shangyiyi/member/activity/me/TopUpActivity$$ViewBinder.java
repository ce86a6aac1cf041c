/*
 * Wires TopUpActivity's annotated fields and click handler to the inflated layout when
 * ButterKnife.bind(this) runs in onCreate, which happens before initView uses any of those fields.
 * bind finds each id under source through finder and requires every view to exist. It casts each
 * view to its field type and stores it on the target. For the nine clickable ids it also installs
 * a listener that forwards to onViewClicked. unbind clears the stored view references.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.CircleImageView;

/**
 * The type parameter lets the same binder fill subclasses of TopUpActivity.
 */
public class TopUpActivity$$ViewBinder<T extends TopUpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed to finder name the field and method for the error raised when
   * an id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // findRequiredView.
    View view;
    view = finder.findRequiredView(source, R.id.top_up_civ_photo, "field 'topUpCivPhoto'");
    target.topUpCivPhoto = finder.castView(view, R.id.top_up_civ_photo, "field 'topUpCivPhoto'");
    view = finder.findRequiredView(source, R.id.top_up_tv_name, "field 'topUpTvName'");
    target.topUpTvName = finder.castView(view, R.id.top_up_tv_name, "field 'topUpTvName'");
    view = finder.findRequiredView(source, R.id.top_up_tv_yue, "field 'topUpTvYue'");
    target.topUpTvYue = finder.castView(view, R.id.top_up_tv_yue, "field 'topUpTvYue'");
    // The first of six preset amount tiles. Each is bound as a field and also routed to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.yibai, "field 'yibai' and method 'onViewClicked'");
    target.yibai = finder.castView(view, R.id.yibai, "field 'yibai'");
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has just handled. A
    // double tap therefore produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.liangbai, "field 'liangbai' and method 'onViewClicked'");
    target.liangbai = finder.castView(view, R.id.liangbai, "field 'liangbai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.wubai, "field 'wubai' and method 'onViewClicked'");
    target.wubai = finder.castView(view, R.id.wubai, "field 'wubai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.yiqian, "field 'yiqian' and method 'onViewClicked'");
    target.yiqian = finder.castView(view, R.id.yiqian, "field 'yiqian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.liangqian, "field 'liangqian' and method 'onViewClicked'");
    target.liangqian = finder.castView(view, R.id.liangqian, "field 'liangqian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.wuqian, "field 'wuqian' and method 'onViewClicked'");
    target.wuqian = finder.castView(view, R.id.wuqian, "field 'wuqian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The amount field, the two channel icons and the three name/balance/avatar views get no
    // listener, because they are only written to.
    view = finder.findRequiredView(source, R.id.top_up_et_money, "field 'topUpEtMoney'");
    target.topUpEtMoney = finder.castView(view, R.id.top_up_et_money, "field 'topUpEtMoney'");
    view = finder.findRequiredView(source, R.id.top_up_weixin_iv, "field 'topUpWeixinIv'");
    target.topUpWeixinIv = finder.castView(view, R.id.top_up_weixin_iv, "field 'topUpWeixinIv'");
    view = finder.findRequiredView(source, R.id.top_up_ll_weixin, "field 'topUpLlWeixin' and method 'onViewClicked'");
    target.topUpLlWeixin = finder.castView(view, R.id.top_up_ll_weixin, "field 'topUpLlWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.top_up_zfb_iv, "field 'topUpZfbIv'");
    target.topUpZfbIv = finder.castView(view, R.id.top_up_zfb_iv, "field 'topUpZfbIv'");
    view = finder.findRequiredView(source, R.id.top_up_ll_zfb, "field 'topUpLlZfb' and method 'onViewClicked'");
    target.topUpLlZfb = finder.castView(view, R.id.top_up_ll_zfb, "field 'topUpLlZfb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Debouncing matters most here, because each accepted click on this button posts a new
    // recharge order.
    view = finder.findRequiredView(source, R.id.topUp_btn_finish, "field 'topUpBtnFinish' and method 'onViewClicked'");
    target.topUpBtnFinish = finder.castView(view, R.id.topUp_btn_finish, "field 'topUpBtnFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only the field references are nulled. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.topUpCivPhoto = null;
    target.topUpTvName = null;
    target.topUpTvYue = null;
    target.yibai = null;
    target.liangbai = null;
    target.wubai = null;
    target.yiqian = null;
    target.liangqian = null;
    target.wuqian = null;
    target.topUpEtMoney = null;
    target.topUpWeixinIv = null;
    target.topUpLlWeixin = null;
    target.topUpZfbIv = null;
    target.topUpLlZfb = null;
    target.topUpBtnFinish = null;
  }
}

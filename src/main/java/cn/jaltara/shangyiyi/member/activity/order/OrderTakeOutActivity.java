/*
 * Take-out order list. It sets the title and turns each step id into a TakeOutFragment; the type
 * argument is not used.
 */
package cn.jaltara.shangyiyi.member.activity.order;

import android.support.v4.app.Fragment;

import cn.jaltara.shangyiyi.member.fragment.TakeOutFragment;

/**
 * Take-out orders (order type 1), one tab per step.
 */
public class OrderTakeOutActivity extends OrderStepsActivity {
    @Override
    protected String title() {
        return "外卖订单";
    }

    @Override
    protected Fragment page(String status, String type) {
        return TakeOutFragment.newInstance(status);
    }
}

/*
 * Reservation order list. It sets the screen title and builds each step page as a
 * SubscribeFragment from the step id, ignoring the type extra.
 */
package cn.jaltara.shangyiyi.member.activity.order;

import android.support.v4.app.Fragment;

import cn.jaltara.shangyiyi.member.fragment.SubscribeFragment;

/**
 * Reservation orders (order type 7), one tab per step.
 */
public class OrderOrderActivity extends OrderStepsActivity {
    @Override
    protected String title() {
        return "预约订单";
    }

    @Override
    protected Fragment page(String status, String type) {
        return SubscribeFragment.newInstance(status);
    }
}

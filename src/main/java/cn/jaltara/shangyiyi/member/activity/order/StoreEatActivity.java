/*
 * Dine-in order list. It sets the title and turns each step id into a StoreEatFragment; the type
 * argument is not used.
 */
package cn.jaltara.shangyiyi.member.activity.order;

import android.support.v4.app.Fragment;

import cn.jaltara.shangyiyi.member.fragment.StoreEatFragment;

/**
 * Dine-in orders (order type 0), one tab per step.
 */
public class StoreEatActivity extends OrderStepsActivity {
    @Override
    protected String title() {
        return "堂食订单";
    }

    @Override
    protected Fragment page(String status, String type) {
        return StoreEatFragment.newInstance(status);
    }
}

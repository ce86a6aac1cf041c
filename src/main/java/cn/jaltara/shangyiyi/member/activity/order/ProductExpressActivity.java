/*
 * Express goods order list. It sets the title and turns each step id into a
 * ProductExpressFragment; the type argument is not used.
 */
package cn.jaltara.shangyiyi.member.activity.order;

import android.support.v4.app.Fragment;

import cn.jaltara.shangyiyi.member.fragment.ProductExpressFragment;

/**
 * Express goods orders (order type 4), one tab per step.
 */
public class ProductExpressActivity extends OrderStepsActivity {
    @Override
    protected String title() {
        return "速递订单";
    }

    @Override
    protected Fragment page(String status, String type) {
        return ProductExpressFragment.newInstance(status);
    }
}

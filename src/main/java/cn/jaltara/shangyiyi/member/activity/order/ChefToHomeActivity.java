package cn.jaltara.shangyiyi.member.activity.order;

import android.support.v4.app.Fragment;

import cn.jaltara.shangyiyi.member.fragment.ChefToHomeFragment;

/**
 * Private-chef orders (order type 5 or 6 from the "type" extra), one tab per step.
 */
public class ChefToHomeActivity extends OrderStepsActivity {
    @Override
    protected String title() {
        return "私厨订单";
    }

    @Override
    protected Fragment page(String status, String type) {
        return ChefToHomeFragment.newInstance(status, type);
    }
}

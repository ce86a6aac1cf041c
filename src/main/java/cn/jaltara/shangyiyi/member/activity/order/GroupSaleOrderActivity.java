package cn.jaltara.shangyiyi.member.activity.order;

import android.support.v4.app.Fragment;

import cn.jaltara.shangyiyi.member.fragment.GroupFragment;

/**
 * Group-deal orders (order type 2 or 3 from the "type" extra), one tab per step.
 */
public class GroupSaleOrderActivity extends OrderStepsActivity {
    @Override
    protected String title() {
        return "团购订单";
    }

    @Override
    protected Fragment page(String status, String type) {
        return GroupFragment.newInstance(status, type);
    }
}

/*
 * Lets a member enter a bill total for a shop and hands the payable amount on to PayOrderActivity.
 * initView reads the shop name and IDs from the starting Intent and titles the page. onResume
 * refreshes the session each time the screen returns. The pay button opens LoginActivity when
 * there is no session; otherwise, with an amount entered, it starts PayOrderActivity with type
 * storePay, payPrice, shopId and multiple_shop_id.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.custom.PayOrderActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.EdittextUtils;
import cn.jaltara.shangyiyi.member.util.ToastUtils;

/**
 * 商家买单界面
 */
public class PayBillActivity extends BaseActivity {
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.btn_pay)
    Button btnPay;

    /**
     * Shop ID from the starting Intent, passed on unchanged as shopId.
     */
    private String shopId;

    //标题
    private TextView tv_content;
    //店铺名称
    private String shopName;
    //支付的钱
    private double price;
    //折扣的钱
    private double discountPrice;
    //折扣比率
    private double disCount;
    //分店id
    private String multiple_shop_id;

    //获取会话--判断是否登录
    private String session = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_bill);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reading the session here rather than in onCreate means a login through LoginActivity is
     * picked up as soon as the user comes back, before the next tap.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取会话ID
        session = DefaultShared.getStringValue(this, "userSession", "");
    }

    //初始化界面View
    private void initView() {
        shopName = getIntent().getStringExtra("shop_name");
        shopId = getIntent().getStringExtra("shop_id");
        multiple_shop_id = getIntent().getStringExtra("multiple_shop_id");


        tv_content = (TextView) findViewById(R.id.title_context);
        // A missing or empty shop name falls back to the plain 买单 title.
        if (!TextUtils.isEmpty(shopName)) {
            tv_content.setText(shopName + "买单");
        } else {
            tv_content.setText("买单");
        }

        EdittextUtils.setPriceText(etMoney);

    }

    @OnClick(R.id.btn_pay)
    public void onViewClicked(View view) {

        //获取输入框的内容
        String money = etMoney.getText().toString();
        switch (view.getId()) {

            case R.id.btn_pay:
                //判断用户是否登录

                if (!session.equals("")) {

                    // An empty field shows a prompt and stops; any other text is parsed as a
                    // double.
                    if (TextUtils.isEmpty(money)) {
                        ToastUtils.show(this, "请输入消费总额！");
                        return;
                    } else {
                        //输入总额
                        price = (Double.parseDouble(money));
                        //应该支付的
                        price = price - discountPrice ;
                        // For example, entering 120 sends payPrice as the double 120.0 minus
                        // discountPrice, not as a string.
                        Intent intent = new Intent();
                        intent.putExtra("type", "storePay");
                        //支付的金额
                        intent.putExtra("payPrice", price);
                        //店铺的ID
                        intent.putExtra("shopId", shopId);

                        //多渠道商铺ID
                        intent.putExtra("multiple_shop_id", multiple_shop_id);

                        intent.setClass(this, PayOrderActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // Without a session the amount is not used; the user is sent to log in, and
                    // onResume picks up the new session on return.
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

}

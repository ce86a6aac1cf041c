/*
 * Shows a withdrawal form. It reads the current points and the available balance from the
 * launching intent, lets the user pick one of two payout rows, and checks the typed amount before
 * passing it on. The two row clicks and the next button all arrive at onViewClicked, which keeps
 * withdrawType in step with whichever row is marked selected. A valid amount and the chosen type
 * go as string extras to SureWithdrawActivity. The title bar's right image opens
 * WithdrawDetailsActivity.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.util.ToastUtils;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity {
    private TextView tv_title;
    private ImageView image_right;
    @Bind(R.id.withdraw_tv_integral)
    TextView withdrawTvIntegral;
    @Bind(R.id.withdraw_tv_money)
    TextView withdrawTvMoney;
    @Bind(R.id.withdraw_ll_integral)
    LinearLayout withdrawLlIntegral;
    @Bind(R.id.withdraw_et_money)
    EditText withdrawEtMoney;
    @Bind(R.id.next_btn)
    Button withdrawBtn;
    @Bind(R.id.iv_bank_selected)
    TextView iv_bank_selected;
    @Bind(R.id.iv_alipay_selected)
    TextView iv_alipay_selected;
    /**
     * Payout type sent onward: "1" for the rl_alipay row and "2" for the rl_bank row. It starts at
     * "1" to match the selection that initView sets.
     */
    private String withdrawType = "1";
    /**
     * Trimmed amount text from the last next-button press, kept as the string that is forwarded.
     */
    private String et_money;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.title_context);
        tv_title.setText("提现");
        // The same "money" extra shown here is read again as the upper limit when next is pressed.
        withdrawTvIntegral.setText("当前积分：" + getIntent().getStringExtra("integral"));  //当前积分
        withdrawTvMoney.setText("可提现余额 " + getIntent().getStringExtra("money"));   //可提现余额

        //右侧图片
        image_right = (ImageView) findViewById(R.id.title_right_image);
        image_right.setVisibility(View.VISIBLE);
        image_right.setImageResource(R.mipmap.jifentixian_icon_zhanghumingxi);
        image_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WithdrawActivity.this, WithdrawDetailsActivity.class);
                startActivity(intent);
            }
        });
        // This initial selection must match withdrawType's default so that the row shown as
        // selected and the type sent agree.
        iv_alipay_selected.setSelected(true);
        iv_bank_selected.setSelected(false);
    }

    @OnClick({R.id.rl_alipay, R.id.rl_bank, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_alipay:  //支付宝
                iv_alipay_selected.setSelected(true);
                iv_bank_selected.setSelected(false);
                withdrawType = "1";
                break;
            case R.id.rl_bank:  //银行卡
                iv_alipay_selected.setSelected(false);
                iv_bank_selected.setSelected(true);
                withdrawType = "2";
                break;
            case R.id.next_btn: //下一步
                et_money = withdrawEtMoney.getText().toString().trim();
                if (TextUtils.isEmpty(et_money)) {
                    ToastUtils.show(this,"提现金额不能为空");
                    break;
                }
                // Checks run in order: empty, not a positive number, above balance. Each failure
                // shows a toast and breaks out without starting the next screen.
                double amount;
                try {
                    amount = Double.parseDouble(et_money);
                } catch (NumberFormatException e) {
                    ToastUtils.show(this,"提现金额必须大于0");
                    break;
                }
                if (amount<=0) {
                    ToastUtils.show(this,"提现金额必须大于0");
                    break;
                }
                String money = getIntent().getStringExtra("money");
                // The limit applies only when the money extra is present, and an amount equal to
                // the balance passes. For example, a balance of "50" accepts "50" but rejects
                // "50.01".
                if (!TextUtils.isEmpty(money) && Double.parseDouble(et_money)>Double.parseDouble(money)) {
                    ToastUtils.show(this,"超过最大提现金额");
                    break;
                }
                if (!withdrawType.equals("")) {
                    Intent intent = new Intent(WithdrawActivity.this, SureWithdrawActivity.class);
                    intent.putExtra("withdrawType", withdrawType);
                    intent.putExtra("withdrawEtMoney", et_money);
                    startActivity(intent);
                }
                break;
        }
    }

}

/*
 * Shows the account balance, reloaded from the server on every resume, with links to the
 * spending-details list and the top-up screen. initView sets the title and the right-hand text
 * button. onResume calls initMoney, which posts the encoded session and shows the returned
 * re_result after a ¥ sign. The loading dialog is closed on both success and failure.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.LoadingUtils;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户余额
 */
public class BalanceActivity extends BaseActivity {

    /**
     * 标题栏的标题
     */
    private TextView tv_content;
    /**
     * 显示余额
     */
    @Bind(R.id.balance_tv_money)
    TextView balanceTvMoney;
    /**
     * 申请充值
     */
    @Bind(R.id.balance_btn_topup)
    Button balanceBtnTopup;
    /**
     * 消费明细
     */
    private TextView tv_right;

    private Dialog dialog;//提示框

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
        initView();
    }
    /**
     * 初始化
     */
    private void initView() {
        // The dialog is created here and closed in both callbacks of initMoney.
        dialog = LoadingUtils.createLoadingDialog(this, "加载中...");//加载中的提示框
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("账号余额");

        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("消费明细");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(BalanceActivity.this,AccountDetails.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate means the balance is fetched again whenever the
        // screen comes back, for example after returning from TopUpActivity.
        initMoney();
    }

    private void initMoney() {
        try {
            JSONObject json=new JSONObject();
            // The session comes from shared preferences under userSession, and is empty if none is
            // stored.
            json.put("session",DefaultShared.getStringValue(this,"userSession",""));
            Map<String, Object> map = AES.map_encode(json);
            OkHttpUtil okHttpUtil=new OkHttpUtil(this);
            okHttpUtil.post(APPUrl.URL+APPUrl.MemberMoney_money, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String response) throws JSONException {
                    Log.e("查询余额","==========="+response);
                    JSONObject json=new JSONObject(response);
                    // The dialog is closed first, so a reply without re_result (getString throws)
                    // still closes it. re_result is shown as text after a ¥ sign, so a reply of
                    // 12.50 shows as ¥12.50.
                    LoadingUtils.closeDialog(dialog);
                    balanceTvMoney.setText("¥"+json.getString("re_result"));
                }

                @Override
                public void onError(String error) {
                    // On error only the dialog is closed, and the balance text keeps its previous
                    // value.
                    LoadingUtils.closeDialog(dialog);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The view binder attaches this handler to the top-up button.
     */
    @OnClick(R.id.balance_btn_topup)
    public void onViewClicked() {//申请充值
        startActivity(new Intent(this,TopUpActivity.class));
    }
}

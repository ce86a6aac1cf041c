package cn.jaltara.shangyiyi.member.activity.commonality;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.jaltara.shangyiyi.member.R;

/**
 * Payment-success page, started after a confirmed payment: a title, the success text and a button
 * that closes the page.
 */
public class PaySuccessAcitivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success_acitivity);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.pay_success_back).setOnClickListener(close);
        findViewById(R.id.pay_success_btn_done).setOnClickListener(close);
    }
}

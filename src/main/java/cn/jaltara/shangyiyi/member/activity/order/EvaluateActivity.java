/*
 * Collects a star rating and a text for one order and posts them to the order-reply endpoint.
 * submit builds a JSON body from the stored session, the order id, the score and the text. It
 * passes that body through AES.map_encode and sends the resulting map with OkHttpUtil. Only a
 * successful answer shows the completion toast and closes the screen.
 */
package cn.jaltara.shangyiyi.member.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Review of an order ("order_id" extra): stars (sent ×20) and text go to MemberOrder/reply; the
 * screen closes on success.
 */
public class EvaluateActivity extends BaseActivity {
    private SimpleRatingBar rating;
    private EditText content;
    /**
     * This is read once in onCreate from DefaultShared. An empty string is used when no session
     * has been saved.
     */
    private String session = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ((TextView) findViewById(R.id.title_context)).setText("订单评价");
        session = DefaultShared.getStringValue(this, "userSession", "");
        rating = (SimpleRatingBar) findViewById(R.id.evaluate_rating);
        content = (EditText) findViewById(R.id.evaluate_edittext);
        findViewById(R.id.evaluate_tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        try {
            JSONObject json = new JSONObject();
            json.put("session", session);
            json.put("id", getIntent().getStringExtra("order_id"));
            // getRating returns a float, so 4 stars is sent as 80.0 and 3.5 stars as 70.0.
            json.put("score", rating.getRating() * 20);
            json.put("content", content.getText().toString());
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberOrder_reply, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    ToastUtils.show(EvaluateActivity.this, "评价完成");
                    finish();
                }

                @Override
                public void onError(String msg) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

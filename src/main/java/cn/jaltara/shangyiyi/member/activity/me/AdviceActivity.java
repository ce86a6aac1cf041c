/*
 * A feedback screen that takes free text and posts it to the server together with the stored
 * session. onCreate binds the views and sets the title. Pressing the button checks that the text
 * is not empty, then submitMessage sends it. A successful response shows a thank-you toast and
 * closes the screen.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdviceActivity extends BaseActivity {

    private TextView tv_content;

    @Bind(R.id.advice_edittext)
    EditText adviceEdittext;
    @Bind(R.id.advice_btn)
    Button adviceBtn;
    /**
     * Read from shared preferences in initView, with an empty string when nothing is stored, and
     * sent with the feedback.
     */
    private String session = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        session = DefaultShared.getStringValue(this, "userSession", "");
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("意见反馈");
    }


    /**
     * An empty text only shows a toast; there is no length limit or trimming, so text made only of
     * spaces is still sent.
     */
    @OnClick(R.id.advice_btn)
    public void onViewClicked() {
        String content = adviceEdittext.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "请输入您要反馈给我们的消息!");
        } else {
            submitMessage(content);
        }
    }

    /**
     * The session and content are wrapped in JSON and encoded through AES.map_encode into the
     * parameter map that is posted.
     */
    private void submitMessage(String content) {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("content", content);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Member_message_submit, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // Parsing happens first, so a response that is not JSON throws before the
                    // toast and finish run.
                    new JSONObject(data);
                        ToastUtils.show(AdviceActivity.this, "提交成功,感谢您的反馈!");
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

/*
 * Lets the member change their nickname. The current nickname arrives as the NICK_NAME extra and
 * is shown as the hint. Tapping the finish button sends the session and the typed text, encoded by
 * AES.map_encode, to the update endpoint. On success the activity returns the new name to the
 * caller with result code 102 and closes; a refusal is shown and the screen stays.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**
 * 修改昵称
 */

public class NickNameActivity extends BaseActivity {
    @Bind(R.id.nickname_et)
    EditText nicknameEt;
    @Bind(R.id.nickname_btn_finish)
    Button nicknameBtnFinish;
    private TextView tv_title;
    private String session = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.title_context);
        tv_title.setText("修改昵称");
        // This sets only the hint, so the field starts empty, and an untouched field sends an
        // empty string.
        nicknameEt.setHint(getIntent().getStringExtra("NICK_NAME"));
        // updateUserInfo needs the session, and it can only run after this point, from the button.
        session = DefaultShared.getStringValue(this, "userSession", "");

    }

    @OnClick(R.id.nickname_btn_finish)
    public void onViewClicked() {
        updateUserInfo();
    }
    //    更新用户信息
    private void updateUserInfo() {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("nickname", nicknameEt.getText().toString());
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Member_update_info, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // A refused change (e.g. an empty nickname) shows the server's message and
                    // keeps the screen open; an invalid body throws before the result is set.
                    JSONObject reply = new JSONObject(data);
                    if (!"0".equals(reply.optString("re_code"))) {
                        ToastUtils.show(NickNameActivity.this, reply.optString("re_message"));
                        return;
                    }
                    Intent intent = new Intent();
                    // Reads the field again at response time and stores it under the "nickname"
                    // key, returned with result code 102.
                    intent.putExtra("nickname",nicknameEt.getText().toString());
                    setResult(102,intent);
                    finish();

                }

                @Override
                public void onError(String msg) {
                    ToastUtils.show(NickNameActivity.this, msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

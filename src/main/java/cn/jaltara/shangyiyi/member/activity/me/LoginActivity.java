/*
 * Lets a user sign in with a phone number and an SMS code. Tapping the code view posts the number
 * to the SMS endpoint. On success, a 120-second countdown keeps that view unclickable. Tapping the
 * login button posts the number, code, device UUID and push registration id, AES-encoded, to the
 * login endpoint; a successful reply is held in fields and its IM identifier and signature start
 * an IM login through the shared TCLoginMgr. The IM result arrives through onSuccess or onFailure
 * only while the activity is resumed, and onSuccess saves the held fields, returns result code 2
 * and finishes.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.DeviceUuidFactory;
import cn.jaltara.shangyiyi.member.util.DownTimer;
import cn.jaltara.shangyiyi.member.util.DownTimerListener;
import cn.jaltara.shangyiyi.member.util.LoadingUtils;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;
import cn.jaltara.shangyiyi.member.util.StringUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.xiaozhibo.login.TCLoginMgr;
import cn.jaltara.shangyiyi.member.xiaozhibo.userinfo.ITCUserInfoMgrListener;
import cn.jaltara.shangyiyi.member.xiaozhibo.userinfo.TCUserInfoMgr;

import com.tencent.TIMManager;

import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录界面
 */

public class LoginActivity extends AppCompatActivity implements DownTimerListener, TCLoginMgr.TCLoginCallback {
    @Bind(R.id.login_ll_back)
    TextView loginLlBack;
    @Bind(R.id.login_et_phone)
    EditText loginEtPhone;
    @Bind(R.id.login_tv_code)
    TextView loginTvCode;
    @Bind(R.id.login_et_code)
    EditText loginEtCode;
    @Bind(R.id.login_btn)
    Button loginBtn;
    /**
     * Loading dialog for the login request. It is closed right after the IM login is started, on a
     * non-zero re_code, or on a network error.
     */
    private Dialog dialog = null;
    /**
     * Last phone text read from the input, overwritten by both http_code and login.
     */
    private String phone;
    private String smsCode;
    /**
     * Push registration id taken from APPUrl during login and reused by uploadRegisterId.
     */
    private String registrationId;
    /**
     * This field and those below it are filled by the login reply and read later in onSuccess, so
     * onSuccess relies on a successful login reply having arrived first.
     */
    private String discount;
    //用户id
    private String userId;
    //用户会话
    private String session;
    //用户昵称
    private String nickname;
    //用户头像
    private String icon;

    private String levelName;

    private String coupon_img;
    private String has_login;
    private String identifier = null;
    private String usersig = null;

    /**
     * Shared login manager, obtained in initView during onCreate, before onResume registers this
     * activity as its callback.
     */
    private TCLoginMgr mTCLoginMgr;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_syy);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);
        initView();

    }

    private void initView() {
        mTCLoginMgr = TCLoginMgr.getInstance();
    }

    /**
     * One handler serves the three bound views and switches on the clicked view's id.
     */
    @OnClick({R.id.login_ll_back, R.id.login_tv_code, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_ll_back:
                finish();
                break;
            case R.id.login_tv_code:
                http_code();
                break;
            case R.id.login_btn:
                //登录按钮
                login();
                break;
        }
    }

    /**
     * Starts the IM login and closes the dialog at once, so the IM result arrives later with no
     * dialog showing.
     */
    public void attemptNormalLogin(String username,String password) {
        Log.e("TAG", "onSuccess: 22222222222222" );
        mTCLoginMgr.imLogin(username, password);
        LoadingUtils.closeDialog(dialog);
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // The callback is set in onResume and removed in onPause, so IM results are only delivered
        // to this screen while it is in the foreground.
        mTCLoginMgr.setTCLoginCallback(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        mTCLoginMgr.removeTCLoginCallback();
    }
    private void login() {
        // Checks that the phone is non-empty and passes StringUtil.isMobile, then that the code is
        // non-empty. The first failed check shows a toast, and no request is sent.
        try {

            phone = loginEtPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(this, "手机号码不能为空!");
            } else {
                if (!StringUtil.isMobile(phone)) {
                    ToastUtils.show(this, "你输入的手机号格式不正确,请重新输入!");
                    return;
                }
                smsCode = loginEtCode.getText().toString();
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.show(this, "验证码不能为空!");
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mobi", phone);
                jsonObject.put("code", smsCode);
                // The device UUID is also saved under "uuid" in shared preferences before it is
                // sent as device_id.
                DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(this);
                UUID deviceUuid = deviceUuidFactory.getDeviceUuid();
                DefaultShared.putStringValue(this, "uuid", "" + deviceUuid);
                jsonObject.put("device_id", deviceUuid);
                registrationId = APPUrl.registration_id();
                jsonObject.put("registration_id", registrationId);
                // The JSON is turned into an encrypted form map by AES.map_encode, and that map is
                // what gets posted.
                Map map = AES.map_encode(jsonObject);
                dialog = LoadingUtils.createLoadingDialog(LoginActivity.this, "正在登录...");
                new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Common_login, map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(String data) throws JSONException {
                        JSONObject logJSON = new JSONObject(data);
                        String re_code = logJSON.getString("re_code");
                        // Only re_code "0" counts as success. Any other value closes the
                        // dialog and shows the server's message.
                        if (re_code.equals("0")) {
                            JSONObject re_result = logJSON.getJSONObject("re_result");
                            // getString and getJSONObject throw JSONException when a key is
                            // absent, so every key read here must be present, even those whose
                            // values are not kept, or the IM login never starts.
                            re_result.getString("money");
                            icon = re_result.getString("icon");
                            nickname = re_result.getString("nickname");
                            JSONObject level = re_result.getJSONObject("level");
                            levelName = level.getString("name");
                            level.getString("money");
                            discount = level.getString("discount");
                            level.getString("id");
                            re_result.getString("mobi");
                            has_login = re_result.getString("has_login");
                            coupon_img = re_result.getString("coupon_img");
                            //用户id
                            userId = re_result.getString("id");
                            //用户会话
                            session = re_result.getString("session");
                            // The TencentIM object carries the identifier and signature passed to
                            // attemptNormalLogin.
                            JSONObject tencentIM = re_result.getJSONObject("TencentIM");
                             identifier = tencentIM.getString("identifier");
                             usersig = tencentIM.getString("usersig");
                            attemptNormalLogin(identifier, usersig);
                                 // The upload runs only when the registration id and session are
                                 // non-empty and the id differs from the literal "12345678902". It
                                 // is sent right after the IM login starts, without waiting for
                                 // its result.
                                 if (!TextUtils.isEmpty(registrationId) && !TextUtils.isEmpty(session) && !registrationId.equals("12345678902")) {
                                    //请求手机推送注册id
                                    uploadRegisterId();
                                }
                        }
                        else {
                            LoadingUtils.closeDialog(dialog);
                            ToastUtils.show(LoginActivity.this, logJSON.optString("re_message", "登录失败,请重试"));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LoadingUtils.closeDialog(dialog);
                        ToastUtils.show(LoginActivity.this, msg);
                    }
                });
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //请求手机推送注册id
    private void uploadRegisterId() {
        // Posts the session and registration id, AES-encoded, to the member endpoint. Neither the
        // reply nor an error changes any state.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session", session);
            jsonObject.put("registration_id", registrationId);
            Map map = AES.map_encode(jsonObject);
            new OkHttpUtil(LoginActivity.this).post(APPUrl.URL + APPUrl.Member_update_registration_id, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    data.toString();
                }

                @Override
                public void onError(String msg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same phone checks as login, then requests an SMS code with type 0.
     */
    private void http_code() {
        try {
            phone = loginEtPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(this, "手机号码不能为空!");
            } else if (!StringUtil.isMobile(phone)) {
                ToastUtils.show(this, "你输入的手机号格式不正确,请重新输入!");
            } else {
                //请求验证码
                JSONObject json = new JSONObject();
                json.put("mobi", phone);
                int type = 0;
                json.put("type", type);
                Log.e("传参", "=========" + json.toString());
                Map map = AES.map_encode(json);
                new OkHttpUtil(getApplicationContext()).post(APPUrl.URL + APPUrl.Common_send_sms, map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("返回", "========" + data);
                        // A new DownTimer is made for each successful request, with this activity
                        // as listener. 120 * 1000 gives 120000 ms.
                        DownTimer timer = new DownTimer();
                        timer.setListener(LoginActivity.this);
                        long futureMillis = 120 * 1000;
                        timer.startDown(futureMillis);
                        Snackbar.make(loginTvCode, "验证码获取成功", Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.show(LoginActivity.this, "验证码获取失败,请重试");
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 119500 ms shows "已发送119s". The view is made
        // unclickable on every tick, so no second code can be requested during the countdown.
        loginTvCode.setText("已发送" + String.valueOf(millisUntilFinished / 1000) + "s");
        loginTvCode.setTextColor(getResources().getColor(R.color.colorNorm));
        loginTvCode.setClickable(false);
    }

    @Override
    public void onFinish() {
        // When the countdown ends, the code view becomes clickable again and offers another
        // request.
        loginTvCode.setText("再次获取");
        loginTvCode.setTextColor(getResources().getColor(R.color.colorAccent));
        loginTvCode.setClickable(true);
    }

    @Override
    public void onSuccess()
    {
        // Runs after IM login succeeds. Only a non-zero errCode from OnSetUserInfo shows a toast,
        // and that does not stop the saving and finishing below.
        TCUserInfoMgr.getInstance().setUserId(mTCLoginMgr.getLastUserInfo().identifier, new ITCUserInfoMgrListener() {
            @Override
            public void OnQueryUserInfo(int errCode, String errMsg) {

            }

            @Override
            public void OnSetUserInfo(int errCode, String errMsg) {
                if (errCode != 0) {
                    Toast.makeText(LoginActivity.this.getApplicationContext(), "登录失败" + errMsg, Toast.LENGTH_LONG).show();
                }
            }
        });
        Log.e("TAG", "onSuccess: " + TIMManager.getInstance().getLoginUser() );
        Log.e("TAG", "onSuccess: 222222222222" );
        // The callback is removed before finishing, so no later IM result reaches this instance.
        mTCLoginMgr.removeTCLoginCallback();
        //用户折扣
        DefaultShared.putStringValue(this, "userDiacount", discount);
        // 用户id
        DefaultShared.putStringValue(LoginActivity.this, "userId", userId);
        // Fields from the latest successful login reply are copied into shared preferences under
        // fixed keys.
        DefaultShared.putStringValue(LoginActivity.this, "userSession", session);
        DefaultShared.putStringValue(LoginActivity.this, "tencentImIdentifier", identifier);
        DefaultShared.putStringValue(LoginActivity.this, "tencentImUsersig", usersig);
        DefaultShared.putStringValue(this, "nick_name", nickname);
        DefaultShared.putStringValue(this, "user_icon", icon);
        DefaultShared.putStringValue(this, "has_login", has_login);
        DefaultShared.putStringValue(this, "coupon_img", coupon_img);
        Intent intent = new Intent();
        intent.putExtra("userIcon", icon);
        intent.putExtra("nickName", nickname);
        intent.putExtra("levelName",levelName);
        // Result code 2, with the icon, nickname and level name as extras, reports a completed
        // login to the starting screen.
        setResult(2, intent);
        finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        // On IM failure, a toast shows the message and the activity stays open, so the user can
        // log in again.
        ToastUtils.show(LoginActivity.this,"登录失败,请重试"+msg);
        Log.e("TAG", "onFailure: "+code+msg );
    }
}

/*
 * Lets a logged-in member top up their account balance and pay for it through WeChat or Alipay.
 * onResume loads the nickname, balance and avatar for the session that initView read from shared
 * preferences. The preset amount tiles and the editable field set the amount, and the two channel
 * rows set the is_WX/is_ZFB pair. The finish button posts an encrypted recharge order, and the
 * server reply drives one of two payment paths. WeChat gets a PayReq built from the returned
 * fields. Alipay runs PayTask on a worker thread, which hands the result back to mHandler on the
 * main thread.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.commonality.PaySuccessAcitivity;
import cn.jaltara.shangyiyi.member.alipay.PayResult;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.EdittextUtils;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.LoadingUtils;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.view.CircleImageView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值界面
 */
public class TopUpActivity extends BaseActivity{
    @Bind(R.id.top_up_civ_photo)
    CircleImageView topUpCivPhoto;
    @Bind(R.id.top_up_tv_name)
    TextView topUpTvName;
    @Bind(R.id.top_up_tv_yue)
    TextView topUpTvYue;
    @Bind(R.id.yibai)
    TextView yibai;
    @Bind(R.id.liangbai)
    TextView liangbai;
    @Bind(R.id.wubai)
    TextView wubai;
    @Bind(R.id.yiqian)
    TextView yiqian;
    @Bind(R.id.liangqian)
    TextView liangqian;
    @Bind(R.id.wuqian)
    TextView wuqian;
    @Bind(R.id.top_up_et_money)
    EditText topUpEtMoney;
    @Bind(R.id.top_up_weixin_iv)
    ImageView topUpWeixinIv;
    @Bind(R.id.top_up_ll_weixin)
    LinearLayout topUpLlWeixin;
    @Bind(R.id.top_up_zfb_iv)
    ImageView topUpZfbIv;
    @Bind(R.id.top_up_ll_zfb)
    LinearLayout topUpLlZfb;
    @Bind(R.id.topUp_btn_finish)
    Button topUpBtnFinish;
    private TextView tv_content;
    /**
     * Only the two channel rows change is_WX and is_ZFB, and each row sets one flag true and the
     * other false, so exactly one is true at any time. WeChat is the default, so tapping finish
     * before picking a channel still places a WeChat order.
     */
    private boolean is_WX=true;
    private boolean is_ZFB=false;
    /**
     * Stays empty until initView reads it. onCreate runs before onResume, so initData always
     * receives the stored value.
     */
    private String session="";
    /**
     * Shared by initData and member_pay, which both overwrite it. Each callback closes whichever
     * loading dialog was created most recently.
     */
    private Dialog dialog = null;
    PayReq req;
    /**
     * Created during field initialisation with this activity as the context. Its only use is
     * sending the WeChat PayReq.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        session = DefaultShared.getStringValue(this, "userSession", "");
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("充值");
        // Pre-fills the amount of the first preset tile, so an order can be placed without
        // touching the amount.
        topUpEtMoney.setText("100");
        EdittextUtils.setPriceText(topUpEtMoney);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including coming back from a payment app or
        // PaySuccessAcitivity, so the shown balance is reloaded each time.
        initData(session);
    }
    @OnClick({R.id.yibai, R.id.liangbai, R.id.wubai, R.id.yiqian, R.id.liangqian, R.id.wuqian
            , R.id.top_up_ll_weixin, R.id.top_up_ll_zfb, R.id.topUp_btn_finish})
    public void onViewClicked(View view) {
        // Each preset case runs the same steps. initima resets all six tiles, the tapped tile is
        // highlighted, its amount is written into the field, and the cursor moves to the end so
        // further typing appends. Editing the field by hand does not clear the highlight.
        switch (view.getId()) {
            case R.id.yibai:
                initima();
                yibai.setBackgroundResource(R.drawable.margin_line_theme);
                yibai.setTextColor(ContextCompat.getColor(this,R.color.colorStaus));
                topUpEtMoney.setText("100");
                topUpEtMoney.setSelection(topUpEtMoney.length());
                break;
            case R.id.liangbai:
                initima();
                liangbai.setBackgroundResource(R.drawable.margin_line_theme);
                liangbai.setTextColor(ContextCompat.getColor(this,R.color.colorStaus));
                topUpEtMoney.setText("200");
                topUpEtMoney.setSelection(topUpEtMoney.length());
                break;
            case R.id.wubai:
                initima();
                wubai.setBackgroundResource(R.drawable.margin_line_theme);
                wubai.setTextColor(ContextCompat.getColor(this,R.color.colorStaus));
                topUpEtMoney.setText("500");
                topUpEtMoney.setSelection(topUpEtMoney.length());
                break;
            case R.id.yiqian:
                initima();
                yiqian.setBackgroundResource(R.drawable.margin_line_theme);
                yiqian.setTextColor(ContextCompat.getColor(this,R.color.colorStaus));
                topUpEtMoney.setText("1000");
                topUpEtMoney.setSelection(topUpEtMoney.length());
                break;
            case R.id.liangqian:
                initima();
                liangqian.setBackgroundResource(R.drawable.margin_line_theme);
                liangqian.setTextColor(ContextCompat.getColor(this,R.color.colorStaus));
                topUpEtMoney.setText("2000");
                topUpEtMoney.setSelection(topUpEtMoney.length());
                break;
            case R.id.wuqian:
                initima();
                wuqian.setBackgroundResource(R.drawable.margin_line_theme);
                wuqian.setTextColor(ContextCompat.getColor(this,R.color.colorStaus));
                topUpEtMoney.setText("5000");
                topUpEtMoney.setSelection(topUpEtMoney.length());
                break;
            case R.id.top_up_ll_weixin:
                is_WX=true;
                is_ZFB=false;
                topUpWeixinIv.setBackgroundResource(R.mipmap.icon_selected);
                topUpZfbIv.setBackgroundResource(R.mipmap.icon_norm);
                break;
            case R.id.top_up_ll_zfb:
                is_WX=false;
                is_ZFB=true;
                topUpWeixinIv.setBackgroundResource(R.mipmap.icon_norm);
                topUpZfbIv.setBackgroundResource(R.mipmap.icon_selected);
                break;
            case R.id.topUp_btn_finish:
                // Two separate ifs rather than if/else, but the flags are mutually exclusive, so
                // one click sends one order.
                if (is_WX) {
                    Log.e("微信", "============: zhifu" );
                    member_pay("1");
                }
                if (is_ZFB) {
                    Log.e("支付宝", "===============: zhifu" );
                    member_pay("2");
                }
                break;
        }
    }

    /**
     * Returns all six amount tiles to the unselected background and text colour. It must run
     * before a tile is highlighted, so that only one tile looks selected.
     */
    private void initima(){
        yibai.setBackgroundResource(R.drawable.margin_line);
        liangbai.setBackgroundResource(R.drawable.margin_line);
        wubai.setBackgroundResource(R.drawable.margin_line);
        yiqian.setBackgroundResource(R.drawable.margin_line);
        liangqian.setBackgroundResource(R.drawable.margin_line);
        wuqian.setBackgroundResource(R.drawable.margin_line);
        yibai.setTextColor(ContextCompat.getColor(this,R.color.colorText));
        liangbai.setTextColor(ContextCompat.getColor(this,R.color.colorText));
        wubai.setTextColor(ContextCompat.getColor(this,R.color.colorText));
        yiqian.setTextColor(ContextCompat.getColor(this,R.color.colorText));
        liangqian.setTextColor(ContextCompat.getColor(this,R.color.colorText));
        wuqian.setTextColor(ContextCompat.getColor(this,R.color.colorText));
    }
        /**
         * Marks messages that carry an Alipay result from the pay thread.
         */
        private static final int SDK_PAY_FLAG = 1;
        @SuppressLint("HandlerLeak")
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        // msg.obj holds the raw result string that PayTask.pay returned in pay().
                        PayResult payResult = new PayResult((String) msg.obj);
                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // Only status 9000 moves on to the success screen.
                            Intent intent = new Intent(getApplicationContext(), PaySuccessAcitivity.class);
                            startActivity(intent);

                        } else {
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                            if (TextUtils.equals(resultStatus, "8000")) {
                                Toast.makeText(TopUpActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(TopUpActivity.this, "交易已取消", Toast.LENGTH_SHORT).show();

                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    /**
     * PayTask.pay blocks until the Alipay flow finishes, so it runs on a new thread. Its result
     * reaches the UI only through mHandler.
     */
    public void pay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(TopUpActivity.this);
                String result = alipay.pay(payInfo, true);

                // The message goes through mHandler because this runnable is not on the main
                // thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 充值
     * @param type：1微信，2支付宝
     */
    private void member_pay(final  String type){
        // Opened before the request is sent. Both onSuccess and onError close it.
        dialog = LoadingUtils.createLoadingDialog(TopUpActivity.this, "正在生成订单,请稍微...");
        OkHttpUtil okhttp = new OkHttpUtil(TopUpActivity.this);
        JSONObject json = new JSONObject();
        try {
            json.put("session", session);
            json.put("pay_type",type );
            // The price is sent as the field's raw text, for example "500" after tapping the wubai
            // tile, or whatever the user typed.
            json.put("price", topUpEtMoney.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body goes through AES.map_encode to build the form map that is posted.
        Map<String,Object> map= AES.map_encode(json);
        okhttp.post(APPUrl.URL + APPUrl.MemberMoney_recharge, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) throws JSONException {
                LoadingUtils.closeDialog(dialog);
                JSONObject js = new JSONObject(data);
                String re_code = js.getString("re_code");
                // Only re_code "0" continues. Any other code has already closed the dialog and
                // ends without a message.
                if (re_code.equals("0")) {
                    JSONObject re_result = js.getJSONObject("re_result");
                    // The same key is read in two ways. For WeChat, re_result.data is an object of
                    // signed fields; for Alipay, it is a single string passed to pay().
                    if (type.equals("1")) {
                        req = new PayReq();
                        JSONObject wxsign = re_result.getJSONObject("data");
                        String appid = wxsign.getString("appid");
                        String partnerid = wxsign.getString("partnerid");
                        String prepayid = wxsign.getString("prepayid");
                        // The server's "package" key maps to PayReq.packageValue.
                        String wxpackage = wxsign.getString("package");
                        String timestamp = wxsign.getString("timestamp");
                        String noncestr = wxsign.getString("noncestr");
                        String sign = wxsign.getString("sign");
                        req.appId = appid;
                        req.partnerId = partnerid;
                        req.prepayId = prepayid;
                        req.packageValue = wxpackage;
                        req.nonceStr = noncestr;
                        req.timeStamp = timestamp;
                        req.sign = sign;
                        // Hands the request to the WeChat app. No result from WeChat is handled in
                        // this class.
                        msgApi.sendReq(req);
                    } else {
                        String sign= re_result.getString("data");
                        pay(sign);
                    }
                }
            }
            @Override
            public void onError(String msg) {
                LoadingUtils.closeDialog(dialog);
            }
        });
    }

    /**
     * Fetches the profile for the given session and fills the name, balance and avatar views. It
     * closes the loading dialog on success or error.
     */
    private void initData(String session) {
        try {
            dialog = LoadingUtils.createLoadingDialog(this, "加载中...");
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            Map<String,Object> map= AES.map_encode(requestJson);
            OkHttpUtil okhttp = new OkHttpUtil(this);
            okhttp.post(APPUrl.URL + APPUrl.Member_info, map,new OkHttpUtil.HttpCallback() {

                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    JSONObject re_result = json.getJSONObject("re_result");
                    topUpTvName.setText(re_result.getString("nickname"));
                    topUpTvYue.setText(re_result.getString("money"));
                    GlidLoad.CircleImage(TopUpActivity.this,re_result.getString("icon"),topUpCivPhoto);
                    LoadingUtils.closeDialog(dialog);
                }
                @Override
                public void onError(String msg) {
                    LoadingUtils.closeDialog(dialog);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

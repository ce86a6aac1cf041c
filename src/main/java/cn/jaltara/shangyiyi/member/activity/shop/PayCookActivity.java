/*
 * Runs the checkout screen for buying a cookbook. It reads the price, name, icon and id from the
 * launching Intent, fetches the user's account balance, and lets the user pick balance, WeChat or
 * Alipay before posting a payment request to the server. Four boolean flags hold the chosen
 * method, and every selector click resets all of them, so at most one is true when the pay row is
 * tapped. The server reply decides the next step: balance payments close the screen, WeChat
 * payments are handed to the WeChat SDK, and Alipay payments run on a worker thread whose result
 * returns through a Handler.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.alipay.H5PayDemoActivity;
import cn.jaltara.shangyiyi.member.alipay.PayResult;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.LoadingUtils;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.view.CircleImageView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayCookActivity extends BaseActivity {

  @Bind(R.id.iv_order_icon) CircleImageView mIvOrderIcon;
  @Bind(R.id.tv_price)      TextView        mTvPrice;
  @Bind(R.id.tv_order_type) TextView        mTvOrderType;
  @Bind(R.id.tv_user_yue) TextView        mTvUserYue;
  @Bind(R.id.iv_yue_selected)  ImageView       mIvYueSelected;
  @Bind(R.id.rl_user_yue)   RelativeLayout  mRlUserYue;
  @Bind(R.id.tv_store_zhekou)   TextView        mTvStoreZhekou;
  @Bind(R.id.iv_store_selected) ImageView       mIvStoreSelected;
  @Bind(R.id.rl_store)      RelativeLayout  mRlStore;
  @Bind(R.id.iv_wechat_selected) ImageView       mIvWechatSelected;
  @Bind(R.id.rl_wechat)     RelativeLayout  mReWechat;
  @Bind(R.id.iv_alipay_selected)  ImageView       mIvAlipaySelected;
  @Bind(R.id.rl_alipay)     RelativeLayout  mRlAlipay;
  @Bind(R.id.rl_pay)        RelativeLayout  mRlPay;
  @Bind(R.id.tv_pay_price)        TextView        mTvPay;
  /**
   * Selection flags; balance is the default choice, which matches the selected icon state when the
   * screen opens.
   */
  private boolean isUserYue = true;
  private boolean isStoreYue = false;
  private boolean isWechat = false;
  private boolean isAlipay = false;
  private String session="";
  private TextView           tvContent;
  /**
   * prices is read from the Intent once; money stays null until the balance request succeeds, and
   * the pay check relies on that null.
   */
  private Double prices,money;
  /**
   * Shared by initMoney and order_pay: it holds whichever loading dialog was created last, and
   * each callback closes the one stored at that moment.
   */
  private Dialog        dialog   = null;
  IWXAPI msgApi = null;
  PayReq req;
  /**
   * Message code that routes the Alipay worker thread's result to mHandler.
   */
  private static final int SDK_PAY_FLAG = 1;
  private  String orderId;
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay_order_cook);
    ButterKnife.bind(this);
    // initView must run before initMoney because it loads the session that the balance request
    // sends.
    initView();
    initMoney();
  }

  private void initView() {
  msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    tvContent=(TextView) findViewById(R.id.title_context);
    tvContent.setText("购买菜谱");
    // The launching Intent must carry a numeric string under "price"; a missing or non-numeric
    // value makes Double.valueOf throw, and the screen does not open.
    prices=Double.valueOf(getIntent().getStringExtra("price"));
    session= DefaultShared.getStringValue(this, "userSession", "");
    mTvPrice.setText("¥"+prices);
    // The store option is hidden, so only balance, WeChat and Alipay can be chosen.
    mRlStore.setVisibility(View.GONE);
    GlidLoad.CircleImage(this,getIntent().getStringExtra("cookbook_icon"),mIvOrderIcon);
    mTvOrderType.setText(getIntent().getStringExtra("cookbook_name"));
    mTvPay.setText("确认支付 ¥"+prices);
  }

  @OnClick({ R.id.rl_user_yue, R.id.rl_store, R.id.rl_wechat, R.id.rl_alipay, R.id.rl_pay })
  public void onViewClicked(View view) {
    int icon_selected = R.mipmap.icon_selected;
    int icon_norm  = R.mipmap.icon_norm;
    switch (view.getId()) {
      case R.id.rl_user_yue://余额
        isUserYue=true;
        isStoreYue=false;
        isWechat=false;
        isAlipay=false;
        mTvPay.setText("确认支付 ¥"+prices);
        mIvYueSelected.setImageResource(icon_selected);
        mIvStoreSelected.setImageResource(icon_norm);
        mIvWechatSelected.setImageResource(icon_norm);
        mIvAlipaySelected.setImageResource(icon_norm);
        break;
      case R.id.rl_wechat://微信
        isUserYue=false;
        isStoreYue=false;
        isWechat=true;
        isAlipay=false;
        mTvPay.setText("确认支付 ¥"+prices);
        mIvYueSelected.setImageResource(icon_norm);
        mIvStoreSelected.setImageResource(icon_norm);
        mIvWechatSelected.setImageResource(icon_selected);
        mIvAlipaySelected.setImageResource(icon_norm);
        break;
      case R.id.rl_alipay://支付宝
        isUserYue=false;
        isStoreYue=false;
        isWechat=false;
        isAlipay=true;
        mTvPay.setText("确认支付 ¥"+prices);
        mIvYueSelected.setImageResource(icon_norm);
        mIvStoreSelected.setImageResource(icon_norm);
        mIvWechatSelected.setImageResource(icon_norm);
        mIvAlipaySelected.setImageResource(icon_selected);
        break;
      case R.id.rl_pay://支付
          // Each selector branch sets exactly one flag, so only one of these three separate ifs
          // fires per tap.
          if(isUserYue){//余额
            Log.e("余额", "========"+money+"***********"+prices);
            // 余额尚未查询成功时视为余额不足
            if(money!=null && money>=prices){
              Log.e("余额", "=============: yue");
              // The cookbook id from the Intent is sent as the order id; type "3" is the balance
              // path, "1" WeChat and "2" Alipay, as the branches show.
              order_pay("3",getIntent().getStringExtra("cookbook_id"));
            }else{
              ToastUtils.show(getApplicationContext(), "余额不足，请充值");
            }
          }if(isWechat){//微信
            Log.e("微信", "============: zhifu");
            order_pay("1",getIntent().getStringExtra("cookbook_id"));
          }if(isAlipay){//支付宝
            Log.e("支付宝", "===============: zhifu");
            order_pay("2",getIntent().getStringExtra("cookbook_id"));
          }
        break;
    }
  }

  /**
   * Posts the AES-encoded session to the balance endpoint; on success re_result is parsed as a
   * number, stored in money and shown in brackets beside the balance option. On error money stays
   * null, so balance payment keeps being refused.
   */
  private void initMoney() {
    try {
      dialog = LoadingUtils.createLoadingDialog(this, "加载中...");
      JSONObject json = new JSONObject();
      json.put("session", session);
      Map<String, Object> map = AES.map_encode(json);
      OkHttpUtil okhttp = new OkHttpUtil(this);
      okhttp.post(APPUrl.URL + APPUrl.MemberMoney_money, map, new OkHttpUtil.HttpCallback() {
        @Override public void onSuccess(String data) throws JSONException {
          Log.e("查询余额", "===========" + data);
          JSONObject json = new JSONObject(data);
          money =Double.valueOf(json.getString("re_result"));
          mTvUserYue.setText("("+"¥" + String.valueOf(money)+")");
          LoadingUtils.closeDialog(dialog);
        }
        @Override public void onError(String msg) {
          LoadingUtils.closeDialog(dialog);
        }
      });
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
  //支付宝支付
  public void pay( final String payInfo){
    final Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        PayTask alipay = new PayTask(PayCookActivity.this);
        String result = alipay.pay(payInfo, true);

        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        mHandler.sendMessage(msg);
      }
    };

    // 在子线程中调用
    Thread payThread = new Thread(payRunnable);
    payThread.start();
  };

  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG: {
          PayResult payResult = new PayResult((String) msg.obj);
          payResult.getResult();
          String resultStatus = payResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtils.show(PayCookActivity.this,"支付成功");
            // Only a confirmed success closes the screen; pending or cancelled results leave it
            // open.
            finish();
          } else {
            // 判断resultStatus 为非9000则代表可能支付失败
              if (TextUtils.equals(resultStatus, "8000")) {
              ToastUtils.show(PayCookActivity.this,"支付结果确认中...");

              } else {
                  // 其他值均按交易取消处理
              ToastUtils.show(PayCookActivity.this,"交易已取消");
              }
          }
          break;
        }
        default:
          break;
      }
    };
  };

  //跳转支付宝H5支付界面
  public void h5Pay(View v) {
    // Opens H5PayDemoActivity, passing a fixed page address under the "url" extra.
    Intent intent = new Intent(this, H5PayDemoActivity.class);
    Bundle extras = new Bundle();
    String url = "http://m.taobao.com";
    extras.putString("url", url);
    intent.putExtras(extras);
    startActivity(intent);
  }

  //微信支付
  private void sendPayReq() {
    msgApi.sendReq(req);
    if(!msgApi.sendReq(req)){
      Toast.makeText(this, "请先下载微信...", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * 支付接口
   **/
  private void order_pay(final String type, String order_id) {
    dialog = LoadingUtils.createLoadingDialog(this, "正在支付...");
    OkHttpUtil okhttp = new OkHttpUtil(this);
    final JSONObject json = new JSONObject();
    try {
      json.put("session", DefaultShared.getStringValue(this, "userSession", ""));
      json.put("pay_type", type);
      json.put("cookbook_id",order_id);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    Map<String, Object> map = AES.map_encode(json);
    Log.e("支付传参", "==========" + "pay_type=" + type + ", cookbook_id=" + order_id + "========" + APPUrl.URL + APPUrl.Member_cookbook_pay);
    okhttp.post(APPUrl.URL + APPUrl.Member_cookbook_pay, map, new OkHttpUtil.HttpCallback() {
      @Override public void onSuccess(String data) throws JSONException {
        Log.e("支付返回", "====sssss========" + data);
        JSONObject js = new JSONObject(data);
        // For a balance payment any successful reply closes the screen, before re_result is
        // parsed.
        if(type.equals("3")){
          finish();
        }
        LoadingUtils.closeDialog(dialog);
        JSONObject re_result = js.getJSONObject("re_result");
        if(type.equals("1")){
          // For WeChat, re_result.data must hold appid, partnerid, prepayid, package, timestamp,
          // noncestr and sign; a missing key throws JSONException out of onSuccess. The values are
          // copied into a PayReq that msgApi hands to the WeChat app.
          req = new PayReq();
          JSONObject wxsign = re_result.getJSONObject("data");
          String appid          = wxsign.getString("appid");
          String partnerid  = wxsign.getString("partnerid");
          String prepayid  = wxsign.getString("prepayid");
          String wxpackage  = wxsign.getString("package");
          String timestamp = wxsign.getString("timestamp");
          String noncestr  = wxsign.getString("noncestr");
          String sign       = wxsign.getString("sign");
          req.appId = appid;
          req.partnerId = partnerid;
          req.prepayId = prepayid;
          req.packageValue = wxpackage;
          req.nonceStr = noncestr;
          req.timeStamp = timestamp;
          req.sign = sign;
          msgApi.sendReq(req);
        }else if(type.equals("2")){
          // For Alipay, re_result.data is an order string passed as it is to pay().
          String sign = re_result.getString("data");
          pay(sign);
        }
      }

      // Failures only close the dialog; the screen stays open with the same selection.
      @Override public void onError(String msg) {
        LoadingUtils.closeDialog(dialog);
      }
    });
  }

}

/*
 * Collects a withdrawal request, checks it against the withdrawal type, and posts it to the
 * server. onCreate binds the views and reads the session, then initView reads the amount and type
 * from the Intent and shows only the rows that type needs. Tapping tv_bank_name fetches the bank
 * list and shows it in a drop-down popup; the chosen name fills tv_bank_name. Tapping the submit
 * button runs the checks and then http_ok. When the server accepts the request, initData sends a
 * follow-up request whose success clears the form; every request carries the same session and
 * passes through AES.map_encode.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.PopAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现申请
 */

public class SureWithdrawActivity extends BaseActivity {

    /**
     * Bank names from the latest bank-list response; the popup's click position indexes this list
     * directly, so it must match what the adapter was built from.
     */
    private List<String> bankList = new ArrayList<>();
    @Bind(R.id.withdraw_et_name)
    EditText withdrawEtName;
    @Bind(R.id.withdraw_et_number)
    EditText withdrawEtNumber;
    @Bind(R.id.withdraw_et_info)
    EditText withdrawEtInfo;
    @Bind(R.id.withdraw_btn)
    Button withdrawBtn;
    @Bind(R.id.tv_bank_name)
    TextView tv_bank_name;
    @Bind(R.id.lin_2)
    RelativeLayout lin_2;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.lin_3)
    LinearLayout lin_3;
    @Bind(R.id.line3)
    View line3;
    @Bind(R.id.lin_4)
    LinearLayout lin_4;
    /**
     * The view with id line6 is stored as line4; it is the divider shown and hidden together with
     * lin_4.
     */
    @Bind(R.id.line6)
    View line4;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.withdraw_pay)
    EditText withdraw_pay;
    private ImageView image_right;
    private TextView tv_title;
    private String et_name;
    private String et_number;
    private String et_info;
    /**
     * Session token read once in onCreate and sent as the "session" field of every request made by
     * this screen.
     */
    private String session = "";
    /**
     * Set from the Intent extra; "1" and "2" decide which rows are visible and which checks run on
     * submit. Any other value leaves the layout's visibility untouched and runs only the name
     * check.
     */
    private String withdrawType = "";
    private String edt_withdraw_pay;
    /**
     * Amount passed in by the calling screen as a string; shown in tv_money and sent unchanged as
     * "money".
     */
    private String et_money;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lin_sure_withdraw);
        // Binding must happen before initView, which writes to the bound views.
        ButterKnife.bind(this);
        session = DefaultShared.getStringValue(this, "userSession", "");
        initView();
    }

    private void initView() {
        try {
            // Each read sits in its own try whose catch only logs, so a failure still lets the
            // rest of initView run.
            et_money = getIntent().getStringExtra("withdrawEtMoney");
            tv_money.setText(et_money);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            withdrawType = getIntent().getStringExtra("withdrawType");
        }catch (Exception e){
            e.printStackTrace();
        }
        tv_title= (TextView) findViewById(R.id.title_context);
        // Type "1" shows lin_4 and its divider and hides lin_2 and lin_3 with theirs; type "2"
        // does the reverse.
        if(withdrawType.equals("1")){
            tv_title.setText("提现到支付宝");
            lin_4.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);
            lin_2.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            lin_3.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }else  if(withdrawType.equals("2")){
            tv_title.setText("提现到银行卡");
            lin_4.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
            lin_2.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            lin_3.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
        }
        // The right title image opens WithdrawDetailsActivity.
        image_right =(ImageView) findViewById(R.id.title_right_image);
        image_right.setVisibility(View.VISIBLE);
        image_right.setImageResource(R.mipmap.jifentixian_icon_zhanghumingxi);
        image_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SureWithdrawActivity.this,WithdrawDetailsActivity.class);
                startActivity(intent);
            }
        });

    }
    @OnClick({R.id.tv_bank_name, R.id.withdraw_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bank_name:
                chooseBank();
                break;
            case R.id.withdraw_btn:
                // Values are trimmed, so a field holding only spaces counts as empty in the checks
                // below.
                et_name = withdrawEtName.getText().toString().trim();
                et_number = withdrawEtNumber.getText().toString().trim();
                et_info = withdrawEtInfo.getText().toString().trim();
                edt_withdraw_pay=withdraw_pay.getText().toString().trim();
                //验证
                if (TextUtils.isEmpty(et_name)) {
                    ToastUtils.show(this, "姓名不能为空");
                    break;
                }
                if(withdrawType.equals("1")){
                    if(TextUtils.isEmpty(edt_withdraw_pay)){
                        ToastUtils.show(this, "请输入支付宝账号");
                        break;
                    }
                }else  if(withdrawType.equals("2")){
                    // The bank check reads the TextView itself, because the name reaches it
                    // through the popup selection.
                    if (TextUtils.isEmpty(tv_bank_name.getText().toString())) {
                        ToastUtils.show(this, "请选择银行");
                        break;
                    }
                    if (TextUtils.isEmpty(et_number)) {
                        ToastUtils.show(this, "银行卡号不能为空");
                        break;
                    }
                }
                http_ok();
                break;
        }
    }
    /**
     * Sends the values captured by the last submit click, so it relies on onViewClicked having
     * filled them first. An Alipay request (type 1) sends the account as back_card, bank "支付宝".
     */
    private void http_ok() {
        try {
            JSONObject json = new JSONObject();
            json.put("session", session);
            json.put("real_name", et_name);
            json.put("back_card", withdrawType.equals("1") ? edt_withdraw_pay : et_number);
            json.put("bank_name", withdrawType.equals("1") ? "支付宝" : tv_bank_name.getText().toString());
            json.put("money", et_money);
            json.put("remark", et_info);
            // If building the JSON throws, the catch only logs the error and no request is sent.
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Member_apply_integral_presentation, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jo = new JSONObject(data);
                    String re_code = jo.getString("re_code");
                    // Only re_code "0" counts as success. Any other code, or a failed request
                    // (onError is empty), leaves the form as it is and shows no message.
                    if ("0".equals(re_code)) {
                        // Offset 0 is passed to the follow-up request, and its success handler is
                        // what clears the form.
                        initData(0);
                        ToastUtils.show(SureWithdrawActivity.this,"提现申请成功");
                    }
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
     * 选择银行
     */
    private void chooseBank() {
        try {
            JSONObject json = new JSONObject();
            json.put("session", session);
            json.put("pid", "42");
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Member_get_bank, map, new OkHttpUtil.HttpCallback() {
                @Override
                @TargetApi(Build.VERSION_CODES.KITKAT)
                public void onSuccess(String data) throws JSONException {
                    // The list is cleared before refilling, so repeated taps don't stack duplicate
                    // bank names.
                    bankList.clear();
                    JSONObject jo = new JSONObject(data);

                    // Each element of re_result needs a "name" key; a missing key throws
                    // JSONException out of onSuccess, and no popup is shown.
                    JSONArray jsonArray = jo.getJSONArray("re_result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        bankList.add(object.getString("name"));
                    }
                    // A new popup and adapter are built for each response, so only the latest list
                    // is ever shown.
                    View contentView = LayoutInflater.from(SureWithdrawActivity.this).inflate(R.layout.pop_bank, null);
                    ListView lst_pop = (ListView) contentView.findViewById(R.id.lst_pop);
                    PopAdapter popAdapter = new PopAdapter(SureWithdrawActivity.this, bankList);
                    lst_pop.setAdapter(popAdapter);
                    final PopupWindow window = new PopupWindow(contentView);
                    // Setting a background drawable together with setOutsideTouchable(true) lets a
                    // touch outside the popup dismiss it.
                    window.setBackgroundDrawable(new ColorDrawable());
                    window.setOutsideTouchable(true);
                    window.setTouchable(true);
                    window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    //为弹出窗口ListView设置监听事件
                    lst_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The position maps straight into bankList because the adapter was
                            // built from that same list.
                            tv_bank_name.setText(bankList.get(position));
                            window.dismiss();
                        }
                    });
                    popAdapter.notifyDataSetChanged();
                    if (!window.isShowing()) {
                        // showAsDropDown with a gravity argument needs API 19, hence the
                        // TargetApi(KITKAT) on this method.
                        window.showAsDropDown(tv_bank_name, 0, 0, Gravity.RIGHT);
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //获取数据
    private void initData(int offset) {
        try {
            JSONObject json = new JSONObject();
            json.put("session", session);
            json.put("offset", offset);
            Map map = AES.map_encode(json);
            Log.e("积分明细传参", "=========offset=" + offset);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Member_get_integral_log, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jo = new JSONObject(data);
                    // The returned object is not used; the call only makes a missing re_result
                    // throw before the fields are cleared.
                    jo.getJSONObject("re_result");
                    // This clears name, card number, remark and bank name; withdraw_pay and
                    // tv_money keep their contents.
                    withdrawEtName.setText("");
                    withdrawEtNumber.setText("");
                    withdrawEtInfo.setText("");
                    tv_bank_name.setText("");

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

/*
 * Runs a form for publishing a custom dining demand: it pre-fills the user's default address,
 * loads serving-time slots and two pick lists from the server, validates the entered guest count,
 * budget and feature, and posts the order. onCreate calls initView first because it reads the
 * stored session and city code and builds the two sheet dialogs that the later network callbacks
 * fill. The time request fills baseData (group names) and itemDatas (flattened slots), which
 * showTimeDialog and getRandomList then read. A successful submit opens PayOrderActivity with the
 * returned order id.
 */
package cn.jaltara.shangyiyi.member.activity.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.commonality.WebCommuntityActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.activity.me.UserLocationActivity;
import cn.jaltara.shangyiyi.member.bean.UserLocationBean;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.EdittextUtils;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.view.SelectAreaDialog;
import cn.jaltara.shangyiyi.member.view.timedialog.OnStepDataRequestedListener;
import cn.jaltara.shangyiyi.member.view.timedialog.OnStepPickListener;
import cn.jaltara.shangyiyi.member.view.timedialog.TwoStepPickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishDemandActivity extends BaseActivity {

    @Bind(R.id.tv_nickname)
    TextView mTvNickname;
    @Bind(R.id.tv_user_mobile)
    TextView mTvUserMobile;
    @Bind(R.id.tv_user_location)
    TextView mTvUserLocation;
    @Bind(R.id.ll_into_user_location)
    LinearLayout mLlIntoUserLocation;
    @Bind(R.id.et_renshu)
    TextView mEtRenshu;
    @Bind(R.id.et_price)
    EditText mEtPrice;
    @Bind(R.id.et_tese)
    TextView mEtTese;
    @Bind(R.id.tv_selected_tese)
    ImageView mTvSelectedTese;
    @Bind(R.id.et_time)
    TextView mEtTime;
    @Bind(R.id.iv_zibei)
    ImageView mIvZibei;
    @Bind(R.id.iv_zibei_selected)
    ImageView mIvZibeiSelected;
    @Bind(R.id.rl_zibei_food)
    RelativeLayout mRlZibeiFood;
    @Bind(R.id.iv_daigou)
    ImageView mIvDaigou;
    @Bind(R.id.iv_daigou_selected)
    ImageView mIvDaigouSelected;
    @Bind(R.id.rl_daigo_food)
    RelativeLayout mRlDaigoFood;
    @Bind(R.id.rl_select_time)
    RelativeLayout mRlSelectTime;
    @Bind(R.id.tv_remarks)
    TextView mTvRemarks;
    @Bind(R.id.et_remarks)
    EditText mEtRemarks;
    @Bind(R.id.tv_publish)
    TextView mTvPublish;
    @Bind(R.id.tv_select_location)
    TextView mTvSelectLocation;
    @Bind(R.id.rl_select_feature)
    RelativeLayout mRlSelectFeature;
    @Bind(R.id.rl_select_eat_number)
    RelativeLayout mRlSelectEatNumber;
    /**
     * Exactly one of isZibei and isDaigou is true at a time; the click handler flips both
     * together. publish reads only isZibei to pick goods_type.
     */
    private boolean isZibei=true;
    private boolean isDaigou=false;
    private TwoStepPickerDialog timeDialog;
    /**
     * Every slot from the serving-time response: javabean1 holds its date, javabean2 its time
     * label and javabean3 its timestamp.
     */
    private List<JavaBean> itemDatas;
    /**
     * One entry per group name from the serving-time response, in response order; these are the
     * left column of the time picker.
     */
    private List<String> baseData;
    /**
     * Holds the time labels last returned by getRandomList, so onStepPicked indexes into the list
     * for the most recently requested group.
     */
    private List<String> randomData;
    private String timeStamp;
    /**
     * Starts as an empty string so publish can test it with TextUtils.isEmpty; initView overwrites
     * it from stored preferences.
     */
    private String session="";
    /**
     * Set from the default address or from the address picked in UserLocationActivity; publish
     * sends it as address_id.
     */
    private String addressId;
    private String cityCode;
    private String number;
    private String price;
    private String features;
    /**
     * Twelve five-minute steps; the picker's minutes index selects one, e.g. index 3 gives "15".
     */
    private String[] minutesArray = {"00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"};
    private SelectAreaDialog mSelectEatNumber;
    private SelectAreaDialog mSelectFeatureDialog;
    TextView mTitleContext;
    private TextView tv_right;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind must run before the init calls, since they write
        // into the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_demand);
        ButterKnife.bind(this);
        initView();
        initDefaultLocation();
        initDemandTime();
        initFeatureInfo();
        initEatNUmber();
    }

    /**
     * Posts an empty request to the Common_dict endpoint and turns each element of
     * order_join_nums_arr into a sheet item of mSelectEatNumber. Items are appended on each call,
     * so calling it twice would list every value twice.
     */
    private void initEatNUmber() {
        JSONObject requestJson = new JSONObject();
        Map<String, Object> map = AES.map_encode(requestJson);
        new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Common_dict, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) throws JSONException {
                // The getJSON calls throw JSONException when a key is absent, which leaves the
                // dialog with the items added so far.
                JSONArray cook_characteristic = new JSONObject(data).getJSONObject("re_result").getJSONArray("order_join_nums_arr");
                for (int i = 0; i < cook_characteristic.length(); i++) {
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean2(cook_characteristic.get(i).toString());
                    mSelectEatNumber.addSheetItem(javaBean, SelectAreaDialog.SheetItemColor.Blue, new SelectAreaDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // which is reduced by one before indexing sheetItemList, so the
                            // listener treats it as one-based: which 1 reads the first item.
                            SelectAreaDialog.SheetItem sheetItem = mSelectEatNumber.sheetItemList.get(which - 1);
                            JavaBean bean = sheetItem.mJavaBean;
                            mEtRenshu.setText(bean.getJavabean2());
                        }
                        @Override
                        public void onClick(int which, String nums) {
                        }
                    });
                }
            }
            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Same pattern as initEatNUmber on the same endpoint, but reads cook_characteristic and fills
     * mSelectFeatureDialog, writing the chosen text into mEtTese.
     */
    private void initFeatureInfo() {
        JSONObject requestJson = new JSONObject();
        Map<String, Object> map = AES.map_encode(requestJson);
        new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Common_dict, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) throws JSONException {
                JSONArray cook_characteristic = new JSONObject(data).getJSONObject("re_result").getJSONArray("cook_characteristic");
                for (int i = 0; i < cook_characteristic.length(); i++) {
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean2(cook_characteristic.get(i).toString());
                    mSelectFeatureDialog.addSheetItem(javaBean, SelectAreaDialog.SheetItemColor.Blue, new SelectAreaDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            SelectAreaDialog.SheetItem sheetItem = mSelectFeatureDialog.sheetItemList.get(which - 1);
                            JavaBean bean = sheetItem.mJavaBean;
                            mEtTese.setText(bean.getJavabean2());
                        }
                        @Override
                        public void onClick(int which, String nums) {
                        }
                    });
                }
            }
            @Override
            public void onError(String msg) {
            }
        });
    }
    /**
     * Looks up the title views by hand because they are not among the bound fields, reads the
     * stored session and city code, and builds both sheet dialogs before any network callback can
     * add items to them.
     */
    private void initView() {
        mTitleContext = (TextView) findViewById(R.id.title_context);
        mTitleContext.setText("发布需求");
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("发布须知");
        session = DefaultShared.getStringValue(this, "userSession", "");
        cityCode = DefaultShared.getStringValue(this, "userCode", "029");
        mSelectFeatureDialog = new SelectAreaDialog(this, "1").builder();
        mSelectEatNumber = new SelectAreaDialog(this, "1").builder();
        // The price field is configured by EdittextUtils; the publish check later parses its text
        // with Double.valueOf.
        EdittextUtils.setPriceText(mEtPrice);
    }

    /**
     * Builds a fresh two-column picker each time: groups from baseData on the left, and for each
     * group the labels returned by getRandomList on the right.
     */
    private void showTimeDialog() {
        timeDialog=new TwoStepPickerDialog.Builder(this)
                .withBaseData(baseData)
                .withOkButton("确定")
                .withCancelButton("取消")
                .withBaseOnLeft(true)
                .withInitialBaseSelected(0)
                .withInitialStepSelected(0)
                .withOnStepDataRequested(new OnStepDataRequestedListener() {
                    @Override
                    public List<String> onStepDataRequest(int baseDataPos) {
                        return getRandomList(baseDataPos);
                    }
                })
                .withDialogListener(new OnStepPickListener() {
                    @Override
                    public void onStepPicked(int step, int pos, int minutes) {
                        mEtTime.setText(baseData.get(step)+" "+randomData.get(pos).replaceAll("[\u4e00-\u9fa5]", "")+":"+minutesArray[minutes]);
                        // getTime only yields a value when the text above matches yyyy-MM-dd
                        // HH:mm; otherwise timeStamp becomes null.
                        timeStamp=getTime(mEtTime.getText().toString());
                    }

                    @Override
                    public void onDismissed() {
                    }
                })
                .build();
    }
    /**
     * Scans all of itemDatas and keeps the time labels whose date equals the selected group name,
     * so it relies on each group's name matching its slots' date string. Replaces randomData with
     * the result.
     */
    public List<String> getRandomList(int position) {
        randomData=new ArrayList<>();
        String s = baseData.get(position);
        for (int i = 0; i < itemDatas.size(); i++) {
            JavaBean javaBean = itemDatas.get(i);
            String javabean1 = javaBean.getJavabean1();
            if (s.equals(javabean1)) {
                randomData.add(javaBean.getJavabean2());
            }
        }
        return randomData;
    }
    /**
     * Finds the first slot whose date and time label both match and copies its server timestamp
     * into the timeStamp field; the minute argument is not read.
     */
    private void getTimeStamp( String date,String dateTime,int minute){
        for (int i = 0; i < itemDatas.size(); i++) {
            JavaBean javaBean = itemDatas.get(i);
            String javabean1 = javaBean.getJavabean1();
            String javabean2 = javaBean.getJavabean2();
            if (date.equals(javabean1)&&dateTime.equals(javabean2)){
                timeStamp = javaBean.getJavabean3();
                break;
            }
        }
    }
    /**
     * Resets both lists, then asks the serving-time endpoint for slots with time 0. The callback
     * adds one group name per result element and flattens its list entries into itemDatas.
     */
    private void initDemandTime() {
        baseData = new ArrayList<>();
        itemDatas = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject();
            // put can only throw JSONException here, which the catch below logs.
            jsonObject.put("time",0);
            Map<String, Object> map = AES.map_encode(jsonObject);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Cooker_customized_serve_time, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONArray re_result = new JSONObject(data).getJSONArray("re_result");
                    for (int i = 0; i < re_result.length(); i++) {
                        JSONObject baseJson = (JSONObject) re_result.get(i);
                        String name = baseJson.getString("name");
                        baseData.add(name);
                        JSONArray list = baseJson.getJSONArray("list");
                        for (int j = 0; j < list.length(); j++) {
                            JSONObject itemData = (JSONObject) list.get(j);
                            JavaBean javaBean = new JavaBean();
                            String date = itemData.getString("date");
                            javaBean.setJavabean1(date);
                            String datetime = itemData.getString("datetime");
                            javaBean.setJavabean2(datetime);
                            String timestamp = itemData.getString("timestamp");
                            javaBean.setJavabean3(timestamp);
                            itemDatas.add(javaBean);
                        }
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
     * Requests the address marked is_default 1 for the current session. re_code "1" means none is
     * returned, so the fields are cleared and the select-location prompt shown; any other code
     * fills the contact name, phone and address and records the address id.
     */
    private void initDefaultLocation() {
        try {
            JSONObject requestJson = new JSONObject();
            // Relies on initView having already loaded session; onCreate calls initView first.
            requestJson.put("session", session);
            requestJson.put("is_default", 1);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberAddress_get_detail, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject resultJson = new JSONObject(data);
                    if (resultJson.getString("re_code").equals("1")){
                        mTvSelectLocation.setVisibility(View.VISIBLE);
                        mTvNickname.setText("");
                        mTvUserMobile.setText("");
                        mTvUserLocation.setText("");
                    }else {
                        JSONObject re_result = resultJson.getJSONObject("re_result");
                        addressId = re_result.getString("id");
                        String name = re_result.getString("name");
                        String mobi = re_result.getString("mobi");
                        String format_address = re_result.getString("format_address");
                        mTvNickname.setText(name);
                        mTvUserMobile.setText(mobi);
                        mTvUserLocation.setText(format_address);
                        mTvSelectLocation.setVisibility(View.GONE);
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
     * All eight clickable views share this handler through the generated binder, which dispatches
     * by view id.
     */
    @OnClick({R.id.rl_select_time, R.id.rl_select_eat_number,R.id.tv_right,R.id.ll_into_user_location, R.id.rl_select_feature, R.id.rl_zibei_food, R.id.rl_daigo_food, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_time:
                // When the lists are empty the request is issued again; it completes
                // asynchronously, so the dialog shown right after is built from whatever the lists
                // hold at that moment.
                if (baseData.size()>0&&itemDatas.size()>0){
                    showTimeDialog();
                    timeDialog.show();
                }else {
                    initDemandTime();
                    showTimeDialog();
                    timeDialog.show();
                }
                break;
            case R.id.rl_select_eat_number:
                mSelectEatNumber.setCancelable(true).setCanceledOnTouchOutside(true).show();
                break;
            case R.id.tv_right:
                Bundle bundle=new Bundle();
                bundle.putString("INTENT_EXTRA_URL", APPUrl.H5_URL + "user_notice");
                bundle.putString("TITLE", "发布须知");
                IntentUtils.startActivity(this, WebCommuntityActivity.class, bundle);
                break;
            case R.id.ll_into_user_location:
                // Request code 1 and the extras open the address list in picking mode;
                // onActivityResult handles the reply.
                Intent intent=new Intent(this, UserLocationActivity.class);
                intent.putExtra("select", "select");
                intent.putExtra("isOrderTake", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_select_feature:
                mSelectFeatureDialog.setCancelable(true).setCanceledOnTouchOutside(true).show();
                break;
            case R.id.rl_zibei_food:
                isZibei = true;
                isDaigou = false;
                mIvZibeiSelected.setImageResource(R.drawable.icon_selected);
                mIvDaigouSelected.setImageResource(R.drawable.icon_norm);
                break;
            case R.id.rl_daigo_food:
                isZibei = false;
                isDaigou = true;
                mIvZibeiSelected.setImageResource(R.drawable.icon_norm);
                mIvDaigouSelected.setImageResource(R.drawable.icon_selected);
                break;
            // Checks run in order and stop at the first failure with a toast: guest count, budget
            // present, budget at least 300 (299.5 is rejected, 300 passes), then feature.
            case R.id.tv_publish:
                number = mEtRenshu.getText().toString();
                price = mEtPrice.getText().toString();
                features = mEtTese.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.show(this, "请选择就餐人数");
                    break;
                }
                if (TextUtils.isEmpty(price)) {
                    ToastUtils.show(this, "请输入预算金额");
                    break;
                }
                if (Double.valueOf(price)<300){
                    ToastUtils.show(this, "金额不能小于300");
                    break;
                }
                if (TextUtils.isEmpty(features)) {
                    ToastUtils.show(this, "请选择您喜欢的特色");
                    break;
                }
                publish();
                break;
        }
    }

    /**
     * 发布定制订单
     *
     */
    private void publish() {
        try {
            JSONObject requestJson = new JSONObject();
            if (!TextUtils.isEmpty(session)){
                requestJson.put("session", session);
            }else {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            requestJson.put("address_id", addressId);
            requestJson.put("serve_time", timeStamp);
            requestJson.put("citycode", cityCode);
            if (isZibei) {
                // goods_type is 0 for the isZibei option and 1 for the other.
                requestJson.put("goods_type", 0);
            } else {
                requestJson.put("goods_type", 1);
            }
            requestJson.put("price", price);
            requestJson.put("join_nums", number);
            requestJson.put("features", features);
            requestJson.put("info", mEtRemarks.getText().toString());
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberShopOrder_submit_6, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // The response's re_result string is taken as the order id and passed to the
                    // payment screen with the budget and orderType "publish".
                    String re_result = new JSONObject(data).getString("re_result");
                    Intent intent = new Intent();
                    intent.setClass(PublishDemandActivity.this, PayOrderActivity.class);
                    intent.putExtra("order_id", re_result);
                    intent.putExtra("price", price);
                    intent.putExtra("orderType", "publish");
                    startActivity(intent);
                }
                @Override
                public void onError(String msg) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2 from the address screen carries the chosen UserLocationBean; any other
        // outcome reloads the default address from the server.
        if (requestCode == 1 && resultCode == 2) {
            UserLocationBean bean = (UserLocationBean)data.getSerializableExtra("locationBean");
            if (bean!=null){
                mTvSelectLocation.setVisibility(View.GONE);
                String userName = bean.getUserName();
                String userLocation = bean.getUserLocation();
                String userMobile = bean.getUserMobile();
                mTvNickname.setText(userName);
                mTvUserMobile.setText(userMobile);
                mTvUserLocation.setText(userLocation);
                addressId = bean.getId();
            }
        }else {
            initDefaultLocation();
        }
        // The superclass call comes after the local handling, on every path.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" to epoch milliseconds and keeps the first ten digits, turning a
     * thirteen-digit millisecond value into seconds: 1500000000000 becomes "1500000000". Returns
     * null when parsing fails.
     */
    public static String getTime(String user_time) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            re_time = sdf.parse(user_time).getTime() + "";
            re_time = re_time.substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }
}

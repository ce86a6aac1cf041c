/*
 * Runs the book-a-chef screen. On creation it reads the session, city code and chef id, then sends
 * two POST requests, each with a payload passed through AES.map_encode: one loads the member's
 * default address and one loads the chef's bookable time slots. The slot response fills baseData
 * and itemData, which the two-step picker reads through getRandomList; picking a slot sets the
 * shown time text and derives timeStamp. The address can be replaced through UserLocationActivity,
 * and the set meal arrives through onNewIntent. submitOrder needs addressId, timeStamp and
 * setMealId, posts the order, and on success opens PayOrderActivity with the returned order id and
 * the meal price.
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
import cn.jaltara.shangyiyi.member.activity.me.UserLocationActivity;
import cn.jaltara.shangyiyi.member.bean.UserLocationBean;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.view.timedialog.OnStepDataRequestedListener;
import cn.jaltara.shangyiyi.member.view.timedialog.OnStepPickListener;
import cn.jaltara.shangyiyi.member.view.timedialog.TwoStepPickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 预约大厨界面
 */

public class SubscribeActivity extends BaseActivity {
    @Bind(R.id.tv_nickname)
    TextView mTvNickname;
    @Bind(R.id.tv_mobile)
    TextView mTvMobile;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.tv_time)
    TextView mEtTime;
    @Bind(R.id.rl_select_setmeal)
    RelativeLayout mRlSelectSetmeal;
    @Bind(R.id.rl_zibei_food)
    RelativeLayout mRlZibeiFood;
    @Bind(R.id.rl_daigo_food)
    RelativeLayout mRlDaigoFood;
    @Bind(R.id.tv_subscribe)
    TextView mTvSubscribe;
    @Bind(R.id.tv_set_meal_name)
    TextView mTvSetMealName;
    @Bind(R.id.iv_zibei_icon)
    ImageView mIvZibeiIcon;
    @Bind(R.id.iv_daigou_icon)
    ImageView mIvDaigouIcon;
    @Bind(R.id.ll_user_location)
    LinearLayout mLlUserLocation;
    @Bind(R.id.iv_icon_time)
    ImageView mIvIconTime;
    @Bind(R.id.iv_zibei)
    ImageView mIvZibei;
    @Bind(R.id.iv_daigou)
    ImageView mIvDaigou;
    @Bind(R.id.tv_remarks)
    TextView mTvRemarks;
    @Bind(R.id.et_remarks)
    EditText mEtRemarks;
    /**
     * Food-source flags toggled together by the two food rows; the value actually sent with the
     * order is goodType, whose default 0 matches isZibei being true.
     */
    private boolean isZibei = true;
    private boolean isDaiogou = false;
    /**
     * Left-column labels of the time picker, one per "name" in the slot response, in server order.
     */
    private List<String> baseData;
    /**
     * One JavaBean per bookable slot: javabean1 holds the slot's date, javabean2 its datetime
     * label and javabean3 the server timestamp. getRandomList groups these rows by matching
     * javabean1 against a baseData label.
     */
    private List<JavaBean> itemData = new ArrayList<>();
    /**
     * Step list last returned by getRandomList. onStepPicked indexes into it, so it must belong to
     * the base group currently shown in the picker.
     */
    private List<String> randomData;
    /**
     * Starts empty and is replaced in initView from shared preferences. Both the address request
     * and the order request send it.
     */
    private String session = "";
    private String setMealId;
    private String setMealName;
    private String cookerId;
    /**
     * Read in initView, falling back to "029" when nothing is stored; sent with the slot request
     * and with the order.
     */
    private String cityCode;
    /**
     * Set only by a successful default-address response or by a location picked in
     * UserLocationActivity; submitOrder refuses to send while it is empty.
     */
    private String addressId;
    private TwoStepPickerDialog timeDialog;
    /**
     * Server-time value in seconds sent as serve_time. It stays null when the picked text does not
     * parse, and submitOrder then asks for a time.
     */
    private String timeStamp;
    @Bind(R.id.rl_select_time)
    RelativeLayout mRlSelectTime;
    @Bind(R.id.tv_select_location)
    TextView mTvSelectLocation;


    /**
     * initView must run first because it sets session, cityCode and cookerId, which both requests
     * read when they build their payloads.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        ButterKnife.bind(this);
        initView();
        initDefaultLocation();
        initCookServerTime();
    }

    /**
     * Picks up the chosen set meal when a new intent reaches the running activity. A null name
     * leaves the label unchanged, but setMealId and setMealPrice are overwritten with whatever the
     * intent carries.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setMealId = intent.getStringExtra("setMealId");
        cookerId = intent.getStringExtra("cookerId");
        setMealName = intent.getStringExtra("setMealName");
        setMealPrice = intent.getStringExtra("setMealPrice");
        if (!TextUtils.isEmpty(setMealName)) {
            mTvSetMealName.setText(setMealName);
        }
    }

    //上门点餐准备时长及客服时间
    private void initCookServerTime() {
        // Both lists are replaced before the request, so slots from an earlier load are dropped.
        // itemData stays empty until the response arrives, and the time row only shows a "loading"
        // toast until then.
        baseData = new ArrayList<>();
        itemData = new ArrayList<>();
        timeLoadFailed = false;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("citycode", cityCode);
            jsonObject.put("cooker_id", cookerId);
            Map<String, Object> map = AES.map_encode(jsonObject);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Cooker_serve_time, map,
                    new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String data) throws JSONException {
                            JSONObject jsonObject1 = new JSONObject(data);
                            JSONArray result = jsonObject1.getJSONArray("re_result");
                            // Each result element adds one base label, then one JavaBean for every
                            // entry in its nested "list", so itemData holds all groups' slots in
                            // one flat list.
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject jsonObject2 = (JSONObject) result.get(i);
                                String name = jsonObject2.getString("name");
                                baseData.add(name);
                                JSONArray list = jsonObject2.getJSONArray("list");
                                for (int j = 0; j < list.length(); j++) {
                                    JavaBean javaBean = new JavaBean();
                                    JSONObject jsonObject3 = (JSONObject) list.get(j);
                                    String date = jsonObject3.getString("date");
                                    javaBean.setJavabean1(date);
                                    String datetime = jsonObject3.getString("datetime");
                                    javaBean.setJavabean2(datetime);
                                    String timestamp = jsonObject3.getString("timestamp");
                                    javaBean.setJavabean3(timestamp);
                                    itemData.add(javaBean);
                                }
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            timeLoadFailed = true;
                            ToastUtils.show(SubscribeActivity.this, msg);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *  获取默认用户地址
     */
    private void initDefaultLocation() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session", session);
            jsonObject.put("is_default", 1);
            Map<String, Object> map = AES.map_encode(jsonObject);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberAddress_get_detail, map,
                    new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String data) throws JSONException {
                            JSONObject jsonObject1 = new JSONObject(data);
                            String re_code = jsonObject1.getString("re_code");
                            // re_code "1" is handled as "no default address": the select prompt is
                            // shown and the contact fields are cleared, while addressId keeps any
                            // value it already had.
                            if (re_code.equals("1")) {
                                mTvSelectLocation.setVisibility(View.VISIBLE);
                                mTvNickname.setText("");
                                mTvMobile.setText("");
                                mTvLocation.setText("");
                            } else {
                                // The returned id becomes addressId, which is what the order later
                                // references; the name, mobile and formatted address are only
                                // displayed.
                                JSONObject result = jsonObject1.getJSONObject("re_result");
                                addressId = result.getString("id");
                                String name = result.getString("name");
                                String mobi = result.getString("mobi");
                                String format_address = result.getString("format_address");
                                mTvNickname.setText(name);
                                mTvMobile.setText(mobi);
                                mTvLocation.setText(format_address);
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
     * Fills the fields that the two startup requests depend on and sets the title bar text.
     */
    private void initView() {
        session = DefaultShared.getStringValue(this, "userSession", "");
        cityCode = DefaultShared.getStringValue(this, "userCode", "029");
        cookerId = getIntent().getStringExtra("cookerId");
        // The title view is not one of the bound fields, so it is looked up directly by id.
        tvContent = (TextView) findViewById(R.id.title_context);
        tvContent.setText("预约大厨");
    }

    //时间选择器
    private void showTimeDialog() {
        timeDialog =
                new TwoStepPickerDialog.Builder(SubscribeActivity.this)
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
                            public void onStepPicked(int baseSelected,
                                                    int stepSelected, int minutes) {
                                // The display text is base label, space, step label with Chinese
                                // characters stripped by the regex, a colon, then
                                // minutesArray[minutes]; for example step "14" plus Chinese
                                // characters with minutes index 3 gives "<base> 14:15".
                                mEtTime.setText(baseData.get(baseSelected) + " " + randomData.get(stepSelected).replaceAll("[\u4e00-\u9fa5]","") + ":" + minutesArray[minutes]);
                                    // The text just composed is parsed back, so the base label
                                    // must be in yyyy-MM-dd form for a timestamp to result.
                                    timeStamp = getTime(mEtTime.getText().toString());
                            }

                            @Override
                            public void onDismissed() {
                            }
                        })
                        .build();
    }

    /**
     * 根据时间获取时间戳
     */
    public static String getTime(String user_time){
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d;
        try{
            d=sdf.parse(user_time);
            long l=d.getTime();
            String str=String.valueOf(l);
            re_time = str.substring(0,10);
        }catch(ParseException e){
            e.printStackTrace();
        }

        return re_time;
    }
    /**
     * Linear scan for the first slot whose date and datetime both equal the given strings; on a
     * match it stores that slot's server timestamp in timeStamp, and with no match timeStamp is
     * left unchanged.
     */
    private void getTimeStamp(String time1, String time2, int i) {
        for (int j =0;j<itemData.size();j++){
            JavaBean javaBean = itemData.get(j);
            String javabean1 = javaBean.getJavabean1();
            String javabean2 = javaBean.getJavabean2();
            if (time1.equals(javabean1)&&time2.equals(javabean2)){
                timeStamp = javaBean.getJavabean3();
                break;
            }
        }
    }


    /**
     * Collects, in itemData order, the datetime labels of every slot whose date equals the chosen
     * base label. For example, baseData ["A","B"] with slots A:x, A:y, B:z makes getRandomList(1)
     * return ["z"].
     */
    public List<String> getRandomList(int start) {

        randomData = new ArrayList<>();
        String startString = baseData.get(start);

        for (int i =0;i<itemData.size();i++) {
            JavaBean javaBean = itemData.get(i);
            String javabean1 = javaBean.getJavabean1();
            if (startString.equals(javabean1)) {
                String javabean2 = javaBean.getJavabean2();
                randomData.add(javabean2);
            }
        }
        return randomData;
    }


    @OnClick({R.id.ll_user_location, R.id.tv_subscribe,R.id.rl_select_setmeal,R.id.rl_zibei_food,R.id.rl_daigo_food, R.id.rl_select_time})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // Both food rows share these two drawables, and exactly one of the two icons is shown as
        // selected after either click.
        int icon_selected = R.drawable.icon_selected;
        int icon_norm = R.drawable.icon_norm;
        switch (view.getId()) {
            case R.id.rl_select_time:
                // The picker is built only once slot data has arrived, because showTimeDialog
                // reads baseData and itemData as they are at that moment.
                if (itemData.size() > 0) {
                    showTimeDialog();
                    timeDialog.show();
                } else {
                    if (timeLoadFailed) {
                        initCookServerTime();
                    }
                    ToastUtils.show(this, "工作时间获取中");
                }
                break;
            case R.id.rl_zibei_food://选择自备食材
                isZibei = true;
                isDaiogou = false;
                goodType = 0;
                mIvZibeiIcon.setImageResource(icon_selected);
                mIvDaigouIcon.setImageResource(icon_norm);
                break;
            case R.id.rl_daigo_food://选择需要代购的食材
                isZibei = false;
                isDaiogou = true;
                goodType = 1;
                mIvZibeiIcon.setImageResource(icon_norm);
                mIvDaigouIcon.setImageResource(icon_selected);
                break;
            case R.id.ll_user_location://点击选择位置
                intent.putExtra("select", "select");
                intent.setClass(this, UserLocationActivity.class);
                // Request code 1 is the one onActivityResult checks to accept a picked location.
                startActivityForResult(intent,1);
                break;
            case R.id.tv_subscribe://立即预约
                submitOrder();
                break;
            case R.id.rl_select_setmeal://选择套餐
                intent.putExtra("cookerId", cookerId);
                intent.setClass(this, SelectSetMealActivity.class);
                startActivity(intent);
                break;
        }
    }
    private int goodType;
    private String setMealPrice;
    private boolean timeLoadFailed;
    //提交订单
    private void submitOrder() {
        // The checks run in a fixed order, address, then time, then set meal, and only the first
        // missing item is reported.
        if (TextUtils.isEmpty(addressId)){
            ToastUtils.show(this,"获取地址信息失败,请重新选择!");
        }else if (TextUtils.isEmpty(timeStamp)){
            ToastUtils.show(this,"请选择预约时间!");
        }else if (TextUtils.isEmpty(setMealId)){
            ToastUtils.show(this,"请选择套餐!");
        }else{
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("session",session);
                jsonObject.put("cooker_id",cookerId);
                jsonObject.put("cooker_set_meal_id",setMealId);
                jsonObject.put("address_id",addressId);
                jsonObject.put("serve_time",timeStamp);
                jsonObject.put("citycode",cityCode);
                jsonObject.put("goods_type",goodType);
                String info = mEtRemarks.getText().toString();
                // Remarks are added only when non-empty, so a blank field sends no "info" key.
                if (!TextUtils.isEmpty(info)){
                    jsonObject.put("info",info);
                }
                Map<String, Object> map = AES.map_encode(jsonObject);
                new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberShopOrder_submit_5, map,
                        new OkHttpUtil.HttpCallback() {
                            @Override
                            public void onSuccess(String data) throws JSONException {
                                JSONObject jsonObject1 = new JSONObject(data);
                                // re_result is read as the new order id; the price forwarded comes
                                // from the set-meal intent, not from this response.
                                String orderId = jsonObject1.getString("re_result");
                                Bundle bundle = new Bundle();
                                bundle.putString("order_id",orderId);
                                bundle.putString("price",setMealPrice);
                                IntentUtils.startActivity(SubscribeActivity.this,PayOrderActivity.class,bundle);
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
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A location is applied only for request 1 with result code 2 and a non-null bean. Any
        // other result, including a cancel, reloads the default address from the server.
        if (requestCode ==1 && resultCode ==2){
            UserLocationBean bean = (UserLocationBean) data.getSerializableExtra("locationBean");
            if (bean!=null){
                mTvSelectLocation.setVisibility(View.GONE);
                String userName = bean.getUserName();
                String userMobile = bean.getUserMobile();
                String location = bean.getUserLocation();
                mTvNickname.setText(userName);
                mTvMobile.setText(userMobile);
                mTvLocation.setText(location);
                addressId = bean.getId();
            }
        }else{
            initDefaultLocation();
        }
        // The superclass is called after the screen state has been updated, whichever branch ran.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private TextView tvContent;
    /**
     * Twelve five-minute marks; the picker's minutes index, 0 to 11, selects the text appended
     * after the colon.
     */
    private String[] minutesArray = new String[]{"00", "05", "10", "15", "20",
            "25", "30", "35", "40", "45", "50", "55"};
}

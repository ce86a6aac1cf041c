/*
 * Collects a table reservation for one shop and hands it either to a shopping-cart screen or to a
 * submission screen. onCreate binds the layout and reads the shop details from the launching
 * Intent. It then starts two encrypted POST requests: one fills baseData and itemDatas with
 * bookable days and their slots, and the other fills the area dialog with seats and their prices.
 * The time picker takes days from baseData and, for each day, slots from getRandomList, and
 * getTime turns the chosen text into a seconds timestamp. onViewClicked snapshots every input
 * before routing to remark or remarkAndShop, and those forward data only once all required checks
 * pass.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;
import cn.jaltara.shangyiyi.member.util.StringUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.SelectAreaDialog;
import cn.jaltara.shangyiyi.member.view.shopcat.ShoppingCartActivity;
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
 * 预定
 */
public class BespokeActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.bespoke_iv_back)
    ImageView mBespokeIvBack;
    @Bind(R.id.lineup_cv_photo)
    CircleImageView mLineupCvPhoto;
    @Bind(R.id.lineup_tv_time)
    TextView mLineupTvTime;
    @Bind(R.id.btn_remark)
    Button mBtnRemark;
    @Bind(R.id.btn_remark_and_shop)
    Button mBtnRemarkAndShop;
    @Bind(R.id.et_number)
    EditText mEtNumber;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.et_mobile)
    EditText mEtMobile;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.et_remark)
    EditText mEtRemark;
    @Bind(R.id.lineup_title_context)
    TextView mLineupTitleContext;
    @Bind(R.id.rl_select_time)
    RelativeLayout mRlSelectTime;
    @Bind(R.id.rl_select_location)
    RelativeLayout mRlSelectLocation;
    /**
     * Read from the Intent extra "shop_id" in initView; both requests send it, so initView must
     * run before them.
     */
    private String shopId;
    private TwoStepPickerDialog timeDialog;
    /**
     * Day labels for the picker's left column, one per re_result entry; the picked text begins
     * with one of these, so getTime needs them in yyyy-MM-dd form.
     */
    private List<String> baseData;
    /**
     * Every slot of every day, holding the date in javabean1, the slot label in javabean2 and the
     * server timestamp in javabean3; getRandomList groups the slots by matching javabean1 against
     * a baseData label.
     */
    private List<JavaBean> itemDatas;
    /**
     * Slots of the day the picker requested most recently; onStepPicked reads its pos index from
     * this list, so it must belong to the day whose column is showing.
     */
    private List<String> randomData;
    private String businessTime;
    private String shopLogo;
    private String shopName;
    private String manjian;
    private String qisong;
    private String mianpei;
    private String peisong;
    private String canhe;
    private String cityCode;
    private String number;
    private String time;
    /**
     * Seconds since the epoch as text, set from the picked time through getTime; it stays null
     * until a parsable time is picked.
     */
    private String timeStamp;
    private String mobile;
    private String areaName;
    private String areaId;
    private String areaPrice;
    private String info;
    private SelectAreaDialog mSelectAreaDialog;

    /**
     * Minute labels in five-minute steps; the picker's minutes value indexes this array, so 3
     * gives "15" and 11 gives "55".
     */
    private String[] minutesArray = {"00", "05", "10", "15", "20", "25", "30", "35",
            "40", "45", "50", "55"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bespoke);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorStaus));
        initView();
        // Both requests return before their lists fill; each list is filled later by its response
        // callback.
        initShopServerTime();
        initAreaList();
    }

    private void initView() {
        // City code from saved preferences, with a fixed fallback when none was stored.
        cityCode = DefaultShared.getStringValue(this, "userCode", "029");
        shopId = getIntent().getStringExtra("shop_id");
        businessTime = getIntent().getStringExtra("business_time");
        mLineupTvTime.setText(businessTime);
        shopLogo = getIntent().getStringExtra("shop_icon");
        shopName = getIntent().getStringExtra("name");
        manjian = getIntent().getStringExtra("manjian");
        qisong = getIntent().getStringExtra("qisong");
        mianpei = getIntent().getStringExtra("mianpei");
        canhe = getIntent().getStringExtra("canhe");
        peisong = getIntent().getStringExtra("peisong");
        GlidLoad.CircleImage(this, shopLogo, mLineupCvPhoto);
        // The back arrow is not in the @OnClick set, so this listener routes it to onClick
        // instead.
        mBespokeIvBack.setOnClickListener(this);
        // The area dialog is built here but has no rows until initAreaList's response adds them.
        mSelectAreaDialog = new SelectAreaDialog(this, "1").builder();
    }

    /**
     * Builds the two-column picker without showing it, so the caller must call show on timeDialog.
     * The left column holds the baseData days, the right column is fetched per day through
     * getRandomList, and picking writes the text into mTvTime.
     */
    private void showTimeDialog() {
        timeDialog = new TwoStepPickerDialog.Builder(this)
                .withBaseData(baseData)
                .withOkButton("确定")
                .withCancelButton("取消")
                .withBaseOnLeft(true)
                .withInitialBaseSelected(0)
                .withInitialStepSelected(0)
                .withOnStepDataRequested(new OnStepDataRequestedListener() {
                    @Override
                    public List<String> onStepDataRequest(int baseDataPos) {
                        // Replaces randomData as a side effect, and onStepPicked later indexes
                        // that list.
                        return getRandomList(baseDataPos);
                    }
                })
                .withDialogListener(new OnStepPickListener() {

                    @Override
                    public void onStepPicked(int step, int pos, int minutes) {
                        // The text is the day, a space, the slot label with CJK ideographs
                        // removed, a colon and the minute label; for example, a slot label of 12
                        // followed by CJK characters, with minutes index 6, gives "day 12:30".
                        mTvTime.setText(baseData.get(step) + " "
                                + randomData.get(pos).replaceAll("[\u4e00-\u9fa5]", "") + ":" + minutesArray[minutes]);
                        String str = mTvTime.getText().toString();
                        if (!"".equals(str)) {
                            // getTime returns null when the text does not fit yyyy-MM-dd HH:mm,
                            // and timeStamp is then null.
                            timeStamp = getTime(str);
                        }
                    }

                    @Override
                    public void onDismissed() {

                    }
                })
                .build();
    }

    /**
     * Requests the shop's seating areas for the current city and adds one dialog row per entry,
     * each carrying the area's id, name and price.
     */
    private void initAreaList() {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("citycode", cityCode);
            requestJson.put("shop_id", shopId);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Shop_area_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // A missing re_result or field throws JSONException out of the callback, and
                    // any rows added before the failure remain in the dialog.
                    JSONObject result = new JSONObject(data);
                    JSONArray re_result = result.getJSONArray("re_result");
                    for (int i = 0; i < re_result.length(); i++) {
                        JSONObject itemJson = (JSONObject) re_result.get(i);
                        JavaBean javaBean = new JavaBean();
                        String id = itemJson.getString("id");
                        String name = itemJson.getString("name");
                        String reserve_price = itemJson.getString("reserve_price");
                        javaBean.setJavabean1(id);
                        javaBean.setJavabean2(name);
                        javaBean.setJavabean3(reserve_price);
                        mSelectAreaDialog.addSheetItem(javaBean, SelectAreaDialog.SheetItemColor.Blue, new SelectAreaDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The dialog's which value is one-based here, so row 1 maps to
                                // list index 0.
                                SelectAreaDialog.SheetItem s = mSelectAreaDialog.sheetItemList.get(which - 1);
                                JavaBean bean = s.mJavaBean;
                                areaId = bean.getJavabean1();
                                areaName = bean.getJavabean2();
                                // Only remark forwards areaPrice, which it sends to
                                // SubmitCommentActivity.
                                areaPrice = bean.getJavabean3();
                                mTvLocation.setText(areaName);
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
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取店铺预约时间
     */
    private void initShopServerTime() {
        // Fresh lists replace the old ones before the request is sent, so a repeat call drops
        // earlier days and slots; the lists stay empty until the response arrives.
        baseData = new ArrayList<>();
        itemDatas = new ArrayList<>();
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("shop_id", shopId);
            requestJson.put("type", 1);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Shop_serve_time, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject result = new JSONObject(data);
                    JSONArray re_result = result.getJSONArray("re_result");
                    // A reply replaces what an earlier reply added, so repeated requests add no
                    // day twice.
                    baseData.clear();
                    itemDatas.clear();
                    for (int i = 0; i < re_result.length(); i++) {
                        // Each entry is one day: its name goes to baseData and each slot in its
                        // list goes to itemDatas, both in response order.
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
     * Scans itemDatas for the first entry matching both the date and the slot label and copies its
     * server timestamp; timeStamp keeps its old value when nothing matches.
     */
    private void getTimeStamp(String date, String dateTime, int minutes) {
        for (int i = 0; i < itemDatas.size(); i++) {
            JavaBean javaBean = itemDatas.get(i);
            String javabean1 = javaBean.getJavabean1();
            String javabean2 = javaBean.getJavabean2();
            if (date.equals(javabean1) && dateTime.equals(javabean2)) {
                timeStamp = javaBean.getJavabean3();
                break;
            }
        }
    }

    /**
     * Makes a linear pass over itemDatas and keeps, in response order, the slot labels whose date
     * equals the day label at position. It returns an empty list when nothing matches, and an
     * out-of-range position throws.
     */
    public List<String> getRandomList(int position) {
        randomData = new ArrayList<>();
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

    @Override
    public void onClick(View v) {
        // Only the back arrow reaches this handler, and it closes the screen.
        switch (v.getId()) {
            case R.id.bespoke_iv_back:
                finish();
                break;

        }
    }

    /**
     * All inputs are read before the switch, so each branch sees the current text; areaName is
     * overwritten with the displayed location text on every click.
     */
    @OnClick({R.id.btn_remark, R.id.btn_remark_and_shop, R.id.rl_select_time, R.id.rl_select_location})
    public void onViewClicked(View view) {
        number = mEtNumber.getText().toString();
        time = mTvTime.getText().toString();
        mobile = mEtMobile.getText().toString();
        areaName = mTvLocation.getText().toString();
        info = mEtRemark.getText().toString();
        switch (view.getId()) {
            case R.id.btn_remark:
                remark();
                break;
            case R.id.btn_remark_and_shop:
                remarkAndShop();
                break;
            case R.id.rl_select_time:
                // The picker is rebuilt on every tap so that it reads the current lists; when
                // either list is empty, the server data is requested again and no picker is shown
                // until a later tap finds it.
                if (baseData.size() > 0 && itemDatas.size() > 0) {
                    showTimeDialog();
                } else {
                    initShopServerTime();
                    break;
                }
                timeDialog.show();
                break;
            case R.id.rl_select_location:
                mSelectAreaDialog.setCancelable(true)
                        .setCanceledOnTouchOutside(true).show();
                break;
        }
    }

    /**
     * Checks, in order, the party size, the time, a non-empty and well-formed mobile number, and a
     * chosen area, and shows a toast for the first check that fails. On success it opens the
     * shopping cart in bespoke mode with the shop details plus the booking.
     */
    private void remarkAndShop() {
        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(this, "请输入就餐人数!");
        } else if (TextUtils.isEmpty(time)) {
            ToastUtils.show(this, "请选择就餐时间!");
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(this, "请输入手机号!");
        } else if (!StringUtil.isMobile(mobile)) {
            ToastUtils.show(this, "请输入正确的手机号!");
        } else if (TextUtils.isEmpty(areaName)) {
            ToastUtils.show(this, "请选择餐位!");
        } else {
            Intent intent = new Intent(this, ShoppingCartActivity.class);
            intent.putExtra("orderType", "bespoke");
            intent.putExtra("shop_id", shopId);
            // The cart receives the shop's business hours under "time" and the chosen slot under
            // "eat_time".
            intent.putExtra("time", businessTime);
            intent.putExtra("cv_image", shopLogo);
            intent.putExtra("name", shopName);
            intent.putExtra("manjian", manjian);
            intent.putExtra("qisong", qisong);
            intent.putExtra("mianpei", mianpei);
            intent.putExtra("peisong", peisong);
            intent.putExtra("canhe", canhe);
            intent.putExtra("eat_num", number);
            intent.putExtra("eat_time", time);
            intent.putExtra("time_stamp", timeStamp);
            intent.putExtra("mobile", mobile);
            intent.putExtra("setLocation", areaName);
            intent.putExtra("setLocationId", areaId);
            // The remark is attached only when the user typed one.
            if (!TextUtils.isEmpty(info)) {
                intent.putExtra("remark_info", info);
            }
            startActivity(intent);
        }
    }

    /**
     * Runs the same checks in the same order as remarkAndShop, then passes the booking and the
     * area price in a Bundle to SubmitCommentActivity.
     */
    private void remark() {
        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(this, "请输入就餐人数!");
        } else if (TextUtils.isEmpty(time)) {
            ToastUtils.show(this, "请选择就餐时间!");
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(this, "请输入手机号!");
        } else if (!StringUtil.isMobile(mobile)) {
            ToastUtils.show(this, "请输入正确的手机号!");
        } else if (TextUtils.isEmpty(areaName)) {
            ToastUtils.show(this, "请选择餐位!");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("shop_id", shopId);
            bundle.putString("eat_num", number);
            bundle.putString("eat_time", time);
            bundle.putString("time_stamp", timeStamp);
            bundle.putString("mobile", mobile);
            bundle.putString("setLocation", areaName);
            bundle.putString("setLocationId", areaId);
            bundle.putString("setLocationPrice", areaPrice);
            if (!TextUtils.isEmpty(info)) {
                bundle.putString("remark_info", info);
            }
            IntentUtils.startActivity(this, SubmitCommentActivity.class,bundle);
        }
    }

    //将时间转为时间戳
    public static String getTime(String user_time) {
        String re_time = null;
        // Parses minute-precision text in the device's default time zone; for example, a parse
        // giving 1500000000000 ms becomes "1500000000", whose ten digits are whole seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            String str = String.valueOf(l);
            // Cutting to ten characters drops exactly the milliseconds only while the value has
            // thirteen digits.
            re_time = str.substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stays null when the text could not be parsed.
        return re_time;
    }
}

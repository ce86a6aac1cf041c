/*
 * Shows a reservation order summary and submits it to the server. initView fills the screen from
 * the launching Intent's extras and from the stored session and city code. It also picks the
 * submit button's label from the private-room price. submitOrder later reads that same label in
 * its response callback to decide whether to open PayOrderActivity. The bound views must exist
 * before initView runs, so ButterKnife.bind comes first in onCreate.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.custom.PayOrderActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XScrollView;
import cn.jaltara.shangyiyi.member.view.InnerListview;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitCommentActivity extends BaseActivity {

    @Bind(R.id.lv_dish_message)
    InnerListview mLvDishMessage;
    @Bind(R.id.comment_scrollView)
    XScrollView mScrollView;
    @Bind(R.id.framelayout_bottom)
    FrameLayout mBottomView;
    @Bind(R.id.rl_button)
    RelativeLayout mBottomButton;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;
    @Bind(R.id.rl_baoxiang)
    RelativeLayout mRlBaoxiang;
    @Bind(R.id.tv_message)
    TextView mTvMessage;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_mobile)
    TextView mTvMobile;
    @Bind(R.id.tv_number)
    TextView mTvNumber;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.tv_dish_message)
    TextView mTvDishMessage;
    @Bind(R.id.tv_favourable_manjian)
    TextView mTvFavourableManjian;
    @Bind(R.id.iv_favourable_manjian)
    ImageView mIvFavourableManjian;
    @Bind(R.id.tv_favourable_quan)
    TextView mTvFavourableQuan;
    @Bind(R.id.iv_favourable_quan)
    ImageView mIvFavourableQuan;
    @Bind(R.id.tv_baoxiang)
    TextView mTvBaoxiang;
    @Bind(R.id.tv_baoxiang_price)
    TextView mTvBaoxiangPrice;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_remarks)
    TextView mTvRemarks;
    @Bind(R.id.et_remarks)
    EditText mEtRemarks;
    @Bind(R.id.tv_price_bottom)
    TextView mTvPriceBottom;
    private TextView mTitleContext;

    /**
     * Starts as an empty string and stays that way if no "userSession" value is stored, in which
     * case the request is still sent with it.
     */
    private String session = "";
    private String cityCode;
    private String shopId;
    private String number;
    private String time;
    private String mobile;
    /**
     * The value sent as reserve_time, while time is only shown on screen.
     */
    private String timeStamp;
    private String areaId;
    private String info;
    /**
     * Kept as strings. areaPrice is parsed only to choose the label, and the raw string is
     * forwarded unchanged as the payment price.
     */
    private String areaName, areaPrice;
    private List datas;
    private AbsAdapter<JavaBean> adapter;
    private String orderId;
    private boolean submitting;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_comment);
        // Must run before initView, which writes to the bound views and would find them null
        // otherwise.
        ButterKnife.bind(this);
        initView();


    }

    /**
     * Reads every input once, so values changed later in the Intent or in storage are not seen
     * until the activity is recreated.
     */
    private void initView() {
        mTitleContext = (TextView) findViewById(R.id.title_context);
        mTitleContext.setText("提交订单");
        session = DefaultShared.getStringValue(this, "userSession", "");
        cityCode = DefaultShared.getStringValue(this, "userCode", "");
        shopId = getIntent().getStringExtra("shop_id");
        number = getIntent().getStringExtra("eat_num");
        mTvNumber.setText(number + "人");
        time = getIntent().getStringExtra("eat_time");
        mTvTime.setText(time);
        timeStamp = getIntent().getStringExtra("time_stamp");
        mobile = getIntent().getStringExtra("mobile");
        mTvMobile.setText(mobile);
        areaName = getIntent().getStringExtra("setLocation");
        mTvLocation.setText(areaName);
        areaId = getIntent().getStringExtra("setLocationId");
        areaPrice = getIntent().getStringExtra("setLocationPrice");
        // For example, "58" parses to 58.0 > 0, so "¥ 58" goes into three price views and the
        // label becomes "去结算". "0" hides the room row and sets "提交订单". An empty or missing extra
        // hides the row and leaves the label as the layout defines it.
        if (!TextUtils.isEmpty(areaPrice)) {
            if (Double.valueOf(areaPrice) > 0) {
                mTvBaoxiangPrice.setText("¥ " + areaPrice);
                mTvPrice.setText("¥ " + areaPrice);
                mTvPriceBottom.setText("¥ " + areaPrice);
                mTvSubmit.setText("去结算");
            } else {
                mRlBaoxiang.setVisibility(View.GONE);
                mTvSubmit.setText("提交订单");
            }
        }else {
            mRlBaoxiang.setVisibility(View.GONE);
        }
        // A remark passed in is only a starting value in the edit box; the box's text at submit
        // time is what gets sent.
        info = getIntent().getStringExtra("remark_info");
        if (!TextUtils.isEmpty(info)) {
            mEtRemarks.setText(info);
        }
    }

    /**
     * 预订提交按钮
     */
    private void submitOrder() {
        if (submitting) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session", session);
            jsonObject.put("citycode", cityCode);
            jsonObject.put("shop_id", shopId);
            jsonObject.put("reserve_time", timeStamp);
            jsonObject.put("shop_area_id", areaId);
            jsonObject.put("mobi", mobile);
            jsonObject.put("join_nums", number);
            jsonObject.put("is_goods_data", 0);
            // Re-read at submit time so the user's edits replace the remark that came in the
            // Intent.
            info = mEtRemarks.getText().toString();
            // The info key is left out of the body entirely when the box is empty, rather than
            // sent as an empty string.
            if (!TextUtils.isEmpty(info)) {
                jsonObject.put("info", info);
            }
            // The whole JSON object is handed to AES.map_encode, and the map it returns becomes
            // the post parameters.
            Map<String, Object> encode = AES.map_encode(jsonObject);
            submitting = true;
            OkHttpUtil okHttpUtil = new OkHttpUtil(this);
            okHttpUtil.post(APPUrl.URL + APPUrl.MemberShopOrder_submit_7, encode, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String response) throws JSONException {
                    submitting = false;
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's re_result is taken as the new order id. If the key is absent,
                    // getString throws JSONException, which onSuccess is declared to throw.
                    orderId = jsonObject.getString("re_result");
                    Bundle bundle = new Bundle();
                    // The branch is chosen by the label set in initView. Only "去结算", meaning a
                    // positive room price, opens PayOrderActivity with the order id and the
                    // original price string; "提交订单" (a free seat) tells the member and closes.
                    if (mTvSubmit.getText().equals("去结算")){
                        bundle.putString("order_id", orderId);
                        bundle.putString("price", areaPrice);
                        IntentUtils.startActivity(SubmitCommentActivity.this, PayOrderActivity.class, bundle);
                    }else if (mTvSubmit.getText().equals("提交订单")){
                        ToastUtils.show(SubmitCommentActivity.this, "预订成功");
                        finish();
                    }

                }

                @Override
                public void onError(String msg) {
                    submitting = false;
                    ToastUtils.show(SubmitCommentActivity.this, TextUtils.isEmpty(msg) ? "提交失败" : msg);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Both ids lead to the same submission. Repeat taps while a request is pending are ignored
     * by submitOrder.
     */
    @OnClick({R.id.rl_button, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_button:
                submitOrder();
                break;
            case R.id.tv_submit:
                submitOrder();
                break;
        }
    }
}

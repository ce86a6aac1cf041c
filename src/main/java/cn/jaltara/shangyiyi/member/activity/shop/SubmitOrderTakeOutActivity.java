/*
 * Shows the order-confirmation screen for three order kinds, chosen by the orderType value
 * ("waimai" or empty, "tangshi", "bespoke"), and sends the order to the server. initView reads
 * prices and the cart from the launching Intent's "bundle" and computes the payable total into
 * shifu. It then starts three requests: the default address, the shop's serving times and the
 * usable coupons. Their replies fill the address labels, baseData/itemDatas for the time picker,
 * and isGoCoupon. The +/- buttons in each cart row change GoodsItem counts in place and recompute
 * shifu, and onNewIntent subtracts a chosen coupon. The confirm and end-pay buttons pick one of
 * four submit methods, which send the current counts and then open PayOrderActivity with shifu or
 * return to MainActivity.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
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
import cn.jaltara.shangyiyi.member.activity.commonality.MainActivity;
import cn.jaltara.shangyiyi.member.activity.custom.PayOrderActivity;
import cn.jaltara.shangyiyi.member.activity.me.UserLocationActivity;
import cn.jaltara.shangyiyi.member.activity.order.StoreEatOldOrderDetailsActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.bean.UserLocationBean;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XScrollView;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.shopcat.GoodsItem;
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
 * Description：确认订单---外卖、堂食和预定的
 */
public class SubmitOrderTakeOutActivity extends BaseActivity {
    /**
     * The views below are assigned by the ViewBinder during onCreate. Every id must exist in
     * activity_submit_order_takeout, or binding stops with an error at that id.
     */
    @Bind(R.id.sumbit_waimai_tv_nickname)
    TextView sumbitWaimaiTvNickname;
    @Bind(R.id.sumbit_waimai_tv_phone)
    TextView sumbitWaimaiTvPhone;
    @Bind(R.id.sumbit_waimai_tv_address)
    TextView sumbitWaimaiTvAddress;
    @Bind(R.id.sumbit_waimai_ll_user_location)
    LinearLayout sumbitWaimaiLlUserLocation;
    @Bind(R.id.sumbit_waimai_tv_time)
    TextView sumbitWaimaiTvTime;
    @Bind(R.id.sumbit_waimai_rl_time)
    RelativeLayout sumbitWaimaiRlTime;
    /**
     * Head-count input for the delivery path. httpAccount refuses to submit while its trimmed text
     * is empty, and sends the text as join_nums.
     */
    @Bind(R.id.sumbit_waimai_tv_number)
    EditText sumbitWaimaiTvNumber;
    @Bind(R.id.tv_dish_message)
    TextView tvDishMessage;
    @Bind(R.id.sumbit_waimai_listview)
    InnerListview sumbitWaimaiListview;
    @Bind(R.id.sumbit_waimai_tv_peisongfei)
    TextView sumbitWaimaiTvPeisongfei;
    @Bind(R.id.sumbit_waimai_tv_canhe)
    TextView sumbitWaimaiTvCanhe;
    @Bind(R.id.sumbit_waimai_tv_manjian)
    TextView sumbitWaimaiTvManjian;
    @Bind(R.id.iv_favourable_quan)
    ImageView ivFavourableQuan;
    @Bind(R.id.sumbit_waimai_tv_youhui)
    TextView sumbitWaimaiTvYouhui;
    @Bind(R.id.rl_favourable_quan)
    RelativeLayout rlFavourableQuan;
    /**
     * Holds the running shifu in most flows rather than the goods cost alone. initView, the row
     * buttons and onNewIntent all overwrite it.
     */
    @Bind(R.id.sumbit_waimai_tv_cost)
    TextView sumbitWaimaiTvCost;
    @Bind(R.id.sumbit_waimai_et_input)
    EditText sumbitWaimaiEtInput;
    @Bind(R.id.sumbit_waimai_scrollView)
    XScrollView sumbitWaimaiScrollView;
    /**
     * Made visible only when manjian or a coupon lowers the total, and hidden again for "tangshi".
     */
    @Bind(R.id.sumbit_waimai_tv_yiyouhui)
    TextView sumbitWaimaiTvYiyouhui;
    @Bind(R.id.sumbit_waimai_tv_button)
    RelativeLayout sumbitWaimaiTvButton;
    @Bind(R.id.sumbit_waimai_tv_price_bottom)
    TextView sumbitWaimaiTvPriceBottom;

    /**
     * Cart passed in the bundle under "shopcarts". initView copies its values into datas, and both
     * hold the same GoodsItem objects, so count changes made by the row buttons are visible
     * through both.
     */
    private SparseArray<GoodsItem> shopcartList;
    private String city_code;
    /**
     * Read from DefaultShared under "userSession" with an empty default, and sent as "session" by
     * every request here.
     */
    private String session;
    private String time;
    private String info;
    private Double couponMinus = 0.00;
    private Double couponFull;
    /**
     * Set only by onNewIntent, together with couponMinus and couponFull. Until then it is null,
     * and the submit requests put it as coupon_id.
     */
    private String couponId;

    /**
     * Set by the coupon-count reply: true when at least one coupon came back. The coupon row opens
     * ShopCouponActivity only while it is true, so a tap before the reply arrives does nothing.
     */
    boolean isGoCoupon = false;
    @Bind(R.id.ll_peisong_info)
    LinearLayout mLlPeisongInfo;
    @Bind(R.id.ll_yuyue_Info)
    LinearLayout mLlYuyueInfo;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_mobile)
    TextView mTvMobile;
    @Bind(R.id.tv_number)
    TextView mTvNumber;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.ll_table_info)
    LinearLayout mLlTableInfo;
    @Bind(R.id.rl_prisong_info)
    RelativeLayout mRlPeisongInfo;
    @Bind(R.id.rl_canhe_info)
    RelativeLayout mRlCanheInfo;
    @Bind(R.id.tv_table_area_name)
    TextView mTvTableArea;
    @Bind(R.id.tv_table_num)
    TextView mTvTableNum;
    @Bind(R.id.order_late_item_ll)
    LinearLayout mLlJiacaiInfo;
    @Bind(R.id.order_late_item_cv_photo)
    CircleImageView mJiacaiShopLogo;
    @Bind(R.id.order_late_item_tv_name)
    TextView mJiacaiShopName;
    @Bind(R.id.order_late_item_tv_info)
    TextView mJiacaiTableName;
    @Bind(R.id.order_late_item_tv_time)
    TextView mJiacaiGoodNum;
    @Bind(R.id.order_late_item_tv_stauts)
    TextView mJiacaiPrice;
    @Bind(R.id.rl_store_eat_end_pay)
    RelativeLayout mRlEatEndPay;
    @Bind(R.id.rl_heji_left)
    RelativeLayout mRlHejiLeft;
    @Bind(R.id.rl_heji_right)
    RelativeLayout mRlHejiRight;
    @Bind(R.id.tv_left_price)
    TextView mTvHejiPrice;
    @Bind(R.id.tv_select_location)
    TextView mTvSelectLocation;
    private TextView mTitleContext;
    private TwoStepPickerDialog timeDialog;
    /**
     * Group names from the serving-time reply, in reply order. They form the picker's left column
     * and are the keys getRandomList matches against field 1 of each itemDatas entry.
     */
    private List<String> baseData;
    /**
     * Flat list of every serving-time slot across all groups. Each entry holds date, datetime and
     * timestamp as JavaBean fields 1, 2 and 3.
     */
    private List<JavaBean> itemDatas;

    /**
     * Right-column list last built by getRandomList. onStepPicked indexes into it, so it must
     * belong to the base entry that was picked.
     */
    private List<String> randomData;
    /**
     * Minute column of the picker: index i gives i×5 as two digits, so index 3 yields "15" and
     * index 11 yields "55".
     */
    private String[] minutesArray = {"00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"};
    private AbsAdapter<GoodsItem> adapter;
    /**
     * Cart rows in SparseArray key order. The adapter shows them, and every submit method turns
     * them into goods_data.
     */
    private List<GoodsItem> datas;
    /**
     * Existing dine-in order id from the bundle. eatAddGoods sends it as id and passes it on to
     * PayOrderActivity.
     */
    private String eatOrderId;
    private String orderType;
    /**
     * Subtotal threshold for the delivery fee. The row buttons add peisong while mianpei is
     * greater than the item subtotal.
     */
    private double mianpei = 0.0;
    private Double cost;
    private Double canhe;
    private Double peisong;
    private Double manjian;
    /**
     * Amount payable, passed as the "price" extra to PayOrderActivity by every submit path.
     * initView sets it, the row buttons recompute it and onNewIntent lowers it.
     */
    private Double shifu;
    /**
     * The row buttons subtract manjian only while the item subtotal is greater than this value.
     */
    private double fullman = 0.0;
    private Intent intent;
    private String shopId;
    /**
     * Seconds string from getTime for the slot chosen in the picker, sent by httpAccount as
     * reserve_time. timeStamps is different: it comes from the "time_stamp" extra and is used by
     * submit_7.
     */
    private String timeStamp;
    /**
     * Filled from the default-address reply or from the address-picker result, and sent by
     * httpAccount as address_id.
     */
    private String addressId;
    private String shopLogo;
    private String shopName;

    private String tableArea;
    private String tableNum;
    /**
     * Bundle value "tableData". When present, a "tangshi" submit creates a new order through
     * submit_0 with it as qr_str. Otherwise goods are added to eatOrderId through eatAddGoods.
     */
    private String table_data;
    private String good_price;


    private String eat_coupon_price;
    private String full_minus_price;

    /**
     * Goods already ordered on this table. Its size is shown on the add-on card, and it is handed
     * to StoreEatOldOrderDetailsActivity when the card is tapped.
     */
    private ArrayList<JavaBean> tangshiOldData;
    private String mobile;
    private String number;
    private String timeStamps;
    private String areaId;
    private String areaName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order_takeout);
        // Binding must follow setContentView, because the binder looks the views up in the layout
        // just set and fails on any id it cannot find. initView then relies on every bound field
        // being non-null.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        mTitleContext = (TextView) findViewById(R.id.title_context);
        mTitleContext.setText("提交订单");

        baseData = new ArrayList<>();

        itemDatas = new ArrayList<>();

        // City code from DefaultShared under "userCode", with a fallback default. It is sent as
        // citycode by submit_0, submit_7 and httpAccount.
        city_code = (String) DefaultShared.getStringValue(SubmitOrderTakeOutActivity.this, "userCode", "029");
        session = (String) DefaultShared.getStringValue(SubmitOrderTakeOutActivity.this, "userSession", "");

        // All price values and the cart come from this nested Bundle, not from the Intent's
        // top-level extras. Only the "bespoke" details further down are read from the Intent
        // itself.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        double fee = 0; // peisong is the shop's delivery fee, charged while cost is below mianpei
        if (bundle != null) {
            mianpei = bundle.getDouble("mianpei", 0.0);
            shopcartList = bundle.getSparseParcelableArray("shopcarts");
            shopId = bundle.getString("shop_id");
            cost = bundle.getDouble("cost");
            canhe = bundle.getDouble("canhe");
            manjian = bundle.getDouble("manjian");
            fullman = bundle.getDouble("fullman");
            peisong = bundle.getDouble("peisong");
            fee = mianpei > cost ? peisong : 0;
            orderType = bundle.getString("orderType");
            // These labels show the raw Double, so a canhe of 2 appears as "¥2.0".
            sumbitWaimaiTvCanhe.setText("¥" + canhe);
            sumbitWaimaiTvPeisongfei.setText("¥" + fee);
            sumbitWaimaiTvManjian.setText("－ ¥ " + manjian);

            // Worked example: cost 30.0, canhe 2.0, peisong 5.0 and manjian 3.0 give shifu 34.0.
            // It is shown as "¥34.0" because the Double is concatenated as is, with no rounding or
            // fixed decimals.
            shifu = cost + canhe + fee - manjian;
            // For "tangshi" the box-fee and delivery rows are hidden, and the left total shows the
            // bare cost. The tangshi branch further down replaces that value.
            if (!TextUtils.isEmpty(orderType) && orderType.equals("tangshi")) {
                mTvHejiPrice.setText("¥" + cost);
                mRlCanheInfo.setVisibility(View.GONE);
                mRlPeisongInfo.setVisibility(View.GONE);
            }
            sumbitWaimaiTvPriceBottom.setText("¥" + shifu);
            sumbitWaimaiTvCost.setText("¥" + cost);
        }
        // A nonzero manjian shows the savings label and rewrites the totals with the same formula.
        // When manjian is zero, shifu keeps the value from above, and the bottom total is
        // rewritten only when orderType is set.
        if (manjian != 0) {
            sumbitWaimaiTvYiyouhui.setVisibility(View.VISIBLE);
            sumbitWaimaiTvYiyouhui.setText("已优惠¥" + manjian);
            shifu = cost + canhe + fee - manjian;
            if (!TextUtils.isEmpty(orderType) && orderType.equals("tangshi")) {
                sumbitWaimaiTvYiyouhui.setVisibility(View.GONE);
                mTvHejiPrice.setText("¥" + shifu);
            }
            sumbitWaimaiTvPriceBottom.setText("¥" + shifu);
            sumbitWaimaiTvCost.setText("¥" + shifu);
        } else {

            if (!TextUtils.isEmpty(orderType)) {
                if (orderType.equals("tangshi")) {
                    mTvHejiPrice.setText("¥" + shifu);
                }
                sumbitWaimaiTvPriceBottom.setText("¥" + shifu);
            }
            sumbitWaimaiTvCost.setText("¥" + shifu);
        }
        // Layout per order kind. "bespoke" swaps the address and delivery rows for the reservation
        // block, and "tangshi" shows the table block and the end-pay button. Any other value keeps
        // the delivery layout.
        if (!TextUtils.isEmpty(orderType)) {
            if (orderType.equals("bespoke")) {
                mRlCanheInfo.setVisibility(View.GONE);
                mRlPeisongInfo.setVisibility(View.GONE);
                mLlPeisongInfo.setVisibility(View.GONE);
                sumbitWaimaiLlUserLocation.setVisibility(View.GONE);
                mLlYuyueInfo.setVisibility(View.VISIBLE);

                // Reservation details come from top-level Intent extras. submit_7 later sends
                // timeStamps unchanged as reserve_time and areaId as shop_area_id.
                number = getIntent().getStringExtra("eat_num");
                mTvNumber.setText(number);

                time = getIntent().getStringExtra("eat_time");
                mTvTime.setText(time);
                timeStamps = getIntent().getStringExtra("time_stamp");

                mobile = getIntent().getStringExtra("mobile");
                mTvMobile.setText(mobile);

                areaName = getIntent().getStringExtra("setLocation");
                mTvLocation.setText(areaName);
                areaId = getIntent().getStringExtra("setLocationId");
                // A remark passed in prefills the note field. submit_0, submit_7 and httpAccount
                // read that field again at send time, so edits made on this screen are what gets
                // sent.
                info = getIntent().getStringExtra("remark_info");
                if (!TextUtils.isEmpty(info)) {
                    sumbitWaimaiEtInput.setText(info);
                }

            } else if (orderType.equals("tangshi")) {

                // The end-pay button and the left total are used only for "tangshi"; the right
                // total block is hidden.
                mRlEatEndPay.setVisibility(View.VISIBLE);
                mRlHejiLeft.setVisibility(View.VISIBLE);
                mRlHejiRight.setVisibility(View.GONE);

                // The add-on card appears only when earlier goods exist. Its label shows the
                // number of entries, not the summed quantities.
                tangshiOldData = (ArrayList<JavaBean>) bundle.getSerializable("old_good_data");
                if (tangshiOldData != null && tangshiOldData.size() > 0) {
                    mLlJiacaiInfo.setVisibility(View.VISIBLE);
                    mJiacaiGoodNum.setText("菜品 X" + tangshiOldData.size());
                    mJiacaiGoodNum.setTextColor(ContextCompat.getColor(this, R.color.colorText));
                }

                mLlTableInfo.setVisibility(View.VISIBLE);
                tableArea = bundle.getString("tableArea");
                mTvTableArea.setText(tableArea);
                tableNum = bundle.getString("tableNum");
                mTvTableNum.setText(tableNum);
                table_data = bundle.getString("tableData");
                eatOrderId = bundle.getString("eatOrderId");
                eat_coupon_price = bundle.getString("coupon_price");
                full_minus_price = bundle.getString("full_minus_price");

                good_price = bundle.getString("shop_goods_price");

                shopName = bundle.getString("shop_name");
                mJiacaiShopName.setText(shopName);

                shopLogo = bundle.getString("shop_logo");
                // The shop logo loads into the round image on the add-on card. The table label on
                // that card is set INVISIBLE, so it still takes its space in the layout.
                GlidLoad.CircleImage(this, shopLogo, mJiacaiShopLogo);
                mJiacaiTableName.setVisibility(View.INVISIBLE);

                sumbitWaimaiLlUserLocation.setVisibility(View.GONE);
                mLlPeisongInfo.setVisibility(View.GONE);
                mRlPeisongInfo.setVisibility(View.GONE);
                mRlCanheInfo.setVisibility(View.GONE);

                // shop_goods_price stands in for cost only when cost is not above zero. Example:
                // cost 0.0, good_price "25.5" and manjian 0.0 give shifu 25.5. With cost 40.0 the
                // price is only displayed, and shifu is 40.0 − manjian. A non-numeric good_price
                // makes parseDouble throw NumberFormatException.
                if (!TextUtils.isEmpty(good_price)) {
                    mJiacaiPrice.setText("¥ " + good_price);
                    double goodPrice = Double.parseDouble(good_price);
                    if (cost > 0) {

                    } else {
                        cost = goodPrice;
                    }
                    shifu = cost - manjian;
                } else {
                    shifu = cost - manjian;
                }
                mTvHejiPrice.setText("¥" + shifu);
                sumbitWaimaiTvCost.setText("¥" + shifu);
            }
        }
        // The three requests started here fill, from their replies, the address labels, the picker
        // lists and the coupon label.
        initDefaultLocation();//设置默认地址
        initShopServerTime();
        datas = new ArrayList<>();
        // SparseArray.valueAt walks entries in ascending key order, so rows appear sorted by cart
        // key.
        for (int i = 0; i < shopcartList.size(); i++) {
            GoodsItem shopsItem = shopcartList.valueAt(i);
            datas.add(shopsItem);
        }
        // Each row's +/- listeners capture that row's GoodsItem and TextViews. On every change the
        // subtotal is rebuilt from all of datas, not adjusted by one item's price.
        adapter = new AbsAdapter<GoodsItem>(this, datas, R.layout.comment_dish_message_item) {
            @Override
            public void showData(ViewHolder vHolder, final GoodsItem data, int position) {
                final TextView tvNmae = vHolder.getView(R.id.tv_dish_name);
                tvNmae.setText(data.name);
                final TextView tvNumber = vHolder.getView(R.id.tv_number);
                tvNumber.setText("x" + data.count);
                final TextView tvUnit = vHolder.getView(R.id.tv_unit);
                tvUnit.setText("");
                final TextView tvPrice = vHolder.getView(R.id.tv_dish_price);
                tvPrice.setText("¥ " + (data.price * data.count));

                final TextView tv_min = vHolder.getView(R.id.tvMinus);
                final TextView tvAdd = vHolder.getView(R.id.tvAdd);

                tv_min.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count never drops below 1 through this button. At 1 a toast is shown
                        // and nothing changes.
                        if (data.count > 1) {
                            data.count--;
                            tvNumber.setText("x" + data.count);
                            tvPrice.setText("¥ " + (data.price * data.count));
                            // Worked example: rows 10.0×2 and 8.0×1 give newHj 28.0. With mianpei
                            // 30.0 the fee peisong is added and the toast reports 2.0 short. With
                            // canhe 2.0, peisong 5.0 and no manjian or coupon, shifu becomes 2.0 +
                            // 28.0 + 5.0 = 35.0.
                            double newHj = 0.00;
                            for (int i = 0; i < datas.size(); i++) {
                                newHj += datas.get(i).price * datas.get(i).count;
                            }
                            double newPs = 0.00;
                            if (mianpei > newHj) { //不够免配送，加配送，加提示
                                sumbitWaimaiTvPeisongfei.setText("¥" + String.valueOf(peisong));
                                newPs = peisong;
                                ToastUtils.show(SubmitOrderTakeOutActivity.this, "还差" + (mianpei - newHj) + "免配送");
                            } else {   //不加配送
                                sumbitWaimaiTvPeisongfei.setText("¥0.0");
                            }
                            double newMj = 0.00;
                            // manjian is subtracted only while the new subtotal is greater than
                            // fullman. A manjian of 0 leaves the result unchanged either way.
                            if (newHj > fullman) { //加满减
                                sumbitWaimaiTvManjian.setText("－ ¥ " + String.valueOf(manjian));
                                newMj = manjian;
                            }

                            // canhe is added as one fixed amount and does not scale with the item
                            // counts.
                            shifu = canhe + newHj + newPs - newMj - couponMinus;
                            mTvHejiPrice.setText("¥" + String.valueOf(shifu));
                            sumbitWaimaiTvCost.setText("¥" + String.valueOf(shifu));
                        } else {
                            ToastUtils.show(SubmitOrderTakeOutActivity.this, "减不了了");
                        }
                    }
                });
                tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding has no upper bound. The same subtotal, delivery and manjian steps
                        // as the minus button follow.
                        data.count++;
                        tvNumber.setText("x" + data.count);
                        tvPrice.setText("¥ " + (data.price * data.count));
                        double newHj = 0.00;
                        for (int i = 0; i < datas.size(); i++) {
                            newHj += datas.get(i).price * datas.get(i).count;
                        }
                        double newPs = 0.00;
                        if (mianpei > newHj) { //不够免配送，加配送，加提示
                            sumbitWaimaiTvPeisongfei.setText("¥" + String.valueOf(peisong));
                            newPs = peisong;
                            ToastUtils.show(SubmitOrderTakeOutActivity.this, "还差" + (mianpei - newHj) + "免配送");
                        } else {   //不加配送
                            sumbitWaimaiTvPeisongfei.setText("¥0.0");
                        }
                        double newMj = 0.00;
                        if (newHj > fullman) { //加满减
                            sumbitWaimaiTvManjian.setText("－ ¥ " + String.valueOf(manjian));
                            newMj = manjian;
                        }

                        shifu = canhe + newHj + newPs - newMj - couponMinus;
                        mTvHejiPrice.setText("¥" + String.valueOf(shifu));
                        sumbitWaimaiTvCost.setText("¥" + String.valueOf(shifu));
                    }
                });
            }
        };

        sumbitWaimaiListview.setAdapter(adapter);
        initCouponNumber();

    }

    /**
     * Builds a new dialog from the current baseData on each call, starting on the first base entry
     * and the first step. The caller is the one that shows it.
     */
    private void showTimeDialog() {

        timeDialog = new TwoStepPickerDialog.Builder(SubmitOrderTakeOutActivity.this)
                .withBaseData(baseData)
                .withOkButton("确定")
                .withCancelButton("取消")
                .withBaseOnLeft(true)
                .withInitialBaseSelected(0)
                .withInitialStepSelected(0)
                .withOnStepDataRequested(new OnStepDataRequestedListener() {
                    // Right-column entries for a base position come from getRandomList, which also
                    // stores them in randomData for onStepPicked.
                    @Override
                    public List<String> onStepDataRequest(int baseDataPos) {
                        return getRandomList(baseDataPos);
                    }
                })
                .withDialogListener(new OnStepPickListener() {
                    @Override
                    public void onStepPicked(int step, int pos, int minutes) {
                        // The text is built as: base entry, a space, the step entry with CJK
                        // ideographs U+4E00–U+9FA5 removed, a colon, then the minute pair.
                        // Example: a step entry of "14" followed by Chinese characters, with
                        // minute index 1, ends in "14:05". The first argument is used as the index
                        // into baseData.
                        sumbitWaimaiTvTime.setText(baseData.get(step) + " " + randomData.get(pos).replaceAll("[\\u4e00-\\u9fa5]", "") + ":" + minutesArray[minutes]);
                        // getTime parses this text as yyyy-MM-dd HH:mm. If the text does not
                        // match, timeStamp becomes null.
                        timeStamp = getTime(sumbitWaimaiTvTime.getText().toString());
                    }

                    @Override
                    public void onDismissed() {
                    }
                })
                .build();

    }


    /**
     * 查询可用优惠卷
     */
    private void initCouponNumber() {
        // Asks for the member's coupons usable at this shop for the current cost. offset 0 and
        // rows 999 fetch one large page, and only the array length is used.
        JSONObject json = new JSONObject();
        try {
            json.put("session", session);
            json.put("status", "0");
            json.put("shop_id", shopId);
            json.put("offset", 0);
            json.put("rows", 999);
            json.put("price", cost);
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberCoupon_get_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    JSONArray array_result = json.getJSONArray("re_result");
                    Log.e("可用优惠券数量", "=======" + array_result.length());
                    // An empty array turns the coupon row off (isGoCoupon false). Otherwise the
                    // count is shown in red and the row opens the coupon list.
                    if (array_result.length() == 0) {
                        isGoCoupon = false;
                        sumbitWaimaiTvYouhui.setText("暂无可用");
                        sumbitWaimaiTvYouhui.setTextColor(ContextCompat.getColor(SubmitOrderTakeOutActivity.this, R.color.colorNorm));
                    } else {
                        isGoCoupon = true;
                        sumbitWaimaiTvYouhui.setText(array_result.length() + "张可用");
                        sumbitWaimaiTvYouhui.setTextColor(Color.rgb(255, 0, 0));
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
     * Loads the shop's serving times with type 1. The reply's groups become baseData, and their
     * slots become itemDatas.
     */
    private void initShopServerTime() {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("shop_id", shopId);
            requestJson.put("type", 1);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Shop_serve_time, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject resultJson = new JSONObject(data);
                    JSONArray re_result = resultJson.getJSONArray("re_result");
                    // Both lists are cleared first, so a further call does not add the groups and
                    // slots again.
                    baseData.clear();
                    itemDatas.clear();
                    for (int i = 0; i < re_result.length(); i++) {
                        // Each group must hold "name" and "list", and each slot must hold "date",
                        // "datetime" and "timestamp". getString and getJSONArray throw
                        // JSONException for a missing key.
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


    @Override
    protected void onNewIntent(Intent intent) {
        // Reads the coupon choice from the extras coupon_full, coupon_minus and coupon_id. A
        // missing double reads as 0.00. The earlier choice's discount is given back first.
        shifu = shifu + couponMinus;
        couponFull = intent.getDoubleExtra("coupon_full", 0.00);
        couponMinus = intent.getDoubleExtra("coupon_minus", 0.00);
        couponId = intent.getStringExtra("coupon_id");
        if (couponMinus != 0.00) {
            sumbitWaimaiTvYiyouhui.setVisibility(View.VISIBLE);
            sumbitWaimaiTvYiyouhui.setText("已优惠¥" + (manjian + couponMinus));
            sumbitWaimaiTvYouhui.setText("－ ¥ " + couponMinus);
        }
        // The discount is taken off the current shifu, not off a freshly computed total. Example:
        // shifu 50.0 with couponMinus 5.0 becomes 45.0, and a later pick of the same coupon
        // leaves 45.0.
        shifu = shifu - couponMinus;
        // For "tangshi" the savings label is hidden again and the left total is updated.
        if (!TextUtils.isEmpty(orderType) && orderType.equals("tangshi")) {
            sumbitWaimaiTvYiyouhui.setVisibility(View.GONE);
            mTvHejiPrice.setText("¥" + shifu);
        }
        sumbitWaimaiTvPriceBottom.setText("¥" + shifu);
        sumbitWaimaiTvCost.setText("¥" + shifu);
    }

    /**
     * Fetches the member's default address (is_default 1). re_code "1" clears the three labels,
     * shows the select prompt and leaves addressId as it was. Any other code fills the labels and
     * addressId from re_result.
     */
    private void initDefaultLocation() {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("is_default", 1);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberAddress_get_detail, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject resultJson = new JSONObject(data);
                    if (resultJson.getString("re_code").equals("1")) {
                        mTvSelectLocation.setVisibility(View.VISIBLE);
                        sumbitWaimaiTvNickname.setText("");
                        sumbitWaimaiTvPhone.setText("");
                        sumbitWaimaiTvAddress.setText("");
                    } else {
                        JSONObject re_result = resultJson.getJSONObject("re_result");
                        addressId = re_result.getString("id");
                        String name = re_result.getString("name");
                        String mobi = re_result.getString("mobi");
                        String format_address = re_result.getString("format_address");

                        sumbitWaimaiTvNickname.setText(name);
                        sumbitWaimaiTvPhone.setText(mobi);
                        sumbitWaimaiTvAddress.setText(format_address);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the address picker started from the address row, and result code 2
        // carries the chosen UserLocationBean under "locationBean". Any other outcome, including a
        // pick that returns another result code, reloads the default address.
        if (requestCode == 1 && resultCode == 2) {
            UserLocationBean bean = (UserLocationBean) data.getSerializableExtra("locationBean");
            String userName = bean.getUserName();
            String userMobile = bean.getUserMobile();
            String location = bean.getUserLocation();
            sumbitWaimaiTvNickname.setText(userName);
            sumbitWaimaiTvPhone.setText(userMobile);
            sumbitWaimaiTvAddress.setText(location);
            // The value set here decides which address httpAccount sends.
            addressId = bean.getId();
        } else {
            initDefaultLocation();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Single handler for the six clickable views. The ViewBinder routes each of their clicks here.
     */
    @OnClick({R.id.rl_favourable_quan, R.id.sumbit_waimai_ll_user_location, R.id.sumbit_waimai_rl_time, R.id.sumbit_waimai_tv_button, R.id.rl_store_eat_end_pay, R.id.order_late_item_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_favourable_quan:
                // Tapping before the coupon reply arrives, or when no coupon is usable, does
                // nothing.
                if (isGoCoupon) {
                    intent = new Intent();
                    intent.putExtra("shop_id", shopId);
                    // shop_price carries cost, the goods total from the bundle, not shifu.
                    intent.putExtra("shop_price", cost);
                    intent.putExtra("type", 1);
                    intent.setClass(this, ShopCouponActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.sumbit_waimai_ll_user_location:
                intent = new Intent();
                // The extras select and isOrderTake are passed to UserLocationActivity. Its result
                // comes back in onActivityResult under request code 1.
                intent.putExtra("select", "select");
                intent.putExtra("isOrderTake", true);
                intent.setClass(this, UserLocationActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.sumbit_waimai_rl_time:
                // When the picker data is still empty, a new serving-time request is made and no
                // dialog is shown until a later tap finds the lists filled.
                if (baseData.size() > 0 && itemDatas.size() > 0) {
                    showTimeDialog();
                } else {
                    initShopServerTime();
                    break;
                }
                timeDialog.show();
                break;
            case R.id.sumbit_waimai_tv_button://确认订单
                // "bespoke" goes to submit_7. "tangshi" goes to submit_0 for a new order when
                // table data exists, and to eatAddGoods for eatOrderId otherwise. "waimai" or no
                // orderType goes to httpAccount, and any other value sends nothing. Argument 1
                // opens payment afterwards.
                if (!TextUtils.isEmpty(orderType)) {
                    if (orderType.equals("bespoke")) {
                        submit_7();
                    } else if (orderType.equals("tangshi")) {
                        if (!TextUtils.isEmpty(table_data)) {
                            submit_0(1);
                        } else {
                            eatAddGoods(1);
                        }
                    } else if (orderType.equals("waimai")) {
                        httpAccount();
                    }
                } else {
                    httpAccount();
                }
                break;
            // Same choice as the "tangshi" confirm path, but with argument 2, which returns to
            // MainActivity and finishes this screen instead of opening payment.
            case R.id.rl_store_eat_end_pay:
                if (orderType.equals("tangshi")) {
                    if (!TextUtils.isEmpty(table_data)) {
                        submit_0(2);
                    } else {
                        eatAddGoods(2);
                    }
                }
                break;

            // Passes the earlier goods and their price strings unchanged to the details screen.
            case R.id.order_late_item_ll:
                Bundle bundle = new Bundle();
                bundle.putSerializable("old_good_data", tangshiOldData);
                bundle.putString("good_price", good_price);
                bundle.putString("coupon_price", eat_coupon_price);
                bundle.putString("full_minus_price", full_minus_price);
                IntentUtils.startActivity(this, StoreEatOldOrderDetailsActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 堂食加菜
     */
    private void eatAddGoods(final int type) {
        // Sends every cart row as {id, nums}, using the counts after any +/- edits, for the
        // existing order eatOrderId. With type 1 it then opens PayOrderActivity with shifu and
        // eatOrderId. Any other type opens MainActivity and finishes this screen.
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < datas.size(); i++) {
                JSONObject itemJson = new JSONObject();
                GoodsItem goodsItem = datas.get(i);
                int id = goodsItem.id;
                int count = goodsItem.count;
                itemJson.put("id", id);
                itemJson.put("nums", count);
                jsonArray.put(itemJson);
            }

            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("id", eatOrderId);
            requestJson.put("goods_data", jsonArray);
            // couponId is null until onNewIntent sets one. org.json removes a key put with a null
            // value, so the request then carries no coupon_id.
            requestJson.put("coupon_id", couponId);

            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberShopOrder_order_add_goods, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject resultJson = new JSONObject(data);
                    if (type == 1) {
                        Intent intent = new Intent(SubmitOrderTakeOutActivity.this, PayOrderActivity.class);
                        intent.putExtra("price", "" + String.valueOf(shifu));
                        intent.putExtra("order_id", eatOrderId);
                        startActivity(intent);
                    } else {
                        IntentUtils.startActivityAndFinish(SubmitOrderTakeOutActivity.this, MainActivity.class);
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
     * 堂吃第一次点餐
     */
    private void submit_0(final int type) {
        // Creates the first dine-in order, sending table_data as qr_str. The new order id comes
        // back as the string re_result. type 1 pays it, and any other type returns to
        // MainActivity.
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < datas.size(); i++) {
                JSONObject itemJson = new JSONObject();
                GoodsItem goodsItem = datas.get(i);
                int id = goodsItem.id;
                int count = goodsItem.count;
                itemJson.put("id", id);
                itemJson.put("nums", count);
                jsonArray.put(itemJson);
            }

            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("citycode", city_code);
            requestJson.put("shop_id", shopId);
            requestJson.put("goods_data", jsonArray);
            requestJson.put("qr_str", table_data);
            requestJson.put("coupon_id", couponId);
            requestJson.put("info", sumbitWaimaiEtInput.getText().toString());
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberShopOrder_submit_0, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject resultJson = new JSONObject(data);
                    String re_result = resultJson.getString("re_result");
                    if (type == 1) {
                        Intent intent = new Intent(SubmitOrderTakeOutActivity.this, PayOrderActivity.class);
                        intent.putExtra("price", "" + String.valueOf(shifu));
                        intent.putExtra("order_id", re_result);
                        startActivity(intent);
                    } else {
                        IntentUtils.startActivityAndFinish(SubmitOrderTakeOutActivity.this, MainActivity.class);
                    }

                }

                @Override
                public void onError(String msg) {
                    ToastUtils.show(SubmitOrderTakeOutActivity.this, msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 预定单
     */
    private void submit_7() {
        // Creates the reservation order from the Intent-supplied time stamp, area, mobile number
        // and head count, with is_goods_data 1 next to the cart rows. On success it always opens
        // payment with the returned re_result as order id.
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < datas.size(); i++) {
                JSONObject itemJson = new JSONObject();
                GoodsItem goodsItem = datas.get(i);
                int id = goodsItem.id;
                int count = goodsItem.count;
                itemJson.put("id", id);
                itemJson.put("nums", count);
                jsonArray.put(itemJson);
            }

            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("citycode", city_code);
            requestJson.put("shop_id", shopId);
            requestJson.put("reserve_time", timeStamps);
            requestJson.put("shop_area_id", areaId);

            requestJson.put("mobi", mobile);
            requestJson.put("join_nums", number);
            requestJson.put("is_goods_data", 1);
            requestJson.put("goods_data", jsonArray);
            requestJson.put("coupon_id", couponId);
            requestJson.put("info", sumbitWaimaiEtInput.getText().toString());
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberShopOrder_submit_7, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject resultJson = new JSONObject(data);
                    String re_result = resultJson.getString("re_result");
                    Intent intent = new Intent(SubmitOrderTakeOutActivity.this, PayOrderActivity.class);
                    intent.putExtra("price", "" + String.valueOf(shifu));
                    intent.putExtra("order_id", re_result);
                    startActivity(intent);
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.show(SubmitOrderTakeOutActivity.this, msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void httpAccount() {
        // Two checks run before sending: the time label must no longer equal its initial prompt,
        // and the head-count field must not be blank after trimming. Failing either check only
        // shows a toast.
        if (sumbitWaimaiTvTime.getText().equals("请选择")) {
            ToastUtils.show(this, "请选择配送时间");
        } else if (sumbitWaimaiTvNumber.getText().toString().trim().equals("")) {
            ToastUtils.show(this, "请输入就餐人数");
        } else {
            try {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < datas.size(); i++) {
                    JSONObject itemJson = new JSONObject();
                    GoodsItem goodsItem = datas.get(i);
                    int id = goodsItem.id;
                    int count = goodsItem.count;
                    itemJson.put("id", id);
                    itemJson.put("nums", count);
                    jsonArray.put(itemJson);
                }

                JSONObject json = new JSONObject();
                // Unlike submit_0 and submit_7, this request carries address_id and a head count
                // typed on this screen.
                json.put("session", session);
                json.put("shop_id", shopId);
                json.put("goods_data", jsonArray);
                json.put("address_id", addressId);
                json.put("join_nums", sumbitWaimaiTvNumber.getText().toString());
                json.put("citycode", city_code);
                // timeStamp comes from getTime through the picker. It is null if the picked text
                // did not parse, and is then left out in the same way as a null couponId.
                json.put("reserve_time", timeStamp);
                json.put("coupon_id", couponId);
                json.put("info", sumbitWaimaiEtInput.getText().toString());

                Map map = AES.map_encode(json);
                new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberShopOrder_submit_1, map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(String data) throws JSONException {

                        JSONObject resultJson = new JSONObject(data);
                        // re_result is read as the new order id. PayOrderActivity receives it
                        // together with shifu formatted by String.valueOf, for example "35.0".
                        String re_result = resultJson.getString("re_result");
                        Intent intent = new Intent(SubmitOrderTakeOutActivity.this, PayOrderActivity.class);
                        intent.putExtra("price", "" + String.valueOf(shifu));
                        intent.putExtra("order_id", re_result);

                        startActivity(intent);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.show(SubmitOrderTakeOutActivity.this, msg);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Linear search of itemDatas for the first slot whose date and datetime both equal the
     * arguments. On a match, timeStamp takes that slot's timestamp; with no match it keeps its old
     * value.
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
     * Collects, in itemDatas order, the datetime of every slot whose date equals the baseData
     * entry at position. It replaces randomData with that list and returns it, and a base entry
     * with no slots gives an empty list.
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

    /**
     * 将时间转换为时间戳
     */
    public static String getTime(String user_time) {
        // Parses in the device's default time zone and returns the millisecond epoch cut to its
        // first ten digits, which for 13-digit values is whole seconds: 1234567890123 becomes
        // "1234567890". Returns null when parsing fails.
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            String str = String.valueOf(l);
            re_time = str.substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

}

/*
 * Shows the details of a chef home-visit order and lets the user act on it. onCreate reads the
 * stored session, binds the views and builds the list adapters through initView. Every onResume
 * clears those lists and calls initData, which posts the session and order id and fills the screen
 * from the reply. The reply supplies the order status, the chef, the set-meal or dish details, the
 * address, the action buttons, any complaint and any review. Action buttons pass their action code
 * to OrderOperate, whose callbacks either close the page after a delete or reload it.
 */
package cn.jaltara.shangyiyi.member.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.commonality.ImagePagerActivity;
import cn.jaltara.shangyiyi.member.activity.commonality.OrderOperate;
import cn.jaltara.shangyiyi.member.activity.custom.DoyenHomeActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.adapter.OrderImageAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私厨上门订单详情页面
 */
public class ChefTohomeOrderDetailsActivity extends BaseActivity {
    /**
     * Shows the order's current step name from the "step" object of the reply.
     */
    @Bind(R.id.order_details_stauts_tv_stauts)
    TextView orderDetailsStautsTvStauts;
    /**
     * Grid of action buttons; its column count is reset to the number of enabled actions on each
     * load, so they share one row.
     */
    @Bind(R.id.order_details_stauts_gridview)
    GridView fgStoreEatItemGridview;
    @Bind(R.id.civ_seckill_store_img)
    CircleImageView civSeckillStoreImg;
    @Bind(R.id.seckill_order_details_tv_name)
    TextView seckillOrderDetailsTvName;
    @Bind(R.id.combo_tv_name)
    TextView comboTvName;
    @Bind(R.id.combo_listview)
    InnerListview comboListview;
    @Bind(R.id.combo_tv_price)
    TextView comboTvPrice;
    @Bind(R.id.combo_ll_combo)
    LinearLayout comboLlCombo;
    @Bind(R.id.order_details_stauts_tv_exit)
    TextView orderDetailsStautsTvExit;
    @Bind(R.id.order_details_stauts_tv_evaluate)
    TextView orderDetailsStautsTvEvaluate;
    /**
     * Order id from the launching intent; it is sent with every detail request and every order
     * action.
     */
    private String order_id;
    /**
     * Intent extra "type": "0" fills the set-meal layout and "1" the dish layout; any other value
     * changes neither layout's visibility.
     */
    private String order_type;
    /**
     * Price from the last successful load, shown in the price views and passed to OrderOperate
     * with each action.
     */
    private String price;
    private AbsAdapter<JavaBean> adapter_stauts;
    /**
     * Enabled actions from the reply's "power" array: Javabean1 is the button label and Javabean2
     * the action code sent to OrderOperate.
     */
    private List<JavaBean> datas_stauts;
    private AbsAdapter<JavaBean> adapter_goods;
    /**
     * Set-meal items, each holding name, quantity and unit price in Javabean1 to Javabean3.
     */
    private List<JavaBean> datas_goods;
    private TextView tv_content;
    /**
     * Order code from the reply, shown as the order number.
     */
    private String code;
    /**
     * User session read from shared preferences in onCreate; empty when none is stored.
     */
    private String session = "";
    /**
     * cookerId "0" means there is no chef page to open from the chef row.
     */
    private String cookerId, cooker_icon;
    private OrderImageAdapter imageAdapter;
    /**
     * Review image URLs; the same list backs the image grid and is handed to the full-screen pager
     * on tap.
     */
    private ArrayList<String> imgArr;
    private OrderOperate orderOperate;
    @Bind(R.id.tv_sel_meal_name)
    TextView tvSelMealName;
    @Bind(R.id.tv_sel_meal_time)
    TextView tvSelMealTime;
    @Bind(R.id.tv_sel_meal_price)
    TextView tvSelMealPrice;
    @Bind(R.id.order_ll_order)
    LinearLayout orderLlOrder;
    @Bind(R.id.tv_username_and_mobile)
    TextView tvUsernameAndMobile;
    @Bind(R.id.tv_user_address)
    TextView tvUserAddress;
    @Bind(R.id.tv_eat_people)
    TextView tvEatPeople;
    @Bind(R.id.tv_eat_bugget_price)
    TextView tvEatBuggetPrice;
    @Bind(R.id.tv_sel_meal_feature)
    TextView tvSelMealFeature;
    @Bind(R.id.chef_home_tv_number)
    TextView chefHomeTvNumber;
    @Bind(R.id.chef_home_tv_time)
    TextView chefHomeTvTime;
    @Bind(R.id.chef_home_tv_info)
    TextView chefHomeTvInfo;
    @Bind(R.id.chef_home_ll_bugget_price)
    RelativeLayout chefHomeLlBuggetPrice;
    @Bind(R.id.tv_eat_bugget_name)
    TextView tvEatBuggetName;
    @Bind(R.id.tv_sel_meal_select)
    TextView tvSelMealSelect;
    @Bind(R.id.ll_info)
    LinearLayout mLlInfo;
    @Bind(R.id.ll_complaint_layout)
    LinearLayout mComplaintLayout;
    @Bind(R.id.ll_has_result)
    LinearLayout mLlComplaintResult;
    @Bind(R.id.tv_complaint_state)
    TextView mComplaintState;
    @Bind(R.id.tv_complaint_cause)
    TextView mComplaintCause;
    @Bind(R.id.tv_complaint_result)
    TextView mComplaintResult;
    @Bind(R.id.tv_complaint_manage_result)
    TextView mManageResult;
    @Bind(R.id.tv_complaint_manager_time)
    TextView mManageTime;
    @Bind(R.id.tv_complaint_start_time)
    TextView mComplaintStartTime;
    @Bind(R.id.evaluate_rating)
    SimpleRatingBar mRatingBar;
    @Bind(R.id.tv_evaluate_content)
    TextView mTvEvaContent;
    @Bind(R.id.evaluate_item_gridview)
    GridView mGvIcon;
    @Bind(R.id.ll_evaluate_info)
    LinearLayout mEvaluateInfo;
    @Bind(R.id.chef_order_loadinglayout)
    LoadingLayout loadingLayout;
    @Bind(R.id.ll_cooker_info)
    LinearLayout mLlCookerInfo;
    @Bind(R.id.tv_zffs)
    TextView tv_zffs;

    /**
     * The session is read and the views bound before initView, because initView sets adapters and
     * listeners on the bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheftohome_order_details);
        session = DefaultShared.getStringValue(this, "userSession", "");
        ButterKnife.bind(this);
        initView();
    }

    /**
     * onCreate always runs first, so initView has already created the lists this method clears.
     * Clearing before initData stops a second resume from showing every item twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        datas_goods.clear();
        datas_stauts.clear();
        imgArr.clear();
        initData();
    }

    /**
     * Sends the session and order id as an AES-encoded map to the member order detail endpoint. A
     * success reply fills the whole screen and shows the content; a failed request shows the error
     * state with a retry.
     */
    private void initData() {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("id", order_id);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberOrder_get_detail, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonObject = new JSONObject(data);
                    String re_code = jsonObject.getString("re_code");
                    // Any re_code other than "0" shows the server message and closes the page
                    // without changing the views.
                    if (!re_code.equals("0")) {
                        ToastUtils.show(ChefTohomeOrderDetailsActivity.this, jsonObject.getString("re_message"));
                        finish();
                        return;
                    }
                    JSONObject json_result = jsonObject.getJSONObject("re_result");
                    JSONObject json_step = json_result.getJSONObject("step");
                    String step_name = json_step.getString("name");
                    price = json_result.getString("price");
                    orderDetailsStautsTvStauts.setText(step_name);
                    cooker_icon = json_result.getString("cooker_icon");
                    GlidLoad.CircleImage(ChefTohomeOrderDetailsActivity.this, cooker_icon, civSeckillStoreImg);
                    cookerId = json_result.getString("cooker_id");
                    // Only the set-meal branch reads "order_set_meal", and only the dish branch
                    // reads "features" and "join_nums", so those keys are needed only for their
                    // own type.
                    if (order_type.equals("0")) {
                        //套餐中
                        JSONObject json_meal = json_result.getJSONObject("order_set_meal");
                        comboLlCombo.setVisibility(View.VISIBLE);
                        orderLlOrder.setVisibility(View.GONE);
                        comboTvName.setText(json_meal.getString("name"));
                        tvSelMealPrice.setText("¥" + price);
                        // The budget price row is hidden in both branches.
                        chefHomeLlBuggetPrice.setVisibility(View.GONE);
                        String info = json_result.getString("info");
                        // The info row is hidden both when the value is empty and when it is the
                        // literal text "null".
                        if (TextUtils.isEmpty(info) || "null".equals(info)) {
                            mLlInfo.setVisibility(View.GONE);
                        } else {
                            chefHomeTvInfo.setText(info);
                        }
                        seckillOrderDetailsTvName.setText(json_result.getString("cooker_name"));
                        JSONObject json_type = json_result.getJSONObject("goods_type");
                        tvSelMealSelect.setText(json_type.getString("name"));
                        JSONArray array_meal = json_meal.getJSONArray("goods_data");
                        // Each item of "goods_data" becomes one row of the set-meal list, shown as
                        // name, "x" plus quantity and "¥" plus price.
                        for (int i = 0; i < array_meal.length(); i++) {
                            JSONObject json_goods = array_meal.getJSONObject(i);
                            JavaBean javaBean = new JavaBean();
                            javaBean.setJavabean1(json_goods.getString("name"));
                            javaBean.setJavabean2(json_goods.getString("nums"));
                            javaBean.setJavabean3(json_goods.getString("price"));
                            datas_goods.add(javaBean);
                        }
                        adapter_goods.notifyDataSetChanged();
                    } else if (order_type.equals("1")) {
                        //菜品中
                        comboLlCombo.setVisibility(View.GONE);
                        orderLlOrder.setVisibility(View.VISIBLE);
                        seckillOrderDetailsTvName.setText(json_result.getString("cooker_name"));
                        chefHomeLlBuggetPrice.setVisibility(View.GONE);

                        // In the dish layout the name field shows the "features" text, and the
                        // serve time goes through DateUtils.time.
                        tvSelMealName.setText(json_result.getString("features"));
                        tvSelMealTime.setText(DateUtils.time(json_result.getString("serve_time")));
                        tvSelMealPrice.setText("¥" + price);
                        // The budget price text is set here, but its row stays hidden by the line
                        // above.
                        tvEatBuggetPrice.setText("¥" + price);
                        tvEatPeople.setText(json_result.getString("join_nums"));
                        JSONObject json_type = json_result.getJSONObject("goods_type");
                        tvSelMealSelect.setText(json_type.getString("name"));
                        if (!json_result.isNull("info")) {
                            chefHomeTvInfo.setText(json_result.getString("info"));
                        } else {
                            chefHomeTvInfo.setText("");
                        }
                    }
                    //支付方式
                    tv_zffs.setText((json_result.getJSONObject("pay_type"))
                            .getString("name"));
                    //收货地址
                    JSONObject json_address = json_result.getJSONObject("address_data");
                    tvUsernameAndMobile.setText(json_address.getString("name") + "," + json_address.getString("mobi"));
                    tvUserAddress.setText(json_address.getString("building"));
                    code = json_result.getString("code");
                    tvSelMealFeature.setText(DateUtils.time(json_result.getString("serve_time")));
                    chefHomeTvNumber.setText(code);
                    chefHomeTvTime.setText(DateUtils.time(json_result.getString("add_time")));
                    // Only actions whose "value" is "1" become buttons; others are skipped. For
                    // values "1","0","1" the grid ends with 2 buttons and 2 columns. The column
                    // count is set after each entry, so the last entry leaves it equal to the
                    // final count. An empty array leaves it unchanged.
                    JSONArray array_power = json_result.getJSONArray("power");
                    for (int j = 0; j < array_power.length(); j++) {
                        JSONObject json_power = array_power.getJSONObject(j);
                        if (json_power.getString("value").equals("1")) {
                            JavaBean javaBean = new JavaBean();
                            javaBean.setJavabean1(json_power.getString("name"));
                            javaBean.setJavabean2(json_power.getString("act"));
                            datas_stauts.add(javaBean);
                        }//禁用掉的去掉
                        fgStoreEatItemGridview.setNumColumns(datas_stauts.size());
                    }
                    adapter_stauts.notifyDataSetChanged();
                    // Complaint status id "0" hides the complaint block. "1" or "2" shows it
                    // without the result part, and "3" or "4" shows both. Any other id leaves the
                    // visibility as it was, while the status name is still shown.
                    JSONObject complain_status = json_result.getJSONObject("complain_status");
                    String complain_status_id = complain_status.getString("id");
                    String complain_status_name = complain_status.getString("name");
                    if (complain_status_id.equals("0")) {
                        mComplaintLayout.setVisibility(View.GONE);
                    } else if (complain_status_id.equals("1") || complain_status_id.equals("2")) {
                        mComplaintLayout.setVisibility(View.VISIBLE);
                        mLlComplaintResult.setVisibility(View.GONE);
                    } else if (complain_status_id.equals("3") || complain_status_id.equals("4")) {
                        mComplaintLayout.setVisibility(View.VISIBLE);
                        mLlComplaintResult.setVisibility(View.VISIBLE);
                    }
                    mComplaintState.setText(complain_status_name);
                    // Each complaint field is set only when its key is present and non-empty, so
                    // missing fields keep whatever text the views already had.
                    if (json_result.has("complain_data")) {
                        JSONObject complain_data = json_result.getJSONObject("complain_data");
                        if (complain_data.has("reason")) {
                            String reason = complain_data.getString("reason");
                            if (!TextUtils.isEmpty(reason)) {
                                mComplaintCause.setText(reason);
                            }
                        }
                        if (complain_data.has("add_time")) {
                            String complain_data_add_time = complain_data.getString("add_time");
                            if (!TextUtils.isEmpty(complain_data_add_time)) {
                                String complain_data_add_times = DateUtils.timet(complain_data_add_time);
                                mComplaintStartTime.setText(complain_data_add_times);
                            }
                        }
                        if (complain_data.has("result")) {
                            // The result row shows the complaint status name, and the
                            // manage-result row shows the "result" text.
                            String result = complain_data.getString("result");
                            if (!TextUtils.isEmpty(result)) {
                                mComplaintResult.setText(complain_status_name);
                                mManageResult.setText(result);
                            }
                        }
                        // The handling time key is read as "handle_tim", exactly as spelled here.
                        if (complain_data.has("handle_tim")) {
                            String handle_tim = complain_data.getString("handle_tim");
                            if (!TextUtils.isEmpty(handle_tim)) {
                                String timet = DateUtils.timet(handle_tim);
                                mManageTime.setText(timet);
                            }
                        }
                    }
                    // The review block shows only when "reply_data" is present.
                    if (json_result.has("reply_data")) {
                        mEvaluateInfo.setVisibility(View.VISIBLE);
                        JSONObject reply_data = json_result.getJSONObject("reply_data");
                        if (reply_data.has("score")) {
                            // The score is divided by 20 to give the star rating, so 80 becomes
                            // 4.0 and 100 becomes 5.0. A value that is not a number throws
                            // NumberFormatException.
                            String score = reply_data.getString("score");
                            float dScore = Float.parseFloat(score);
                            float sore = dScore / 20;
                            mRatingBar.setRating(sore);
                        }
                        if (reply_data.has("content")) {
                            String content = reply_data.getString("content");
                            if (!TextUtils.isEmpty(content)) {
                                mTvEvaContent.setText(content);
                            }
                        }
                        if (reply_data.has("img_arr")) {
                            JSONArray img_arr = reply_data.getJSONArray("img_arr");
                            // Each entry is cast to String, so img_arr must hold plain URL
                            // strings.
                            for (int i = 0; i < img_arr.length(); i++) {
                                String imgUrl = (String) img_arr.get(i);
                                imgArr.add(imgUrl);
                            }
                        }
                    } else {
                        mEvaluateInfo.setVisibility(View.GONE);
                    }
                    // Called even when there is no review, so a cleared list also empties the
                    // image grid.
                    imageAdapter.notifyDataSetChanged();
                    loadingLayout.showContent();
                }

                @Override
                public void onError(String msg) {
                    // Retry shows the loading state and repeats the same request; the lists are
                    // not cleared first.
                    loadingLayout.showError();
                    loadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadingLayout.showLoading();
                            initData();
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the order id and type from the intent, builds the action grid, set-meal list and
     * review image grid, and registers the OrderOperate callbacks. It must run before onResume,
     * which clears the lists created here.
     */
    private void initView() {
        orderOperate = new OrderOperate();
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("订单详情");
        order_id = getIntent().getStringExtra("order_id");
        order_type = getIntent().getStringExtra("type");
        datas_stauts = new ArrayList<>();
        // Each action button shows only its label; the action code stays in the bean for the click
        // handler.
        adapter_stauts = new AbsAdapter<JavaBean>(this, datas_stauts, R.layout.order_gride_stauts) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                TextView textView = vHolder.getView(R.id.order_late_item_tv_btn);
                textView.setText(data.getJavabean1());
            }
        };
        fgStoreEatItemGridview.setAdapter(adapter_stauts);
        fgStoreEatItemGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the tapped action's code together with the order id and the last loaded
                // price. The remaining arguments are empty strings.
                orderOperate.onClick(ChefTohomeOrderDetailsActivity.this,
                        order_id,
                        price,
                        datas_stauts.get(i).getJavabean2(),
                        "",
                        "",
                        "",
                        "");

            }
        });
        orderOperate.setOrderDelectCallback(new OrderOperate.OrderDelectCallback() {
            @Override
            public void onDeleteClick() {
                // After a successful delete the order no longer exists, so the page closes instead
                // of reloading.
                ToastUtils.show(ChefTohomeOrderDetailsActivity.this, "删除订单成功！");
                finish();
            }
        });
        orderOperate.SetOrderOKCallback(new OrderOperate.OrderOKCallback() {
            @Override
            public void OnSetOrderOK() {
                // After any other successful action, the lists are cleared and the order
                // reloaded to show the new state and buttons.
                datas_stauts.clear();
                datas_goods.clear();
                imgArr.clear();
                initData();
            }
        });
        imgArr = new ArrayList<>();
        imageAdapter = new OrderImageAdapter(this, imgArr);
        mGvIcon.setAdapter(imageAdapter);
        mGvIcon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the full-screen pager at the tapped image, with the whole URL list so the
                // user can swipe between images.
                Intent intent = new Intent(ChefTohomeOrderDetailsActivity.this, ImagePagerActivity.class);
                intent.putExtra("image_index", i);
                intent.putStringArrayListExtra("image_urls", imgArr);
                startActivity(intent);
            }
        });

        datas_goods = new ArrayList<>();
        adapter_goods = new AbsAdapter<JavaBean>(this, datas_goods, R.layout.groupshop_details_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                TextView tv_name = vHolder.getView(R.id.groupshop_item_tv_name);
                TextView tv_num = vHolder.getView(R.id.groupshop_item_tv_num);
                TextView tv_price = vHolder.getView(R.id.groupshop_item_tv_price);
                tv_name.setText(data.getJavabean1());
                tv_num.setText("x" + data.getJavabean2());
                tv_price.setText("¥" + data.getJavabean3());
            }
        };
        comboListview.setAdapter(adapter_goods);
        // Returning true consumes every touch, so the review rating is display-only.
        mRatingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * Opens the chef's page with cookerId only when the order has a chef, meaning the id is not
     * "0". The id comes from the last successful load.
     */
    @OnClick({R.id.ll_cooker_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cooker_info:
                if (!cookerId.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cookerId", cookerId);
                    IntentUtils.startActivity(ChefTohomeOrderDetailsActivity.this, DoyenHomeActivity.class, bundle);
                }
                break;
        }
    }
}

/*
 * Loads and shows one set meal's details for a cooker and offers a buy action that opens the
 * booking screen. onCreate binds views and makes the status bar translucent. initView then reads
 * the setMealId and cookerId extras and sets up two adapters over one list, and initData posts the
 * detail request. The success callback fills the header views, stores setMealPrice and appends
 * each goods_data entry to datas. Back finishes the screen; buy forwards ids, the displayed name
 * and the stored price to SubscribeActivity.
 */
package cn.jaltara.shangyiyi.member.activity.custom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.MyGridView;
import cn.jaltara.shangyiyi.member.xiaozhibo.common.activity.TCBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetMealDetailsActivity extends TCBaseActivity {


    @Bind(R.id.tv_setmeal_name)
    TextView mTvSetmealName;
    @Bind(R.id.loadinglayoput)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.iv_set_meal_bg)
    ImageView mIvBottom;
    @Bind(R.id.group_details_tv_price)
    TextView mGroupDetailsTvPrice;
    @Bind(R.id.setmeal_details_innlistview)
    InnerListview mSetmealDetailsInnlistview;
    @Bind(R.id.group_details_rl_back)
    RelativeLayout mGroupDetailsRlBack;
    @Bind(R.id.group_details_tv_buy)
    TextView mGroupDetailsTvBuy;
    @Bind(R.id.group_details_gridview)
    MyGridView groupDetailsGridview;
    private AbsAdapter<JavaBean> adapter;
    /**
     * Shared by both adapter and adapter_details, so the inner list and the grid always show the
     * same goods entries.
     */
    private List<JavaBean> datas;
    private String cityCode;
    private String setMealId;
    private String cookerId;
    private AbsAdapter<JavaBean> adapter_details;
    /**
     * Set only by a successful detail response; until then it is null, and the buy click passes
     * whatever it holds.
     */
    private String setMealPrice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setmeal_details);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this,true);
        initView();
        initData();
    }

    private void initView() {
        mLoadingLayout.showLoading();
        // The city code comes from shared preferences, with a fixed default code when none is
        // stored.
        cityCode = DefaultShared.getStringValue(this, "userCode", "029");
        setMealId = getIntent().getStringExtra("setMealId");
        cookerId = getIntent().getStringExtra("cookerId");
        datas = new ArrayList<>();
        // Each list row shows slot 1 as the item name, slot 3 as the quantity prefixed with "x"
        // and slot 2 as the price prefixed with "¥".
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.groupshop_details_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                TextView tv_name = (TextView) vHolder.getView(R.id.groupshop_item_tv_name);
                tv_name.setText(data.getJavabean1());
                TextView tv_num = (TextView) vHolder.getView(R.id.groupshop_item_tv_num);
                tv_num.setText("x" + data.getJavabean3());
                TextView tv_price = (TextView) vHolder.getView(R.id.groupshop_item_tv_price);
                tv_price.setText("¥" + data.getJavabean2());
            }
        };
        mSetmealDetailsInnlistview.setAdapter(adapter);
        // The grid reads the same list but shows slot 4 as an image and slot 1 as the caption.
        adapter_details = new AbsAdapter<JavaBean>(this, datas, R.layout.cookbook_details_make_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                ImageView image = (ImageView) vHolder.getView(R.id.make_item_image);
                GlidLoad.SetImagView(SetMealDetailsActivity.this, data.getJavabean4(), image);
                TextView text = (TextView) vHolder.getView(R.id.make_item_tv);
                text.setText(data.getJavabean1());
            }
        };
        groupDetailsGridview.setAdapter(adapter_details);
    }

    private void initData() {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("citycode", cityCode);
            requestJson.put("id", setMealId);
            requestJson.put("cooker_id", cookerId);
            Map<String, Object> map = AES.map_encode(requestJson);
            // The request carries the city code, the meal id and the cooker id and is encoded by
            // AES.map_encode before posting.
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Cooker_set_meal_detail, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    JSONObject re_result = json.getJSONObject("re_result");
                    re_result.getString("id");
                    String name = re_result.getString("name");
                    mTvSetmealName.setText(name);
                    String img = re_result.getString("img");
                    GlidLoad.SetImagView(SetMealDetailsActivity.this,img,mIvBottom);
                    setMealPrice = re_result.getString("price");
                    mGroupDetailsTvPrice.setText(setMealPrice+"元");
                    re_result.getString("sale_nums");
                    String content = re_result.getString("content");
                    mTvContent.setText(content);
                    JSONArray goods_data = re_result.getJSONArray("goods_data");
                    // Goods entries fill slots 1 to 4 with name, price, nums and img, the order
                    // both adapters read. Rows are appended without clearing datas first.
                    for (int i = 0; i < goods_data.length(); i++) {
                        JavaBean javaBean = new JavaBean();
                        JSONObject itemJson = (JSONObject) goods_data.get(i);
                        String itemName = itemJson.getString("name");
                        String itemPrice = itemJson.getString("price");
                        String itemNums = itemJson.getString("nums");
                        String itemUrls = itemJson.getString("img");
                        javaBean.setJavabean1(itemName);
                        javaBean.setJavabean2(itemPrice);
                        javaBean.setJavabean3(itemNums);
                        javaBean.setJavabean4(itemUrls);
                        datas.add(javaBean);
                    }
                    adapter.notifyDataSetChanged();
                    adapter_details.notifyDataSetChanged();
                    // The content state is shown only after every field has been parsed; a missing
                    // key throws before reaching this line.
                    mLoadingLayout.showContent();

                }

                @Override
                public void onError(String msg) {
                    // The error state's retry shows loading again and repeats the whole detail
                    // request.
                    mLoadingLayout.showError();
                    mLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mLoadingLayout.showLoading();
                            initData();
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.group_details_rl_back, R.id.group_details_tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.group_details_rl_back:
                finish();
                break;
            case R.id.group_details_tv_buy:
                Bundle bundle = new Bundle();
                bundle.putString("cookerId",cookerId);
                bundle.putString("setMealId",setMealId);
                // The name is read back from the text view, which holds the server's name once the
                // detail request has succeeded.
                bundle.putString("setMealName",mTvSetmealName.getText().toString());
                bundle.putString("setMealPrice",setMealPrice);
                IntentUtils.startActivity(this, SubscribeActivity.class,bundle);
                break;
        }
    }
}

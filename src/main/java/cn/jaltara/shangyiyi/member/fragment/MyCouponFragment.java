/*
 * Shows one paged list of the member's coupons for a single status given at creation; that status
 * is sent to the server and also chooses how each row is drawn. newInstance stores the status in
 * the arguments. When the lazy view is created, initView reads it back and sets up the list,
 * adapter and refresh listener, and only then does initData fetch the first page. Each initData
 * call posts the session, status and offset, then replaces the list (offset 0) or appends to it,
 * and moves the refresh view into the matching state. Pull-down, load-more and error retry all go
 * back through initData, sharing the offset field and the datas list.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.home.DisCountShopActivity;
import cn.jaltara.shangyiyi.member.activity.shop.ShopActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.LazyFragment;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠卷页面
 * 0未使用  1已使用  2已过期
 */

public class MyCouponFragment extends LazyFragment {
    /**
     * The three view fields are filled by ButterKnife.bind in onCreateViewLazy and are not usable
     * before it.
     */
    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView recycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView recycleviewLineItemXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;

    /**
     * initView creates adapter over datas; the request callbacks clear and append to datas in
     * place and then notify adapter.
     */
    private AbsReAdapter<JavaBean> adapter;
    private List<JavaBean> datas;
    private String type;
    /**
     * Offset of the page last asked for, in steps of 10; a value of 0 passed to initData means the
     * first page, which replaces rather than appends.
     */
    private int offset=0;

    /**
     * The status string ("0", "1" or "2" as in the class comment) travels in the arguments under
     * COUPON_TYPE, so it is kept if the fragment is recreated; initView reads it back.
     */
    public static MyCouponFragment newInstance(String type) {
        Bundle args = new Bundle();
        MyCouponFragment fragment = new MyCouponFragment();
        args.putSerializable("COUPON_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        ButterKnife.bind(this, getRootView());
        // initView must run first: it sets type and creates datas and adapter, which initData's
        // callbacks use.
        initView();
        initData(offset);
    }

    /**
     * The offset parameter shadows the field, and the callbacks test this captured value, so each
     * reply is handled as the page it asked for even if the field has changed since.
     */
    private void initData(final int offset) {
         // An empty string is sent as the session when none has been stored.
         String session = DefaultShared.getStringValue(getActivity(), "userSession", "");
        JSONObject json = new JSONObject();
        try {
            json.put("session",session);
            json.put("status",type);
            json.put("offset",offset);
            Log.e("我的优惠券传参","=========="+json.toString());
            Map map = AES.map_encode(json);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.MemberCoupon_get_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json_data = new JSONObject(data);
                    JSONArray array_result = json_data.getJSONArray("re_result");
                    // For the first page the old rows are dropped before the new ones are added
                    // below, and the empty state is shown when the server returns no coupons.
                    if (offset == 0) {
                        datas.clear();
                        recycleviewLineItemXrefreshview.stopRefresh();
                        // setLoadComplete(false) turns load-more back on after an earlier empty
                        // page marked it complete.
                        recycleviewLineItemXrefreshview.setLoadComplete(false);
                       if (array_result.length()==0){
                          recycleviewLoadingLayout.showEmpty();
                       }else {
                           recycleviewLoadingLayout.showContent();
                       }
                    } else {
                        // A later page that comes back empty marks loading as complete; a
                        // non-empty one only stops the load-more spinner.
                        if (array_result.length() == 0) {
                            recycleviewLineItemXrefreshview.setLoadComplete(true);
                        } else {
                            recycleviewLineItemXrefreshview.stopLoadMore();
                        }
                    }
                    // Row fields: 1 id, 2 price, 3 full_price, 4 validity_time, 5 add_time, 6
                    // shop_name, 7 the id inside type, 8 shop_id; getString throws on a missing
                    // key, which ends the loop before notifyDataSetChanged.
                    for (int i = 0; i < array_result.length(); i++) {
                        JSONObject json_result = array_result.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(json_result.getString("id"));
                        javaBean.setJavabean2(json_result.getString("price"));
                        javaBean.setJavabean3(json_result.getString("full_price"));
                        javaBean.setJavabean4(json_result.getString("validity_time"));
                        javaBean.setJavabean5(json_result.getString("add_time"));
                        javaBean.setJavabean6(json_result.getString("shop_name"));
                        // type arrives as a JSON object held in a string, so it is parsed a second
                        // time; a type of {"id":"0"} gives javabean7 "0", which the rows treat as
                        // a store-wide coupon.
                        JSONObject json_type = new JSONObject(json_result.getString("type"));
                        javaBean.setJavabean7(json_type.getString("id"));
                        javaBean.setJavabean8(json_result.getString("shop_id"));
                        datas.add(javaBean);
                    }
                    // One notify covers both the cleared rows and the appended ones.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    // The retry always starts again from offset 0, whatever page failed, and the
                    // offset field is reset with it.
                    if (offset == 0) {
                        // Only the spinner that started this request is stopped: pull-to-refresh
                        // for offset 0, load-more otherwise.
                        recycleviewLineItemXrefreshview.stopRefresh();
                    } else {
                        recycleviewLineItemXrefreshview.stopLoadMore();
                    }
                    // The error layout replaces the list whichever page failed, even when earlier
                    // pages had loaded.
                    recycleviewLoadingLayout.showError();
                    recycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recycleviewLoadingLayout.showLoading();
                            MyCouponFragment.this.offset = 0;
                            initData(0);
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // type is read here because every row drawn by showData compares it with "0", "1" and "2".
        type = (String) getArguments().getSerializable("COUPON_TYPE");
        BaseActivity.setXRefreshview(recycleviewLineItemXrefreshview);
        recycleviewLineItemRecycleview.setHasFixedSize(true);
        // The cast requires the RecyclerView's parent in this layout to be a LinearLayout;
        // setMargins takes pixels, so the gaps are 24, 30, 24 and 0 px whatever the screen
        // density.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recycleviewLineItemRecycleview.getLayoutParams();
        layoutParams.setMargins(24, 30, 24, 0);
        recycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // initData clears and fills this one list in place and then notifies the adapter that was
        // given it.
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(recycleviewLineItemRecycleview, datas, R.layout.fg_my_coupon_item) {
            // Every row of one fragment shares its type, so a recycled row always goes through the
            // same branch; a type other than "0", "1" or "2" leaves the row's views untouched.
            @Override
            public void showData(ViewHolder vHolder, final JavaBean data, int position, boolean isScrolling) {
                ImageView iv_bg = (ImageView) vHolder.getView(R.id.mycoupon_item_image_bg);
                TextView tv_type = (TextView) vHolder.getView(R.id.mycoupon_item_tv_type);
                TextView tv_full = (TextView) vHolder.getView(R.id.mycoupon_item_tv_full);
                TextView tv_price = (TextView) vHolder.getView(R.id.mycoupon_item_tv_price);
                TextView tv_time = (TextView) vHolder.getView(R.id.mycoupon_item_tv_time);
                TextView tv_use = (TextView) vHolder.getView(R.id.mycoupon_item_tv_use);
                View tv_view=vHolder.getView(R.id.mycoupon_item_tv_view);
                if (type.equals("0")) {
                    // javabean7 "0" marks a coupon valid in every shop, drawn with the shared
                    // background; any other value shows the shop name and the shop background.
                    if (data.getJavabean7().equals("0")) {
                        tv_type.setText("全场通用");
                        iv_bg.setImageResource(R.mipmap.tongyong);
                    } else {
                        tv_type.setText(data.getJavabean6());
                        iv_bg.setImageResource(R.mipmap.shuiguo);
                    }
                    tv_price.setText(data.getJavabean2());
                    // The threshold text is built from full_price, for example "100" gives 满100可减.
                    tv_full.setText("满" + data.getJavabean3() + "可减");
                    tv_time.setText(DateUtils.time(data.getJavabean4()));
                    tv_use.setText("立即使用 ");
                    // Only unused coupons get a click action: store-wide ones open
                    // DisCountShopActivity, the others open ShopActivity with shop_id passed as
                    // SHOP_ID.
                    tv_use.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("优惠券类型","==========="+data.getJavabean7());
                            if (data.getJavabean7().equals("0")) {
                                Intent intent = new Intent(getActivity(), DisCountShopActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), ShopActivity.class);
                                intent.putExtra("SHOP_ID",data.getJavabean8());
                                startActivity(intent);
                            }
                        }
                    });
                } else if (type.equals("1")) {
                      // Used and expired rows hide tv_view and set no click listener, so tv_use is
                      // only a label.
                      iv_bg.setImageResource(R.mipmap.yiguoqi);
                    tv_use.setText("已使用");
                    tv_view.setVisibility(View.GONE);
                    if (data.getJavabean7().equals("0")) {
                        tv_type.setText("全场通用");
                    } else {
                        tv_type.setText(data.getJavabean6());
                    }
                    tv_price.setText(data.getJavabean2());
                    tv_full.setText("满" + data.getJavabean3() + "可减");
                    tv_time.setText(DateUtils.time(data.getJavabean4()));
                } else if (type.equals("2")) {
                    if (data.getJavabean7().equals("0")) {
                        tv_type.setText("全场通用");
                    } else {
                        tv_type.setText(data.getJavabean6());
                    }
                    tv_price.setText(data.getJavabean2());
                    tv_full.setText("满" + data.getJavabean3() + "可减");
                    tv_time.setText(DateUtils.time(data.getJavabean4()));
                    iv_bg.setImageResource(R.mipmap.yiguoqi);
                    tv_use.setText("已过期");
                    tv_view.setVisibility(View.GONE);
                }
            }
        };
        recycleviewLineItemRecycleview.setAdapter(adapter);
        recycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Waits 500 ms and then reloads from offset 0; the old rows stay on screen until
                // the reply clears them in initData.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset=0;
                        initData(offset);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // After a 500 ms delay the next page is fetched 10 rows further on, so offsets run
                // 0, 10, 20 as pages load.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The offset is raised before the request; a failed page leaves it raised
                        // until a retry or refresh resets it to 0.
                        offset = offset + 10;
                        initData(offset);
                    }
                }, 500);
            }
        });
    }
}

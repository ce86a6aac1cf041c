/*
 * Shows the signed-in user's recent orders in a pull-to-refresh list. onCreate binds the views,
 * reads the stored session, builds the list and its adapter in initView, then calls initOrder,
 * which posts the session to the order-list endpoint. The success callback rebuilds the shared
 * datas list from the response and notifies the adapter. The loading layout moves from loading to
 * either content or empty. Pull-down and load-more both wait 500 ms and call initOrder again, and
 * tapping a row opens ShopActivity with that order's shop id.
 */
package cn.jaltara.shangyiyi.member.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.shop.ShopActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentOrderActivity extends BaseActivity {
    /**
     * Reset to 0 by a pull-down refresh and raised by 10 on each load-more, each time just before
     * initOrder runs again.
     */
    public int offset = 0;

    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView cateRecommentXrefreshview;
    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView cateRecommentRecycleview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;

    /**
     * Backs the adapter. It is created once in initView and afterwards only cleared and refilled,
     * so the adapter keeps seeing the same list instance.
     */
    public List<JavaBean> datas;
    public AbsReAdapter<JavaBean> adapter;
    private TextView tv_content;
    /**
     * Stays an empty string when no session has been stored, and the request then still goes out
     * with that empty value.
     */
    private String session = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        // Binding must come before initView, which uses the annotated fields.
        ButterKnife.bind(this);
        session = DefaultShared.getStringValue(this, "userSession", "");
        // initView must run before initOrder, because the response callback writes to datas and
        // adapter, which only initView creates.
        initView();
        initOrder();
    }

    private void initOrder() {

        try {
            // The JSON holding only the session is passed through AES.map_encode, and the
            // resulting map is what gets posted.
            JSONObject json_order = new JSONObject();
            json_order.put("session", session);
            Map map = AES.map_encode(json_order);
            OkHttpUtil okHttpUtil = new OkHttpUtil(this);
            okHttpUtil.post(APPUrl.URL + APPUrl.MemberOrder_get_all_list,
                    map,
                    new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String data) throws JSONException {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONArray jsonArray = jsonObject.getJSONArray("re_result");
                            // Each response replaces the whole list, so after a refresh or a
                            // load-more only the entries from the latest response are shown.
                            datas.clear();
                            if (jsonArray.length() > 0) {
                                recycleviewLoadingLayout.showContent();
                                cateRecommentXrefreshview.stopRefresh();
                                cateRecommentXrefreshview.setLoadComplete(true);
                                cateRecommentXrefreshview.stopLoadMore();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json_array = jsonArray.getJSONObject(i);
                                    // Each JavaBean uses its slots as follows: 1 is the order id,
                                    // 2 the step name, 3 the type name, 4 the display name, 5 the
                                    // image, 6 the price, 7 the type id and 8 the shop id. The
                                    // adapter and the click handler read these slots by number.
                                    JavaBean javaBean = new JavaBean();
                                    javaBean.setJavabean1(json_array.getString("id"));
                                    javaBean.setJavabean8(json_array.optString("shop_id"));
                                    JSONObject json_type = json_array.getJSONObject("type");
                                    JSONObject json_step = json_array.getJSONObject("step");

                                    javaBean.setJavabean2(json_step.getString("name"));
                                    String type_id = json_type.getString("id");
                                    javaBean.setJavabean7(type_id);
                                    // Types "5" and "6" take their name and image from the cooker
                                    // fields, and every other type takes them from the shop
                                    // fields. For example, type id "5" shows cooker_name and
                                    // cooker_icon, while "1" shows shop_name and shop_logo. A
                                    // missing key throws JSONException out of onSuccess.
                                    if (type_id.equals("5") || type_id.equals("6")) {

                                        javaBean.setJavabean3(json_type.getString("name"));
                                        javaBean.setJavabean4(json_array.getString("cooker_name"));
                                        javaBean.setJavabean5(json_array.getString("cooker_icon"));
                                        javaBean.setJavabean6(json_array.getString("price"));
                                    } else {
                                        javaBean.setJavabean3(json_type.getString("name"));
                                        javaBean.setJavabean4(json_array.getString("shop_name"));
                                        javaBean.setJavabean5(json_array.getString("shop_logo"));
                                        javaBean.setJavabean6(json_array.getString("price"));

                                    }

                                    datas.add(javaBean);
                                }
                            } else {
                                // An empty re_result array has still cleared datas, so the adapter
                                // is notified with no rows behind the empty view.
                                recycleviewLoadingLayout.showEmpty();
                                cateRecommentXrefreshview.stopRefresh();
                                cateRecommentXrefreshview.stopLoadMore();
                            }

                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(String msg) {
                            cateRecommentXrefreshview.stopRefresh();
                            cateRecommentXrefreshview.stopLoadMore();
                            if (datas.isEmpty()) {
                                recycleviewLoadingLayout.showEmpty();
                            }
                            Toast.makeText(RecentOrderActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    });

        } catch (JSONException e) {
            // Only building the request JSON can fail here; the response is parsed later, inside
            // the callback.
            e.printStackTrace();
        }
    }

    private void initView() {
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("最近订单");
        // The loading state stays until a response or an error arrives and replaces it.
        recycleviewLoadingLayout.showLoading();
        BaseActivity.setXRefreshview(cateRecommentXrefreshview);
        //创建数据集合
        cateRecommentRecycleview.setHasFixedSize(true);
        cateRecommentRecycleview.setLayoutManager(new LinearLayoutManager(this));
        datas = new ArrayList<>();
        // Rows read the slots filled in onSuccess: slot 4 as the name, slot 5 as the image URL,
        // slot 2 as the status, slot 3 as the type and slot 6 as the price. The price goes into
        // the view with id order_late_item_tv_time.
        adapter = new AbsReAdapter<JavaBean>(cateRecommentRecycleview, datas, R.layout.order_late_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                TextView tvShopName = (TextView) vHolder.getView(R.id.order_late_item_tv_name);
                tvShopName.setText(data.getJavabean4());
                ImageView ivShopLogo = (ImageView) vHolder.getView(R.id.order_late_item_cv_photo);
                GlidLoad.SetImagView(RecentOrderActivity.this, data.getJavabean5(), ivShopLogo);
                TextView tvState = (TextView) vHolder.getView(R.id.order_late_item_tv_stauts);
                tvState.setText(data.getJavabean2());
                TextView tvType = (TextView) vHolder.getView(R.id.order_late_item_tv_info);
                tvType.setText("订单类型:" + data.getJavabean3());
                TextView tvPrice = (TextView) vHolder.getView(R.id.order_late_item_tv_time);
                tvPrice.setText(data.getJavabean6() );

            }
        };
        cateRecommentRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Intent intent=new Intent(RecentOrderActivity.this,ShopActivity.class);
                // Position i indexes datas directly, relying on the adapter showing datas in
                // order. The extra carries slot 8, the order's shop id, under the key SHOP_ID.
                intent.putExtra("SHOP_ID",datas.get(i).getJavabean8());
                startActivity(intent);
            }
        });
        cateRecommentXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The Handler posts to the looper of the thread that constructs it, and the reload
                // starts 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = 0;
                        initOrder();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset += 10;
                        initOrder();
                    }
                }, 500);
            }
        });
    }
}

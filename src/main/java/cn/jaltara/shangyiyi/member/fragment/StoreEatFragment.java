/*
 * Shows a paged list of dine-in orders for one order status and lets the user act on them.
 * onCreateViewLazy binds the views, and initView builds the list, adapter and listeners.
 * onResumeLazy, pull-to-refresh, the error retry and a completed order operation all restart at
 * offset 0, while load-more advances the offset field by 10. initData posts the session, status
 * and offset through AES.map_encode. Its callback turns each returned order into a JavaBean
 * holding its enabled action buttons, appends it to datas and refreshes the adapter. A row tap
 * opens the order details screen, and a button tap is passed to OrderOperate.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.commonality.OrderOperate;
import cn.jaltara.shangyiyi.member.activity.order.StoreEatOrderDetailsActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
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
 * 堂食订单列表
 */
public class StoreEatFragment extends LazyFragment {

    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView mRecycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView mRecycleviewLineItemXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;

    /**
     * Row adapter over datas; every change made to datas in this class is followed by
     * notifyDataSetChanged.
     */
    private AbsReAdapter<JavaBean> adapter;
    /**
     * One JavaBean per order, in server order across all loaded pages; it is cleared before a
     * first-page load is shown.
     */
    private List<JavaBean> datas;
    /**
     * Start index of the latest page request: 0 for the first page, then 10, 20 and so on as more
     * pages load.
     */
    private int offset;
    /**
     * User session token read from shared preferences in initView; it stays empty when none is
     * stored.
     */
    private String session = "";

    /**
     * Order status given to newInstance and sent as the step field of every list request.
     */
    private String status;

    /**
     * The status is stored with putSerializable but read back in initView with getString, which
     * works because the value is a String.
     */
    public static StoreEatFragment newInstance(String stauts) {
        Bundle args = new Bundle();
        StoreEatFragment fragment = new StoreEatFragment();
        args.putSerializable("ORDER_STATUS", stauts);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        // Views must be bound before initView, which configures the bound RecyclerView and
        // XRefreshView.
        ButterKnife.bind(this, getRootView());
        initView();
    }

    /**
     * Reloads from scratch on every resume: rows are cleared and redrawn empty, then page 0 is
     * requested. datas and adapter are created in initView, so this relies on onCreateViewLazy
     * having run first.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        datas.clear();
        adapter.notifyDataSetChanged();
        offset = 0;
        initData(0);
    }

    /**
     * The offset parameter, not the field, decides below whether a response is the first page;
     * callers keep the field in step themselves. If building the request throws JSONException, it
     * is only printed and nothing is sent.
     */
    private void initData(final int offset) {
        try {
            JSONObject json = new JSONObject();
            json.put("session", session);
            json.put("type", "0");
            json.put("step", status);
            json.put("offset", offset);
            Log.e("堂食订单列表传参", "===========" + "step=" + status + ", offset=" + offset);
            Map map = AES.map_encode(json);
            new OkHttpUtil(getActivity())
                    .post(APPUrl.URL + APPUrl.MemberOrder_get_list, map,
                            new OkHttpUtil.HttpCallback() {
                                @Override
                                public void onSuccess(String data)
                                        throws JSONException {
                                    // getJSONArray and each getString throw JSONException when a
                                    // key is missing, which aborts the parse; onSuccess declares
                                    // that exception instead of catching it.
                                    JSONObject jsonObject = new JSONObject(data);
                                    JSONArray jsonArray = jsonObject.getJSONArray("re_result");
                                    // First page: drop the old rows (pull-to-refresh keeps them
                                    // until this point), end the refresh animation, clear the
                                    // load-complete flag and show the empty or content state.
                                    // Later pages: an empty page marks loading as complete,
                                    // otherwise only the load-more spinner stops.
                                    if (offset == 0) {
                                        datas.clear();
                                        mRecycleviewLineItemXrefreshview.stopRefresh();
                                        mRecycleviewLineItemXrefreshview.setLoadComplete(false);
                                        if(jsonArray.length()==0){
                                            recycleviewLoadingLayout.showEmpty();
                                        }else {
                                            recycleviewLoadingLayout.showContent();
                                        }
                                    } else {
                                        if (jsonArray.length() == 0)
                                        {
                                            mRecycleviewLineItemXrefreshview.setLoadComplete(true);
                                        } else {
                                            mRecycleviewLineItemXrefreshview.stopLoadMore();
                                        }
                                    }
                                    for (int i = 0; i < jsonArray.length(); i++)
                                    {
                                        // Each order gets its own list of buttons.
                                        List<JavaBean> list = new ArrayList<JavaBean>();
                                        JSONObject json_array = jsonArray
                                                .getJSONObject(i);
                                        JavaBean javaBean = new JavaBean();
                                        javaBean.setJavabean1(json_array
                                                .getString("id")); // 订单id
                                        javaBean.setJavabean2(json_array
                                                .getString("shop_name")); // 店铺名称
                                        javaBean.setJavabean3(json_array
                                                .getString("shop_logo")); // 店铺头像
                                        javaBean.setJavabean4(json_array
                                                .getString("add_time")); // 添加时间
                                        javaBean.setJavabean5(json_array
                                                .getString("shop_area_name")); // 店铺区域
                                        javaBean.setJavabean6(json_array
                                                .getString("price")); //价格

                                        // The status name comes from the nested step object, not
                                        // from a plain string field.
                                        JSONObject st = json_array.getJSONObject("step");
                                        javaBean.setJavabean7(st.getString("name")); //状态名
                                        javaBean.setJavabean8(json_array
                                                .getString("code"));//下单码
                                        javaBean.setJavabean9(json_array
                                                .getString("shop_id"));//店铺id

                                        JSONArray array_power = json_array
                                                .getJSONArray("power"); //item按钮
                                        // Only actions whose value is 1 become buttons. For
                                        // example, power entries with values 1, 0, 1 give two
                                        // buttons, kept in server order.
                                        for (int j = 0; j < array_power.length(); j++) {

                                            JSONObject json_power = array_power
                                                    .getJSONObject(j);
                                            if (json_power.getString("value")
                                                    .equals("1")) {
                                                JavaBean javaBean1 = new JavaBean();
                                                javaBean1.setJavabean1(json_power
                                                        .getString("name")); //名字
                                                javaBean1.setJavabean2(json_power
                                                        .getString("act")); //动作==>用来判断当前点击item的按钮==>区分动作判断操作
                                                list.add(javaBean1);
                                            }
                                        }

                                        javaBean.setList1(list);
                                        datas.add(javaBean);
                                    }
                                    // A single refresh runs after the whole page has been
                                    // appended.
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(String msg) {
                                    // Only the indicator matching this request's offset is
                                    // stopped.
                                    if (offset == 0) {
                                        mRecycleviewLineItemXrefreshview.stopRefresh();
                                    } else {
                                        mRecycleviewLineItemXrefreshview.stopLoadMore();
                                    }
                                    // The retry always restarts from offset 0, and the offset
                                    // field is reset to match.
                                    recycleviewLoadingLayout.showError();
                                    recycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            recycleviewLoadingLayout.showLoading();
                                            StoreEatFragment.this.offset = 0;
                                            initData(0);
                                        }
                                    });
                                }
                            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private OrderOperate orderOperate;

    private void initView() {

        orderOperate = new OrderOperate();
        session = DefaultShared.getStringValue(getActivity(), "userSession", "");
        status = getArguments().getString("ORDER_STATUS");

        // BaseActivity's shared setup is applied to the pull view before its listener is set
        // below.
        BaseActivity.setXRefreshview(mRecycleviewLineItemXrefreshview);
        // The cast needs the RecyclerView's parent in xrefreshview_recycleiview to be a
        // LinearLayout, otherwise a ClassCastException is thrown. setMargins takes pixels, so the
        // 20 top gap is not density-scaled.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecycleviewLineItemRecycleview.getLayoutParams();
        layoutParams.setMargins(0, 20, 0, 0);
        mRecycleviewLineItemRecycleview.setHasFixedSize(true);
        mRecycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        datas = new ArrayList<JavaBean>();
        // showData runs for each bound row and rebuilds that row's button grid from the order's
        // own list.
        adapter = new AbsReAdapter<JavaBean>(mRecycleviewLineItemRecycleview, datas, R.layout.fg_store_eat_item) {

            @Override
            public void showData(ViewHolder vHolder, final JavaBean data, int position, boolean isScrolling) {
                // 店铺信息
                ImageView iv_photo = (ImageView) vHolder
                        .getView(R.id.fg_subscribe_iv_photo); // 头像
                final TextView tv_status = (TextView) vHolder
                        .getView(R.id.fg_subscribe_tv_status); // 状态
                final TextView tv_name = (TextView) vHolder
                        .getView(R.id.fg_subscribe_tv_name); // 店铺名称
                final TextView tv_code = (TextView) vHolder
                        .getView(R.id.fg_subscribe_tv_code); // 下单时间

                final TextView tv_time = (TextView) vHolder.getView(R.id.fg_subscribe_tv_time); // 区域
                TextView tv_price = (TextView) vHolder.getView(R.id.fg_subscribe_tv_price); // 价格
                TextView tv_excess_time = (TextView) vHolder.getView(R.id.fg_subscribe_tv_excess_time); // 剩余时间
                tv_excess_time.setVisibility(View.GONE);//隐藏剩余时间

                GlidLoad.SetImagView(getActivity(), data.getJavabean3(), iv_photo);
                tv_status.setText(data.getJavabean7());
                tv_name.setText(data.getJavabean2());
                tv_time.setText("区域：" + data.getJavabean5());
                // add_time is passed through DateUtils.time for display.
                tv_code.setText("下单时间：" + DateUtils.time(data.getJavabean4()));
                tv_price.setText("价格：¥" + data.getJavabean6());

                // 根据返回数据设置item按钮
                GridView gridView = (GridView) vHolder
                        .getView(R.id.fg_store_eat_item_gridview);
                // This local adapter shadows the row adapter field inside showData; it shows one
                // button per enabled action of this order.
                AbsAdapter<JavaBean> adapter = new AbsAdapter<JavaBean>(getActivity(), data.getList1(), R.layout.order_gride_stauts) {
                    @Override
                    public void showData(ViewHolder vHolder, final JavaBean data, final int position) {

                        TextView textView = (TextView) vHolder.getView(R.id.order_late_item_tv_btn);
                        textView.setText(data.getJavabean1());

                    }
                };
                gridView.setAdapter(adapter);

                // 点击item按钮事件
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                        // position indexes data.getList1 because the grid adapter was built from
                        // that same list. The tapped button's act tells OrderOperate which action
                        // to run, together with the order id, price, shop id, order code, logo and
                        // shop name.
                        orderOperate.onClick(getActivity(), data.getJavabean1(), data.getJavabean6(), data.getList1().get(position).getJavabean2(), data.getJavabean9(), data.getJavabean8(),
                                data.getJavabean3(), data.getJavabean2());
                    }
                });

            }
        };
        mRecycleviewLineItemRecycleview.setAdapter(adapter);

        // item头部点击事件
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int itemPos) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", datas.get(itemPos).getJavabean1());
                IntentUtils.startActivity(getActivity(), StoreEatOrderDetailsActivity.class, bundle);
            }
        });

        // 设置下拉刷新监听
        mRecycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Refresh and load-more each wait 500 ms before requesting. Refresh resets the
                // field to 0, so later load-mores count from the start again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = 0;
                        initData(offset);
                    }
                }, 500);
            }

            /**
             * 设置加载更多监听
             */
            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pages are 10 orders wide: starting from offset 0, two load-mores request
                        // offsets 10 and then 20.
                        offset = offset + 10;
                        initData(offset);
                    }
                }, 500);
            }
        });

        // After OrderOperate reports a completed operation, the list is rebuilt from offset 0 so
        // that changed statuses and buttons appear.
        orderOperate.SetOrderOKCallback(new OrderOperate.OrderOKCallback() {
            @Override
            public void OnSetOrderOK() {
                datas.clear();
                adapter.notifyDataSetChanged();
                offset = 0;
                initData(0);
            }
        });
    }
}

/*
 * Shows a paged list of take-out orders for one order status. newInstance puts the status into the
 * arguments; initView reads it, loads the session from shared preferences, and wires the outer
 * list, each order's nested goods list, its action grid and the pull-to-refresh listener. A
 * resume, a pull-down refresh or a finished order action resets offset to 0 and calls initData,
 * while load-more first adds 10 to offset. initData posts the encoded request, and its callback
 * either replaces or extends the shared datas list. The offset field is shared by all of these
 * paths and is moved back when a load-more fails.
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
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.LazyFragment;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外卖
 */
public class TakeOutFragment extends LazyFragment {
    /**
     * Sent as "step" in every request, so each fragment instance lists orders of a single status.
     */
    private String status;
    /**
     * Starts empty so it is not null before initView loads the stored session.
     */
    private String session = "";
    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView mRecycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView mRecycleviewLineItemXrefreshview;
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    private OrderOperate orderOperate;
    /**
     * Offset of the last page requested, moving in steps of 10 (0, 10, 20 …) and returning to 0 on
     * every full reload.
     */
    private int offset;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;

    /**
     * The status travels in the arguments Bundle under "ORDER_STATUS", and initView reads it back
     * under that key.
     */
    public static TakeOutFragment newInstance(String stauts) {
        Bundle args = new Bundle();
        TakeOutFragment fragment = new TakeOutFragment();
        args.putSerializable("ORDER_STATUS", stauts);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        // Binding must come after setContentView so the ids resolve in the inflated root, and
        // before initView, which uses the bound views.
        ButterKnife.bind(this, getRootView());
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Clears the rows at once so old orders are not shown while the first page reloads; this
        // relies on initView having already created datas and adapter.
        datas.clear();
        adapter.notifyDataSetChanged();
        offset = 0;
        initData(0);
    }

    /**
     * 加载外卖订单列表
     *
     * @param offset 分页偏移量，0 表示刷新
     */
    private void initData(final int offset) {
        // A JSONException while building the request is only printed, so no request is sent and
        // any refresh indicator keeps running.
        try {
            JSONObject json = new JSONObject();
            json.put("session", session);
            // "type" is fixed at "1" here, while step and offset choose the status and the page.
            json.put("type", "1");
            json.put("step", status);
            json.put("offset", offset);
            Log.e("外卖订单列表传参","===========" + "step=" + status + ", offset=" + offset);
            Map map = AES.map_encode(json);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.MemberOrder_get_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("re_result");
                    // An offset of 0 means a full reload, so old rows are dropped only here, after
                    // a successful reply; an empty first page switches the layout to its empty
                    // view.
                    if (offset == 0) {
                        datas.clear();
                        mRecycleviewLineItemXrefreshview.stopRefresh();
                        mRecycleviewLineItemXrefreshview.setLoadComplete(false);
                        if (jsonArray.length() == 0) {
                            recycleviewLoadingLayout.showEmpty();
                        } else {
                            recycleviewLoadingLayout.showContent();
                        }
                    } else {
                        // For a later page, an empty reply marks loading as complete so no more
                        // pages are offered; otherwise only the load-more indicator is stopped.
                        if (jsonArray.length() == 0) {
                            mRecycleviewLineItemXrefreshview.setLoadComplete(true);
                        } else {
                            mRecycleviewLineItemXrefreshview.stopLoadMore();
                        }
                    }

                    // Each order becomes one JavaBean holding the id in 1, shop name in 2, logo in
                    // 3, price in 4, goods count in 5, step name in 6, code in 8 and shop id in 9,
                    // with its goods in list1 and its action buttons in list2.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        List<JavaBean> list = new ArrayList<JavaBean>();
                        List<JavaBean> foods = new ArrayList<JavaBean>();
                        JSONObject json_array = jsonArray.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(json_array.getString("id"));
                        javaBean.setJavabean2(json_array.getString("shop_name"));
                        javaBean.setJavabean3(json_array.getString("shop_logo"));
                        javaBean.setJavabean4(json_array.getString("price"));
                        javaBean.setJavabean8(json_array.getString("code"));
                        javaBean.setJavabean9(json_array.getString("shop_id"));
                        //订单内的商品列表
                        JSONArray array_goods = json_array.getJSONArray("goods_arr");
                        for (int z = 0; z < array_goods.length(); z++) {
                            JSONObject json_goods = array_goods.getJSONObject(z);
                            JavaBean bean_goods = new JavaBean();
                            bean_goods.setJavabean1(json_goods.getString("name"));
                            bean_goods.setJavabean2(json_goods.getString("nums"));
                            foods.add(bean_goods);
                        }
                        // Counts goods entries, not the sum of their nums: two entries with nums 3
                        // and 1 give "2".
                        javaBean.setJavabean5(array_goods.length() + "");
                        //外卖状态
                        JSONObject json_step = json_array.getJSONObject("step");
                        javaBean.setJavabean6(json_step.getString("name"));

                        //Gridview里的内容
                        JSONArray array_power = json_array.getJSONArray("power");
                        for (int j = 0; j < array_power.length(); j++) {
                            JSONObject json_power = array_power.getJSONObject(j);
                            // Only actions whose value is "1" become buttons, so list2 can end up
                            // empty.
                            if (json_power.getString("value").equals("1")) {
                                JavaBean javaBean1 = new JavaBean();
                                javaBean1.setJavabean1(json_power.getString("name"));
                                javaBean1.setJavabean2(json_power.getString("act"));
                                Log.e("act", "=========" + json_power.getString("act"));
                                list.add(javaBean1);
                            }
                        }
                        javaBean.setList1(foods);
                        javaBean.setList2(list);
                        datas.add(javaBean);
                    }
                    // A single notify after the loop covers both a replaced list and appended
                    // rows.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    if (offset == 0) {
                        mRecycleviewLineItemXrefreshview.stopRefresh();
                    } else {
                        mRecycleviewLineItemXrefreshview.stopLoadMore();
                        // Takes back the 10 that onLoadMore added, so the next load-more asks for
                        // the same page again: a failure at offset 20 sets offset to 10, and the
                        // retry requests 20.
                        TakeOutFragment.this.offset = offset - 10;
                    }
                    // If rows are already shown, the failure only stops the indicator; the error
                    // view with retry appears only when the list is empty.
                    if (!datas.isEmpty()) {
                        return;
                    }
                    recycleviewLoadingLayout.showError();
                    recycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            recycleviewLoadingLayout.showLoading();
                            // Retry always restarts from the first page, whatever offset failed.
                            TakeOutFragment.this.offset = 0;
                            initData(0);
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        orderOperate = new OrderOperate();
        // Reads the stored "userSession", with an empty string when none is saved.
        session = DefaultShared.getStringValue(getActivity(), "userSession", "");
        // getArguments() is null unless arguments were set, as newInstance does, and this line
        // would then throw.
        status = getArguments().getString("ORDER_STATUS");
        BaseActivity.setXRefreshview(mRecycleviewLineItemXrefreshview);
        //动态设置RecyclerVeiw的上外边距
        ((LinearLayout.LayoutParams) mRecycleviewLineItemRecycleview.getLayoutParams()).setMargins(0, 20, 0, 0);
        mRecycleviewLineItemRecycleview.setHasFixedSize(true);
        mRecycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        datas = new ArrayList<JavaBean>();
        // The adapter is given the same datas instance, so initData's changes only need a
        // notifyDataSetChanged call.
        adapter = new AbsReAdapter<JavaBean>(mRecycleviewLineItemRecycleview, datas, R.layout.fg_takeout_item) {
            @Override
            public void showData(ViewHolder vHolder, final JavaBean data, int position, boolean isScrolling) {
                CircleImageView cv_photo = (CircleImageView) vHolder.getView(R.id.takeout_item_cv_photo);
                TextView tv_name = (TextView) vHolder.getView(R.id.takeout_item_tv_name);
                TextView tv_stauts = (TextView) vHolder.getView(R.id.takeout_item_tv_status);
                TextView tv_price = (TextView) vHolder.getView(R.id.takeout_item_tv_price);
                GlidLoad.CircleImage(getActivity(), data.getJavabean3(), cv_photo);
                tv_name.setText(data.getJavabean2());
                tv_stauts.setText(data.getJavabean6());
                tv_price.setText("共" + data.getJavabean5() + "件商品，实付¥" + data.getJavabean4());
                //内部嵌套的RecycleView
                RecyclerView recyclerView = (RecyclerView) vHolder.getView(R.id.takeout_item_listview);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Each bind builds a new inner adapter over that order's list1, showing each goods
                // name and "x" followed by nums.
                AbsReAdapter<JavaBean> take_adapter = new AbsReAdapter<JavaBean>(recyclerView, data.getList1(), R.layout.order_textview) {
                    @Override
                    public void showData(ViewHolder vHolder, final JavaBean data, int position, boolean isScrolling) {
                        TextView tv_name = (TextView) vHolder.getView(R.id.order_tv_name);
                        TextView tv_num = (TextView) vHolder.getView(R.id.order_tv_num);
                        tv_name.setText(data.getJavabean1());
                        tv_num.setText("x" + data.getJavabean2());
                    }
                };
                recyclerView.setAdapter(take_adapter);
                //订单状态操作按钮
                GridView gridview = (GridView) vHolder.getView(R.id.fg_takout_eat_item_gridview);
                // Inside showData this local adapter hides the outer list adapter field; it fills
                // the grid with the labels from list2.
                AbsAdapter<JavaBean> adapter = new AbsAdapter<JavaBean>(getActivity(), data.getList2(), R.layout.order_gride_stauts) {
                    @Override
                    public void showData(AbsAdapter.ViewHolder vHolder, JavaBean data, int position) {
                        TextView textView = (TextView) vHolder.getView(R.id.order_late_item_tv_btn);
                        textView.setText(data.getJavabean1());
                    }
                };
                gridview.setAdapter(adapter);
                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Log.e("ACT", "==========" + data.getList2().get(i).getJavabean2());
                        // Passes the order id, price, clicked act, shop id, code, logo and shop
                        // name to OrderOperate, whose success callback reloads the list.
                        orderOperate.onClick(getActivity(), data.getJavabean1(), data.getJavabean4(), data.getList2().get(i).getJavabean2(), data.getJavabean9(), data.getJavabean8(), data.getJavabean3(), data.getJavabean2());
                    }
                });
            }
        };
        mRecycleviewLineItemRecycleview.setAdapter(adapter);
        //外卖item的点击事件
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes datas directly, which matches the rows because the adapter
                // shares that list.
                bundle.putString("order_id", datas.get(position).getJavabean1());
                IntentUtils.startActivity(getActivity(), StoreEatOrderDetailsActivity.class, bundle);
            }
        });
        mRecycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The request is delayed by 500 ms on a Handler, and the refresh always restarts
                // at offset 0.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = 0;
                        initData(offset);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // offset is advanced before the request, and onError subtracts the 10
                        // again if the page fails.
                        offset += 10;
                        initData(offset);
                    }
                }, 500);
            }
        });
        orderOperate.SetOrderOKCallback(new OrderOperate.OrderOKCallback() {
            @Override
            public void OnSetOrderOK() {
                // A completed order action reloads from the first page in the same way
                // onResumeLazy does.
                datas.clear();
                adapter.notifyDataSetChanged();
                offset = 0;
                initData(0);
            }
        });
    }
}

/*
 * Shows a paged list of orders for one status, requested as type 7, in a pull-to-refresh
 * RecyclerView, with each row carrying its own grid of action buttons. newInstance stores the
 * status in the arguments. onCreateViewLazy inflates and binds the layout, reads the session and
 * calls initView, which builds the list, both adapters and the listeners. Every load goes through
 * initData, which posts an encoded request and then either replaces the list (offset 0) or appends
 * to it. Resuming, pulling down, retrying after an error and a finished order action all reset
 * offset to 0 and reload, while load-more advances it by 10.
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
 * 描 : 预约
 */
public class SubscribeFragment extends LazyFragment {
    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView recycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView recycleviewLineItemXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;
    /**
     * User session read from shared preferences in onCreateViewLazy, defaulting to an empty
     * string, and sent with every list request.
     */
    private String session = "";
    private AbsReAdapter<JavaBean> adapter;
    private List<JavaBean> datas;
    /**
     * Offset of the page to request: 0 for the first page, then 10, 20 and so on as load-more adds
     * 10 each time; every reload sets it back to 0.
     */
    private int offset;
    private OrderOperate orderOperate;
    /**
     * Order status given to newInstance and sent as the request's step field; initView reads it
     * from the arguments.
     */
    private String status;

    /**
     * The status goes into the arguments bundle under ORDER_STATUS, and initView reads it back
     * with that same key.
     */
    public static SubscribeFragment newInstance(String stauts) {
        Bundle args = new Bundle();
        SubscribeFragment fragment = new SubscribeFragment();
        args.putSerializable("ORDER_STATUS", stauts);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        // Binding must come before initView, which configures the bound views; getRootView is the
        // layout set just above.
        ButterKnife.bind(this, getRootView());
        session = DefaultShared.getStringValue(getActivity(), "userSession", "");
        initView();
    }

    /**
     * Reloads from the first page on each resume. datas and adapter are created in initView, so
     * this relies on onCreateViewLazy having run first.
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
     * Inside the callbacks, offset means this parameter and not the field, so a response is
     * handled as a first or a further page according to the offset it was requested with.
     */
    private void initData(int offset) {
        try {
            JSONObject json = new JSONObject();
            json.put("session", session);
            json.put("type", "7");
            json.put("step", status);
            json.put("offset", offset);
            Log.e("团购秒杀订单列表传参", "===========" + json.toString());
            // The JSON parameters pass through AES.map_encode and are posted as a map. A
            // JSONException while building them is only printed, and no request is sent.
            Map map = AES.map_encode(json);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.MemberOrder_get_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONArray jsonArray = new JSONObject(data).getJSONArray("re_result");
                    // First page: the list is replaced, the refresh spinner stops and any earlier
                    // end-of-list state is cleared. The loading layout then shows its empty view
                    // when nothing came back, otherwise the content.
                    if (offset == 0) {
                        datas.clear();
                        recycleviewLineItemXrefreshview.stopRefresh();
                        //刷新时清除加载以防出现错误
                        recycleviewLineItemXrefreshview.setLoadComplete(false);
                        if (jsonArray.length() == 0) {
                            recycleviewLoadingLayout.showEmpty();
                        } else {
                            recycleviewLoadingLayout.showContent();
                        }
                    } else {
                        //加载到底
                        if (jsonArray.length() == 0) {
                            recycleviewLineItemXrefreshview.setLoadComplete(true);
                        } else {
                            // A non-empty further page only ends the load-more spinner; its rows
                            // are appended below.
                            recycleviewLineItemXrefreshview.stopLoadMore();
                        }
                    }
                    // Each order becomes a JavaBean holding, in fields 1 to 9, the id, shop name,
                    // logo, add time, area, price, step name, code and shop id, with list1 holding
                    // its buttons. Any missing key throws JSONException out of onSuccess.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        List<JavaBean> list = new ArrayList<>();
                        JSONObject json_array = jsonArray.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(json_array.getString("id"));
                        javaBean.setJavabean2(json_array.getString("shop_name"));
                        javaBean.setJavabean3(json_array.getString("shop_logo"));
                        javaBean.setJavabean4(json_array.getString("add_time"));
                        javaBean.setJavabean5(json_array.getString("shop_area_name"));
                        javaBean.setJavabean6(json_array.getString("price"));
                        javaBean.setJavabean7(json_array.getJSONObject("step").getString("name"));
                        javaBean.setJavabean8(json_array.getString("code"));
                        javaBean.setJavabean9(json_array.getString("shop_id"));
                        JSONArray array_power = json_array.getJSONArray("power");
                        for (int j = 0; j < array_power.length(); j++) {
                            JSONObject json_power = array_power.getJSONObject(j);
                            // Only power entries whose value is the string 1 become buttons. Each
                            // keeps its label and its act code, which the grid later hands to
                            // OrderOperate.
                            if (json_power.getString("value").equals("1")) {
                                JavaBean javaBean1 = new JavaBean();
                                //按钮名称
                                javaBean1.setJavabean1(json_power.getString("name"));
                                javaBean1.setJavabean2(json_power.getString("act"));
                                list.add(javaBean1);
                            }
                        }
                        javaBean.setList1(list);
                        datas.add(javaBean);
                    }
                    // Example: a page requested at offset 10 that returns 3 orders appends them
                    // after the first 10 rows, and one notify redraws the list.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    // On failure the matching spinner stops and the loading layout switches to its
                    // error view, even when earlier pages are already shown.
                    if (offset == 0) {
                        recycleviewLineItemXrefreshview.stopRefresh();
                    } else {
                        recycleviewLineItemXrefreshview.stopLoadMore();
                    }
                    recycleviewLoadingLayout.showError();
                    recycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            recycleviewLoadingLayout.showLoading();
                            // Retry also writes the field, because the parameter named offset
                            // hides it here; later load-more steps therefore continue from 0.
                            SubscribeFragment.this.offset = 0;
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
        orderOperate = new OrderOperate();
        // Needs the arguments set by newInstance; status stays as read here for the life of this
        // view.
        status = (String) getArguments().getSerializable("ORDER_STATUS");
        BaseActivity.setXRefreshview(recycleviewLineItemXrefreshview);
        ((LinearLayout.LayoutParams) recycleviewLineItemRecycleview.getLayoutParams()).setMargins(0, 20, 0, 0);
        recycleviewLineItemRecycleview.setHasFixedSize(true);
        recycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        datas = new ArrayList<>();
        // Rows use fg_subscribe_item. The adapter keeps this datas list, so clearing or adding to
        // it and then calling notifyDataSetChanged changes what it shows.
        adapter = new AbsReAdapter<JavaBean>(recycleviewLineItemRecycleview, datas, R.layout.fg_subscribe_item) {
            @Override
            public void showData(ViewHolder vHolder, final JavaBean data, int position, boolean isScrolling) {
                ImageView iv_photo = (ImageView) vHolder.getView(R.id.fg_subscribe_iv_photo);
                TextView tv_status = (TextView) vHolder.getView(R.id.fg_subscribe_tv_status); //状态
                TextView tv_name = (TextView) vHolder.getView(R.id.fg_subscribe_tv_name); //名称
                TextView tv_code = (TextView) vHolder.getView(R.id.fg_subscribe_tv_code);  //下单时间
                TextView tv_time = (TextView) vHolder.getView(R.id.fg_subscribe_tv_time); //区域
                TextView tv_price = (TextView) vHolder.getView(R.id.fg_subscribe_tv_price);   //价格
                GlidLoad.SetImagView(getActivity(), data.getJavabean3(), iv_photo);
                tv_status.setText(data.getJavabean7());
                tv_name.setText(data.getJavabean2());
                tv_time.setText("区域：" + data.getJavabean5());
                tv_code.setText("下单时间：" + DateUtils.time(data.getJavabean4()));
                tv_price.setText("价格：¥" + data.getJavabean6());
                GridView gridView = (GridView) vHolder.getView(R.id.fg_store_eat_item_gridview);
                // A new grid adapter is built on every bind, listing the row's buttons from list1
                // by their labels.
                AbsAdapter<JavaBean> adapter = new AbsAdapter<JavaBean>(getActivity(), data.getList1(), R.layout.order_gride_stauts) {
                    @Override
                    public void showData(ViewHolder vHolder, JavaBean data, int position) {
                        TextView textView = (TextView) vHolder.getView(R.id.order_late_item_tv_btn);
                        textView.setText(data.getJavabean1());
                    }
                };
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Passes the order id, price, the tapped button's act code, shop id, order
                        // code, logo and shop name, picking the button by its position in list1.
                        orderOperate.onClick(getActivity(), data.getJavabean1(),
                                data.getJavabean6(), ((JavaBean) data.getList1().get(position)).getJavabean2(), data.getJavabean9(), data.getJavabean8(), data.getJavabean3(), data.getJavabean2());
                    }
                });

            }
        };
        recycleviewLineItemRecycleview.setAdapter(adapter);
        // A tap on the row itself opens the order details for that row's order id.
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", datas.get(position).getJavabean1());
                IntentUtils.startActivity(getActivity(), StoreEatOrderDetailsActivity.class, bundle);
            }
        });

        recycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Loads after a 500 ms delay through a Handler on the current thread; a pull-down
                // always restarts at offset 0.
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
                    @Override
                    public void run() {
                        // Each load-more adds 10: starting from 0, requests go out at 10, then 20,
                        // then 30, and the field keeps the last offset requested.
                        offset = offset + 10;
                        initData(offset);
                    }
                }, 500);
            }
        });
        // After an order action succeeds, the list is cleared and reloaded from offset 0, so row
        // states and buttons match the server again.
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

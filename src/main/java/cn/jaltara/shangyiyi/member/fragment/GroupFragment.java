/*
 * Loads a paged list of orders from the member order-list endpoint, filtered by the type and step
 * passed to newInstance, and shows them in a RecyclerView inside an XRefreshView. initView reads
 * the arguments and session, builds the adapters and registers listeners. onResumeLazy and every
 * refresh call initData(0), while each load-more calls initData with a larger offset. initData
 * posts an AES-encoded request and parses each order into a JavaBean, including the actions the
 * server enables for it. The first page replaces datas and later pages are appended, with the
 * loading layout and the refresh state kept in step. Tapping an action button hands the order to
 * OrderOperate, and tapping a row opens its detail screen.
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
import cn.jaltara.shangyiyi.member.activity.order.SecKillOrderDetailsActivity;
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

public class GroupFragment extends LazyFragment {
    /**
     * Paging position of the latest request. It is set to 0 by a refresh or by a first-page
     * response, and goes up by 10 on each load-more. It is separate from initData's parameter of
     * the same name.
     */
    private int offset;
    /**
     * The adapter renders this list directly, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<JavaBean> datas;
    private String status;
    private String type;
    private OrderOperate orderOperate;
    /**
     * Stays empty until initView reads the stored user session.
     */
    private String session = "";
    private AbsReAdapter<JavaBean> adapter;


    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView mRecycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView mRecycleviewLineItemXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;

    /**
     * Stores the status and type under the keys that initView reads back with getString.
     */
    public static GroupFragment newInstance(String stauts, String type) {
        Bundle args = new Bundle();
        GroupFragment fragment = new GroupFragment();
        args.putSerializable("ORDER_STATUS", stauts);
        args.putSerializable("TYPE", type);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        // Binding must come before initView, because initView uses the bound views straight away.
        ButterKnife.bind(this, getRootView());
        initView();

    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Clears the old rows before the offset-0 request runs. The success handler clears datas
        // again before adding the new rows. This code relies on initView having already created
        // datas and adapter.
        datas.clear();
        adapter.notifyDataSetChanged();
        initData(0);
    }


    /**
     * Sends session, type, step and offset as JSON, encoded by AES.map_encode, to the order-list
     * URL. The offset argument decides whether the reply replaces the list (0) or is appended to
     * it.
     */
    private void initData(final int offset) {

        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("session", session);
            json.put("type", type);
            json.put("step", status);
            json.put("offset", offset);
            Log.e("团购秒杀订单列表传参", "===========" + "type=" + type + ", step=" + status + ", offset=" + offset);

            Map map = AES.map_encode(json);

            OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
            okHttpUtil.post(APPUrl.URL + APPUrl.MemberOrder_get_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject js = new JSONObject(data);
                    JSONArray jsonArray = js.getJSONArray("re_result");

                    // Any response for offset 0 is treated as a fresh first page, whether it came
                    // from a resume, a refresh, a retry or an order callback.
                    if (offset == 0) {
                        //下拉刷新数据的时候，要先清空datas集合
                        GroupFragment.this.offset = 0;
                        datas.clear();
                        mRecycleviewLineItemXrefreshview.stopRefresh();
                        // Turns load-more back on after a refresh, since an earlier empty page may
                        // have marked loading as complete.
                        mRecycleviewLineItemXrefreshview.setLoadComplete(false);
                        if (jsonArray.length() == 0) {
                            recycleviewLoadingLayout.showEmpty();

                        } else {
                            recycleviewLoadingLayout.showContent();

                        }
                    } else {
                        // An empty later page marks the end of the data. For example, offset 20
                        // returning [] sets complete, and the offset field stays at 20.
                        if (jsonArray.length() == 0) {
                            mRecycleviewLineItemXrefreshview.setLoadComplete(true);
                        } else {
                            mRecycleviewLineItemXrefreshview.stopLoadMore();
                        }

                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each order gets its own new action list, so a row's buttons come only
                        // from that order's "power" entries.
                        List<JavaBean> list = new ArrayList<>();
                        JSONObject json_array = jsonArray.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(json_array.getString("id"));//id
                        javaBean.setJavabean2(json_array.getString("shop_name"));//商家名字
                        javaBean.setJavabean3(json_array.getString("shop_logo"));//logo
                        javaBean.setJavabean4(json_array.getString("add_time"));//下单时间
                        javaBean.setJavabean5(json_array.getString("consumption_code"));//消费码code
                        javaBean.setJavabean6(json_array.getString("price"));//价格
                        // "step" is a nested object, and only its "name" is kept for display.
                        javaBean.setJavabean7(json_array.getJSONObject("step").getString("name"));//状态
                        javaBean.setJavabean8(json_array.getString("code"));//订单号
                        javaBean.setJavabean9(json_array.getString("shop_id"));//商家id
                        JSONArray array_power = json_array.getJSONArray("power");
                        for (int j = 0; j < array_power.length(); j++) {
                            JSONObject json_power = array_power.getJSONObject(j);

                            // Only power entries whose "value" string is "1" become buttons,
                            // holding name and act. If none match, the order's action grid is
                            // empty.
                            if (json_power.getString("value").equals("1")) {
                                JavaBean javaBean1 = new JavaBean();
                                javaBean1.setJavabean1(json_power.getString("name"));//name
                                javaBean1.setJavabean2(json_power.getString("act"));//act
                                list.add(javaBean1);

                            }
                        }
                        javaBean.setList1(list);
                        datas.add(javaBean);
                    }

                    // One notify is made after all orders are parsed, rather than one per added
                    // item.
                    adapter.notifyDataSetChanged();


                }

                @Override
                public void onError(String msg) {
                    // Retry always reloads from offset 0, even when the failed request was a later
                    // page.
                    recycleviewLoadingLayout.showError();
                    recycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            recycleviewLoadingLayout.showLoading();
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
        session = DefaultShared.getStringValue(getActivity(), "userSession", "");
        status = getArguments().getString("ORDER_STATUS");
        type = getArguments().getString("TYPE");

        BaseActivity.setXRefreshview(mRecycleviewLineItemXrefreshview);
        //修改recycleview的边距
        LinearLayout.LayoutParams laparams = (LinearLayout.LayoutParams) mRecycleviewLineItemRecycleview.getLayoutParams();
        // The margin is in pixels. The cast means the RecyclerView's parent must be a
        // LinearLayout, or a ClassCastException is thrown.
        laparams.setMargins(0, 20, 0, 0);

        mRecycleviewLineItemRecycleview.setHasFixedSize(true);
        //设置布局管理器
        mRecycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置适配器
        datas = new ArrayList<>();
        // Binds each order to the fg_store_eat_item row, using fields 2–7 of the JavaBean for the
        // logo, name, status, time, code and price texts.
        adapter = new AbsReAdapter<JavaBean>(mRecycleviewLineItemRecycleview, datas, R.layout.fg_store_eat_item) {
            @Override
            public void showData(ViewHolder vHolder, final JavaBean data, int position, boolean isScrolling) {
                ImageView iv_photo = (ImageView) vHolder.getView(R.id.fg_subscribe_iv_photo);
                TextView tv_status = (TextView) vHolder.getView(R.id.fg_subscribe_tv_status);
                TextView tv_name = (TextView) vHolder.getView(R.id.fg_subscribe_tv_name);
                TextView tv_code = (TextView) vHolder.getView(R.id.fg_subscribe_tv_code);
                TextView tv_time = (TextView) vHolder.getView(R.id.fg_subscribe_tv_time);
                TextView tv_price = (TextView) vHolder.getView(R.id.fg_subscribe_tv_price);
                TextView tv_excess_time = (TextView) vHolder.getView(R.id.fg_subscribe_tv_excess_time);

                // The excess-time view is hidden in every row of this list.
                tv_excess_time.setVisibility(View.GONE);

                GlidLoad.SetImagView(getActivity(), data.getJavabean3(), iv_photo);
                tv_status.setText(data.getJavabean7());
                tv_name.setText(data.getJavabean2());
                tv_time.setText("消费码：" + data.getJavabean5());
                // DateUtils.time formats the raw add_time string before it is shown.
                tv_code.setText("下单时间：" + DateUtils.time(data.getJavabean4()));
                tv_price.setText("价格：¥" + data.getJavabean6());

                GridView gridView = (GridView) vHolder.getView(R.id.fg_store_eat_item_gridview);

                // Inside showData, this local adapter hides the field of the same name. A new grid
                // adapter is built from the order's list1 each time a row is bound.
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
                        // Passes, in order, the order id, price, the act of the tapped button,
                        // shop id, order code, logo and shop name. The grid position indexes
                        // list1, because the grid adapter was built from that list.
                        orderOperate.onClick(getActivity(), data.getJavabean1(), data.getJavabean6(), data.getList1().get(position).getJavabean2(), data.getJavabean9(), data.getJavabean8()

                                , data.getJavabean3(), data.getJavabean2());
                    }
                });
            }
        };

        mRecycleviewLineItemRecycleview.setAdapter(adapter);

        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //进入秒杀订单详情
                Bundle bundle = new Bundle();
                // The row position indexes datas, which is the same list the adapter renders.
                bundle.putString("order_id", datas.get(position).getJavabean1());
                IntentUtils.startActivity(getActivity(), SecKillOrderDetailsActivity.class, bundle);
            }
        });


        mRecycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {

                // Waits 500 ms, via a Handler on the calling thread's looper, before sending the
                // first-page request.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Resets the field so that later load-more steps count up again from 0.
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
                        // Each load-more asks for the next block: 0 becomes 10, then 20, and so
                        // on.
                        offset = offset + 10;
                        initData(offset);
                    }
                }, 500);

            }
        });

        // When OrderOperate reports an action finished, the list is emptied and reloaded from the
        // first page.
        orderOperate.SetOrderOKCallback(new OrderOperate.OrderOKCallback() {
            @Override
            public void OnSetOrderOK() {
                datas.clear();
                adapter.notifyDataSetChanged();
                initData(0);
            }
        });
    }
}

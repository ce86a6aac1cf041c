/*
 * Shows a pageable list of chef-to-home orders for the order step and type passed to newInstance.
 * onCreateViewLazy inflates the layout, binds views and runs initView, which builds the list,
 * adapter and listeners. onResumeLazy and every completed order action then reload from offset 0.
 * initData posts the session, type, step and offset, turns each result into a JavaBean with its
 * allowed action buttons, and appends it to the shared datas list behind the RecyclerView adapter.
 * Pull-to-refresh restarts at offset 0, and load-more steps the shared offset field.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.content.Intent;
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
import cn.jaltara.shangyiyi.member.activity.order.ChefTohomeOrderDetailsActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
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
 * 大厨到家
 */

public class ChefToHomeFragment extends LazyFragment {
    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView mRecycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView mRecycleviewLineItemXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;


    private OrderOperate orderOperate;
    /**
     * Read from shared preferences in initView; an empty string is sent if no session is stored.
     */
    private String session = "";
    private AbsReAdapter<JavaBean> adapter;
    private List<JavaBean> datas;
    private String status;
    private String type;
    /**
     * The start index of the page most recently requested; it is 0 for a first page or refresh,
     * and 10, 20 and so on for later pages.
     */
    private int offset = 0;

    /**
     * Both values are stored with putSerializable but read back with getString in initView, which
     * works because they are Strings.
     */
    public static ChefToHomeFragment newInstance(String stauts, String type) {
        Bundle args = new Bundle();
        ChefToHomeFragment fragment = new ChefToHomeFragment();
        args.putSerializable("ORDER_STATUS", stauts);
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.xrefreshview_recycleiview);
        ButterKnife.bind(this, getRootView());
        initView();

    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

        // Depends on initView having created datas and adapter in onCreateViewLazy. The list is
        // cleared and the adapter told before reloading, so rows from before the pause are not
        // shown again.
        datas.clear();
        adapter.notifyDataSetChanged();
        offset = 0;
        initData(0);
    }

    private void initView() {
        orderOperate = new OrderOperate();
        type = getArguments().getString("type");
        session = DefaultShared.getStringValue(getActivity(), "userSession", "");
        status = getArguments().getString("ORDER_STATUS");
        BaseActivity.setXRefreshview(mRecycleviewLineItemXrefreshview);
        ((LinearLayout.LayoutParams)(mRecycleviewLineItemRecycleview.getLayoutParams())).setMargins(0,20,0,0);
        mRecycleviewLineItemRecycleview.setHasFixedSize(true);
        mRecycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(mRecycleviewLineItemRecycleview, datas, R.layout.fg_store_eat_item) {
            @Override
            public void showData(ViewHolder vHolder, final JavaBean data, int position, boolean isScrolling) {
                ImageView iv_photo = vHolder.getView(R.id.fg_subscribe_iv_photo);
                TextView tv_status = vHolder.getView(R.id.fg_subscribe_tv_status);
                TextView tv_name = vHolder.getView(R.id.fg_subscribe_tv_name);
                TextView tv_code = vHolder.getView(R.id.fg_subscribe_tv_code);
                TextView tv_time = vHolder.getView(R.id.fg_subscribe_tv_time);
                TextView tv_price = vHolder.getView(R.id.fg_subscribe_tv_price);
                // The getters follow the mapping in initData: 3 is cooker_icon, 7 is the step
                // name, 2 is cooker_name, 5 is consumption_code, 4 is serve_time formatted by
                // DateUtils.time, and 6 is price.
                GlidLoad.SetImagView(getActivity(), data.getJavabean3(), iv_photo);
                tv_status.setText(data.getJavabean7());
                tv_name.setText(data.getJavabean2());
                tv_code.setText("确认码：" + data.getJavabean5());
                tv_time.setText("预约时间：" + DateUtils.time(data.getJavabean4()));
                tv_price.setText("价格：¥" + data.getJavabean6());

                GridView gridView = vHolder.getView(R.id.fg_store_eat_item_gridview);
                // A new grid adapter is built on every bind. Its cells are the order's list1
                // entries, which hold only the actions whose power value was "1".
                AbsAdapter<JavaBean> adapter = new AbsAdapter<JavaBean>(getActivity(),
                        data.getList1(), R.layout.order_gride_stauts) {

                    @Override
                    public void showData(ViewHolder vHolder, JavaBean data, int position) {
                        TextView textView = vHolder.getView(R.id.order_late_item_tv_btn);
                        textView.setText(data.getJavabean1());
                    }
                };
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Passes the order id, the price, the act of the tapped button (index i in
                        // list1), cooker_id, code, icon and cooker name, taken from the fields set
                        // in initData.
                        orderOperate.onClick(getActivity(), data.getJavabean1(), data.getJavabean6(),
                                data.getList1().get(i).getJavabean2(), data.getJavabean9(),
                                data.getJavabean8(),data.getJavabean3(),data.getJavabean2());
                    }
                });
            }
        };
        mRecycleviewLineItemRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ChefTohomeOrderDetailsActivity.class);
                intent.putExtra("order_id", datas.get(position).getJavabean1());
                // Order type "5" opens the details screen with type "0", and every other type
                // opens it with type "1".
                if (type.equals("5")) {
                    intent.putExtra("type", "0");
                } else {
                    intent.putExtra("type", "1");
                }
                startActivity(intent);
            }
        });

        mRecycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The Handler posts the reload 500 ms later on the looper of the thread that runs
                // onRefresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The list itself is cleared only when the offset-0 response arrives, so
                        // old rows stay visible until then.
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
                        // Each load-more moves on by 10, which assumes pages of 10. The offset is
                        // rolled back when a page fails, but not when it comes back empty.
                        offset = offset + 10;
                        initData(offset);
                    }
                }, 500);
            }
        });
        // After OrderOperate reports that an action succeeded, the whole list is rebuilt from
        // offset 0 so statuses and buttons reflect the change.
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

    /**
     * The parameter hides the field. The callbacks compare and restore using the value captured
     * for this request, and write the field only through ChefToHomeFragment.this.
     */
    private void initData(final int offset) {
        try {
            JSONObject json = new JSONObject();
            json.put("session", session);
            json.put("type", type);
            json.put("step", status);
            json.put("offset", offset);
            Log.e("大厨订单列表传参", "===========type=" + type + ", step=" + status + ", offset=" + offset);
            // The request JSON is handed to AES.map_encode, and the map it returns is the body
            // posted to the order-list URL.
            Map map = AES.map_encode(json);
            new OkHttpUtil(getActivity()).post(APPUrl.URL + APPUrl.MemberOrder_get_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // A response without a "re_result" array throws JSONException out of onSuccess
                    // before any view state changes.
                    JSONArray jsonArray = new JSONObject(data).getJSONArray("re_result");
                    // Offset 0 means a first load, resume or refresh, so the old rows are dropped
                    // here and replaced rather than added to.
                    if (offset == 0) {
                        datas.clear();
                        mRecycleviewLineItemXrefreshview.stopRefresh();
                        // Clearing the complete flag lets load-more work again after an earlier
                        // empty page had turned it off.
                        mRecycleviewLineItemXrefreshview.setLoadComplete(false);
                        if (jsonArray.length() == 0) {
                            recycleviewLoadingLayout.showEmpty();
                        } else {
                            recycleviewLoadingLayout.showContent();
                        }
                    } else {
                        // On a later page, zero rows ends paging, and any rows let the footer stop
                        // and wait for the next load-more.
                        if (jsonArray.length() == 0) {
                            mRecycleviewLineItemXrefreshview.setLoadComplete(true);
                        } else {
                            mRecycleviewLineItemXrefreshview.stopLoadMore();
                        }
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        List<JavaBean> list = new ArrayList<>();
                        JSONObject json_array = jsonArray.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(json_array.getString("id"));
                        javaBean.setJavabean2(json_array.getString("cooker_name"));
                        javaBean.setJavabean3(json_array.getString("cooker_icon"));
                        javaBean.setJavabean5(json_array.getString("consumption_code"));
                        javaBean.setJavabean4(json_array.getString("serve_time"));
                        javaBean.setJavabean6(json_array.getString("price"));
                        // step is a nested object, and only its name is kept, as the status text.
                        javaBean.setJavabean7(json_array.getJSONObject("step").getString("name"));
                        javaBean.setJavabean8(json_array.getString("code"));
                        javaBean.setJavabean9(json_array.getString("cooker_id"));
                        JSONArray array_power = json_array.getJSONArray("power");
                        for (int j = 0; j < array_power.length(); j++) {
                            JSONObject json_power = array_power.getJSONObject(j);
                            // Only permissions whose value is "1" become buttons, with name as the
                            // label and act as the action code passed to OrderOperate.
                            if (json_power.getString("value").equals("1")) {
                                JavaBean javaBean1 = new JavaBean();
                                javaBean1.setJavabean1(json_power.getString("name"));
                                javaBean1.setJavabean2(json_power.getString("act"));
                                list.add(javaBean1);
                            }
                        }
                        javaBean.setList1(list);
                        datas.add(javaBean);
                    }
                    // One notify after all rows are appended redraws the list once per page rather
                    // than once per row.
                    adapter.notifyDataSetChanged();

                }

                @Override
                public void onError(String msg) {
                    // A failed later page undoes its step. If loading from 10 to 20 fails, the
                    // field returns to 10, so the next load-more asks for 20 again.
                    if (offset != 0) {
                        ChefToHomeFragment.this.offset = offset - 10;
                        mRecycleviewLineItemXrefreshview.stopLoadMore();
                        return;
                    }
                    // Retry always reloads from offset 0.
                    recycleviewLoadingLayout.showError();
                    recycleviewLoadingLayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
}

/*
 * Shows a paged list of the member's orders for one status step. Each row has the shop logo and
 * name, the status name, a goods summary, a nested goods list and a grid of action buttons.
 * newInstance stores the status in the arguments; onCreateViewLazy inflates and binds the layout
 * and then initView builds the adapters and listeners. Resume, pull-down refresh, load-more, retry
 * and a successful order action all call initData. Its callback replaces the shared datas list on
 * the first page (offset 0) or appends to it, and the outer adapter renders that list. The offset
 * field is the page cursor that load-more advances and a failed later page rolls back.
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
import cn.jaltara.shangyiyi.member.util.ShareUtils;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductExpressFragment extends LazyFragment {


    @Bind(R.id.recycleview_line_item_recycleview)
    RecyclerView mRecycleviewLineItemRecycleview;
    @Bind(R.id.recycleview_line_item_xrefreshview)
    XRefreshView mRecycleviewLineItemXrefreshview;
    @Bind(R.id.recycleview_loadingLayout)
    LoadingLayout recycleviewLoadingLayout;
    /**
     * Handles clicks on the per-row action buttons and calls back through OnSetOrderOK so the list
     * can reload.
     */
    private OrderOperate orderOperate;
    private ShareUtils shareUtils;
    /**
     * Filled from shared preferences in initView; it stays empty until then and is sent with every
     * request.
     */
    private String session = "";
    /**
     * The adapter keeps this exact list object, so it is changed in place with clear and add.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Row offset of the last requested page, moving in steps of 10 while paging.
     */
    private int offset;

    private String status;//订单状态
    /**
     * The status is stored with putSerializable under "ORDER_STATUS" and read back with getString
     * in initView. This works because the value is a String.
     */
    public static ProductExpressFragment newInstance(String stauts) {
        Bundle args = new Bundle();
        ProductExpressFragment fragment = new ProductExpressFragment();
        args.putSerializable("ORDER_STATUS", stauts);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.xrefreshview_recycleiview);
        // Binding has to happen before initView, because initView reads every bound view.
        ButterKnife.bind(this,getRootView());
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        datas.clear();
        adapter.notifyDataSetChanged();
        offset=0;
        initData(0);
    }

    private void initView() {
        shareUtils = new ShareUtils(getActivity());
        orderOperate  = new OrderOperate();
        session = DefaultShared.getStringValue(getActivity(),"userSession","");
        // The fragment must be created through newInstance. Otherwise getArguments() returns null
        // and this line throws.
        status=getArguments().getString("ORDER_STATUS");
        BaseActivity.setXRefreshview(mRecycleviewLineItemXrefreshview);
        ((LinearLayout.LayoutParams) mRecycleviewLineItemRecycleview.getLayoutParams()).setMargins(0, 20, 0, 0);
        mRecycleviewLineItemRecycleview.setHasFixedSize(true);
        mRecycleviewLineItemRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        datas =new ArrayList<JavaBean>();
        // Outer adapter over datas using the fg_takeout_item row layout. Each time a row is bound,
        // it builds fresh inner adapters for that row's goods and buttons.
        adapter=new AbsReAdapter<JavaBean>(mRecycleviewLineItemRecycleview,datas,R.layout.fg_takeout_item) {
            @Override
            public void showData(ViewHolder vHolder, final JavaBean data, final int position, boolean isScrolling) {
                        Log.e("POSITION","=============="+position);
                        CircleImageView cv_photo = (CircleImageView) vHolder.getView(R.id.takeout_item_cv_photo);
                        TextView tv_name = (TextView) vHolder.getView(R.id.takeout_item_tv_name);
                        TextView tv_stauts = (TextView) vHolder.getView(R.id.takeout_item_tv_status);
                        TextView tv_price = (TextView) vHolder.getView(R.id.takeout_item_tv_price);
                        // The bean fields are filled in initData: 3 is the shop logo, 2 the shop
                        // name, 6 the step name, 5 the goods count and 4 the price. For example, a
                        // count of "2" and a price of "38" give "共2件商品，实付¥38".
                        GlidLoad.CircleImage(getActivity(), data.getJavabean3(), cv_photo);
                         tv_name.setText(data.getJavabean2());
                        tv_stauts.setText(data.getJavabean6());
                        //共有5件商品，实付¥110
                        tv_price.setText("共"+data.getJavabean5()+"件商品，实付¥"+data.getJavabean4());
                        // Nested vertical list of the order's goods. Each item shows its name and
                        // "x" followed by its nums value.
                        RecyclerView recyclerView = (RecyclerView) vHolder.getView(R.id.takeout_item_listview);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        AbsReAdapter<JavaBean> take_adapter=new AbsReAdapter<JavaBean>(recyclerView,data.getList1(),R.layout.order_textview) {
                            @Override
                            public void showData(ViewHolder vHolder, JavaBean take_data, int position, boolean isScrolling) {
                                TextView tv_name = (TextView) vHolder.getView(R.id.order_tv_name);
                                TextView tv_num = (TextView) vHolder.getView(R.id.order_tv_num);
                                tv_name.setText(take_data.getJavabean1());
                                tv_num.setText("x"+take_data.getJavabean2());
                            }
                        };
                        recyclerView.setAdapter(take_adapter);
                        GridView gridview = (GridView) vHolder.getView(R.id.fg_takout_eat_item_gridview);
                        //订单状态按钮
                        AbsAdapter<JavaBean> adapter = new AbsAdapter<JavaBean>(getActivity(),data.getList2(), R.layout.order_gride_stauts) {
                            @Override
                            public void showData(ViewHolder vHolder, JavaBean status_data, int position) {
                                TextView textView = (TextView) vHolder.getView(R.id.order_late_item_tv_btn);
                                textView.setText(status_data.getJavabean1());
                            }
                        };
                        gridview.setAdapter(adapter);
                        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Index i is valid for getList2 because the grid adapter was built
                                // from that same list. The call passes the order id, price, the
                                // clicked button's act, shop_id, code, shop logo and shop name.
                                orderOperate.onClick(getActivity(), data.getJavabean1(), data.getJavabean4(), data.getList2().get(i).getJavabean2(), data.getJavabean9(), data.getJavabean8(), data.getJavabean3(), data.getJavabean2());
                            }
                        });
                    }
        };
        mRecycleviewLineItemRecycleview.setAdapter(adapter);
        // Tapping a row opens StoreEatOrderDetailsActivity and passes that row's order id as
        // "order_id".
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle=new Bundle();
                bundle.putString("order_id",datas.get(position).getJavabean1());
                IntentUtils.startActivity(getActivity(), StoreEatOrderDetailsActivity.class,bundle);
            }
        });
        mRecycleviewLineItemXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Both refresh and load-more wait 500 ms before requesting.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 0 makes the callback take the replace branch, which clears
                        // the rows and re-enables load-more.
                        offset=0;
                        initData(offset);
                    }
                },500);
            }
            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pages are 10 rows: offsets run 0, 10, 20, and so on. offset is
                        // reset by pull-down refresh and by the resume and order callback reloads.
                        offset=offset+10;
                        initData(offset);
                    }
                },500);
            }
        });
        // After an order action succeeds, the list is cleared and reloaded from the first page.
        orderOperate.SetOrderOKCallback(new OrderOperate.OrderOKCallback() {
            @Override
            public void OnSetOrderOK() {
                datas.clear();
                adapter.notifyDataSetChanged();
                offset=0;
                initData(0);
            }
        });
    }
    /**
     * The offset parameter hides the field of the same name. The callbacks use this captured
     * value, so the choice between replace and append follows the request that was sent, even if
     * the field changes before the response arrives.
     */
    private void initData(final int offset) {
        try {
            JSONObject json=new JSONObject();
            json.put("session",session);
            json.put("type","4");
            json.put("step",status);
            json.put("offset",offset);
            // the session token is left out of the log
            Log.e("速递订单列表传参","===========step="+status+",offset="+offset);
            Map map =AES.map_encode(json);
            new OkHttpUtil(getActivity()).post(APPUrl.URL+APPUrl.MemberOrder_get_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonObject=new JSONObject(data);
                    JSONArray jsonArray=jsonObject.getJSONArray("re_result");
                    // First page: old rows are cleared only when the response arrives.
                    // setLoadComplete(false) re-enables load-more if an earlier run had hit the
                    // end, and an empty array shows the empty view in place of the list.
                    if(offset==0){
                        datas.clear();
                        mRecycleviewLineItemXrefreshview.stopRefresh();
                        mRecycleviewLineItemXrefreshview.setLoadComplete(false);
                        if(jsonArray.length()==0){
                            recycleviewLoadingLayout.showEmpty();
                        }else {
                            recycleviewLoadingLayout.showContent();
                        }

                    }else{
                        // Later page: an empty array marks the end through setLoadComplete(true);
                        // otherwise the load-more indicator simply stops.
                        if(jsonArray.length()==0){
                            mRecycleviewLineItemXrefreshview.setLoadComplete(true);
                        }else {
                            mRecycleviewLineItemXrefreshview.stopLoadMore();
                        }
                    }
                    // Each order becomes one bean, appended after any rows already in datas. A
                    // missing key makes a get call throw JSONException out of onSuccess before the
                    // adapter is notified.
                    for(int i=0;i<jsonArray.length();i++){
                        List<JavaBean> list=new ArrayList<JavaBean>();
                        List<JavaBean> foods=new ArrayList<JavaBean>();
                        JSONObject json_array=jsonArray.getJSONObject(i);
                        JavaBean javaBean=new JavaBean();
                        javaBean.setJavabean1(json_array.getString("id"));
                        javaBean.setJavabean2(json_array.getString("shop_name"));
                        javaBean.setJavabean3(json_array.getString("shop_logo"));
                        javaBean.setJavabean4(json_array.getString("price"));

                        JSONArray array_goods=json_array.getJSONArray("goods_arr");
                        for(int z=0;z<array_goods.length();z++){
                            JSONObject json_goods=array_goods.getJSONObject(z);
                            JavaBean bean_goods=new JavaBean();
                            bean_goods.setJavabean1(json_goods.getString("name"));
                            bean_goods.setJavabean2(json_goods.getString("nums"));
                            foods.add(bean_goods);
                        }
                        // This counts entries in goods_arr, not the sum of their nums. Two entries
                        // with nums "3" and "1" give "2".
                        javaBean.setJavabean5(""+array_goods.length());
                        JSONObject json_step=json_array.getJSONObject("step");
                        javaBean.setJavabean6(json_step.getString("name"));
                        javaBean.setJavabean8(json_array.getString("code"));
                        javaBean.setJavabean9(json_array.getString("shop_id"));
                        // Only entries whose value is exactly the string "1" become buttons. For
                        // example, [{value "1", name A, act x}, {value "0", ...}] yields one
                        // button labelled A with act x.
                        JSONArray array_power=json_array.getJSONArray("power");
                        for(int j=0;j<array_power.length();j++){
                            JSONObject json_power=array_power.getJSONObject(j);
                            if(json_power.getString("value").equals("1")){
                                JavaBean javaBean1=new JavaBean();
                                javaBean1.setJavabean1(json_power.getString("name"));
                                javaBean1.setJavabean2(json_power.getString("act"));
                                list.add(javaBean1);
                            }
                        }
                        javaBean.setList1(foods);
                        javaBean.setList2(list);
                        datas.add(javaBean);
                    }
                    // A single notify after the whole page is parsed redraws both the replaced and
                    // the appended rows.
                    adapter.notifyDataSetChanged();

                }

                @Override
                public void onError(String msg) {
                    // onLoadMore already advanced the field before this request. Setting it to the
                    // captured offset minus 10 undoes that step: a failed request at 20 sets the
                    // field back to 10, so the next load-more asks for 20 again.
                    if(offset!=0){
                        ProductExpressFragment.this.offset=offset-10;
                        mRecycleviewLineItemXrefreshview.stopLoadMore();
                        return;
                    }
                    // A failed first page shows the error view. Its retry shows the loading view
                    // and requests offset 0 again.
                    mRecycleviewLineItemXrefreshview.stopRefresh();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Shows the member's order tab: a horizontal menu of order types, up to five recent orders, and
 * the shops the user has looked at. A stored session decides whether the order area or a login
 * prompt is shown. Views, lists and adapters are set up once in onCreateViewLazy, which also loads
 * the menu. Each onResumeLazy rereads the session, shop ids and city location from DefaultShared,
 * then reloads the orders (when logged in) and the viewed shops. Every request posts an
 * AES-encoded JSON map through OkHttpUtil, and its callback parses re_result into JavaBean rows
 * appended to a list an adapter already holds. A receiver registered between onStart and onStop
 * reloads the orders when a matching broadcast arrives.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.activity.order.ChefToHomeActivity;
import cn.jaltara.shangyiyi.member.activity.order.ChefTohomeOrderDetailsActivity;
import cn.jaltara.shangyiyi.member.activity.order.GroupSaleOrderActivity;
import cn.jaltara.shangyiyi.member.activity.order.OrderOrderActivity;
import cn.jaltara.shangyiyi.member.activity.order.OrderTakeOutActivity;
import cn.jaltara.shangyiyi.member.activity.order.ProductExpressActivity;
import cn.jaltara.shangyiyi.member.activity.order.RecentOrderActivity;
import cn.jaltara.shangyiyi.member.activity.order.SecKillOrderDetailsActivity;
import cn.jaltara.shangyiyi.member.activity.order.StoreEatActivity;
import cn.jaltara.shangyiyi.member.activity.order.StoreEatOrderDetailsActivity;
import cn.jaltara.shangyiyi.member.activity.shop.ShopActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.adapter.FootviewAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.LazyFragment;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends LazyFragment {

    @Bind(R.id.fg_order_listivew)
    ListView fgOrderListivew;//我的最近订单
    @Bind(R.id.fg_order_latelook_listivew)
    InnerListview fgOrderLatelookListivew;
    @Bind(R.id.order_menu_recycleview)
    RecyclerView orderMenuRecycleview;//菜单列表
    @Bind(R.id.tv_shop_look)
    TextView mTvShopLook;
    @Bind(R.id.fg_order_tv_order)
    TextView textView;
    @Bind(R.id.fg_order_scrollview)
    ScrollView fgOrderScrollview;
    @Bind(R.id.fg_order_tv_login)
    TextView fgOrderTvLogin;
    @Bind(R.id.fg_order_ll_login)
    LinearLayout fgOrderLlLogin;
    @Bind(R.id.fg_order_loadinglayout)
    LoadingLayout loadingLayout;
    @Bind(R.id.zjdd_tv_ckgd)
    TextView zjdd_tv_ckgd;
    /**
     * An empty string means no logged-in user. onResumeLazy and the receiver compare it with "" to
     * choose between the order area and the login prompt.
     */
    private String session = "";
    /**
     * Comma-separated shop ids read on each resume. initShop strips one trailing comma before
     * sending the value as shop_id.
     */
    private String shopIds;
    /**
     * data_look, data_order and datas_menus are created once in initView and handed to their
     * adapters. They are cleared and appended in place, never replaced, so the adapters keep
     * seeing the same list.
     */
    private List<JavaBean> data_look;

    private  AbsAdapter<JavaBean> adapter_look;
    private ArrayList<JavaBean> data_order;   //最近订单
    private AbsReAdapter<JavaBean> adapter_menus;//菜单列表
    private List<JavaBean>  datas_menus;//菜单列表
    /**
     * Reused by every menu launch, so it only ever holds the most recently started intent.
     */
    private Intent intent;

    private FootviewAdapter mFootviewAdapter;
    /**
     * city_code, city_lat and city_lon are read on resume, with fallback values when nothing is
     * stored. The shop request joins city_lon and city_lat into one location value.
     */
    private String city_code;
    private String city_lat;
    private String city_lon;

    /**
     * Order matters here. setContentView must run before ButterKnife.bind so the ids exist in the
     * root view. initView must run before initMenus, because the menu callback appends to
     * datas_menus and notifies adapter_menus, and initView creates both.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_order_fragment);
        ButterKnife.bind(this,getRootView());
        initView();
        initMenus();
    }

    /**
     * Depends on initView having created data_order, data_look and their adapters; otherwise the
     * clear and notify calls below hit null.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

        session = DefaultShared.getStringValue(getActivity(),"userSession","");
        shopIds = DefaultShared.getStringValue(getActivity(),"shopIdList","");
        city_code = DefaultShared.getStringValue(getActivity(),"userCode","029");
        city_lat = DefaultShared.getStringValue(getActivity(),"lat","34.263161");
        city_lon = DefaultShared.getStringValue(getActivity(),"lon","108.948024");

        // When logged in, the old orders are cleared and the adapter is notified before the new
        // request, so stale rows don't stay on screen while it loads.
        if(!session.equals("")){
            data_order.clear();
            mFootviewAdapter.notifyDataSetChanged();
            initOrder();
            textView.setVisibility(View.VISIBLE);
            fgOrderLlLogin.setVisibility(View.GONE);
            fgOrderScrollview.setVisibility(View.VISIBLE);
        }else{
            fgOrderScrollview.setVisibility(View.GONE);
            fgOrderLlLogin.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            loadingLayout.showContent();
        }
        // The viewed-shop list is emptied and reloaded on every resume, so it is never left
        // holding the previous results.
        data_look.clear();
        adapter_look.notifyDataSetChanged();
        initShop();
    }
    /**
     * With no stored shop ids, the viewed-shop header and list are hidden and no request is made.
     * Otherwise it posts the city code, location and ids, and appends one JavaBean per returned
     * shop to data_look.
     */
    private void initShop() {

        if(!TextUtils.isEmpty(shopIds))
        {
            mTvShopLook.setVisibility(View.VISIBLE);
            fgOrderLatelookListivew.setVisibility(View.VISIBLE);
            // Only one trailing comma is removed, e.g. "12,15," becomes "12,15". The trimmed value
            // is written back to the field, and the next resume reads it again from storage.
            if(shopIds.endsWith(",")){
                shopIds = shopIds.substring(0, shopIds.length()-1);
            }
            try {
                final JSONObject requestJson = new JSONObject();
                requestJson.put("citycode",city_code);
                // The char ',' is appended after a String, so the result is text: with the
                // fallback values it is "108.948024,34.263161", longitude first.
                requestJson.put("location", city_lon +','+ city_lat);
                requestJson.put("is_full_minus",1);
                requestJson.put("shop_type",0);
                requestJson.put("img_arr",1);
                requestJson.put("shop_id",shopIds);
                Map<String,Object> map = AES.map_encode(requestJson);
                OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
            /* 请求数据返回的结果 */
                okHttpUtil.post(APPUrl.URL+ APPUrl.Common_shop_list, map, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(String data) throws JSONException {
                        JSONObject resultJson = new JSONObject(data);
                        JSONArray re_result= resultJson.getJSONArray("re_result");
                        for(int i =0 ; i< re_result.length();i++){
                            JavaBean javaBean = new JavaBean();
                            JSONObject itemJson = re_result.getJSONObject(i);
                            String id = itemJson.getString("id");
                            javaBean.setJavabean1(id);
                            String shop_type = itemJson.getString("shop_type");
                            javaBean.setJavabean2(shop_type);
                            String name = itemJson.getString("name");
                            javaBean.setJavabean3(name);
                            String logo =itemJson.getString("logo");
                            javaBean.setJavabean4(logo);
                            String consumption_per_person = itemJson.getString("consumption_per_person");
                            javaBean.setJavabean5(consumption_per_person);
                            String street = itemJson.getString("street");
                            javaBean.setJavabean6(street);
                            String lon = itemJson.getString("lon");
                            String lat = itemJson.getString("lat");
                            String score = itemJson.getString("score");
                            javaBean.setJavabean7(score);
                            JSONArray tags_arr = itemJson.getJSONArray("tags_arr");
                            ArrayList<String> tagList = new ArrayList<String>();
                            for(int j = 0 ; j< tags_arr.length();j++){
                                // Each tag is cast to String, so a non-string entry in tags_arr
                                // throws ClassCastException.
                                tagList.add( (String)tags_arr.get(j));
                            }
                            javaBean.setList(tagList);
                            String  sale_nums= itemJson.getString("sale_nums");
                            javaBean.setJavabean11(sale_nums);
                            JSONArray full_minus_data = itemJson.getJSONArray("full_minus_data");
                            for(int k = 0 ;k<full_minus_data.length();k++){
                                JSONObject  fullMinsItem = (JSONObject) full_minus_data.get(k);
                                String full = fullMinsItem.getString("full");
                                String minus = fullMinsItem.getString("minus");
                            }
                            String full_minus_info = itemJson.getString("full_minus_info");
                            javaBean.setJavabean8(full_minus_info);
                            String coupon_nums = itemJson.getString("coupon_nums");
                            javaBean.setJavabean9(coupon_nums);
                            JSONArray img_arr = itemJson.getJSONArray("img_arr");
                            for(int imgIndex = 0 ;imgIndex< img_arr.length();imgIndex++){
                                String imgUrl = (String) img_arr.get(imgIndex);
                            }
                            String dis_info = itemJson.getString("dis_info");
                            javaBean.setJavabean10(dis_info);
                            data_look.add(javaBean);
                        }
                        adapter_look.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(String msg) {
                        loadingLayout.showError();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else
        {
            mTvShopLook.setVisibility(View.GONE);
            fgOrderLatelookListivew.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the session and fills data_order with at most five orders, then hands that list to
     * mFootviewAdapter and shows the content. Both callers clear data_order first; otherwise old
     * rows would count toward the five and push out new ones.
     */
    private void initOrder() {
        try {
            final JSONObject json_order = new JSONObject();
            json_order.put("session",session);
            Map map = AES.map_encode(json_order);
            OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
            okHttpUtil.post(APPUrl.URL + APPUrl.MemberOrder_get_all_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    JSONArray jsonArray = json.getJSONArray("re_result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_array = jsonArray.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(json_array.getString("id"));
                        JSONObject json_type = json_array.getJSONObject("type");
                        JSONObject json_step = json_array.getJSONObject("step");
                        javaBean.setJavabean2(json_step.getString("name"));
                        String type_id = json_type.getString("id");
                        javaBean.setJavabean7(type_id);
                        // Type ids "5" and "6" take their display name and image from cooker_name
                        // and cooker_icon; every other type uses shop_name and shop_logo. So slots
                        // 4 and 5 always hold a name and an image URL, whatever the type. Slot 7
                        // keeps the raw type id for the click handler in initView.
                        if (type_id.equals("5")||type_id.equals("6")){
                            javaBean.setJavabean3(json_type.getString("name"));
                            javaBean.setJavabean4(json_array.getString("cooker_name"));
                            javaBean.setJavabean5(json_array.getString("cooker_icon"));
                            javaBean.setJavabean6(json_array.getString("price"));
                        }
                        else
                        {
                            javaBean.setJavabean3(json_type.getString("name"));
                            javaBean.setJavabean4(json_array.getString("shop_name"));
                            javaBean.setJavabean5(json_array.getString("shop_logo"));
                            javaBean.setJavabean6(json_array.getString("price"));
                        }
                        // Rows past the fifth are parsed but not added. For example, ten results
                        // leave five rows, the same count passed to FootviewAdapter in initView.
                        if(data_order.size()<5)
                        {
                            data_order.add(javaBean);
                        }
                    }
                    mFootviewAdapter.setAdapterData(data_order);
                    mFootviewAdapter.notifyDataSetChanged();
                    loadingLayout.showContent();
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts an empty request and builds one menu entry per element of order_type. The step array
     * is read at the same index, so order_step_arr must have at least as many entries as
     * order_type, or getJSONArray throws. Each entry's steps are kept as JSON text in slot 3 and
     * later passed on as the "order_step_arr" extra.
     */
    private void initMenus() {
        JSONObject json = new JSONObject();
        Map map = AES.map_encode(json);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post(APPUrl.URL + APPUrl.Common_dict, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject json = new JSONObject(data);
                JSONObject jsonArray = json.getJSONObject("re_result");
                JSONArray array_type = jsonArray.getJSONArray("order_type");
                JSONArray array_step_arr = jsonArray.getJSONArray("order_step_arr");
                for (int i = 0; i < array_type.length(); i++) {
                    JSONObject json_type = array_type.getJSONObject(i);
                    JSONArray json_step = array_step_arr.getJSONArray(i);
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(json_type.getString("name"));
                    javaBean.setJavabean2(json_type.getString("img"));
                    javaBean.setJavabean3(json_step.toString());
                    datas_menus.add(javaBean);
                }
                adapter_menus.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Creates all three lists, their adapters and the click handlers. It has to run before
     * onResumeLazy touches data_order, data_look or their adapters.
     */
    private void initView() {
        orderMenuRecycleview.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        orderMenuRecycleview.setLayoutManager(lm);
        datas_menus = new ArrayList<>();
        adapter_menus = new AbsReAdapter<JavaBean>(orderMenuRecycleview, datas_menus, R.layout.order_menu) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position, boolean isScrolling) {
                TextView tv_name = (TextView) vHolder.getView(R.id.order_menu_tv);
                tv_name.setText(data.getJavabean1());

                ImageView imageView = (ImageView) vHolder.getView(R.id.order_menu_image);
                GlidLoad.SetImagView(getActivity(), data.getJavabean2(), imageView);

            }
        };
        orderMenuRecycleview.setAdapter(adapter_menus);
        // The activity is chosen only by the tapped position, not by the entry's data, so menu
        // entries must arrive in the order these cases expect. A position above 7 starts nothing.
        adapter_menus.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e("POSITION","=============="+position);
                switch (position) {
                    case 0:
                        intent = new Intent(getActivity(), StoreEatActivity.class);
                        intent.putExtra("order_step_arr", datas_menus.get(position).getJavabean3());
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(getActivity(), OrderTakeOutActivity.class);
                        intent.putExtra("order_step_arr", datas_menus.get(position).getJavabean3());
                        startActivity(intent);
                        break;
                    // Positions 2 and 3 open the same activity and differ only in the "type"
                    // extra. Positions 5 and 6 do the same with ChefToHomeActivity.
                    case 2:
                        intent = new Intent(getActivity(), GroupSaleOrderActivity.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("order_step_arr", datas_menus.get(position).getJavabean3());
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(getActivity(), GroupSaleOrderActivity.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("order_step_arr", datas_menus.get(position).getJavabean3());
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(getActivity(), ProductExpressActivity.class);
                        intent.putExtra("order_step_arr", datas_menus.get(position).getJavabean3());
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(getActivity(), ChefToHomeActivity.class);
                        intent.putExtra("type", "5");
                        intent.putExtra("order_step_arr", datas_menus.get(position).getJavabean3());
                        startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(getActivity(), ChefToHomeActivity.class);
                        intent.putExtra("type", "6");
                        intent.putExtra("order_step_arr", datas_menus.get(position).getJavabean3());
                        startActivity(intent);
                        break;
                    case 7:
                        intent = new Intent(getActivity(), OrderOrderActivity.class);
                        intent.putExtra("order_step_arr", datas_menus.get(position).getJavabean3());
                        startActivity(intent);
                        break;
                }
            }
        });

        data_order = new ArrayList<>();
        // The adapter gets the list view and the count 5 now. Its rows arrive later, when
        // initOrder calls setAdapterData.
        mFootviewAdapter = new FootviewAdapter(getActivity(),fgOrderListivew,5);
        fgOrderListivew.setAdapter(mFootviewAdapter);
        fgOrderListivew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Slot 1 is the order id and slot 7 the type id, both stored by initOrder. The
                // type id decides which detail screen opens and which extras it gets.
                JavaBean javaBean = data_order.get(i);
                String orderId = javaBean.getJavabean1();
                String orderType =javaBean.getJavabean7();
                Bundle bundle=new Bundle();
                bundle.putString("order_id",orderId);
                Log.e("订单类型","=========="+orderType);

                // Types 0, 1, 4 and 7, and types 2 and 3, pass the type on as order_type. Types 5
                // and 6 share ChefTohomeOrderDetailsActivity and are told apart by a "type" extra
                // of "0" or "1". Any other type id opens nothing.
                if(orderType.equals("0")||orderType.equals("1")||orderType.equals("4")||orderType.equals("7"))
                {
                    bundle.putString("order_type",orderType);
                    IntentUtils.startActivity(getActivity(), StoreEatOrderDetailsActivity.class,bundle);
                }else if(orderType.equals("2")||orderType.equals("3"))
                {
                    bundle.putString("order_type",orderType);
                    IntentUtils.startActivity(getActivity(), SecKillOrderDetailsActivity.class,bundle);
                }else if(orderType.equals("5"))
                {
                    bundle.putString("type","0");
                    IntentUtils.startActivity(getActivity(), ChefTohomeOrderDetailsActivity.class,bundle);
                }else if(orderType.equals("6"))
                {
                    bundle.putString("type","1");
                    IntentUtils.startActivity(getActivity(), ChefTohomeOrderDetailsActivity.class,bundle);
                }
            }
        });

        data_look = new ArrayList<>();
        // Binds one viewed-shop row from the slots initShop fills. A row view can be reused, so
        // each visibility is set in both branches below.
        adapter_look = new AbsAdapter<JavaBean>(getActivity(),data_look, R.layout.home_hot_rcv_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {

                //商店
                TextView tvShopName = (TextView) vHolder.getView(R.id.hot_item_tv_name);
                tvShopName.setText(data.getJavabean3());

                //商店logo
                ImageView ivShopLogo = (ImageView) vHolder.getView(R.id.hot_item_image);
                GlidLoad.SetImagView(getActivity(),data.getJavabean4(),ivShopLogo);
                //消费价位
                TextView tvPrice = (TextView) vHolder.getView(R.id.hot_item_tv_price);
                tvPrice.setText(data.getJavabean5() + "元/位");
                //距离
                TextView tvStreet = (TextView) vHolder.getView(R.id.hot_item_distance);
                tvStreet.setText(data.getJavabean6() + data.getJavabean10());
                //小星星
                SimpleRatingBar ratingBar = (SimpleRatingBar) vHolder.getView(R.id.hot_item_rating);
                // Consuming every touch event keeps the rating bar display-only, so the user can't
                // change the stars.
                ratingBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                // The score is divided by 20 to get the star value, e.g. score "90" gives 4.5. A
                // score that isn't numeric throws NumberFormatException.
                float score = Float.parseFloat(data.getJavabean7()) / (float) 20;
                ratingBar.setRating(score);
                //已有x人消费
                TextView tvNum = (TextView) vHolder.getView(R.id.hot_item_tv_num);
                tvNum.setText("已有" + data.getJavabean11() + "人消费");

                //满减
                LinearLayout ll_man = (LinearLayout) vHolder.getView(R.id.hot_item_ll_man);
                TextView hot_item_tv_man = (TextView) vHolder.getView(R.id.hot_item_tv_man);
                // An empty discount text hides the row. Otherwise the row is made visible again,
                // so a recycled view that was hidden is shown.
                if (data.getJavabean8().equals("")) {
                    ll_man.setVisibility(View.GONE);
                } else {
                    ll_man.setVisibility(View.VISIBLE);
                    hot_item_tv_man.setText(data.getJavabean8());
                }
                //优惠卷
                LinearLayout ll_ling = (LinearLayout) vHolder.getView(R.id.hot_item_ll_ling);
                TextView hot_item_tv_ling = (TextView) vHolder.getView(R.id.hot_item_tv_ling);
                // The coupon row is hidden only when the count is exactly "0"; any other text, ""
                // included, shows it.
                if (data.getJavabean9().equals("0")) {
                    ll_ling.setVisibility(View.GONE);
                } else {
                    ll_ling.setVisibility(View.VISIBLE);
                    hot_item_tv_ling.setText("该店铺有" + data.getJavabean9() + "个优惠券可领");
                }

                //标签
                GridView gridView = (GridView) vHolder.getView(R.id.hot_item_gridview);
                List<String> list = data.getList();
                // A new tag adapter is built each time a row is bound, backed by that shop's own
                // tag list.
                AbsAdapter<String> adapter = new AbsAdapter<String>(getActivity(), list, R.layout.hot_gride_item) {
                    @Override
                    public void showData(ViewHolder vHolder, String data, int position) {
                        TextView tvTag = (TextView) vHolder.getView(R.id.hot_gride_item_tv_type);
                        if (!data.equals("")) {
                            tvTag.setText(data);
                        } else {
                            // INVISIBLE hides an empty tag's text but keeps its cell in the grid.
                            tvTag.setVisibility(View.INVISIBLE);
                        }
                    }
                };
                gridView.setAdapter(adapter);
            }
        };
        fgOrderLatelookListivew.setAdapter(adapter_look);
        fgOrderLatelookListivew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens ShopActivity with the row's shop id from slot 1 as the SHOP_ID extra.
                JavaBean javaBean = data_look.get(i);
                String id = javaBean.getJavabean1();
                Intent intent = new Intent();
                intent.setClass(getActivity(), ShopActivity.class);
                intent.putExtra("SHOP_ID", id);
                startActivity(intent);
            }
        });

    }

    /**
     * Shared handler for both bound clicks. The view id picks either the recent-orders list or the
     * login screen.
     */
    @OnClick({R.id.zjdd_tv_ckgd, R.id.fg_order_tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zjdd_tv_ckgd:
                startActivity(new Intent(getActivity(), RecentOrderActivity.class));
                break;
            case R.id.fg_order_tv_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private MessageBroadcast messageBroadcast;

    /**
     * A new receiver is registered on every start and unregistered in onStop, so broadcasts are
     * handled only while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        messageBroadcast = new MessageBroadcast();
        IntentFilter filter=new IntentFilter("shou.dao.le");
        getActivity().registerReceiver(messageBroadcast,filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check and reset mean a second onStop without a matching onStart does not try to
        // unregister again.
        if(messageBroadcast!=null){
            getActivity().unregisterReceiver(messageBroadcast);
            messageBroadcast = null;
        }
    }

    /**
     * On the matching action it rereads the session and, if there is one, reloads the orders and
     * shows the order area. An empty session leaves the views as they are.
     */
    public class MessageBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("shou.dao.le".equals(intent.getAction())){//获取Action信息：shou.dao.le
                session = DefaultShared.getStringValue(getActivity(),"userSession","");
                if(!session.equals("")){
                    data_order.clear();
                    initOrder();
                    textView.setVisibility(View.VISIBLE);
                    fgOrderLlLogin.setVisibility(View.GONE);
                    fgOrderScrollview.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}

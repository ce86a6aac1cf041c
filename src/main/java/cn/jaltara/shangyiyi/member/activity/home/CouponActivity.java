/*
 * Shows a paged list of coupons from the server, limited to one shop when the launching intent
 * carries a shop id, and lets a logged-in user claim a coupon. initView sets up the list, the
 * adapter and the pull-to-refresh listener. onResume reads the session and reloads from offset 0.
 * initData posts the session, the offset and the optional shop id, then appends the parsed rows to
 * datas, which the adapter also uses. Refresh, load-more, retry and a successful claim all go back
 * through initData; refresh and claim clear datas first, and without a stored session the claim
 * button opens the login screen instead.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsReAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponActivity extends BaseActivity{
    @Bind(R.id.coupon_new_loadinglayout)
    LoadingLayout couponNewLoadinglayout;
    @Bind(R.id.coupon_new_recycleview)
    RecyclerView couponNewRecycleview;
    @Bind(R.id.coupon_xrefreshview_new)
    XRefreshView couponXrefreshviewNew;
    /**
     * Index of the first row to request: it starts at 0 and grows by 10 on each load-more, so
     * pages are fetched at 0, 10, 20 and so on, and it is reset to 0 whenever the list is rebuilt.
     */
    private int offset=0;
    /**
     * Re-read from shared preferences on every onResume, so a login finished in LoginActivity
     * takes effect on return; an empty value counts as logged out in the claim button handler.
     */
    private String session="";
    private AbsReAdapter<JavaBean> adapter;
    /**
     * The adapter holds this same list, so it must be created in initView before onResume runs;
     * rows are only appended or cleared, and each change is followed by notifyDataSetChanged.
     */
    private List<JavaBean>datas;
    /**
     * Null or empty means the general list with no shop_id parameter; any other value limits the
     * request to that shop.
     */
    private String shopId="";
    private TextView tv_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_new);
        ButterKnife.bind(this);
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        session = DefaultShared.getStringValue(this,"userSession","");
        // reload from the first page so returning to the screen does not append duplicates
        datas.clear();
        adapter.notifyDataSetChanged();
        offset=0;
        initData(offset);
    }

    /**
     * Posts one page request. The parameter hides the field, so the callbacks use the offset this
     * request was sent with even if the field changes before the reply. Rows are appended in
     * server order, so callers must clear datas before an offset-0 call or the first page appears
     * twice.
     */
    private void initData(final int offset) {
        try {
            JSONObject json=new JSONObject();
            json.put("session",session);
            json.put("offset",offset);
            if (!TextUtils.isEmpty(shopId)){
                json.put("shop_id",shopId);
            }
            Log.e("优惠券传参","=========offset="+offset+",shop_id="+shopId);
            // The JSON object is passed through AES.map_encode, and the resulting map is the
            // request body.
            Map map= AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Common_coupon_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONArray jsonArray=new JSONObject(data).getJSONArray("re_result");
                    if (offset==0){
                        couponXrefreshviewNew.stopRefresh();
                        // Clears any end-of-list flag set by an earlier empty page, so paging can
                        // resume after a refresh.
                        couponXrefreshviewNew.setLoadComplete(false);
                        if (jsonArray.length()==0){
                            couponNewLoadinglayout.showEmpty();
                        }else {
                            couponNewLoadinglayout.showContent();
                        }
                    }else {
                        if (jsonArray.length()==0){
                            // An empty later page marks the end of the list; for example, 23
                            // coupons fill the pages at 0, 10 and 20, and the request at 30
                            // arrives here.
                            couponXrefreshviewNew.setLoadComplete(true);
                        }else {
                            couponXrefreshviewNew.stopLoadMore();
                        }
                    }
                    // Each row fills the JavaBean slots in this order: code, validity time, price,
                    // full price, shop name, shop id, type id, type name and stock count;
                    // getString throws JSONException if a key is missing.
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject json_array=jsonArray.getJSONObject(i);
                        JavaBean javaBean=new JavaBean();
                        javaBean.setJavabean1(json_array.getString("code"));//优惠券码值
                        javaBean.setJavabean2(json_array.getString("validity_time"));//使用期限
                        javaBean.setJavabean3(json_array.getString("price"));//优惠券价格
                        javaBean.setJavabean4(json_array.getString("full_price"));//满的价格
                        javaBean.setJavabean5(json_array.getString("shop_name"));
                        javaBean.setJavabean6(json_array.getString("shop_id"));
                        javaBean.setJavabean7(json_array.getJSONObject("type").getString("id"));//优惠券类型  0：通用券，其他：店铺券
                        javaBean.setJavabean8(json_array.getJSONObject("type").getString("name"));//优惠券名字
                        javaBean.setJavabean9(json_array.getString("stock_nums"));//限量领取数
                        datas.add(javaBean);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                    if (offset==0){
                        couponXrefreshviewNew.stopRefresh();
                    }else {
                        couponXrefreshviewNew.stopLoadMore();
                    }
                    // Any request failure shows the error state, and its retry button shows
                    // loading and requests offset 0 again.
                    couponNewLoadinglayout.showError();
                    couponNewLoadinglayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            couponNewLoadinglayout.showLoading();
                            datas.clear();
                            adapter.notifyDataSetChanged();
                            CouponActivity.this.offset=0;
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
        // getStringExtra returns null when the extra is absent; TextUtils.isEmpty treats null and
        // empty alike, so both cases choose the second title.
        shopId = this.getIntent().getStringExtra("shop_id");
        tv_title = (TextView) findViewById(R.id.title_context);
        if (!TextUtils.isEmpty(shopId)){
            tv_title.setText("优惠券");
        }else {
            tv_title.setText("福利中心");
        }

        setXRefreshview(couponXrefreshviewNew);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes do not trigger a relayout of the list itself.
        couponNewRecycleview.setHasFixedSize(true);
        couponNewRecycleview.setLayoutManager(new LinearLayoutManager(this));
        datas = new ArrayList<>();
        adapter=new AbsReAdapter<JavaBean>(couponNewRecycleview,datas,R.layout.fragment_coupon_item) {
            @Override
            public void showData(ViewHolder vHolder, final JavaBean data, int position, boolean isScrolling) {
                ImageView  image_bg = (ImageView) vHolder.getView(R.id.fg_coupon_image_bg);
                TextView   tv_type  = (TextView) vHolder.getView(R.id.fg_coupon_item_tv_type);
                TextView   tv_price = (TextView) vHolder.getView(R.id.fg_coupon_item_tv_price);
                TextView   tv_use   = (TextView) vHolder.getView(R.id.fg_coupon_item_tv_use);
                TextView   tv_num   = (TextView) vHolder.getView(R.id.fg_coupon_item_tv_num);
                TextView   tv_time  = (TextView) vHolder.getView(R.id.fg_coupon_item_tv_time);
                TextView   tv_get   = (TextView) vHolder.getView(R.id.fg_coupon_item_tv_get);


                if (data.getJavabean7().equals("0")){//0：通用券，其他：店铺券
                    image_bg.setImageResource(R.mipmap.fulizhongxin_youhuijuan_tongyong);
                    tv_type.setText(data.getJavabean8());
                }else {
                    image_bg.setImageResource(R.mipmap.fulizhongxin_youhuijuan_shangjia);
                    tv_type.setText(data.getJavabean5());
                }
                tv_num .setText("限量领取"+data.getJavabean9()+"张");
                tv_time.setText("使用期限:"+ DateUtils.time(data.getJavabean2()));
                // The pattern "#" prints no decimals and rounds half-even, so a price of "50.00"
                // shows as 50 and "2.5" as 2; Double.valueOf throws NumberFormatException on a
                // non-numeric price.
                DecimalFormat df=new DecimalFormat("#");
                Double price =Double.valueOf(data.getJavabean3());
                Double use   =Double.valueOf(data.getJavabean4());
                tv_price.setText(df.format(price));
                tv_use  .setText("满"+df.format(use)+"可用");

                // The listener is set again on every bind because row views are recycled, so the
                // captured data always matches the row on screen; slot 1, the coupon code,
                // identifies what is claimed.
                tv_get.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!session.equals("")) {
                            http_getCoupon(v,data.getJavabean1());
                        }else {
                            startActivity(new Intent(CouponActivity.this, LoginActivity.class));
                        }
                    }
                });
            }
        };
        couponNewRecycleview.setAdapter(adapter);
        couponXrefreshviewNew.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Both refresh and load-more wait 500 ms on a Handler before they request data.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        offset=0;
                        initData(offset);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page size of 10 is fixed here, so after the first page this call
                        // fetches rows 10 to 19.
                        offset+=10;
                        initData(offset);
                    }
                },500);
            }
        });


    }

    /**
     * Claims one coupon by code for the current session; on success it shows a short Snackbar
     * anchored to the tapped view and rebuilds the list from the first page.
     */
    private void http_getCoupon(final View view, String code) {
        try {
            JSONObject json=new JSONObject();
            json.put("session",session);
            json.put("code",code);
            Map map=AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.MemberCoupon_get_coupon, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject reply=new JSONObject(data);
                    if (!"0".equals(reply.optString("re_code"))){
                        Snackbar.make(view,reply.optString("re_message","领取失败"),Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    Snackbar.make(view,"领取成功",Snackbar.LENGTH_SHORT).show();
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    offset=0;
                    initData(offset);
                }
                @Override
                public void onError(String msg) {
                    Snackbar.make(view,TextUtils.isEmpty(msg)?"领取失败":msg,Snackbar.LENGTH_SHORT).show();

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

/*
 * Carries out an order action chosen by its act string: some acts only open a screen with the
 * order id, while others post the session and order id to the server and report success through a
 * callback. onClick first reloads session, city code and location from shared preferences into
 * static fields, which the request methods read afterwards, including the static initShopDetails.
 * Adding dishes chains two requests: it fetches the shop's unpaid dine-in order, then the shop
 * details, then opens the shopping cart with both results. The OK and delete callbacks are called
 * without null checks, so they must be set before the acts that use them.
 */
package cn.jaltara.shangyiyi.member.activity.commonality;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.custom.PayOrderActivity;
import cn.jaltara.shangyiyi.member.activity.order.CancleOrderActivity;
import cn.jaltara.shangyiyi.member.activity.order.ChefTohomeOrderDetailsActivity;
import cn.jaltara.shangyiyi.member.activity.order.ComplainActivity;
import cn.jaltara.shangyiyi.member.activity.order.EvaluateActivity;
import cn.jaltara.shangyiyi.member.activity.order.SecKillOrderDetailsActivity;
import cn.jaltara.shangyiyi.member.activity.order.StoreEatOrderDetailsActivity;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ShareUtils;
import cn.jaltara.shangyiyi.member.view.CommomDialog;
import cn.jaltara.shangyiyi.member.view.shopcat.ShoppingCartActivity;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderOperate {
    /**
     * Static, so every instance shares them; each onClick overwrites them, and a request chain
     * still running reads whatever the latest call stored.
     */
    private static String session = "",cityCode,lat,lon;
    private OrderDelectCallback orderDelectCallback;
    private OrderOKCallback orderOKCallback;
    private OrderShareCallback orderShareCallback;
    /**
     * Goods of the unpaid order from the last add_goods reply, passed to the cart as
     * old_good_data; JavaBean fields 1 to 3 hold name, count and price.
     */
    private ArrayList<JavaBean> datas;

    public void setOrderDelectCallback(OrderDelectCallback orderDelectCallback) {
        this.orderDelectCallback = orderDelectCallback;
    }
    public void SetOrderOKCallback(OrderOKCallback orderOKCallback) {
        this.orderOKCallback = orderOKCallback;
    }
    public void SetOrderShareCallback(OrderShareCallback orderShareCallback) {
        this.orderShareCallback = orderShareCallback;
    }

    //订单需要的参数   image---分享的头像；code 城市编号
    public void onClick(final Activity mContext,final String order_id, final String price, final String act,final String shop_id,final String code,final String image,final String shop_name) {
        // Reloaded on every call, so each action uses the current login and location; when nothing
        // is stored the city code falls back to "029" and lat/lon to the fixed strings.
        session = DefaultShared.getStringValue(mContext, "userSession", "");
        cityCode = DefaultShared.getStringValue(mContext,"userCode","029");
        lat =  DefaultShared.getStringValue(mContext,"lat","34.263161");
        lon =  DefaultShared.getStringValue(mContext,"lon","108.948024");
        Log.e("操作参数","================order_id:======"+order_id+";/n price:=========" + price+";/n act:=========" + act);
        // An act matching none of these branches does nothing; price is used only by pay, shop_id
        // only by add_goods and share, and code, image and shop_name only by share.
        if (act.equals("cancel")) {//取消订单
            click_Cancel(mContext, order_id);
        } else if (act.equals("pay")) {//支付
            click_Pay(mContext, price, order_id);
        } else if (act.equals("add_goods")) {//加菜
            click_Add(mContext, shop_id);
        } else if (act.equals("sure_complete")) {//确认完成
            click_Ok(mContext, session, order_id);
        } else if (act.equals("comfirm_receipt")) {//确认收货
            click_Take(mContext, session, order_id);
        } else if (act.equals("reply")) {//评论
            click_Comment(mContext, order_id);
        } else if (act.equals("share")) {//分享
            ShareUtils shareUtils = new ShareUtils(mContext);
            // The share link is built from the city code and shop id, and the order id, code and
            // shop id are passed along with it.
            shareUtils.showShareDialog(image, APPUrl.orderShare(code,shop_id), shop_name,"分享领取优惠券","1",order_id,code,shop_id);
        } else if (act.equals("complain")) {//投诉
            click_Complain(mContext,order_id);
        } else if (act.equals("del")) {//删除订单
            click_Delete(mContext, order_id);
        }
    }

    private void click_Complain(final Activity mContext,String order_id) {
        Intent intent = new Intent(mContext,ComplainActivity.class);//投诉
        intent.putExtra("ORDER_ID",order_id);
        mContext.startActivity(intent);
    }

    /**
     * Asks the server for this shop's open dine-in order under the current session; the reply
     * decides between reopening the cart and only refreshing the caller.
     */
    private void click_Add(final Activity context, final String shop_id) {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("shop_id", shop_id);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(context).post( APPUrl.URL + APPUrl.MemberOrder_get_eat_order, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json = new JSONObject(data);
                    // Every key read with getString or getJSONObject must be present; a missing
                    // key throws JSONException out of onSuccess, and neither the cart nor the
                    // refresh happens.
                    JSONObject re_result = json.getJSONObject("re_result");
                    // A reply with an id means an open order exists; without one the caller only
                    // refreshes.
                    if (re_result.has("id")){//点餐未支付
                        String orderId = re_result.getString("id");//订单id
                        JSONObject pay = re_result.getJSONObject("pay");
                        String payId = pay.getString("id");//支付id
                        pay.getString("name");
                        JSONObject step = re_result.getJSONObject("step");
                        step.getString("id");
                        step.getString("name");
                        String goods_price = re_result.getString("goods_price");//价格
                        String coupon_price = re_result.getString("coupon_price");//优惠券价格
                        String shop_area_name = re_result.getString("shop_area_name");//区域名称
                        String shop_table_nums = re_result.getString("shop_table_nums");//餐桌数目
                        String full_minus_price = re_result.getString("full_minus_price");//满减价格
                        // Each item becomes a JavaBean, e.g. {name:"A",nums:"2",price:"10"} gives
                        // fields 1 to 3 "A", "2", "10"; if goods_data is absent, datas keeps what
                        // an earlier call on this instance left, or null.
                        if (re_result.has("goods_data")) {
                            datas = new ArrayList<>();//商品的list name nums price
                            JSONArray goods_data = re_result.getJSONArray("goods_data");
                            for (int i = 0; i < goods_data.length(); i++) {
                                JSONObject itemJson = (JSONObject) goods_data.get(i);
                                JavaBean  javaBean = new JavaBean();
                                String name = itemJson.getString("name");
                                javaBean.setJavabean1(name);
                                String nums = itemJson.getString("nums");
                                javaBean.setJavabean2(nums);
                                String goodItemPrice = itemJson.getString("price");
                                javaBean.setJavabean3(goodItemPrice);
                                datas.add(javaBean);
                                }
                            }
                        // A pay id of "0" leads to the cart so more dishes join the same order;
                        // any other pay id only triggers a refresh.
                        if (payId.equals("0")){
                            //跳去购物车页面
                            initShopDetails(context,shop_id,orderId,coupon_price,shop_area_name,shop_table_nums,goods_price,datas,full_minus_price);
                        }else {
                            orderOKCallback.OnSetOrderOK();
                        }

                    }else {//重新刷新
                        orderOKCallback.OnSetOrderOK();
                    }
                }
                @Override
                public void onError(String msg) {

                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * 请求 商家详情
     */
    private static void initShopDetails(final Activity context, final String shop_id,
                                        final String orderId, final String coupon_price,
                                        final String shop_area_name, final String shop_table_nums,
                                        final String goods_price, final ArrayList<JavaBean> old_good_data, final String full_minus_price) {
        // Being static, it takes city code, location and session from the static fields that the
        // last onClick set, not from its parameters.
        JSONObject requestJson = new JSONObject();
                try {
                    requestJson.put("citycode", cityCode);
                    // The location is sent as lon first, e.g. the defaults give
                    // "108.948024,34.263161".
                    requestJson.put("location",lon + "," + lat);
                    requestJson.put("id",shop_id );
                    requestJson.put("session",session );
                    Map<String, Object> map = AES.map_encode(requestJson);
                    new OkHttpUtil(context).post(APPUrl.URL + APPUrl.Shop_detail, map, new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String data) throws JSONException {
                            JSONObject json = new JSONObject(data);
                            // name, logo, both business hours and full_minus_data must all be
                            // present, or getString throws and the cart is never opened.
                            JSONObject re_result = json.getJSONObject("re_result");
                            String name = re_result.getString("name");
                            String logo = re_result.getString("logo");
                            String business_start_hour = re_result.getString("business_start_hour");//开始营业时间
                            String business_end_hour = re_result.getString("business_end_hour");//结束营业时间
                            String manjian = re_result.getString("full_minus_data");//满减
                            // The cart opens in "tangshi" mode with the shop header fields plus
                            // the existing order's id, prices, area, table and goods, so it
                            // continues that order instead of starting a new one.
                            Intent intent = new Intent(context,ShoppingCartActivity.class);
                            intent.putExtra("shop_id",shop_id);
                            intent.putExtra("orderType", "tangshi");
                            intent.putExtra("time","营业时间: "+business_start_hour+"-"+business_end_hour);
                            intent.putExtra("name",name);
                            intent.putExtra("cv_image", logo);
                            intent.putExtra("manjian", manjian);
                            intent.putExtra("eatOrderId", orderId);//订单id
                            intent.putExtra("coupon_price",coupon_price);
                            intent.putExtra("shop_area_name",shop_area_name);
                            intent.putExtra("shop_table_nums",shop_table_nums);
                            intent.putExtra("shop_goods_price",goods_price);
                            intent.putExtra("full_minus_price",full_minus_price);//满减
                            intent.putExtra("old_good_data", old_good_data);
                            context.startActivity(intent);
                        }
                        @Override
                        public void onError(String msg) {
                        }
                    });
                }catch (JSONException e){
                    e.printStackTrace();
                }
    }

    /**
     * The delete request is sent only after the user confirms; cancelling does nothing in this
     * listener.
     */
    private void click_Delete(final Activity mContext,final String order_id) {
        new CommomDialog(mContext, R.style.buy_dialog, "您确定要删除该订单吗？", "0", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm){
                    try {
                        final JSONObject json = new JSONObject();
                        json.put("session",session );
                        json.put("id",order_id );

                        Map<String, Object> map = AES.map_encode(json);
                        new OkHttpUtil(mContext).post( APPUrl.URL + APPUrl.MemberOrder_del, map, new OkHttpUtil.HttpCallback() {
                            @Override
                            public void onSuccess(String data) throws JSONException {
                                // The three order detail screens get onDeleteClick and any other
                                // screen gets OnSetOrderOK, so a detail screen must set the delete
                                // callback and a list screen the OK callback.
                                if (mContext.getClass().equals(StoreEatOrderDetailsActivity.class) ||
                                        mContext.getClass().equals(SecKillOrderDetailsActivity.class) ||
                                        mContext.getClass().equals(ChefTohomeOrderDetailsActivity.class)){
                                    orderDelectCallback.onDeleteClick();
                                }else{
                                    orderOKCallback.OnSetOrderOK();
                                }
                            }
                            @Override
                            public void onError(String msg) {

                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The dialog closes right after the request is sent, without waiting for the
                    // server's answer.
                    dialog.dismiss();
                }
            }
        }).setTitle("提示").show();
    }
    private void click_Comment(final Activity mContext,String order_id) {
        Intent intent = new Intent(mContext,EvaluateActivity.class);
        intent.putExtra("order_id",order_id);
        mContext.startActivity(intent);
    }

    /**
     * Posts the receipt confirmation with the session and order id and calls OnSetOrderOK on
     * success; errors are ignored and leave the caller unchanged.
     */
    private void click_Take(final Activity mContext, String session,String order_id) {
        try {
            final JSONObject json = new JSONObject();
            json.put("session",session);
            json.put("id",order_id);
            Log.e("确认收货传参","=========="+order_id);
            Map<String, Object> map = AES.map_encode(json);//加密
            new OkHttpUtil(mContext).post( APPUrl.URL + APPUrl.MemberOrder_comfirm_receipt, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    orderOKCallback.OnSetOrderOK();
                }

                @Override
                public void onError(String msg) {
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same flow as click_Take, but against the sure_complete endpoint.
     */
    private void click_Ok(final Activity mContext, String session,String order_id) {
        try {
            final JSONObject json = new JSONObject();
            json.put("session",session);
            json.put("id",order_id);
            Log.e("确认完成传参","=========="+order_id);
            Map<String, Object> map = AES.map_encode(json);//加密
            new OkHttpUtil(mContext).post( APPUrl.URL + APPUrl.MemberOrder_sure_complete, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    orderOKCallback.OnSetOrderOK();
                }
                @Override
                public void onError(String msg) {
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * aDouble is the price string, passed unchanged to PayOrderActivity under "price".
     */
    private void click_Pay(final Context mContext, final String aDouble,final String order_id) {
        Intent intent = new Intent(mContext,PayOrderActivity.class);//支付
        intent.putExtra("price",aDouble);
        intent.putExtra("order_id",order_id);
        mContext.startActivity(intent);
    }
    /**
     * Cancel and complain pass the id under "ORDER_ID", while pay and reply use "order_id".
     */
    private void click_Cancel(Context mContext, String order_id) {
        Intent intent = new Intent(mContext,CancleOrderActivity.class);//取消
        intent.putExtra("ORDER_ID",order_id);
        mContext.startActivity(intent);
    }

    //回调
    public interface OrderOKCallback {
        void OnSetOrderOK();
    }
    /**
     * Called only when a delete succeeds on one of the three order detail screens.
     */
    public interface OrderDelectCallback {
        void onDeleteClick();
    }
    public interface OrderShareCallback {
        void OnSetOrderShare();
    }


}

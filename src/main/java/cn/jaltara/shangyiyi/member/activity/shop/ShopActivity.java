/*
 * Shows one shop's detail page and the actions available from it. onCreate reads the session and
 * location from DefaultShared and records the shop id in a recent-shops list. It then wires the
 * views and adapters and sends AES-encoded POST requests for the service-tip dictionary, the shop
 * detail and the first two reviews. The detail callback fills the header and stores what the menu
 * grid needs later: isRest, logo, multipleId and the qisong/mianpei/peisong/canhe values. It then
 * requests similar shops using the first tag. Menu taps check isRest and session before starting
 * other screens or further requests, and isCollect tracks the collect icon, which clickLike flips.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.commonality.QrcodeActivity;
import cn.jaltara.shangyiyi.member.activity.home.CouponActivity;
import cn.jaltara.shangyiyi.member.activity.home.NavigationActivity;
import cn.jaltara.shangyiyi.member.activity.home.NewShopActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.activity.me.MyLineUpActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.IntentUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.StatusBarCompat;
import cn.jaltara.shangyiyi.member.util.ToastUtils;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XScrollView;
import cn.jaltara.shangyiyi.member.util.banner.Banner;
import cn.jaltara.shangyiyi.member.util.banner.GlideImageLoader;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.MyGridView;
import cn.jaltara.shangyiyi.member.view.SelectAreaDialog;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;
import cn.jaltara.shangyiyi.member.view.shopcat.ShoppingCartActivity;
import cn.jaltara.shangyiyi.member.xiaozhibo.login.TCLoginMgr;
import cn.jaltara.shangyiyi.member.xiaozhibo.play.Mp4PlayerActivity;
import cn.jaltara.shangyiyi.member.xiaozhibo.play.TCLivePlayerActivity;

import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopActivity extends AppCompatActivity {
    @Bind(R.id.shop_banner)
    Banner shopBanner;//广告
    /**
     * Opens the full review list for this shop through onViewClicked; the page itself only ever
     * loads two reviews.
     */
    @Bind(R.id.tv_comment_loadmore)
    TextView mTvCommentLoadmore;
    /**
     * Starts NewShopActivity without passing shop_id, so the next screen gets no context from this
     * page.
     */
    @Bind(R.id.tv_tuangou_loadmore)
    TextView mTvTuangouLoadmore;
    @Bind(R.id.shop_gridview_menu)
    MyGridView shopGridviewMenu;//菜单
    @Bind(R.id.shop_tv_name)
    TextView shopTvName;//名字
    @Bind(R.id.shop_ratingbar)
    SimpleRatingBar shopRatingbar;//评分
    @Bind(R.id.shop_tv_price)
    TextView shopTvPrice;//单价
    @Bind(R.id.shop_tv_time)
    TextView shopTvTime;//营业时间
    @Bind(R.id.shop_tv_address)
    TextView shopTvAddress;//位置
    @Bind(R.id.shop_image_call)
    ImageView shopImageCall;//电话
    @Bind(R.id.shop_innerlistview_group)
    InnerListview shopInnerlistviewGroup;//团购
    @Bind(R.id.shop_xrefreshview)
    XRefreshView shopXrefreshview;//刷新
    @Bind(R.id.shop_rl_feature)
    RelativeLayout shopRlFeature;//店铺特色
    @Bind(R.id.shop_tv_introude)
    TextView shopTvIntroude;//特色文字介绍
    @Bind(R.id.shop_introude_image_01)
    ImageView shopIntroudeImage01;//介绍图片
    @Bind(R.id.shop_introude_image_02)
    ImageView shopIntroudeImage02;//介绍图片
    @Bind(R.id.shop_rl_evaluate)
    RelativeLayout shopRlEvaluate;//评论
    @Bind(R.id.shop_innerlistview_evaluate)
    InnerListview shopInnerlistviewEvaluate;//评论列表
    @Bind(R.id.shop_innerlistview_shop)
    InnerListview shopInnerlistviewShop;//店铺列表
    @Bind(R.id.shop_rl_back)
    RelativeLayout shopRlBack;//返回
    @Bind(R.id.shop_rl_collect)
    RelativeLayout shopRlCollect;//收藏
    @Bind(R.id.shop_view_line)
    View shopViewLine;//分割线
    @Bind(R.id.shop_ll_title)
    LinearLayout shopLlTitle;
    @Bind(R.id.shop_xScrollView)
    XScrollView xScrollview;//滚动
    @Bind(R.id.shop_title_tv_name)
    TextView shopTitleTvName;
    @Bind(R.id.shop_fl_01)
    FrameLayout shopFl01;
    @Bind(R.id.shop_fl_02)
    FrameLayout shopFl02;
    @Bind(R.id.shop_tv_stauts)
    TextView shopTvStauts;
    @Bind(R.id.shop_tv_man)
    TextView shopTvMan;//满减
    @Bind(R.id.shop_ll_man)
    LinearLayout shopLlMan;//满减布局
    @Bind(R.id.shop_tv_ling)
    TextView shopTvLing;//领取优惠卷
    @Bind(R.id.shop_ll_ling)
    LinearLayout shopLlLing;//领取优惠卷
    @Bind(R.id.shop_ll_activity)
    LinearLayout shopLlActivity;//活动的父容器
    @Bind(R.id.iv_address_icon)
    ImageView ivAddressIcon;
    @Bind(R.id.shop_image_collect)
    ImageView shopImageCollect;//收藏图片
    @Bind(R.id.shop_loadinglayout)
    LoadingLayout shopLoadinglayout;
    @Bind(R.id.shop_ll_video)
    LinearLayout shopLlVideo;
    @Bind(R.id.shop_details_ll_evaluate)
    LinearLayout shopDetailsLlEvaluate;
    @Bind(R.id.shop_ll_group)
    LinearLayout shopLlGroup;
    @Bind(R.id.shop_rl_bg)
    RelativeLayout rl_bg;
    @Bind(R.id.tv_cnxh)
    TextView tv_cnxh;


    /**
     * Backs the eight-cell menu grid built in initView; http_live also calls notifyDataSetChanged
     * on it after its request returns.
     */
    private SimpleAdapter adapter;
    /**
     * Shared by the menu handlers and http_line_up; each use overwrites it with a new Intent just
     * before startActivity, so no handler depends on a previous value.
     */
    private Intent intent;
    /**
     * Menu labels, parallel by index to icons; the position switch in initView's grid listener
     * relies on this order, with position 6 being coupons and 7 the service-tip dialog, so
     * reordering here means reordering the switch cases too.
     */
    private String[] menus = {"预约", "排队", "点餐", "买单", "外卖", "店铺直播", "优惠券", "服务"};
    /**
     * Set only by the detail callback in initData; until that response arrives they are null and
     * the click handlers pass null along in their Intents and Bundles.
     */
    private String call, logo, multipleId;
    /**
     * Must have the same length as menus, because initView reads icons[i] for every menu index and
     * a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private int[] icons = {R.mipmap.dianpu_shouye_yuyue, R.mipmap.dianpu_shouye_paidui, R.mipmap.dianpu_shouye_diancan,
            R.mipmap.dianpu_shouye_maidan, R.mipmap.dianpu_shouye_waimai, R.mipmap.dianpu_shouye_dianpuzhibo,
            R.mipmap.dianpu_shouye_youhuijuan, R.mipmap.dianpu_shouye_hujiao};
    /**
     * isRest is true whenever business_status id is not "1" and blocks every menu action except
     * coupons. isCollect mirrors which collect icon is shown and decides the direction clickLike
     * reports.
     */
    private boolean isCollect, isRest;
    /**
     * An empty session means the user is not logged in; the handlers test it with equals(""), so
     * the default "" is needed and null would throw. The city values fall back to fixed defaults,
     * while storeLat and storeLon come only from the detail response.
     */
    private String shop_id, session = "", city_code, city_lat, city_lon, storeLat, storeLon;
    /**
     * shop_datas holds at most three similar shops, evaluate_datas the reviews, and video_datas
     * one img/url pair per video. All three are created in initView and only appended to by the
     * callbacks.
     */
    private List<JavaBean> shop_datas, evaluate_datas, video_datas;
    private List<String> urls;
    private AbsAdapter<JavaBean> group_adapter, evaluate_adapter, shop_adapter;
    /**
     * Never reassigned, so it stays 0. It is sent as the paging offset by http_live and makes
     * initShops always take its offset == 0 branch.
     */
    private int offset = 0;
    /**
     * likeStr holds the first tag of this shop from the detail response and is reused when tv_cnxh
     * reloads similar shops. manjian is the raw full_minus_data string, forwarded unparsed.
     */
    private String likeStr = "", manjian;
    /**
     * Numbers parsed in initData and kept as text, null until then; they are handed on as String
     * extras, which is how the reservation and cart screens read them.
     */
    private String qisong, mianpei, peisong, canhe;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        StatusBarCompat.translucentStatusBar(this, true);
        // Must follow setContentView, because binding looks up views in the inflated layout and
        // fails when an id is missing.
        ButterKnife.bind(this);
        // Read before any request because initServerTipArr and initData send it; onResume
        // refreshes it again after a login.
        session = DefaultShared.getStringValue(this, "userSession", "");
        city_code = DefaultShared.getStringValue(this, "userCode", "029");
        city_lat = DefaultShared.getStringValue(this, "lat", "34.263161");
        city_lon = DefaultShared.getStringValue(this, "lon", "108.948024");

        // saveShop reads shop_id, so this assignment has to come first. Without the extra, shop_id
        // is null and saveShop stores nothing.
        shop_id = getIntent().getStringExtra("SHOP_ID");
        saveShop();
        // initView creates the lists, adapters and dialog that the callbacks of initServerTipArr,
        // initData and initComment write into. It must therefore run before those requests are
        // sent, or the callbacks hit null fields.
        initView();
        initTitle();
        initServerTipArr();
        initData();
        initComment();

    }

    /**
     * Built in initView, filled with tip items by initServerTipArr's callback, and shown by menu
     * position 7; if the dictionary request fails it opens with no items.
     */
    private SelectAreaDialog mSelectServerTipDialog;

    /**
     * Posts only the session to Common_dict and turns each entry of re_result.service_tips_arr
     * into a dialog item whose text sits in Javabean2. On error nothing is added.
     */
    private void initServerTipArr() {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Common_dict, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONArray service_tips_arr = new JSONObject(data).getJSONObject("re_result")
                                                                     .getJSONArray("service_tips_arr");
                    for (int i = 0; i < service_tips_arr.length(); i++) {
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean2(service_tips_arr.get(i).toString());
                        // Every item gets its own listener, but the listener does not capture its
                        // item. The two-argument onClick finds the chosen item by position
                        // instead.
                        mSelectServerTipDialog.addSheetItem(javaBean, SelectAreaDialog.SheetItemColor.Blue,
                                new SelectAreaDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                    }

                                    @Override
                                    public void onClick(int which, String nums) {
                                        // which is treated as 1-based: the first item arrives as
                                        // which = 1 and reads sheetItemList index 0.
                                        SelectAreaDialog.SheetItem sheetItem = mSelectServerTipDialog.sheetItemList.get(
                                                which - 1);
                                        JavaBean bean = sheetItem.mJavaBean;
                                        serverTip = bean.getJavabean2();
                                        // nums comes from the dialog as text and goes through
                                        // Integer.parseInt, so a non-numeric value throws
                                        // NumberFormatException before any request is sent.
                                        shopServer(serverTip, Integer.parseInt(nums));
                                    }
                                });
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Last tip text chosen in the dialog; shopServer's parameter of the same name shadows it
     * inside that method.
     */
    private String serverTip;

    /**
     * Sends the chosen tip text and count for this shop with the user's session. Success only
     * shows a confirmation toast, and errors are silent.
     */
    private void shopServer(String serverTip, int nums) {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("shop_id", shop_id);
            requestJson.put("nums", nums);
            requestJson.put("info", serverTip);

            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(ShopActivity.this).post(APPUrl.URL + APPUrl.MemberShopOrder_service_tips, map,
                    new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String data) throws JSONException {
                            JSONObject jsonObject = new JSONObject(data);
                            ToastUtils.show(ShopActivity.this, "店铺已接受到您的需求，请稍后！");
                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private TCLoginMgr mTCLoginMgr;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume because the login screen may be started from this page, so
        // session-gated actions see a fresh login as soon as the user comes back.
        session = DefaultShared.getStringValue(this, "userSession", "");
        if (!session.equals("")) {
            mTCLoginMgr = TCLoginMgr.getInstance();
            // The IM login runs only when a session exists and no IM user is logged in. It uses
            // the identifier and signature stored in DefaultShared, so a logged-in session without
            // those keys logs in with empty strings.
            if (TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
                TCLoginMgr.getInstance().getLastUserInfo();
                mTCLoginMgr.imLogin(DefaultShared.getStringValue(this, "tencentImIdentifier", ""), DefaultShared
                        .getStringValue(this, "tencentImUsersig", ""));
                mTCLoginMgr.checkCacheAndLogin();
            }
        }

    }

    //保存店铺id
    private void saveShop() {
        // Keeps a comma-joined list of recently opened shop ids, newest first, under shopIdList.
        // Example: stored "7,3" with shop_id "9" becomes "9,7,3".
        String oldShopIds = DefaultShared.getStringValue(this, "shopIdList", "");
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(oldShopIds)) {
            String[] shopId = oldShopIds.split(",");
            for (String s : shopId) {
                list.add(s);
            }
        }

        if (!TextUtils.isEmpty(shop_id)) {
            // The empty branch leaves the stored list untouched when fewer than ten ids exist or
            // the id is already present; only a full list with a new id is trimmed.
            if (list.size() < 10 || list.contains(shop_id)) {

            } else {
                // Drops the oldest id (the last one) so that prepending the new id keeps the count
                // at ten, e.g. ten ids plus a new one stays ten.
                list.remove(list.size() - 1);
                StringBuilder sb = new StringBuilder();
                for (String str : list) {
                    sb.append(str).append(",");
                }
                // Rejoins the trimmed list and strips the trailing comma the loop leaves, so the
                // prepend below yields "new,a,b" and not "new,a,b,".
                oldShopIds = sb.substring(0, sb.length() - 1);
            }

            // An id that is already present is not moved to the front; the stored order stays as
            // it was.
            if (!list.contains(shop_id)) {
                DefaultShared.putStringValue(this, "shopIdList", shop_id + "," + oldShopIds);
                list.add(0, shop_id);
            }

        }
    }

    //评论
    private void initComment() {
        // Always asks for offset 0 and two rows. Each review fills JavaBean slots 1–6, which
        // evaluate_adapter's showData reads back by slot number.
        try {
            JSONObject json = new JSONObject();
            json.put("shop_id", shop_id);
            json.put("offset", 0);
            json.put("rows", 2);
            Map map = AES.map_encode(json);
            new OkHttpUtil(ShopActivity.this).post(APPUrl.URL + APPUrl.Shop_reply_list, map,
                    new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String data) throws JSONException {
                            JSONObject json_data = new JSONObject(data);
                            JSONArray json_array = json_data.getJSONArray("re_result");
                            for (int i = 0; i < json_array.length(); i++) {
                                JSONObject json_result = json_array.getJSONObject(i);
                                JavaBean javaBean = new JavaBean();
                                javaBean.setJavabean1(json_result.getString("id"));//评论id
                                javaBean.setJavabean2(json_result.getString("score"));//评分
                                javaBean.setJavabean3(json_result.getString("content"));//内容
                                javaBean.setJavabean4(json_result.getString("add_time"));//时间
                                javaBean.setJavabean5(json_result.getString("icon"));//用户头像
                                javaBean.setJavabean6(json_result.getString("nickname"));//用户名字

                                // Appends without clearing, so each call of initComment adds its
                                // rows after any already in the list.
                                evaluate_datas.add(javaBean);

                            }
                            // With no reviews the whole review section is hidden rather than shown
                            // empty.
                            if (json_array.length() == 0) {
                                shopDetailsLlEvaluate.setVisibility(View.GONE);
                            }
                            evaluate_adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //猜你喜欢
    private void initShops(String likeStr) {
        // Posts city, current shop id, user location and one tag, then rebuilds shop_datas from
        // the response. Slots 1–11 and the tag list are what shop_adapter's showData reads, e.g.
        // Javabean7 as the score and Javabean11 as the coupon count.
        try {
            JSONObject json = new JSONObject();
            json.put("citycode", city_code);
            json.put("id", shop_id);
            json.put("lon", city_lon);
            json.put("lat", city_lat);
            json.put("tags_arr", likeStr);

            Map map = AES.map_encode(json);
            new OkHttpUtil(ShopActivity.this).post(APPUrl.URL + APPUrl.Shop_get_like, map,
                    new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String data) throws JSONException {
                            // Cleared first so that a repeat call, such as a tv_cnxh tap, replaces
                            // the list rather than extending it.
                            shop_datas.clear();
                            JSONObject json_data = new JSONObject(data);
                            JSONArray json_result = json_data.getJSONArray("re_result");
                            for (int k = 0; k < json_result.length(); k++) {
                                ArrayList<String> tags_arr = new ArrayList<>();
                                JSONObject json_shops = json_result.getJSONObject(k);
                                JavaBean bean_shops = new JavaBean();
                                bean_shops.setJavabean1(json_shops.getString("id"));
                                bean_shops.setJavabean2(json_shops.getString("shop_type"));
                                bean_shops.setJavabean3(json_shops.getString("name"));
                                bean_shops.setJavabean4(json_shops.getString("logo"));
                                bean_shops.setJavabean5(json_shops.getString("consumption_per_person"));
                                bean_shops.setJavabean6(json_shops.getString("street"));
                                bean_shops.setJavabean7(json_shops.getString("score"));
                                bean_shops.setJavabean8(json_shops.getString("sale_nums"));
                                bean_shops.setJavabean9(json_shops.getString("dis_info"));
                                bean_shops.setJavabean10(json_shops.getString("full_minus_info"));
                                bean_shops.setJavabean11(json_shops.getString("coupon_nums"));


                                // Each shop's tags become a String list that feeds the small tag
                                // grid built per row in shop_adapter.
                                JSONArray array_tags = json_shops.getJSONArray("tags_arr");
                                for (int z = 0; z < array_tags.length(); z++) {
                                    tags_arr.add(array_tags.get(z).toString());
                                }
                                bean_shops.setList(tags_arr);
                                // Caps the list at three: with five results only the first three
                                // are kept, though all five are parsed.
                                if (shop_datas.size() < 3) {
                                    shop_datas.add(bean_shops);
                                }

                            }
                            // offset is always 0 here, so the load-more footer is marked not
                            // complete; the other branches only matter for a non-zero offset.
                            if (offset == 0) {
                                shopXrefreshview.setLoadComplete(false);
                            } else {
                                if (json_result.length() == 0) {
                                    shopXrefreshview.setLoadComplete(true);
                                } else {
                                    shopXrefreshview.stopLoadMore();
                                }
                            }
                            shop_adapter.notifyDataSetChanged();
                            // The page's LoadingLayout is switched to content here, after the
                            // similar-shop list arrives, and the detail fields set in initData are
                            // visible from then on.
                            shopLoadinglayout.showContent();
                        }

                        @Override
                        public void onError(String msg) {
                            // On failure the error view's retry clears the reviews, banner urls
                            // and videos, then runs initData, which calls initShops again on
                            // success, and initComment, which reloads its two reviews.
                            shopLoadinglayout.showError();
                            shopLoadinglayout.setRetryListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shopLoadinglayout.showLoading();
                                    evaluate_datas.clear();
                                    urls.clear();
                                    video_datas.clear();
                                    initData();
                                    initComment();
                                }
                            });
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the shop detail and, on success, fills the header, stores values the click handlers
     * use later, and fires initShops with the shop's first tag. Errors show the error view with a
     * retry.
     */
    private void initData() {

        try {
            JSONObject json = new JSONObject();
            json.put("citycode", city_code);
            json.put("id", shop_id);
            json.put("uid", DefaultShared.getStringValue(this, "userId", ""));
            // Longitude and latitude are joined with no separator, in that order.
            json.put("location", city_lon + city_lat);
            json.put("session", session);
            Map map = AES.map_encode(json);
            new OkHttpUtil(ShopActivity.this).post(APPUrl.URL + APPUrl.Shop_detail, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject json_data = new JSONObject(data);
                    JSONObject array = json_data.getJSONObject("re_result");


                    // Kept for PayBillActivity, which receives it as multiple_shop_id from menu
                    // position 3.
                    multipleId = array.getString("multiple_shop_id");

                    shopTitleTvName.setText(array.getString("name"));
                    shopTvName.setText(array.getString("name"));
                    shopTvPrice.setText(array.getString("consumption_per_person") + "元/位");
                    shopTvAddress.setText(array.getString("address"));
                    call = array.getString("contact_tel");
                    logo = array.getString("logo");
                    storeLat = array.getString("lat");
                    storeLon = array.getString("lon");
                    shopTvIntroude.setText(array.getString("description"));

                    // Double.valueOf throws NumberFormatException on an empty or non-numeric price
                    // string, which ends the callback before the steps below run.
                    qisong = String.valueOf(Double.valueOf(array.getString("start_price")));
                    mianpei = String.valueOf(Double.valueOf(array.getString("free_send_price")));
                    peisong = String.valueOf(Double.valueOf(array.getString("send_price")));
                    canhe = String.valueOf(Double.valueOf(array.getString("lunch_box_price")));
                    manjian = array.getString("full_minus_data");
                    // An empty tags_arr gives an empty tag. Only the first tag is used to find
                    // similar shops.
                    likeStr = array.getJSONArray("tags_arr").optString(0);
                    // Similar shops are requested only from here, so they load only after the
                    // detail succeeds.
                    initShops(likeStr);
                    JSONArray array_video = array.getJSONArray("video_list");
                    for (int i = 0; i < array_video.length(); i++) {
                        JSONObject json_video = array_video.getJSONObject(i);
                        JavaBean bean_video = new JavaBean();
                        bean_video.setJavabean1(json_video.getString("img"));//img
                        bean_video.setJavabean2(json_video.getString("url"));
                        video_datas.add(bean_video);
                    }
                    // With no videos the section is hidden; with one, the second frame is hidden;
                    // with two or more, only the first two thumbnails are shown. onViewClicked
                    // indexes video_datas 0 and 1 on the same assumption.
                    if (array_video.length() == 0) {
                        shopLlVideo.setVisibility(View.GONE);
                    } else if (array_video.length() == 1) {
                        shopFl02.setVisibility(View.GONE);
                        GlidLoad.SetImagView(ShopActivity.this, video_datas.get(0).getJavabean1(), shopIntroudeImage01);
                    } else {
                        GlidLoad.SetImagView(ShopActivity.this, video_datas.get(0).getJavabean1(), shopIntroudeImage01);
                        GlidLoad.SetImagView(ShopActivity.this, video_datas.get(1).getJavabean1(), shopIntroudeImage02);
                    }
                    JSONArray array_banner = array.getJSONArray("img_arr");
                    for (int j = 0; j < array_banner.length(); j++) {
                        urls.add(array_banner.get(j).toString());
                    }
                    // Banner images start only after urls is filled; urls is appended to here and
                    // cleared by the retry before a reload.
                    shopBanner.setImages(urls).setImageLoader(new GlideImageLoader()).start();
                    JSONObject json_stauts = array.getJSONObject("business_status");
                    // Status id "1" counts as open and gets colorStaus; any other id counts as
                    // resting and gets colorNorm, with the server's status name shown either way.
                    if (json_stauts.getString("id").equals("1")) {
                        isRest = false;
                        shopTvStauts.setText(json_stauts.getString("name"));
                        shopTvStauts.setTextColor(ContextCompat.getColor(ShopActivity.this, R.color.colorStaus));
                    } else {
                        isRest = true;
                        shopTvStauts.setText(json_stauts.getString("name"));
                        shopTvStauts.setTextColor(ContextCompat.getColor(ShopActivity.this, R.color.colorNorm));
                    }
                    shopTvTime.setText("营业时间：" + array.getString("business_start_hour") + "--" + array.getString(
                            "business_end_hour"));

                    // The score is divided by 20 for the star bar: 90 gives 4.5 stars.
                    // Integer.valueOf throws on a decimal score such as "4.5".
                    int score = Integer.valueOf(array.getString("score"));
                    shopRatingbar.setRating((float) score / 20);


                    // An empty full_minus_info hides its row and a coupon count of "0" hides the
                    // coupon row; when both hold, the whole activity container is hidden as well.
                    if (array.getString("full_minus_info").equals("")) {
                        shopLlMan.setVisibility(View.GONE);
                    } else {
                        shopTvMan.setText(array.getString("full_minus_info"));
                    }
                    if (array.getString("coupon_nums").equals("0")) {
                        shopLlLing.setVisibility(View.GONE);
                    } else {
                        shopTvLing.setText("该店铺有" + array.getString("coupon_nums") + "张优惠券可领");
                    }
                    if (array.getString("full_minus_info").equals("") && array.getString("coupon_nums").equals("0")) {
                        shopLlActivity.setVisibility(View.GONE);
                    }

                    // Values "0" or "null" mean not collected and show icon_zan. "1" means
                    // collected and shows dianpu_shoucan. Any other value leaves isCollect false
                    // and the icon as the layout set it.
                    if (array.getString("is_collect") == null || array.getString("is_collect")
                                                                      .equals("0") || array.getString("is_collect")
                            .equals("null")) {
                        isCollect = false;
                        shopImageCollect.setImageResource(R.mipmap.icon_zan);
                    } else {
                        if (array.getString("is_collect").equals("1")) {
                            isCollect = true;
                            shopImageCollect.setImageResource(R.mipmap.dianpu_shoucan);

                        }
                    }

                }

                @Override
                public void onError(String msg) {
                    shopLoadinglayout.showError();
                    shopLoadinglayout.setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shopLoadinglayout.showLoading();
                            initData();
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits for the first pre-draw, when the banner has been measured, to compute height as banner
     * height minus title bar height. Scroll offsets are measured against that value.
     */
    private void initTitle() {
        shopLlTitle.setVisibility(View.VISIBLE);
        ViewTreeObserver vto = shopBanner.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                final int height = shopBanner.getHeight() - shopLlTitle.getHeight();
                // Removed at once so the listener runs a single time; otherwise it would set a new
                // scroll listener on every frame.
                shopBanner.getViewTreeObserver().removeOnPreDrawListener(this);
                xScrollview.setOnScrollListener(new XScrollView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(ScrollView view, int scrollState, boolean arriveBottom) {

                    }

                    @Override
                    public void onScroll(int l, int t, int oldl, int oldt) {


                        // At the top, the title bar is fully transparent and the name and divider
                        // are hidden.
                        if (t <= 0) {
                            shopLlTitle.setBackgroundColor(Color.argb(0, 0xff, 0xff, 0xff));
                            shopViewLine.setVisibility(View.GONE);
                            shopTitleTvName.setVisibility(View.GONE);
                        } else if (t > 0 && t <= height) {
                            // Alpha grows linearly over the range: with height 450 and t = 225,
                            // scale is 0.5 and alpha is (int)127.5 = 127. This branch leaves the
                            // name and divider visibility as the previous branch set it.
                            float scale = (float) t / height;
                            int alpha = (int) (255 * scale);
                            shopLlTitle.setBackgroundColor(Color.argb(alpha, 0xe5, 0xe5, 0xe5));
                        } else {
                            // Past the banner the bar is opaque white and shows the shop name and
                            // divider.
                            shopLlTitle.setBackgroundColor(Color.argb(255, 0xff, 0xff, 0xff));
                            shopViewLine.setVisibility(View.VISIBLE);
                            shopTitleTvName.setVisibility(View.VISIBLE);
                        }
                    }
                });
                return true;
            }
        });
    }

    private void initView() {
        rl_bg.requestFocus();
        BaseActivity.setXRefreshview(shopXrefreshview);
        // Both pull-to-load and pull-to-refresh are turned off, so this page reloads only through
        // the error view's retry.
        shopXrefreshview.setPullLoadEnable(false);
        // 禁止可以下拉刷新
        shopXrefreshview.setPullRefreshEnable(false);

        video_datas = new ArrayList<>();
        urls = new ArrayList<>();
        List<Map<String, Object>> listems = new ArrayList<>();
        // Each menu index becomes a map holding the label and icon, and SimpleAdapter places them
        // into the text and image ids listed below.
        for (int i = 0; i < menus.length; i++) {
            Map<String, Object> listem = new HashMap<>();
            listem.put("name", menus[i]);
            listem.put("icon", icons[i]);
            listems.add(listem);
        }

        adapter = new SimpleAdapter(this, listems, R.layout.shop_grid_menu_item, new String[]{"name", "icon"},
                new int[]{R.id.shop_item_menu_text, R.id.shop_item_menu_image});
        shopGridviewMenu.setAdapter(adapter);
        shopGridviewMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the grid position and matches the index into menus and icons.
                switch (i) {
                    case 0://预约
                        // Actions share one check order: a resting shop shows a toast, a missing
                        // session opens LoginActivity, and only then does the action run.
                        if (isRest) {
                            ToastUtils.show(ShopActivity.this, "休息中不可操作！");
                        } else {
                            if (session.equals("")) {
                                startActivity(new Intent(ShopActivity.this, LoginActivity.class));
                            } else {
                                // Passes values from the detail response; if the user taps before
                                // it arrives, logo, manjian and the fee values are null.
                                intent = new Intent();
                                intent.setClass(ShopActivity.this, BespokeActivity.class);
                                intent.putExtra("shop_id", shop_id);
                                intent.putExtra("business_time", shopTvTime.getText().toString());
                                intent.putExtra("shop_icon", logo);
                                intent.putExtra("name", shopTitleTvName.getText().toString());
                                intent.putExtra("manjian", manjian);
                                intent.putExtra("qisong", qisong);
                                intent.putExtra("mianpei", mianpei);
                                intent.putExtra("peisong", peisong);
                                intent.putExtra("canhe", canhe);
                                startActivity(intent);
                            }
                        }

                        break;
                    case 1:
                        if (isRest) {
                            ToastUtils.show(ShopActivity.this, "休息中不可操作！");
                        } else {
                            if (session.equals("")) {
                                startActivity(new Intent(ShopActivity.this, LoginActivity.class));
                            } else {
                                // Whether to open a new queue or the user's existing one is
                                // decided by http_line_up's response.
                                http_line_up();
                            }
                        }

                        break;
                    case 2:
                        if (isRest) {
                            ToastUtils.show(ShopActivity.this, "休息中不可操作！");
                        } else {
                            if (session.equals("")) {
                                startActivity(new Intent(ShopActivity.this, LoginActivity.class));
                            } else {
                                intent = new Intent(ShopActivity.this, QrcodeActivity.class);
                                startActivity(intent);
                            }
                        }
                        break;
                    case 3:
                        if (isRest) {
                            ToastUtils.show(ShopActivity.this, "休息中不可操作！");
                        } else {
                            if (session.equals("")) {
                                startActivity(new Intent(ShopActivity.this, LoginActivity.class));
                            } else {
                                intent = new Intent(ShopActivity.this, PayBillActivity.class);
                                intent.putExtra("shop_id", shop_id);
                                intent.putExtra("shop_name", shopTitleTvName.getText().toString());
                                intent.putExtra("multiple_shop_id", multipleId);
                                startActivity(intent);
                            }
                        }
                        break;
                    case 4:
                        if (isRest) {
                            ToastUtils.show(ShopActivity.this, "休息中不可操作！");
                        } else {
                            // Takeout checks only isRest, not the session, so it opens even when
                            // logged out.
                            intent = new Intent(ShopActivity.this, ShoppingCartActivity.class);
                            intent.putExtra("orderType", "waimai");
                            intent.putExtra("shop_id", shop_id);
                            intent.putExtra("time", shopTvTime.getText().toString());
                            intent.putExtra("cv_image", logo);
                            intent.putExtra("name", shopTitleTvName.getText().toString());
                            intent.putExtra("manjian", manjian);
                            intent.putExtra("qisong", qisong);
                            intent.putExtra("mianpei", mianpei);
                            intent.putExtra("peisong", peisong);
                            intent.putExtra("canhe", canhe);
                            startActivity(intent);
                        }

                        break;
                    case 5:
                        if (isRest) {
                            ToastUtils.show(ShopActivity.this, "休息中不可操作！");
                        } else {
                            // The live view is checked against isRest only; http_live sends no
                            // session.
                            http_live();
                        }
                        break;
                    case 6:
                        // Coupons are the one action open to users who are resting or logged out.
                        intent = new Intent();
                        intent.setClass(ShopActivity.this, CouponActivity.class);
                        intent.putExtra("shop_id", shop_id);
                        startActivity(intent);
                        break;
                    case 7:
                        if (isRest) {
                            ToastUtils.show(ShopActivity.this, "休息中不可操作！");
                        } else {
                            // The dialog holds whatever items initServerTipArr has added; if that
                            // request has not succeeded it appears empty.
                            mSelectServerTipDialog.setCancelable(true).setCanceledOnTouchOutside(true).show();
                        }
                        break;
                }
            }
        });
        // Created here, before initServerTipArr runs in onCreate, because that method's callback
        // adds items straight to this dialog.
        mSelectServerTipDialog = new SelectAreaDialog(this, "2").builder();
        evaluate_datas = new ArrayList<>();
        // Renders a review from the slots filled in initComment: 5 avatar, 6 nickname, 3 content,
        // 4 time and 2 score.
        evaluate_adapter = new AbsAdapter<JavaBean>(this, evaluate_datas, R.layout.cookbook_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                CircleImageView cv_photo = (CircleImageView) vHolder.getView(R.id.cookbook_item_cv_photo);
                GlidLoad.CircleImage(ShopActivity.this, data.getJavabean5(), cv_photo);

                TextView tv_name = (TextView) vHolder.getView(R.id.cookbook_item_tv_name);
                tv_name.setText(data.getJavabean6());//名字

                TextView tv_title = (TextView) vHolder.getView(R.id.cookbook_item_tv_title);
                tv_title.setText(data.getJavabean3());//标题

                TextView tv_time = (TextView) vHolder.getView(R.id.cookbook_item_tv_time);
                tv_time.setText(DateUtils.timet(data.getJavabean4()));//时间

                SimpleRatingBar ratingBar = (SimpleRatingBar) vHolder.getView(R.id.cookbook_item_ratingbar);
                ratingBar.setVisibility(View.VISIBLE);
                tv_time.setGravity(Gravity.RIGHT);
                // Returning true consumes every touch, so the rating bar only displays and cannot
                // be changed by the user.
                ratingBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return true;
                    }
                });
                // Float.parseFloat accepts a decimal score, unlike the header's Integer.valueOf; a
                // score of 85 shows 4.25 stars.
                ratingBar.setRating(Float.parseFloat(data.getJavabean2()) / 20);//评分
            }

        };
        shopInnerlistviewEvaluate.setAdapter(evaluate_adapter);

        shop_datas = new ArrayList<>();
        // Renders a similar shop from the slots filled in initShops: 4 logo, 3 name, 5 price per
        // person, 8 sales, 6 street plus 9, 10 full-minus text, 11 coupon count, 7 score, and the
        // tag list.
        shop_adapter = new AbsAdapter<JavaBean>(this, shop_datas, R.layout.home_hot_rcv_item) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                ImageView iv_image = (ImageView) vHolder.getView(R.id.hot_item_image);
                GlidLoad.SetImagView(ShopActivity.this, data.getJavabean4(), iv_image);
                TextView tv_name = (TextView) vHolder.getView(R.id.hot_item_tv_name);
                tv_name.setText(data.getJavabean3());

                TextView tv_price = (TextView) vHolder.getView(R.id.hot_item_tv_price);
                tv_price.setText(data.getJavabean5() + "元/位");

                TextView tv_num = (TextView) vHolder.getView(R.id.hot_item_tv_num);
                tv_num.setText("已有" + data.getJavabean8() + "人消费");


                TextView tv_address = (TextView) vHolder.getView(R.id.hot_item_distance);
                tv_address.setText(data.getJavabean6() + data.getJavabean9());

                LinearLayout ll_man = (LinearLayout) vHolder.getView(R.id.hot_item_ll_man);
                TextView tv_man = (TextView) vHolder.getView(R.id.hot_item_tv_man);
                if (data.getJavabean10().equals("")) {
                    ll_man.setVisibility(View.GONE);
                } else {
                    ll_man.setVisibility(View.VISIBLE);
                    tv_man.setText(data.getJavabean10());
                }
                LinearLayout ll_ling = (LinearLayout) vHolder.getView(R.id.hot_item_ll_ling);
                TextView tv_ling = (TextView) vHolder.getView(R.id.hot_item_tv_ling);
                if (data.getJavabean11().equals("0")) {
                    ll_ling.setVisibility(View.GONE);
                } else {
                    ll_ling.setVisibility(View.VISIBLE);
                    tv_ling.setText("该店铺有" + data.getJavabean11() + "个优惠券可领");
                }


                SimpleRatingBar ratingBar = (SimpleRatingBar) vHolder.getView(R.id.hot_item_rating);
                ratingBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return true;
                    }
                });
                // Dividing by 20.0F keeps the fraction: "85" gives 4.25 stars; a non-integer
                // string throws NumberFormatException.
                ratingBar.setRating(Integer.valueOf(data.getJavabean7()) / 20.0F);//星级
                GridView gridView = (GridView) vHolder.getView(R.id.hot_item_gridview);
                // Each row gets its own adapter over that shop's tag list, built again every time
                // the row is shown.
                AbsAdapter<String> adapter = new AbsAdapter<String>(ShopActivity.this, data.getList(),
                        R.layout.hot_gride_item) {
                    @Override
                    public void showData(ViewHolder vHolder, String data, int position) {
                        TextView tv_name = (TextView) vHolder.getView(R.id.hot_gride_item_tv_type);
                        tv_name.setText(data);
                    }
                };
                gridView.setAdapter(adapter);
            }
        };
        shopInnerlistviewShop.setAdapter(shop_adapter);

        shopInnerlistviewShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens another ShopActivity for the tapped shop on top of this one; position i
                // indexes shop_datas directly.
                Intent intent = new Intent(ShopActivity.this, ShopActivity.class);
                intent.putExtra("SHOP_ID", shop_datas.get(i).getJavabean1());
                startActivity(intent);
            }
        });

        // The header rating bar is display-only in the same way as the list rating bars.
        shopRatingbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * Re-reads the city code locally, then lists this shop's live rooms by user_type "shop" and
     * the shop id. For each room returned it starts a player screen.
     */
    private void http_live() {
        try {

            String city_code = DefaultShared.getStringValue(this, "userCode", "029");
            JSONObject json = new JSONObject();
            json.put("citycode", city_code);
            json.put("offset", offset);
            json.put("user_type", "shop");
            json.put("uid", shop_id);
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.DailySpecial_video_room_list, map,
                    new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String data) throws JSONException {
                            JSONObject json_data = new JSONObject(data);
                            JSONArray array_result = json_data.getJSONArray("re_result");
                            // startActivity runs once per returned room, and the player extras
                            // come from that room's fields.
                            for (int i = 0; i < array_result.length(); i++) {
                                JSONObject json_result = array_result.getJSONObject(i);
                                String id = json_result.getString("id");
                                String name = json_result.getString("name");//标题
                                String count = json_result.getString("count");//观看人数
                                String img = json_result.getString("img");//图片
                                String play_url = json_result.getString("play_url");//url
                                String stream_key = json_result.getString("stream_key");//stream_key
                                String user_name = json_result.getString("user_name");//用户名字
                                String start_time_info = json_result.getString("start_time_info");//开始时间
                                String group_id = json_result.getString("group_id");//聊天id
                                String user_icon = json_result.getString("user_icon");//用户头像
                                String uid = json_result.getString("uid");//用户ID

                                Intent intent = new Intent(ShopActivity.this, TCLivePlayerActivity.class);
                                // The pusher id is the room's uid prefixed with "member".
                                intent.putExtra("pusher_id", "member" + uid);
                                intent.putExtra("play_url", play_url);
                                intent.putExtra("pusher_name", user_name);
                                intent.putExtra("pusher_avatar", user_icon);
                                intent.putExtra("heart_count", 1);
                                intent.putExtra("member_count", 0);
                                intent.putExtra("group_id", group_id);
                                intent.putExtra("play_type", "0");
                                intent.putExtra("file_id", "");
                                intent.putExtra("cover_pic", img);
                                intent.putExtra("timestamp", "");
                                intent.putExtra("room_title", "");
                                startActivity(intent);
                            }
                            adapter.notifyDataSetChanged();
                            // An empty list shows a short Snackbar anchored on the banner instead
                            // of opening a player.
                            if (array_result.length() == 0) {
                                Snackbar.make(shopBanner, "该店铺暂未直播", Snackbar.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks whether this user already holds a queue number at the shop. re_result compared as the
     * text "{}" means none, and opens LineUpActivity with the shop's hours and logo; anything else
     * opens MyLineUpActivity.
     */
    private void http_line_up() {
        try {
                JSONObject json = new JSONObject();
                json.put("session", session);
                json.put("shop_id", shop_id);
                Map map = AES.map_encode(json);
                new OkHttpUtil(ShopActivity.this).post(APPUrl.URL + APPUrl.Member_shop_number_detail, map,
                        new OkHttpUtil.HttpCallback() {
                            @Override
                            public void onSuccess(String data) throws JSONException {
                                JSONObject jsonObject = new JSONObject(data);
                                Log.e("桌位信息传参", "=========" + jsonObject.toString());
                                if (jsonObject.getString("re_result").equals("{}")) {
                                    intent = new Intent(ShopActivity.this, LineUpActivity.class);
                                    intent.putExtra("SHOP_ID", shop_id);
                                    intent.putExtra("TIME", shopTvTime.getText().toString());
                                    intent.putExtra("LOGO", logo);
                                    startActivity(intent);
                                } else {
                                    intent = new Intent(ShopActivity.this, MyLineUpActivity.class);
                                    intent.putExtra("SHOP_ID", shop_id);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both collect ids require a session. shop_rl_feature and shop_rl_evaluate are bound here but
     * have no case, so taps on them do nothing.
     */
    @OnClick({R.id.shop_tv_address, R.id.shop_image_call, R.id.tv_tuangou_loadmore, R.id.shop_fl_01, R.id.shop_fl_02, R.id.tv_comment_loadmore, R.id.tv_cnxh, R.id.shop_rl_back, R.id.shop_rl_collect, R.id.shop_image_collect, R.id.shop_rl_feature, R.id.shop_rl_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_rl_back:
                finish();
                break;
            case R.id.shop_rl_collect:
                if (session.equals("")) {
                    startActivity(new Intent(ShopActivity.this, LoginActivity.class));
                } else {
                    clickLike();
                }
                break;
            case R.id.shop_image_collect://点赞
                if (session.equals("")) {
                    startActivity(new Intent(ShopActivity.this, LoginActivity.class));
                } else {
                    // Both branches call clickLike; the collect or uncollect direction is decided
                    // in its callback from isCollect.
                    if (isCollect) {
                        clickLike();
                    } else {
                        clickLike();
                    }
                }

                break;

            case R.id.tv_cnxh:
                //猜你喜欢
                initShops(likeStr);
                break;
            case R.id.tv_comment_loadmore: {
                Intent intent = new Intent();
                // type 1 together with shop_id is what ShopItemDetailsActivity receives for the
                // full review list.
                intent.putExtra("type", 1);
                intent.putExtra("shop_id", shop_id);
                intent.setClass(ShopActivity.this, ShopItemDetailsActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.shop_fl_01: {//介绍图片
                Intent intent = new Intent(this, Mp4PlayerActivity.class);
                intent.putExtra("PLAY_TYPE", 3);
                // Index 0 exists only once the detail response listed a video; with none the video
                // section is hidden.
                intent.putExtra("url", video_datas.get(0).getJavabean2());
                Log.e("URL", "=========" + video_datas.get(0).getJavabean5());
                startActivity(intent);
                break;
            }
            case R.id.shop_fl_02: {
                Intent intent = new Intent(this, Mp4PlayerActivity.class);
                intent.putExtra("PLAY_TYPE", 3);
                // Index 1 exists only with two or more videos; with exactly one, this frame is
                // hidden in initData.
                intent.putExtra("url", video_datas.get(1).getJavabean2());
                startActivity(intent);
                break;
            }
            case R.id.tv_tuangou_loadmore://点击更多
                startActivity(new Intent(getApplicationContext(), NewShopActivity.class));
                break;
            case R.id.shop_image_call://电话
                // ACTION_DIAL opens the dialer with the number filled in and places no call
                // itself. call is null before the detail arrives, giving "tel:null".
                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + call));
                intent1.setFlags(intent1.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
            case R.id.shop_tv_address: //地址
                // Coordinates are passed as the strings from the detail response, along with the
                // logo, for NavigationActivity.
                Bundle bundle = new Bundle();
                bundle.putString("storeLat", storeLat);
                bundle.putString("storeLon", storeLon);
                bundle.putString("logo", logo);
                IntentUtils.startActivity(ShopActivity.this, NavigationActivity.class, bundle);
                break;
        }
    }

    /**
     * Sends the same request whatever the current state. On success the local isCollect and the
     * icon flip, with a toast saying which way they went; on error nothing changes.
     */
    private void clickLike() {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session", session);
            requestJson.put("type", "shop");
            requestJson.put("collect_id", shop_id);
            requestJson.put("uid", DefaultShared.getStringValue(this, "userId", ""));
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(ShopActivity.this).post(APPUrl.URL + APPUrl.Member_collect, map,
                    new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String data) throws JSONException {
                            JSONObject jsonObject = new JSONObject(data);
                            if (isCollect) {
                                shopImageCollect.setImageResource(R.mipmap.icon_zan);
                                isCollect = false;
                                ToastUtils.show(ShopActivity.this, "取消收藏成功");
                            } else {
                                shopImageCollect.setImageResource(R.mipmap.dianpu_shoucan);
                                isCollect = true;
                                ToastUtils.show(ShopActivity.this, "收藏成功");
                            }
                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}

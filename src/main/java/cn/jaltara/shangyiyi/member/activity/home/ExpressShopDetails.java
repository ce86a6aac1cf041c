/*
 * Shows one express-delivery shop, lets the user build a cart from its goods and hands that cart
 * to the order screen. onCreate binds the views, then initView reads the shop id and builds the
 * grid adapter, then two POST requests fill the shop header (initData) and the goods grid
 * (initGoods). The cart is the selectedList map keyed by product id; add, remove and clearCart
 * change it and then call update, which recomputes the count badge and the total and refreshes
 * both the grid and the bottom-sheet adapters. The follow and checkout clicks use the session
 * string that onResume reloads, and open the login screen when it is empty.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.activity.shop.SubmitExpressOrderActivity;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;
import cn.jaltara.shangyiyi.member.view.shopcat.ShopsAdapter;
import cn.jaltara.shangyiyi.member.view.shopcat.ShopsItem;
import cn.jaltara.shangyiyi.member.view.shopcat.ShopsSelectAdapter;

import com.flipboard.bottomsheet.BottomSheetLayout;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressShopDetails extends BaseActivity {

    @Bind(R.id.express_shop_details_image_bg)
    ImageView expressShopDetailsImageBg;
    @Bind(R.id.express_shop_details_item_image)
    ImageView expressShopDetailsItemImage;
    @Bind(R.id.express_shop_details_item_tv_name)
    TextView expressShopDetailsItemTvName;
    @Bind(R.id.express_shop_details_item_rating)
    SimpleRatingBar expressShopDetailsItemRating;
    @Bind(R.id.express_shop_details_item_tv_num)
    TextView expressShopDetailsItemTvNum;
    @Bind(R.id.express_shop_details_tv_guanzhu)
    TextView expressShopDetailsTvGuanzhu;
    @Bind(R.id.express_shop_details_gridview)
    GridView expressShopDetailsGridview;
    @Bind(R.id.express_shop_details_tvCost)
    TextView expressShopDetailsTvCost;
    @Bind(R.id.express_shop_details_tvTips)
    TextView expressShopDetailsTvTips;
    @Bind(R.id.express_shop_details_bottom)
    LinearLayout expressShopDetailsBottom;
    @Bind(R.id.express_shop_details_imgCart)
    ImageView expressShopDetailsImgCart;
    @Bind(R.id.express_shop_details_tvCount)
    TextView expressShopDetailsTvCount;
    @Bind(R.id.express_shop_details_bottomSheetLayout)
    BottomSheetLayout expressShopDetailsBottomSheetLayout;
    @Bind(R.id.tv_full_data)
    TextView mTvFullData;
    @Bind(R.id.tv_send_price)
    TextView mTvSendPrice;

    private String shopId;
    private TextView tv_content;

    /**
     * Cleared together with the cart in clearCart; nothing else shown here reads it.
     */
    private SparseIntArray groupSelect;
    /**
     * Cart contents keyed by ShopsItem.id; the values are the same item objects the grid shows, so
     * a count changed here also shows in the grid.
     */
    private SparseArray<ShopsItem> selectedList;
    /**
     * Currency formatter for the cart total; it uses the default locale's symbol and shows at most
     * two decimals.
     */
    private NumberFormat nf;
    private ShopsAdapter myAdapter;
    private ShopsSelectAdapter selectAdapter;
    private ArrayList<ShopsItem> dataList;
    /**
     * Cart sheet view, built lazily on the first showBottomSheet call and then reused.
     */
    private View bottomSheet;
    private ViewGroup anim_mask_layout;// 动画层
    /**
     * Bound to the main looper so the delayed removal of animation views runs on the UI thread.
     */
    private Handler mHanlder;
    /**
     * Local follow state, first set from the shop detail response and then flipped by each
     * successful collect call.
     */
    private boolean isCollect;
    private String session="";
    /**
     * Cart total from the last update call; checkout sends this value as shop_price.
     */
    private double productPrice;
    /**
     * Paging offset sent with the first goods request; it stays at 0 in the code shown.
     */
    private int offsct=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expressshop);
        ButterKnife.bind(this);
        // initView must run first: it reads shopId from the intent and creates dataList and
        // myAdapter, which both request callbacks use.
        initView();
        initData();
        initGoods(offsct);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so returning from the login screen makes the follow and
        // checkout buttons see the new session.
        session= DefaultShared.getStringValue(this,"userSession","");
    }

    /**
     * Requests one page of up to 999 goods starting at offset and appends each item to dataList.
     * It does not clear the list first, so a second call adds to what is already there.
     */
    private void initGoods(int offset) {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("shop_id",shopId);
            requestJson.put("offset",offset);
            requestJson.put("rows",999);
            // The request JSON is turned into the POST form fields by AES.map_encode.
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(ExpressShopDetails.this).post(APPUrl.URL + APPUrl.ExpressFresh_goods_list, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonObject=new JSONObject(data);
                    JSONArray re_result=jsonObject.getJSONArray("re_result");
                    for (int i=0;i<re_result.length();i++){
                        JSONObject itemJson= (JSONObject) re_result.get(i);
                        String id=itemJson.getString("id");
                        String shop_id=itemJson.getString("shop_id");
                        String name=itemJson.getString("name");
                        String img=itemJson.getString("img");
                        String price=itemJson.getString("price");
                        String sale_nums=itemJson.getString("sale_nums");
                        String unit=itemJson.getString("unit");
                        // id must be an integer string, or Integer.valueOf throws. The sales count
                        // gets a "paid" suffix for display, e.g. "12" becomes "12人付款".
                        ShopsItem shopsItem=new ShopsItem(Integer.valueOf(id),shop_id,name,img,price,sale_nums+"人付款",unit);
                        dataList.add(shopsItem);
                    }
                    myAdapter.notifyDataSetChanged();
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
     * Loads the shop header: name, logo, rating, sales and follower counts, follow state, delivery
     * fee and discount text. Optional texts are hidden when the server sends them empty.
     */
    private void initData() {
        try {
            JSONObject json=new JSONObject();
            json.put("shop_id",shopId);
            json.put("session",session);
            json.put("uid", DefaultShared.getStringValue(this, "userId", ""));
            Map map = AES.map_encode(json);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.ExpressFresh_shop_detail, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonObject=new JSONObject(data);
                    JSONObject re_result=jsonObject.getJSONObject("re_result");
                    String id=re_result.getString("id");
                    String name=re_result.getString("name");
                    tv_content.setText(name);
                    expressShopDetailsItemTvName.setText(name);
                    String logo=re_result.getString("logo");
                    GlidLoad.SetImagView(ExpressShopDetails.this,logo,expressShopDetailsItemImage);
                    String score=re_result.getString("score");
                    // The server score is divided by 20 to get the star rating, e.g. 90 becomes
                    // 4.5 and 100 becomes 5.0.
                    float fScore=Float.parseFloat(score)/20;
                    expressShopDetailsItemRating.setRating(fScore);
                    String sale_nums=re_result.getString("sale_nums");
                    String collect_nums=re_result.getString("collect_nums");
                    String is_collect=re_result.getString("is_collect");
                    // Any value other than "1" counts as not followed.
                    if (is_collect.equals("1")){
                        isCollect=true;
                        expressShopDetailsTvGuanzhu.setText("已关注");
                    }else {
                        isCollect=false;
                        expressShopDetailsTvGuanzhu.setText("关注");
                    }
                    expressShopDetailsItemTvNum.setText("月售"+sale_nums+"单 | 关注"+collect_nums);
                    String send_price=re_result.getString("send_price");
                    // An empty fee hides the row rather than showing an empty amount.
                    if (!TextUtils.isEmpty(send_price)) {
                        mTvSendPrice.setText("配送费:" + send_price + "元");
                    }else {
                        mTvSendPrice.setVisibility(View.GONE);
                    }
                    String full_minus_info=re_result.getString("full_minus_info");
                    if (!TextUtils.isEmpty(full_minus_info)){
                        mTvFullData.setText(full_minus_info);
                    }else {
                        mTvFullData.setVisibility(View.GONE);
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

    private void initView() {
        shopId=getIntent().getStringExtra("shop_id");
        tv_content = (TextView) findViewById(R.id.title_context);
        // The listener consumes every touch, so the rating bar only displays and the user cannot
        // change it.
        expressShopDetailsItemRating.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        groupSelect = new SparseIntArray();
        selectedList = new SparseArray<ShopsItem>();
        for (int i = 0; i < selectedList.size(); i++) {
        }
        nf = NumberFormat.getCurrencyInstance();
        nf.setMaximumFractionDigits(2);
        mHanlder = new Handler(getMainLooper());
        // Overlay that holds the temporary views for the add-to-cart animation.
        anim_mask_layout= (ViewGroup) findViewById(R.id.express_shop_details_top);
        dataList=new ArrayList<>();
        myAdapter = new ShopsAdapter(dataList, ExpressShopDetails.this);
        expressShopDetailsGridview.setAdapter(myAdapter);
        expressShopDetailsGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // 点击商品
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the product detail screen with the product id as a string, its shop id,
                // and how many of it are currently in the cart.
                ShopsItem shopsItem = dataList.get(position);
                int productId=shopsItem.id;
                String shopsId=shopsItem.shopId;
                Intent intent = new Intent();
                intent.setClass(ExpressShopDetails.this, SD_ShopDetailsActivity.class);
                intent.putExtra("id", String.valueOf(productId));
                intent.putExtra("shop_id", shopsId);
                intent.putExtra("productNum", shopsItem.count);
                startActivity(intent);
            }
        });
    }

    /**
     * Sums the quantity and quantity×price over the cart and shows both. For example, items priced
     * "3.5"×2 and "10"×1 give a badge of 3 and a total of 17.0, which nf formats. refreshGoodList
     * chooses whether the grid is redrawn; the sheet adapter, once created, is always refreshed.
     * An open sheet closes when the cart becomes empty.
     */
    private void update (boolean refreshGoodList){
        int totalCount = 0;
        productPrice = 0;
        int size = selectedList.size();
        for (int i = 0; i < size; i++) {
            ShopsItem item = selectedList.valueAt(i);
            totalCount += item.count;
            double itemPrice = Double.valueOf(item.price);
            productPrice += item.count * itemPrice;
        }
        // The badge is hidden at zero but its text is still set, so it shows the right number when
        // it next appears.
        if (totalCount < 1) {
            expressShopDetailsTvCount.setVisibility(View.GONE);
        } else {
            expressShopDetailsTvCount.setVisibility(View.VISIBLE);
        }
        expressShopDetailsTvCount.setText(String.valueOf(totalCount));
        expressShopDetailsTvCost.setText(nf.format(productPrice));
        if (myAdapter != null && refreshGoodList) {
            myAdapter.notifyDataSetChanged();
        }
        if (selectAdapter != null) {
            selectAdapter.notifyDataSetChanged();
        }
        if (expressShopDetailsBottomSheetLayout.isSheetShowing() && selectedList.size() < 1) {
            expressShopDetailsBottomSheetLayout.dismissSheet();
        }
    }
    //清除购物车
    public void clearCart() {
        selectedList.clear();
        groupSelect.clear();
        update(true);
    }

    /**
     * On the first add the item's count is set to 1 and the item object itself is stored. Later
     * adds only raise the stored object's count.
     */
    public void add(ShopsItem item, boolean refreshGoodList) {
        ShopsItem temp = selectedList.get(item.id);
        if (temp == null) {
            item.count = 1;
            selectedList.append(item.id, item);
        } else {
            temp.count++;
        }
        update(refreshGoodList);
    }

    /**
     * Does nothing to the map when the id is not in the cart. An entry with count 1 is removed
     * from the map entirely; update still runs in every case.
     */
    public void remove(ShopsItem item, boolean refreshGoodList) {
        ShopsItem temp = selectedList.get(item.id);
        if (temp != null) {
            if (temp.count < 2) {
                selectedList.remove(item.id);
            } else {
                item.count--;
            }
        }
        update(refreshGoodList);
    }

    /**
     * Returns 0 for products not in the cart; the adapters use this to show per-item quantities.
     */
    public int getSelectedItemCountById(int id) {
        ShopsItem temp = selectedList.get(id);
        return temp == null ? 0 : temp.count;
    }
    //添加购物车动画
    public void playAnimation(int[] start_location) {
        ImageView img = new ImageView(this);
        img.setImageResource(R.mipmap.yuyueliebiao_btn_jia);
        setAnim(img, start_location);

    }
    /**
     * Builds a 500 ms flight from (startX, startY) to the cart icon's window position. X moves
     * linearly and Y accelerates, so the path curves downward, while opacity drops to half. For
     * example, a start of (100,800) and a cart at (40,1200) moves −60 in x and +400 in y.
     * AnimationSet(false) lets each child keep its own interpolator.
     */
    private Animation createAnim(int startX, int startY) {
        int[] des = new int[2];
        expressShopDetailsImgCart.getLocationInWindow(des);

        AnimationSet set = new android.view.animation.AnimationSet(false);

        Animation translationX = new android.view.animation.TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, des[0] - startX, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        translationX.setInterpolator(new LinearInterpolator());
        Animation translationY = new android.view.animation.TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, des[1] - startY);
        translationY.setInterpolator(new AccelerateInterpolator());
        Animation alpha = new AlphaAnimation(1, 0.5f);
        set.addAnimation(translationX);
        set.addAnimation(translationY);
        set.addAnimation(alpha);
        set.setDuration(500);

        return set;
    }

    /**
     * @Description: 把自定义动画view添加到动画层
     */
    private void addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        // x is used as given, while y is shifted by the overlay's window top so that it is
        // relative to the overlay.
        int x = location[0];
        int y = location[1];

        int[] loc = new int[2];
        vg.getLocationInWindow(loc);
        view.setX(x);
        view.setY(y - loc[1]);
        vg.addView(view);
    }

    /**
     * @Description: 把view添加到动画层并播放动画，结束后移除
     */
    private void setAnim(final View v, int[] start_location) {
        addViewToAnimLayout(anim_mask_layout, v, start_location);
        Animation set = createAnim(start_location[0], start_location[1]);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is removed 100 ms after the animation ends, so it does not pile up on
                // the overlay.
                mHanlder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        anim_mask_layout.removeView(v);
                    }
                }, 100);
            }
        });
        v.startAnimation(set);
    }

    /**
     * Inflates the cart sheet with the decor view only as the layout-params parent, without
     * attaching it. Its adapter wraps the same selectedList, so update's notify keeps the sheet in
     * step with the cart.
     */
    private View createBottomSheetView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_bottom_sheet,
                (ViewGroup) getWindow().getDecorView(), false);
        RecyclerView rvSelected = (RecyclerView) view
                .findViewById(R.id.selectRecyclerView);
        rvSelected.setLayoutManager(new LinearLayoutManager(this));
        TextView clear = (TextView) view.findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCart();
            }
        });
        selectAdapter = new ShopsSelectAdapter(this,
                selectedList);
        Log.e("selectedList","======="+selectedList.toString());
        rvSelected.setAdapter(selectAdapter);
        return view;
    }
    /**
     * Toggles the sheet: it closes if open, and otherwise opens only when the cart has items.
     */
    private void showBottomSheet() {
        if (bottomSheet == null) {
            bottomSheet = createBottomSheetView();
        }
        if (expressShopDetailsBottomSheetLayout.isSheetShowing()) {
            expressShopDetailsBottomSheetLayout.dismissSheet();
        } else {
            if (selectedList.size() != 0) {
                expressShopDetailsBottomSheetLayout.showWithSheetView(bottomSheet);
            }
        }
    }


    @OnClick({R.id.express_shop_details_tv_guanzhu, R.id.express_shop_details_tvTips, R.id.express_shop_details_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 关注店铺
            case R.id.express_shop_details_tv_guanzhu:
                // An empty session means not logged in, and the user is sent to login instead of
                // following.
                if (!session.equals("")) {
                    collect();
                }else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            // 弹出购物车明细
            case R.id.express_shop_details_bottom:
                showBottomSheet();
                break;
            // 跳转订单结算
            case R.id.express_shop_details_tvTips:
                if (!session.equals("")) {
                    // With an empty cart the checkout click does nothing. Otherwise the cart map
                    // goes as a sparse parcelable array together with the shop id and the total
                    // from the last update.
                    if (selectedList.size() > 0) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSparseParcelableArray("shopList", selectedList);
                        bundle.putString("shop_id", shopId);
                        bundle.putString("shop_price", String.valueOf(productPrice));
                        intent.putExtra("bundle", bundle);
                        intent.setClass(ExpressShopDetails.this, SubmitExpressOrderActivity.class);
                        ExpressShopDetails.this.startActivity(intent);
                    }
                }else {
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
        }
    }
    /**
     * Sends a shop-type collect request for this shop. On success it flips isCollect and the label
     * without reading the response fields, so the same call serves both follow and unfollow.
     */
    private void collect() {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("session",session);
            requestJson.put("type","shop");
            requestJson.put("collect_id",shopId);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(ExpressShopDetails.this).post(APPUrl.URL + APPUrl.Member_collect, map, new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject jsonObject=new JSONObject(data);
                    if (isCollect){
                        isCollect=false;
                        expressShopDetailsTvGuanzhu.setText("关注");
                    }else {
                        isCollect=true;
                        expressShopDetailsTvGuanzhu.setText("已关注");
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

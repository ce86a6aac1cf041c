/*
 * Reads the shop's name, fees, minimum, full-minus rules and mode from the launching Intent, then
 * loads the category list and, after it, the first category's goods. The cart SparseArray is the
 * single store of counts: counter taps go through change(), and update() recomputes cost, the
 * labels and both visible lists from it. cost is written only in update() and is what settle()
 * checks against the minimum and the full-minus rules before building the order Intent. Network
 * responses arrive later through OkHttpUtil callbacks and fill the same lists the adapters show.
 */
package cn.jaltara.shangyiyi.member.view.shopcat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.activity.shop.SubmitOrderTakeOutActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shop's menu by category with a cart, for take-out ("waimai"), a reservation with dishes
 * ("bespoke") and dine-in ("tangshi", new order by table QR or dishes added to an open order).
 * Settling hands the cart and the prices to SubmitOrderTakeOutActivity: a "bundle" extra with
 * shopcarts and the money values (plus the table/order keys for tangshi), and for bespoke the
 * booking keys as top-level extras. Take-out must reach the shop's minimum (qisong) first.
 */
public class ShoppingCartActivity extends BaseActivity {
    /**
     * For bespoke, each of these is copied from the incoming Intent as a top-level extra; a key
     * that is missing is passed on as null.
     */
    private static final String[] BESPOKE_KEYS = {"eat_num", "eat_time", "time_stamp", "mobile", "setLocation",
            "setLocationId", "remark_info"};
    /**
     * Drops trailing zeros: 12.0 shows "12", 12.5 shows "12.5", and 3.456 shows "3.46".
     */
    private final DecimalFormat money = new DecimalFormat("0.##");
    /**
     * tableArea and tableNum start from the Intent and are replaced by loadTable's response when
     * it arrives.
     */
    private String shopId, orderType, tableArea, tableNum;
    /**
     * cost is the goods total, rebuilt by update() and read by settle(); the other four come from
     * the Intent through number().
     */
    private double qisong, mianpei, peisong, canhe, cost;
    /** full_minus_data: [{full, minus}]; empty when the shop sends none. */
    private JSONArray fullMinus = new JSONArray();
    private final List<JavaBean> sorts = new ArrayList<>();
    private final List<GoodsItem> goods = new ArrayList<>();
    /**
     * Rebuilt from cart in update(), because the cart adapter needs a List rather than a
     * SparseArray.
     */
    private final List<GoodsItem> cartLines = new ArrayList<>();
    /** The cart, keyed by goods id; settled as "shopcarts". */
    private final SparseArray<GoodsItem> cart = new SparseArray<>();
    private AbsAdapter<JavaBean> sortAdapter;
    private AbsAdapter<GoodsItem> goodsAdapter, cartAdapter;
    /**
     * The selected category: its row is drawn white, and a goods response for any other index is
     * dropped.
     */
    private int sortIndex;
    private TextView tvCart, tvSubmit;
    private View llCart;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        Intent in = getIntent();
        ((TextView) findViewById(R.id.title_context)).setText(in.getStringExtra("name"));
        shopId = in.getStringExtra("shop_id");
        orderType = in.getStringExtra("orderType");
        // Empty or missing text gives 0, while other non-numeric text throws
        // NumberFormatException.
        qisong = number(in.getStringExtra("qisong"));
        mianpei = number(in.getStringExtra("mianpei"));
        peisong = number(in.getStringExtra("peisong"));
        canhe = number(in.getStringExtra("canhe"));
        tableArea = in.getStringExtra("shop_area_name");
        tableNum = in.getStringExtra("shop_table_nums");
        // A manjian of [{"full":"50","minus":"5"}] gives the label "满50减5 ". A parse error keeps
        // the rules read before it.
        StringBuilder rules = new StringBuilder();
        try {
            if (!TextUtils.isEmpty(in.getStringExtra("manjian"))) {
                fullMinus = new JSONArray(in.getStringExtra("manjian"));
            }
            for (int i = 0; i < fullMinus.length(); i++) {
                JSONObject rule = fullMinus.getJSONObject(i);
                rules.append("满").append(rule.getString("full")).append("减").append(rule.getString("minus")).append(" ");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GlidLoad.SetImagView(this, in.getStringExtra("cv_image"), (ImageView) findViewById(R.id.shopping_cart_iv_logo));
        ((TextView) findViewById(R.id.shopping_cart_tv_time)).setText(in.getStringExtra("time"));
        ((TextView) findViewById(R.id.shopping_cart_tv_manjian)).setText(rules.toString());
        // The views and adapters must exist before update() runs and before any response callback
        // fills the lists.
        initLists();
        loadSorts();
        // The table is looked up only for dine-in with scanned QR text; otherwise the Intent's
        // table values stand.
        if ("tangshi".equals(orderType) && !TextUtils.isEmpty(in.getStringExtra("table_data"))) {
            loadTable(in.getStringExtra("table_data"));
        }
    }

    private static double number(String text) {
        return TextUtils.isEmpty(text) ? 0 : Double.valueOf(text);
    }

    private void initLists() {
        tvCart = (TextView) findViewById(R.id.shopping_cart_tv_cart);
        tvSubmit = (TextView) findViewById(R.id.shopping_cart_tv_submit);
        llCart = findViewById(R.id.shopping_cart_ll_cart);
        // javabean1 holds the category id and javabean2 its name, as filled in loadSorts.
        sortAdapter = new AbsAdapter<JavaBean>(this, sorts, R.layout.item_shopping_cart_sort) {
            @Override
            public void showData(ViewHolder vHolder, JavaBean data, int position) {
                TextView tv = vHolder.getView(R.id.shopping_cart_sort_tv_name);
                tv.setText(data.getJavabean2());
                tv.setBackgroundColor(position == sortIndex ? 0xFFFFFFFF : 0xFFF0F0F0);
            }
        };
        ListView lvSort = (ListView) findViewById(R.id.shopping_cart_lv_sort);
        lvSort.setAdapter(sortAdapter);
        lvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectSort(position);
            }
        });
        goodsAdapter = new AbsAdapter<GoodsItem>(this, goods, R.layout.item_shopping_cart_goods) {
            @Override
            public void showData(ViewHolder vHolder, final GoodsItem data, int position) {
                GlidLoad.SetImagView(ShoppingCartActivity.this, data.img, (ImageView) vHolder.getView(R.id.shopping_cart_goods_iv_img));
                ((TextView) vHolder.getView(R.id.shopping_cart_goods_tv_name)).setText(data.name);
                ((TextView) vHolder.getView(R.id.shopping_cart_goods_tv_price)).setText("¥" + money.format(data.price));
                // Counts are looked up by id, so goods reloaded as new objects for a category
                // still show what is in the cart.
                GoodsItem line = cart.get(data.id);
                int count = line == null ? 0 : line.count;
                bindCounter(vHolder, data, count);
            }
        };
        ((ListView) findViewById(R.id.shopping_cart_lv_goods)).setAdapter(goodsAdapter);
        cartAdapter = new AbsAdapter<GoodsItem>(this, cartLines, R.layout.item_shopcat_cart_line) {
            @Override
            public void showData(ViewHolder vHolder, GoodsItem data, int position) {
                ((TextView) vHolder.getView(R.id.cart_line_tv_name)).setText(data.name);
                ((TextView) vHolder.getView(R.id.cart_line_tv_price)).setText("¥" + money.format(data.price * data.count));
                bindCounter(vHolder, data, data.count);
            }
        };
        ((ListView) findViewById(R.id.shopping_cart_lv_cart)).setAdapter(cartAdapter);
        tvCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel when it is open or the cart is empty, so an empty cart never
                // opens it.
                llCart.setVisibility(llCart.getVisibility() == View.VISIBLE || cart.size() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        findViewById(R.id.shopping_cart_tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The removed items keep their old count fields, but change() resets count to 0
                // when an item is added again.
                cart.clear();
                update();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settle();
            }
        });
        update();
    }

    /** Goods rows and cart lines use the same ids for the -/count/+ counter (cart_line_tv_*). */
    private void bindCounter(AbsAdapter.ViewHolder vHolder, final GoodsItem item, int count) {
        // Count and minus are hidden, not removed, at zero, so the row layout keeps its width.
        TextView tvCount = vHolder.getView(R.id.cart_line_tv_count);
        TextView tvMinus = vHolder.getView(R.id.cart_line_tv_minus);
        tvCount.setText(String.valueOf(count));
        tvCount.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        tvMinus.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change(item, -1);
            }
        });
        vHolder.getView(R.id.cart_line_tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change(item, 1);
            }
        });
    }

    /**
     * The first add puts the tapped object itself into the cart with count 0, so the goods row and
     * the cart line share one object. Adding twice and then removing twice goes 1, 2, 1, 0, and at
     * 0 the entry leaves the cart. A minus on an item not in the cart is ignored.
     */
    private void change(GoodsItem item, int delta) {
        GoodsItem line = cart.get(item.id);
        if (line == null) {
            if (delta < 0) {
                return;
            }
            line = item;
            line.count = 0;
            cart.put(item.id, line);
        }
        line.count += delta;
        if (line.count <= 0) {
            cart.remove(item.id);
        }
        update();
    }

    /** Recomputes the count and the goods total, the settle button and all three lists. */
    private void update() {
        int count = 0;
        cost = 0;
        cartLines.clear();
        // Walks the cart in SparseArray key order, so cart lines are listed by ascending goods id.
        for (int i = 0; i < cart.size(); i++) {
            GoodsItem line = cart.valueAt(i);
            cartLines.add(line);
            count += line.count;
            cost += line.price * line.count;
        }
        tvCart.setText("共" + count + "件  ¥" + money.format(cost));
        // With qisong 20 and cost 12.5, take-out shows "还差¥7.5起送"; every other mode shows "去结算".
        tvSubmit.setText("waimai".equals(orderType) && cost < qisong ? "还差¥" + money.format(qisong - cost) + "起送" : "去结算");
        if (cart.size() == 0) {
            llCart.setVisibility(View.GONE);
        }
        goodsAdapter.notifyDataSetChanged();
        cartAdapter.notifyDataSetChanged();
    }

    private void selectSort(int index) {
        sortIndex = index;
        sortAdapter.notifyDataSetChanged();
        // The old category's goods are cleared at once, so they do not stay on screen while the
        // new ones load.
        goods.clear();
        goodsAdapter.notifyDataSetChanged();
        loadGoods(index, sorts.get(index).getJavabean1());
    }

    /** Shop/goods_sort_data {shop_id} → re_result [{id, name}], the menu's categories. */
    private void loadSorts() {
        try {
            JSONObject json = new JSONObject();
            json.put("shop_id", shopId);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Shop_goods_sort_data, AES.map_encode(json), new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // The category list is replaced, and the first category is selected
                    // automatically, which starts loadGoods.
                    JSONArray array = new JSONObject(data).getJSONArray("re_result");
                    sorts.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JavaBean bean = new JavaBean();
                        bean.setJavabean1(array.getJSONObject(i).getString("id"));
                        bean.setJavabean2(array.getJSONObject(i).getString("name"));
                        sorts.add(bean);
                    }
                    sortAdapter.notifyDataSetChanged();
                    if (sorts.size() > 0) {
                        selectSort(0);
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

    /** Shop/goods_group_list {shop_id, sort_id} → re_result [{id (integer text), name, img, price}]. */
    private void loadGoods(final int index, String sortId) {
        try {
            JSONObject json = new JSONObject();
            json.put("shop_id", shopId);
            json.put("sort_id", sortId);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Shop_goods_group_list, AES.map_encode(json), new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // If another category was chosen before this response arrived, the response is
                    // dropped, so it cannot overwrite the newer list.
                    if (index != sortIndex) {
                        return;
                    }
                    JSONArray array = new JSONObject(data).getJSONArray("re_result");
                    goods.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        // id and price arrive as text and are parsed here into an int and a
                        // double.
                        goods.add(new GoodsItem(Integer.valueOf(item.getString("id")), item.getString("name"),
                                Double.valueOf(item.getString("price")), item.getString("img")));
                    }
                    goodsAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Shop/table_data {shop_id, qr_str} → re_result {shop_area_name, shop_table_nums} of the scanned table. */
    private void loadTable(String qr) {
        try {
            JSONObject json = new JSONObject();
            json.put("shop_id", shopId);
            json.put("qr_str", qr);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Shop_table_data, AES.map_encode(json), new OkHttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String data) throws JSONException {
                    // Replaces the Intent's table area and number, which settle() sends for
                    // dine-in.
                    JSONObject result = new JSONObject(data).getJSONObject("re_result");
                    tableArea = result.getString("shop_area_name");
                    tableNum = result.getString("shop_table_nums");
                }

                @Override
                public void onError(String msg) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void settle() {
        // The checks run in this order: empty cart, then the take-out minimum, then login. A
        // failed check leaves the cart as it is.
        if (cart.size() == 0) {
            ToastUtils.show(this, "请先选择商品");
            return;
        }
        boolean waimai = "waimai".equals(orderType);
        if (waimai && cost < qisong) {
            ToastUtils.show(this, "还差¥" + money.format(qisong - cost) + "起送");
            return;
        }
        // An empty stored userSession opens LoginActivity instead of settling.
        if (TextUtils.isEmpty(DefaultShared.getStringValue(this, "userSession", ""))) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // The best full-minus rule the goods total passes (cost > full, as the order screen checks).
        double manjian = 0, fullman = 0;
        // With rules 50→5 and 100→15, a cost of 120 picks full 100 and minus 15, while a cost of
        // exactly 100 only passes 50 and picks minus 5. With no rules, both stay 0.
        for (int i = 0; i < fullMinus.length(); i++) {
            JSONObject rule = fullMinus.optJSONObject(i);
            double full = rule.optDouble("full", 0);
            if (cost > full && full >= fullman) {
                fullman = full;
                manjian = rule.optDouble("minus", 0);
            }
        }
        Intent in = getIntent();
        Intent intent = new Intent(this, SubmitOrderTakeOutActivity.class);
        Bundle bundle = new Bundle();
        // The whole cart goes as a parcelable SparseArray keyed by goods id; GoodsItem's CREATOR
        // rebuilds it on the other side.
        bundle.putSparseParcelableArray("shopcarts", cart);
        bundle.putString("shop_id", shopId);
        bundle.putString("orderType", orderType);
        bundle.putDouble("cost", cost);
        bundle.putDouble("manjian", manjian);
        bundle.putDouble("fullman", fullman);
        // Box fee and delivery only for take-out; the order screen charges the shop's delivery fee
        // while its total is below the free-delivery total.
        bundle.putDouble("canhe", waimai ? canhe : 0);
        bundle.putDouble("mianpei", waimai ? mianpei : 0);
        bundle.putDouble("peisong", waimai ? peisong : 0);
        // Dine-in passes the table, the open-order keys and the earlier prices from the launching
        // Intent on into the Bundle.
        if ("tangshi".equals(orderType)) {
            bundle.putSerializable("old_good_data", in.getSerializableExtra("old_good_data"));
            bundle.putString("tableArea", tableArea);
            bundle.putString("tableNum", tableNum);
            bundle.putString("tableData", in.getStringExtra("table_data"));
            bundle.putString("eatOrderId", in.getStringExtra("eatOrderId"));
            bundle.putString("coupon_price", in.getStringExtra("coupon_price"));
            bundle.putString("full_minus_price", in.getStringExtra("full_minus_price"));
            bundle.putString("shop_goods_price", in.getStringExtra("shop_goods_price"));
            bundle.putString("shop_name", in.getStringExtra("name"));
            bundle.putString("shop_logo", in.getStringExtra("cv_image"));
        } else if ("bespoke".equals(orderType)) {
            // Bespoke booking values go as top-level extras beside the Bundle, not inside it.
            for (String key : BESPOKE_KEYS) {
                intent.putExtra(key, in.getStringExtra(key));
            }
        }
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }
}

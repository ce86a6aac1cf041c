/*
 * Binds each goods entry of the host's list to a recycled grid cell, reading the cart count from
 * the host at bind time rather than keeping it in the item. Taps never change the cell directly:
 * they call the host's add or remove, so a new count shows only once the host makes the grid bind
 * again.
 */
package cn.jaltara.shangyiyi.member.view.shopcat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.home.ExpressShopDetails;
import cn.jaltara.shangyiyi.member.util.GlidLoad;

import java.util.ArrayList;

/**
 * Goods grid of ExpressShopDetails. Each cell shows the goods and its count in the host's cart;
 * + and - go through the host's add/remove, and + also plays the fly-to-cart animation.
 */
public class ShopsAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; getCount and getView read it on every call, so the caller's
     * later edits show after the grid is told to refresh.
     */
    private final ArrayList<ShopsItem> dataList;
    private final ExpressShopDetails activity;

    public ShopsAdapter(ArrayList<ShopsItem> dataList, ExpressShopDetails activity) {
        this.dataList = dataList;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ShopsItem getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and shift if entries are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its old texts, visibility and listeners, which is why every view
        // below is set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_shops_adapter, parent, false);
        }
        final ShopsItem item = dataList.get(position);
        GlidLoad.SetImagView(activity, item.img, (ImageView) convertView.findViewById(R.id.shops_item_iv_img));
        ((TextView) convertView.findViewById(R.id.shops_item_tv_name)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.shops_item_tv_sales)).setText(item.sales);
        ((TextView) convertView.findViewById(R.id.shops_item_tv_price)).setText("¥" + item.price + "/" + item.unit);
        // A count of 0 hides both the count and the minus button, leaving only plus; a count of 2
        // shows "2" together with minus.
        int count = activity.getSelectedItemCountById(item.id);
        TextView tvCount = (TextView) convertView.findViewById(R.id.shops_item_tv_count);
        TextView tvMinus = (TextView) convertView.findViewById(R.id.shops_item_tv_minus);
        tvCount.setText(String.valueOf(count));
        tvCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvMinus.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.remove(item, true);
            }
        });
        convertView.findViewById(R.id.shops_item_tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus view's position in the window is the start point handed to the host's
                // fly-to-cart animation, and it is taken before add runs.
                int[] location = new int[2];
                v.getLocationInWindow(location);
                activity.playAnimation(location);
                activity.add(item, true);
            }
        });
        return convertView;
    }
}

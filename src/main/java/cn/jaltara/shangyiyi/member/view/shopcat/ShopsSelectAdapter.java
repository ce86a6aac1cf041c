/*
 * Shows one row per cart entry with its line total and count, reading rows by index from the
 * shared SparseArray on each bind. Plus and minus only call the host, which owns the map, so rows
 * change once the host updates the map and notifies this adapter.
 */
package cn.jaltara.shangyiyi.member.view.shopcat;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.math.BigDecimal;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.home.ExpressShopDetails;

/**
 * Cart lines of ExpressShopDetails' bottom sheet, read from the host's own cart map; + and - go
 * through the host's add/remove.
 */
public class ShopsSelectAdapter extends RecyclerView.Adapter<ShopsSelectAdapter.Holder> {
    private final ExpressShopDetails activity;
    /**
     * This is the same map the host edits; SparseArray keeps its keys sorted, so valueAt(position)
     * lists rows in ascending key order.
     */
    private final SparseArray<ShopsItem> dataList;

    public ShopsSelectAdapter(ExpressShopDetails activity, SparseArray<ShopsItem> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_shopcat_cart_line, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ShopsItem item = dataList.valueAt(position);
        holder.tvName.setText(item.name);
        // The line total uses exact decimal arithmetic on the price text: price "12.50" with count
        // 3 gives "¥37.50", keeping the price's scale, and toPlainString avoids exponent notation.
        holder.tvPrice.setText("¥" + new BigDecimal(String.valueOf(item.price).trim())
                .multiply(BigDecimal.valueOf(item.count)).toPlainString());
        holder.tvCount.setText(String.valueOf(item.count));
        // Listeners are replaced on every bind so that a reused holder acts on the entry it now
        // shows, which is captured as item.
        holder.tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.remove(item, true);
            }
        });
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.add(item, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Finds each row's views once, when the holder is created, so binding only sets text and
     * listeners.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName, tvPrice, tvCount, tvMinus, tvAdd;

        Holder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.cart_line_tv_name);
            tvPrice = (TextView) view.findViewById(R.id.cart_line_tv_price);
            tvCount = (TextView) view.findViewById(R.id.cart_line_tv_count);
            tvMinus = (TextView) view.findViewById(R.id.cart_line_tv_minus);
            tvAdd = (TextView) view.findViewById(R.id.cart_line_tv_add);
        }
    }
}

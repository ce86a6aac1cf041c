/*
 * Wraps subclass items with an optional header row first and footer row last. getItemCount and
 * getItemViewType add the two extra rows and shift positions by the header. Creation hands the two
 * special types their stored views, and binding passes only item rows on to the subclass. Setting
 * either view triggers a full data refresh.
 */
package cn.jaltara.shangyiyi.member.util.XRecycleveiw.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView adapter base with an optional header view before and footer view after the items.
 * Subclasses supply the items through the *Item* methods; positions given to them exclude the
 * header.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reserved type values at the bottom of the int range; subclass view types must avoid these
     * two.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private View mHeaderView;
    private View mFooterView;

    public abstract int getAdapterItemCount();

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(VH holder, int position);

    public int getAdapterItemViewType(int position) {
        return 0;
    }

    public void setHeaderView(View view) {
        mHeaderView = view;
        notifyDataSetChanged();
    }

    public void setFooterView(View view) {
        mFooterView = view;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    public boolean isHeader(int position) {
        return mHeaderView != null && position == 0;
    }

    public boolean isFooter(int position) {
        return mFooterView != null && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + getAdapterItemCount() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        // With a header, three items and a footer the count is 5: position 0 is the header, 4 is
        // the footer, and 1 to 3 reach the subclass as 0 to 2.
        return getAdapterItemViewType(position - headerCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            View v = viewType == TYPE_HEADER ? mHeaderView : mFooterView;
            // A view can have only one parent, so it is detached before being wrapped in a new
            // holder.
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            return new RecyclerView.ViewHolder(v) {
            };
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isHeader(position) && !isFooter(position)) {
            // The unchecked cast holds because holders for item rows come from
            // onCreateItemViewHolder.
            onBindItemViewHolder((VH) holder, position - headerCount());
        }
    }
}

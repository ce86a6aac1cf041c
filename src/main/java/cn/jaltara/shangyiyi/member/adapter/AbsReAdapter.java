/*
 * Base RecyclerView adapter where subclasses only fill in a row. The constructor registers a
 * scroll listener on the given RecyclerView that keeps isScrolling current, and each bind passes
 * that flag to showData. Each created holder gets one click listener, which forwards the holder's
 * current position. deleteData removes the item from the same list the caller holds, so the
 * caller's list and the rows stay in step.
 */
package cn.jaltara.shangyiyi.member.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over the caller's own list (kept by reference). Rows come from layoutRes and
 * are filled by showData, which is also told whether the list is scrolling.
 */
public abstract class AbsReAdapter<T> extends RecyclerView.Adapter<AbsReAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<T> datas;
    private final int layoutRes;
    /**
     * True while the list is being dragged or is settling, and false once it is idle. showData
     * receives the value at bind time.
     */
    private boolean isScrolling;
    private OnItemClickListener onItemClickListener;

    public AbsReAdapter(RecyclerView recyclerView, List<T> datas, int layoutRes) {
        this.datas = datas;
        this.layoutRes = layoutRes;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    public abstract void showData(ViewHolder vHolder, T data, int position, boolean isScrolling);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Removes the item from the shared list and animates its row out. */
    public void deleteData(int position) {
        datas.remove(position);
        notifyItemRemoved(position);
        // The rows after the removed one each move up one place and are rebound so that they show
        // their new positions. For example, with 5 items and position 1 removed, the 3 rows from
        // position 1 onward are refreshed.
        notifyItemRangeChanged(position, datas.size() - position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after inserts and removals. NO_POSITION means the row is being
                // removed, and the click is then ignored.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        showData(holder, datas.get(position), position, isScrolling);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<View>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}

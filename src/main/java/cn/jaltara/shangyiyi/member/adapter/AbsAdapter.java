/*
 * Base adapter for ListView and GridView rows, where subclasses only fill in a row. getView
 * inflates layoutRes once for each new row and stores a ViewHolder in the row's tag. When a row is
 * reused, getView reads that holder back, and showData then receives the holder, the item and its
 * position. ViewHolder caches each findViewById result by id, so repeated binds skip the lookup in
 * the view tree.
 */
package cn.jaltara.shangyiyi.member.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List/grid adapter over the caller's own list (kept by reference: change it, then call
 * notifyDataSetChanged). Each row is inflated from layoutRes and filled by showData.
 */
public abstract class AbsAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> datas;
    private final int layoutRes;

    public AbsAdapter(Context context, List<T> datas, int layoutRes) {
        this.context = context;
        this.datas = datas;
        this.layoutRes = layoutRes;
    }

    public abstract void showData(ViewHolder vHolder, T data, int position);

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view can be shown before data arrives. getItem
        // still needs a real list.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent but without attaching keeps the layout's own size
            // parameters, and the list view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        showData(holder, getItem(position), position);
        return convertView;
    }

    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<View>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            // An id that is not found is stored as null, so it gets looked up again on every call.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}

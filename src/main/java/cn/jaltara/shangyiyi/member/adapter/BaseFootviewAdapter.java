/*
 * Caps a ListView's rows at showCount and lets a footer switch between that cap and the full list.
 * The constructor builds the footer and attaches it to the given ListView, so each adapter
 * instance belongs to one list. setAdapterData and the footer click both go through the overridden
 * notifyDataSetChanged, which updates the footer's visibility and text before the list redraws.
 * getCount reads expanded and showCount to decide how many rows subclasses are asked to draw.
 */
package cn.jaltara.shangyiyi.member.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.jaltara.shangyiyi.member.R;

/**
 * List adapter that shows at most showCount rows; when there are more, a footer on the ListView
 * expands the list to all rows and collapses it again. Subclasses supply getView.
 */
public abstract class BaseFootviewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater inflater;
    private final int showCount;
    private final TextView footer;
    private ArrayList<T> datas = new ArrayList<T>();
    private boolean expanded;

    public BaseFootviewAdapter(Context mContext, ListView listView, int showCount) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.showCount = showCount;
        // Converts 10 dp to pixels for the footer's vertical padding; at density 3.0 this is 30
        // px.
        int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        footer = new TextView(mContext);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, pad, 0, pad);
        footer.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextG5));
        footer.setVisibility(View.GONE);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                notifyDataSetChanged();
            }
        });
        FrameLayout frame = new FrameLayout(mContext);
        frame.addView(footer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not selectable, so item clicks never report the footer's position.
        listView.addFooterView(frame, null, false);
    }

    public void setAdapterData(ArrayList<T> list) {
        // A null list becomes an empty one so size() never fails; a non-null list is kept by
        // reference, so the caller's later edits show after the next notify.
        datas = list == null ? new ArrayList<T>() : list;
        // New data always starts collapsed.
        expanded = false;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // The footer shows only when rows exceed the cap; e.g. showCount 3 with 5 rows shows
        // "查看全部(5)", and after a click the collapse text.
        footer.setVisibility(datas.size() > showCount ? View.VISIBLE : View.GONE);
        footer.setText(expanded ? "收起" : "查看全部(" + datas.size() + ")");
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With showCount 3: 5 rows collapsed gives 3, 2 rows gives 2, and 5 rows expanded gives 5.
        return expanded ? datas.size() : Math.min(datas.size(), showCount);
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

/*
 * Fills ListView rows from order JavaBeans, with paging handed to the base class through the
 * ListView and showCount given to its constructor. getView inflates order_late_item once per
 * recycled view. creatView looks up the views into a ListItemView stored in the view's tag, and
 * later calls reuse that tag. The row then binds name (field 4), order type (field 3), price
 * (field 6), status (field 2) and a circular image (field 5).
 */
package cn.jaltara.shangyiyi.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.view.CircleImageView;

public class FootviewAdapter extends BaseFootviewAdapter<JavaBean>{

    /**
     * Shared by all rows and overwritten on every getView, so between calls it only points at the
     * most recently bound row.
     */
    private ListItemView listItemView = null;

    private AbsAdapter<JavaBean> adapter;

    public FootviewAdapter(Context mContext, ListView mListView, int showCount) {
        super(mContext, mListView, showCount);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JavaBean object = getItem(position);
        // A new view gets its holder built and tagged. A recycled view reuses its tag, which is
        // valid only because every view from this method carries a ListItemView.
        if (convertView == null) {
            // 获取条目布局文件的视图
            convertView = inflater.inflate(R.layout.order_late_item,parent, false);
            // 获取控件对象
            listItemView = new ListItemView();

            creatView(convertView, listItemView);
            // 设置控件集到convertView
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        listItemView.tv_name.setText(object.getJavabean4());

        // Type and price are shown with fixed label prefixes. For example, field 6 "25" displays
        // as "价格：¥25".
        listItemView.tv_info.setText("订单类型："+object.getJavabean3());
        listItemView.tv_time.setText("价格：¥"+object.getJavabean6());
        listItemView.tv_stauts.setText(object.getJavabean2());
        GlidLoad.CircleImage(mContext,object.getJavabean5(),listItemView.cv_photo);

        return convertView;
    }
    /**
     * Fills the holder by id from the inflated row. The ids must exist in order_late_item.
     */
    private void creatView(View rowView, ListItemView listItemView) {
        listItemView.ll = (LinearLayout) rowView.findViewById(R.id.order_late_item_ll);
        listItemView.cv_photo = (CircleImageView) rowView.findViewById(R.id.order_late_item_cv_photo);
        listItemView.tv_name = (TextView) rowView.findViewById(R.id.order_late_item_tv_name);
        listItemView.tv_info = (TextView) rowView.findViewById(R.id.order_late_item_tv_info);
        listItemView.tv_time = (TextView) rowView.findViewById(R.id.order_late_item_tv_time);
        listItemView.tv_stauts = (TextView) rowView.findViewById(R.id.order_late_item_tv_stauts);

    }
    public final class ListItemView { // 自定义控件集合
        public LinearLayout ll;
        public CircleImageView cv_photo;
        public TextView tv_name;
        public TextView tv_info;
        public TextView tv_time;
        public TextView tv_stauts;
        public GridView gridView;
    }
}

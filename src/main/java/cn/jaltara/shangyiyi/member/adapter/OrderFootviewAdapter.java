/*
 * Fills ListView rows of JavaBean items through BaseFootviewAdapter, using the view-holder pattern
 * with an OrderListItemView kept as each row's tag. The type given to the constructor decides how
 * the values are shown: 1 shows quantity and price, and any other value shows only the quantity,
 * in the price view.
 */
package cn.jaltara.shangyiyi.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.JavaBean;

public class OrderFootviewAdapter extends BaseFootviewAdapter<JavaBean> {
    /**
     * Holds the holder of the row most recently bound. It is reassigned on every getView call, so
     * it is only meaningful during that call.
     */
    private OrderListItemView mOrderListItemView = null;
    private int type;
    private AbsAdapter<JavaBean> mAdapter;

    public OrderFootviewAdapter(Context context, ListView lv, int length,int type) {
        super(context, lv, length);
        this.type=type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JavaBean bean = getItem(position);
        // A new row is inflated and its views looked up once. Recycled rows get their holder back
        // from the tag, which skips findViewById.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.groupshop_details_item, null);
            mOrderListItemView = new OrderListItemView();
            creatView(convertView, mOrderListItemView);
            convertView.setTag(mOrderListItemView);
        } else {
            mOrderListItemView = (OrderListItemView) convertView.getTag();
        }
        // The divider line is hidden on every row, whatever the type.
        mOrderListItemView.mLine.setVisibility(View.GONE);
        mOrderListItemView.mTvName.setText(bean.getJavabean1());
        // For a bean with javabean2 "2" and javabean3 "9.90", type 1 shows "X 2" and "¥ 9.90".
        // Other types put "X 2" in the price view and make the number view INVISIBLE, which keeps
        // its space.
        if(type==1){
            mOrderListItemView.mTvNum.setText("X "+bean.getJavabean2());
            mOrderListItemView.mTvPrice.setText("¥ "+ bean.getJavabean3());
        }else{
            mOrderListItemView.mTvNum.setVisibility(View.INVISIBLE);
            mOrderListItemView.mTvPrice.setText("X "+bean.getJavabean2());
        }

        return convertView;
    }


    /**
     * Looks up the row's views once and stores them on the holder that getView later reuses.
     */
    private void creatView(View rowView, OrderListItemView itemView) {
        itemView.mLlOrderView = (LinearLayout) rowView.findViewById(R.id.ll_order_view);
        //产品
        itemView.mTvName = (TextView) rowView.findViewById(R.id.groupshop_item_tv_name);
        itemView.mTvNum = (TextView) rowView.findViewById(R.id.groupshop_item_tv_num);
        itemView.mTvPrice = (TextView) rowView.findViewById(R.id.groupshop_item_tv_price);
        itemView.mLine = (View) rowView.findViewById(R.id.group_shop_item_view_line);
    }


    public class OrderListItemView {
        public LinearLayout mLlOrderView;
        private TextView mTvName;
        private TextView mTvNum;
        private TextView mTvPrice;
        private View mLine;

    }

}

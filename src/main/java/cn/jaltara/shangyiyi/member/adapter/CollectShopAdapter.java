/*
 * Lists saved shops in a RecyclerView whose rows can swipe open a right-hand menu. Each JavaBean
 * supplies the name (field 1), a logo loaded into a circle (field 3), a score (field 2) shown as a
 * read-only star rating, and a cuisine type (field 4). Row taps and menu taps go to one
 * ItemTouchListener set after construction. The caller then calls deleteData with the position it
 * received.
 */
package cn.jaltara.shangyiyi.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;
import cn.jaltara.shangyiyi.member.view.SwipeItemLayout;

import java.util.List;

public class CollectShopAdapter extends RecyclerView.Adapter<CollectShopAdapter.CollectViewHolder> {

    private Context mContext;

    private List<JavaBean> mDatas;

    private LayoutInflater mInflater ;

    /**
     * Null until setItemTouchListener is called. The click handlers skip the callback while it is
     * null.
     */
    private ItemTouchListener mItemTouchListener;

    public CollectShopAdapter(Context mContext, List<JavaBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public CollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the RecyclerView without attaching, so the root's layout params from
        // the item layout are applied.
        View view=mInflater.inflate(R.layout.swipe_collect_shop_item,parent,false);
        CollectViewHolder viewHolder=new CollectViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(final CollectViewHolder holder, int position) {
        JavaBean javaBean =mDatas.get(position);
        holder.tvName.setText(javaBean.getJavabean1());
        GlidLoad.CircleImage(mContext,javaBean.getJavabean3(),holder.ivLogo);
        // The score string is divided by 20 to give stars. For example, "90" becomes 4.5 and "100"
        // becomes 5. A null or non-numeric field makes parseFloat throw, which aborts binding of
        // the row.
        float f=Float.parseFloat(javaBean.getJavabean2())/20;
        holder.simpleRatingBar.setRating(f);
        // Returning true consumes every touch event, so the bar only displays the score and the
        // user cannot change it.
        holder.simpleRatingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        holder.tvType.setText(javaBean.getJavabean4());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemTouchListener != null) {
                    // getPosition() is evaluated at tap time, so it reflects removals made after
                    // binding.
                    mItemTouchListener.onItemClick(v, holder.getPosition());
                }
            }
        });

        // The menu listener is attached only when the layout has a right_menu view. Without one,
        // only whole-row taps are reported.
        if(holder.mRightMenu!=null) {
            holder.mRightMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemTouchListener != null) {
                        mItemTouchListener.onRightMenuClick(v, holder.getPosition());
                        // The swipe is closed only after a listener received the tap. With no
                        // listener set, the menu stays open.
                        holder.mSwipeItemLayout.close();
                    }
                }
            });
        }
    }

    /**
     * Removes from the caller's own list and animates just that row. An out-of-range position
     * throws IndexOutOfBoundsException.
     */
    public void deleteData(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    public static class CollectViewHolder extends RecyclerView.ViewHolder{

        private CircleImageView ivLogo;
        private TextView tvName;  //名字
        private TextView tvType;  //菜系分类

        private SimpleRatingBar simpleRatingBar;

        private View mRightMenu ;
        private SwipeItemLayout mSwipeItemLayout ;

        public CollectViewHolder(View itemView) {
            super(itemView);
            mSwipeItemLayout = (SwipeItemLayout)itemView.findViewById(R.id.shop_swipe_layout) ;
            tvName=(TextView) itemView.findViewById(R.id.collect_shop_item_tv_name);
            ivLogo=(CircleImageView) itemView.findViewById(R.id.collect_shop_item_cv_photo);
            simpleRatingBar=(SimpleRatingBar) itemView.findViewById(R.id.collect_shop_item_rating);
            tvType=(TextView) itemView.findViewById(R.id.tv_shop_type);
            mRightMenu = itemView.findViewById(R.id.right_menu) ;
        }

    }

    public interface ItemTouchListener {

        /**
         * item点击
         * @param viewItem
         * @param position
         */
        void onItemClick(View viewItem, int position);

        /**
         * 右侧菜单监听
         * @param viewItem
         * @param position
         */
        void onRightMenuClick(View viewItem, int position);
    }

    public void setItemTouchListener(ItemTouchListener itemTouchListener){
        this.mItemTouchListener = itemTouchListener ;
    }
}

/*
 * Shows followed users in a RecyclerView whose rows open a swipe menu on the right. Each row binds
 * one JavaBean: field 4 is an avatar image loaded with Glide, field 2 the name and field 3 the
 * motto. Row taps and right-menu taps go to one ItemTouchListener, which the caller sets after
 * construction. The caller can then call deleteData to remove the row. Nothing is reported while
 * no listener is set.
 */
package cn.jaltara.shangyiyi.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.SwipeItemLayout;

import com.bumptech.glide.Glide;

import java.util.List;

public class AttentionAdapter extends RecyclerView.Adapter<AttentionAdapter.AttentionViewHolder> {

    private Context mContext;

    private List<JavaBean> mDatas;

    private LayoutInflater mInflater ;

    /**
     * Stays null until setItemTouchListener is called, and each click handler checks it before
     * use.
     */
    private ItemTouchListener mItemTouchListener;

    public AttentionAdapter(Context mContext, List<JavaBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public AttentionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the RecyclerView without attaching, so the layout params in
        // the item's root are applied.
        View view=mInflater.inflate(R.layout.swipe_attention_item,parent,false);
        AttentionViewHolder viewHolder=new AttentionViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AttentionAdapter.AttentionViewHolder holder, int position) {
        // Rows are bound straight from the caller's list, so the list must not change without a
        // matching notify call.
        JavaBean javaBean=mDatas.get(position);
        Glide.with(mContext).load(javaBean.getJavabean4()).into(holder.ivIcon);
        holder.tvName.setText(javaBean.getJavabean2());
        holder.tvMotto.setText(javaBean.getJavabean3());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemTouchListener != null) {
                    // getPosition() is read when the click happens, not when the row is bound, so
                    // the index still matches after earlier rows are removed.
                    mItemTouchListener.onItemClick(v, holder.getPosition());
                }
            }
        });
        holder.mRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemTouchListener != null) {
                    mItemTouchListener.onRightMenuClick(v, holder.getPosition());
                    // The swipe menu is closed only after a listener has handled the tap, so a tap
                    // with no listener leaves it open.
                    holder.mSwipeItemLayout.close();
                }
            }
        });

    }

    /**
     * Removes the entry from the same list object passed to the constructor, so the caller's list
     * shrinks too. notifyItemRemoved animates only that row. A position outside 0..size-1 makes
     * remove throw IndexOutOfBoundsException.
     */
    public void deleteData(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class AttentionViewHolder extends RecyclerView.ViewHolder{

        private CircleImageView ivIcon;
        private TextView tvName;  //名字
        private TextView tvMotto;  //个性签名

        private View mRightMenu ;
        private SwipeItemLayout mSwipeItemLayout ;

        public AttentionViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once per holder, and these ids must exist in
            // swipe_attention_item.
            mSwipeItemLayout = (SwipeItemLayout)itemView.findViewById(R.id.attention_swipe_layout) ;
            ivIcon=(CircleImageView) itemView.findViewById(R.id.attention_item_cv_photo);
            tvName=(TextView) itemView.findViewById(R.id.attention_item_tv_discount);
            tvMotto=(TextView) itemView.findViewById(R.id.attention_item_tv_content);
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

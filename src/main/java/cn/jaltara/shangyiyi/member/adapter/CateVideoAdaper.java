/*
 * Binds JavaBean rows into one food_item_recycleview layout, with a screen mode fixed when the
 * adapter is built. onBindViewHolder chooses the field mapping from the mode, then wires a
 * whole-row click and a like-area click to two separate optional listeners. Both listeners receive
 * the holder's position at click time. deleteData edits the shared list and notifies the
 * RecyclerView of that single removal.
 */
package cn.jaltara.shangyiyi.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.GlidLoad;
import cn.jaltara.shangyiyi.member.util.JavaBean;

import java.util.List;

/**
 * One row layout serves three screens chosen by type: 1 hides the info bar and play icon and shows
 * a title, 3 binds fields 1, 2, 3 and 8, and every other value binds fields 3, 5, 8, 2 and 6.
 */
public class CateVideoAdaper extends RecyclerView.Adapter<CateVideoAdaper.CateVideoViewHolder> {
    private Context mContext;
    private List<JavaBean> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private onLikeClickListener mOnLikeClickListener;
    /**
     * Set only in the constructor, so every holder this adapter recycles is bound in the same
     * mode.
     */
    private int type;

    public CateVideoAdaper(Context context, List<JavaBean> datas,int type) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.type=type;
    }


    @Override
    public CateVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.food_item_recycleview,parent, false);
        CateVideoViewHolder viewHolder=new CateVideoViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CateVideoViewHolder holder, int position) {
        JavaBean javaBean=mDatas.get(position);
        // Mode 1 hides the info bar and play icon but never shows them again. This works because
        // the mode cannot change, so a recycled holder never reaches another branch. Field 7 equal
        // to "0" shows the unliked icon, and any other value shows the selected icon.
        if (type==1){
            holder.food_item_recycleview_ll.setVisibility(View.GONE);
            holder.food_item_image_play.setVisibility(View.GONE);
            holder.food_item_tv_title.setVisibility(View.VISIBLE);
            holder.food_item_tv_title.setText(javaBean.getJavabean3());
            GlidLoad.SetImagView(mContext, javaBean.getJavabean2(), holder.video_img);
            if (javaBean.getJavabean7().equals("0")) {
                holder.iv_collect.setImageResource(R.mipmap.dianpu_shouye_shoucang);
            } else {
                holder.iv_collect.setImageResource(R.mipmap.dianpuxiangqing_icon_dianzann_xuanzhong);
            }
        }else  if(type==3){
            holder.tv_time.setText(javaBean.getJavabean1());
            holder.tv_name.setText(javaBean.getJavabean2());
            GlidLoad.SetImagView(mContext, javaBean.getJavabean3(), holder.video_img);
            holder.tv_collect.setText(javaBean.getJavabean8());
            holder.iv_collect.setImageResource(R.mipmap.dianpuxiangqing_icon_dianzann_xuanzhong);
            holder.tv_people.setText(javaBean.getJavabean8());
        }else {
            holder.tv_name.setText(javaBean.getJavabean3());
            holder.tv_time.setText(javaBean.getJavabean5());
            holder.tv_people.setText(javaBean.getJavabean8());
            GlidLoad.SetImagView(mContext, javaBean.getJavabean2(),holder.video_img);
            if (javaBean.getJavabean7().equals("0")){
                holder.iv_collect.setImageResource(R.mipmap.dianpu_shouye_shoucang);
            }else {
                holder.iv_collect.setImageResource(R.mipmap.dianpuxiangqing_icon_dianzann_xuanzhong);
            }
            holder.tv_collect.setText(javaBean.getJavabean6());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when the tap happens, so it stays correct after
                    // deleteData has shifted later rows.
                    mOnItemClickListener.onItemClick(v, holder.getPosition());
                }
            }
        });

        // Only the like area triggers onLikeClick. A tap elsewhere on the row goes to the item
        // listener.
        holder.ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLikeClickListener != null) {
                    mOnLikeClickListener.onLikeClick(v, holder.getPosition());
                }
            }
        });
    }

    /**
     * Mutates the list passed to the constructor. The position must be inside the list, or remove
     * throws before any notify call.
     */
    public void deleteData(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class CateVideoViewHolder extends RecyclerView.ViewHolder{

        private ImageView video_img;
        private ImageView iv_collect;  //收藏图片

        private TextView tv_name;  //视频名称
        private TextView tv_time;  //时间
        private TextView tv_people; //浏览人数
        private TextView tv_collect; //点赞数

        private LinearLayout ll_itemviews;  //线性布局,放置视图内容

        private LinearLayout ll_collect; //收藏布局
        private LinearLayout food_item_recycleview_ll;  //滚动布局
        private ImageView food_item_image_play;  //视频播放图片
        private TextView  food_item_tv_title; //标题

        public CateVideoViewHolder(View itemView) {
            super(itemView);

            tv_name=(TextView) itemView.findViewById(R.id.food_item_recycleview_tv_name);
            tv_time=(TextView) itemView.findViewById(R.id.food_item_recycleview_tv_jiashao);
            tv_people=(TextView) itemView.findViewById(R.id.food_item_recycleview_tv_peoplenum);
            video_img = (ImageView) itemView.findViewById(R.id.food_item_image_bg);
            iv_collect = (ImageView) itemView.findViewById(R.id.food_item_image_collect);
            tv_collect = (TextView) itemView.findViewById(R.id.food_item_tv_collect);
            ll_collect = (LinearLayout) itemView.findViewById(R.id.food_item_ll_collect);

            ll_itemviews = (LinearLayout) itemView.findViewById(R.id.ll_itemviews);

            food_item_recycleview_ll = (LinearLayout) itemView.findViewById(R.id.food_item_recycleview_ll);
            food_item_image_play = (ImageView) itemView.findViewById(R.id.food_item_image_play);
            food_item_tv_title = (TextView) itemView.findViewById(R.id.food_item_tv_title);
        }
        
    }

    /**
     * item点击复用接口
     */
    public interface OnItemClickListener{

        void onItemClick(View viewItem, int position);
    }

    /**
     * Optional: with no like listener set, taps on the like area do nothing.
     */
    public void setOnLikeClickListener(onLikeClickListener likeClickListener){
        this.mOnLikeClickListener=likeClickListener;
    }

    public interface onLikeClickListener{
        /**
         * item收藏监听
         * @param viewItem
         * @param position
         */
        void onLikeClick(View viewItem,int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

}

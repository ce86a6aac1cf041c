/*
 * Shows UserLocationBean addresses in a RecyclerView and marks the default address with the
 * selected icon and a label colour. Taps on edit, delete, set-default and the whole row go to four
 * separate listeners, each set optionally, along with the row's current position. mSelectedPos
 * tracks the default row's index: binding a default row sets it, a set-default tap recomputes it
 * from the data, and deleteData shifts or clears it. addData and deleteData change the backing
 * list and then notify the RecyclerView of just that row.
 */
package cn.jaltara.shangyiyi.member.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.bean.UserLocationBean;
import cn.jaltara.shangyiyi.member.util.LoadingUtils;

import java.util.List;

public class UserLocationAdapter extends RecyclerView.Adapter<UserLocationAdapter.UserLocationViewHolder> {
    /**
     * A new dialog is created on every set-default tap and passed to the listener. This adapter
     * never dismisses it.
     */
    private Dialog dialog=null;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * -1 means no default row is known, for example after the default row is deleted.
     */
    private int mSelectedPos = -1;

    /**
     * This is the caller's own list, stored without copying, so addData and deleteData change it
     * for the caller too.
     */
    private List<UserLocationBean> mDatas;
    private IEditClickListener mEditClickListener;
    private IDeleteClickListener mDeleteClickListener;
    private ICheckDefaultClickListener mCheckClickListener;
    private OnItemClickListener mOnItemClickListener;

    public UserLocationAdapter(Context context, List<UserLocationBean> lists) {
        mContext = context;
        mDatas = lists;
        mInflater = LayoutInflater.from(context);
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    /**
     * Only stores the index; no row is redrawn.
     */
    public void setSelectedPos(int selectedPos) {
        mSelectedPos = selectedPos;
    }

    @Override
    public UserLocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.user_location_item, parent, false);
        UserLocationViewHolder viewHolder = new UserLocationViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final UserLocationViewHolder holder, int position) {
        final UserLocationBean userLocationBean = mDatas.get(position);
        holder.mTvUserName.setText(userLocationBean.getUserName());
        holder.mTvUserMobile.setText(userLocationBean.getUserMobile());
        holder.mTvUserLocation.setText(userLocationBean.getUserLocation());
        holder.mTvSex.setText(userLocationBean.getUserSex());
        final boolean isDefault = userLocationBean.getIsDefault();
        // mSelectedPos is only set when a default row is bound. Binding non-default rows never
        // clears it, so it is recomputed from the data before the set-default listener runs.
        if (isDefault) {
            mSelectedPos = position;
            holder.mIvSelected.setImageResource(R.mipmap.icon_selected);
            holder.mTvDefaultLocation.setTextColor(ContextCompat.getColor(mContext,R.color.colorStaus));
        } else {
            holder.mIvSelected.setImageResource(R.mipmap.icon_norm);
            holder.mTvDefaultLocation.setTextColor(ContextCompat.getColor(mContext,R.color.colorNorm));
        }
        holder.mRlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditClickListener != null) {
                    // The position is read at click time, so rows that were not rebound after an
                    // insert or removal still report their current index.
                    mEditClickListener.editClick(v, holder.getPosition());
                }
            }
        });

        holder.mRlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.deleteClick(v, holder.getPosition());
                }
            }
        });

        holder.mRlCheckDefaultLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckClickListener != null) {
                    // A loading dialog is created only when a set-default listener is registered.
                    dialog = LoadingUtils.createLoadingDialog(mContext, "正在登录...");
                    // The listener gets the previous default (mSelectedPos, looked up in the data
                    // at click time) and the clicked row, so it can update both.
                    mSelectedPos = findDefaultPos();
                    // selectedPos is -1 when no row is currently marked default.
                    mCheckClickListener.checkClick(v, mSelectedPos, holder.getPosition(),dialog);
                }
            }
        });
        holder.itemViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(v,holder.getPosition());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    private int findDefaultPos() {
        // Returns the first default row. With defaults at 2 and 4 it gives 2; with none it gives
        // -1.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getIsDefault()) {
                return i;
            }
        }
        return -1;
    }

    public void addData(int position, UserLocationBean bean) {
        // Later rows shift up by one. mSelectedPos is left as is here, and the set-default tap
        // recomputes it from the data.
        mDatas.add(position, bean);
        notifyItemInserted(position);
    }

    /**
     * position must be within the list, or List.remove throws IndexOutOfBoundsException. With the
     * default at 3, deleting 1 makes it 2, deleting 3 makes it -1, and deleting 5 leaves it at 3.
     */
    public void deleteData(int position) {
        mDatas.remove(position);
        // Removing shifts later rows down, so mSelectedPos moves with them, or is cleared when
        // the default row itself is removed.
        if (position == mSelectedPos) {
            mSelectedPos = -1;
        } else if (position < mSelectedPos) {
            mSelectedPos--;
        }
        // Only the removal is announced, so later rows are not rebound. That is why the click
        // handlers look up the position at tap time.
        notifyItemRemoved(position);
    }

    public void setEditClickListener(IEditClickListener editClickListener) {
        mEditClickListener = editClickListener;
    }
    public void setDeleteClickListener(IDeleteClickListener deleteClickListener){
        mDeleteClickListener=deleteClickListener;
    }
    public void setCheckClickListener(ICheckDefaultClickListener checkClickListener){
        mCheckClickListener=checkClickListener;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener=onItemClickListener;
    }
    /**
     * Looks up each row's views once, when the row is inflated; onBindViewHolder then only sets
     * their contents and listeners.
     */
    public static class UserLocationViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvUserName;
        private TextView mTvUserMobile;
        private TextView mTvUserLocation;
        private ImageView mIvSelected;
        private TextView mTvDefaultLocation;
        private TextView mTvEdit;
        private TextView mTvDelete;
        private TextView mTvSex;
        private LinearLayout itemViews;

        private RelativeLayout mRlCheckDefaultLocation;
        private RelativeLayout mRlDelete;
        private RelativeLayout mRlEdit;

        public UserLocationViewHolder(View itemView) {
            super(itemView);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_username);
            mTvUserMobile = (TextView) itemView.findViewById(R.id.tv_user_mobile);
            mTvUserLocation = (TextView) itemView.findViewById(R.id.tv_location);
            mIvSelected = (ImageView) itemView.findViewById(R.id.icon_default_location);
            mTvDefaultLocation = (TextView) itemView.findViewById(R.id.tv_default_location);
            mTvEdit = (TextView) itemView.findViewById(R.id.tv_edit);
            mTvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            itemViews= (LinearLayout) itemView.findViewById(R.id.ll_user_location_item);
            mTvSex= (TextView) itemView.findViewById(R.id.tv_sex);

            mRlCheckDefaultLocation = (RelativeLayout) itemView.findViewById(R.id.rl_check_default_location);
            mRlDelete = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
            mRlEdit = (RelativeLayout) itemView.findViewById(R.id.rl_edit);
        }
    }

    public interface IEditClickListener {
        void editClick(View view, int position);
    }
    public interface IDeleteClickListener{
        void deleteClick(View view,int position);
    }
    public interface ICheckDefaultClickListener{
        /**
         * selectedPos is the previous default index (or -1), position is the tapped row, and
         * dialog is the loading dialog created for this tap.
         */
        void checkClick(View view,int selectedPos,int position,Dialog dialog);
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
}

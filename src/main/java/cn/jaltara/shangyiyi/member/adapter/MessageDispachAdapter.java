package cn.jaltara.shangyiyi.member.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.fragment.message.DispachMessageFragment;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息(通知)页面
 */

public class MessageDispachAdapter extends BaseQuickAdapter<JavaBean,BaseViewHolder> {

    /**
     * integerList keeps the selected adapter positions as strings; idList keeps the matching ids
     * from field 8. Both are sent together on every check change.
     */
    List<String> integerList;
    List<String> idList;
    private Context mContext;
    private CallBack callBack;


    public MessageDispachAdapter(int layoutResId, List<JavaBean> data, Context mContext, CallBack callBack) {
        super(layoutResId, data);
        this.integerList=new ArrayList<>();
        this.idList=new ArrayList<>();
        this.mContext = mContext;
        this.callBack = callBack;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JavaBean item) {

        helper.setText(R.id.message_fg_item_tv_title, item.getJavabean2())
                .setText(R.id.message_fg_item_tv_content, item.getJavabean3())
                .setText(R.id.message_fg_item_tv_time, DateUtils.timet(item.getJavabean4()))
                .setText(R.id.right_menu, "删除");
        final CheckBox checkBox = (CheckBox) helper.getView(R.id.checkBox);
        LinearLayout lin_p = (LinearLayout)helper.getView(R.id.lin_p);

        helper.getView(R.id.right_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onDeleteOrder(item.getJavabean8(), helper.getAdapterPosition());
                }
            }
        });

        // The static fragment flag decides for all rows whether the batch-select checkbox is
        // shown.
        if(DispachMessageFragment.isCheckAllDispach){
            checkBox.setVisibility(View.VISIBLE);
        }else {
            checkBox.setVisibility(View.GONE);
        }
        // Field 38 holds the checked state so it survives recycling. The checked listener of the
        // earlier binding is removed first, so setting the state here does not fire it.
        checkBox.setOnCheckedChangeListener(null);
        if(item.isJavabean38()){
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }

        ImageView imageView=(ImageView) helper.getView(R.id.img_isreader);
        // Field 7 equal to "0" shows the unread marker.
        if (item.getJavabean7().equals("0")){
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }

        // A long press on the row starts batch delete through the callback and consumes the event.
        lin_p.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (callBack != null) {
                    callBack.onBatchDeleteOrder();
                }
                return true;
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // The position is stored as text, so remove(string) removes by value, not by
                // index.
                String string = "" + helper.getAdapterPosition();
                if (isCheck) {
                    //选择(将点击的position保存)
                    integerList.add(string);
                    item.setJavabean38(true);
                    idList.add(item.getJavabean8());
                } else {
                    //取消(将点击的position清除)
                    if (integerList != null && integerList.size() > 0) {
                        integerList.remove(string);
                        item.setJavabean38(false);
                        idList.remove(item.getJavabean8());
                    }
                }

                if (callBack != null) {
                    callBack.onCheckedOrder(idList, integerList);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so holders are never shared across rows; this
        // keeps each checkbox bound to one item at the cost of no recycling.
        return position;
    }

    public interface CallBack {
        void onDeleteOrder(String id, int position);

        void onBatchDeleteOrder();

        void onCheckedOrder(List<String> ids, List<String> getids);
    }
}

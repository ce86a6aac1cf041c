/*
 * Binds each JavaBean of the order-message list to a row showing title, content, formatted time
 * and a "删除" menu, and reports row actions to a CallBack. convert reads the static
 * OrderMessageFragment.isCheckAll flag to show or hide each row's checkbox, and restores the box
 * from the bean's javabean38 flag. It then records checked rows in two lists shared by every row
 * of this adapter. A long press asks the callback to start batch mode, and every check change
 * hands both lists to onCheckedOrder.
 */
package cn.jaltara.shangyiyi.member.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.fragment.message.OrderMessageFragment;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

//最新消息-订单消息-适配器
public class MessageOrderAdapter extends BaseQuickAdapter<JavaBean,BaseViewHolder> {

    private Context mContext;
    private CallBack callBack;
    /**
     * Positions (as strings) and javabean8 ids of the checked rows. They live as long as the
     * adapter, and the same list objects are passed to the callback each time.
     */
    List<String> integerList = new ArrayList<>();
    List<String> idList = new ArrayList<>();
    public MessageOrderAdapter(int layoutResId, List<JavaBean> data,Context context,CallBack callBack) {
        super(layoutResId, data);
        this.mContext=context;
        this.callBack=callBack;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JavaBean item) {
        helper.setText(R.id.message_fg_item_tv_title,item.getJavabean2())
            .setText(R.id.message_fg_item_tv_content,item.getJavabean3())
            .setText(R.id.message_fg_item_tv_time, DateUtils.timet(item.getJavabean4()))
            .setText(R.id.right_menu,"删除");


        CheckBox checkBox = helper.getView(R.id.checkBox);
        LinearLayout lin_p = helper.getView(R.id.lin_p);

        helper.getView(R.id.right_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // follows later inserts or removals.
                    callBack.onDeleteOrder(item.getJavabean8(),helper.getAdapterPosition());
                }
            }
        });

        if (OrderMessageFragment.isCheckAll) {//判断是否显示游览状态控件
            checkBox.setVisibility(View.VISIBLE);
        }else {
            checkBox.setVisibility(View.GONE);
        }

        //控制元素变动问题
        checkBox.setOnCheckedChangeListener(null);
        // The listener was cleared just above, so setting the box from the bean here cannot fire a
        // previous row's listener and change the shared lists for the wrong item.
        if (item.isJavabean38()) {
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }

        //控制已读消息状态
        ImageView imageView = helper.getView(R.id.img_isreader);
        // The unread marker is shown only when getJavabean7 equals "0"; any other value hides it.
        if (item.getJavabean7().equals("0")) {
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }
        //长按滑动布局，控制游览单选按钮
        lin_p.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (callBack != null) {
                    callBack.onBatchDeleteOrder();
                }
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });

        //游览单选按钮
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                   // Row 3 becomes "3". Unchecking removes by this string, so it must equal the
                   // string added when the row was checked.
                   String position = helper.getAdapterPosition() + "";
                    if (b) {//判断选中状态
                        integerList.add(position);
                        item.setJavabean38(true);
                        idList.add(item.getJavabean8());
                    }else {
                        // Unchecking while the lists are empty changes nothing. Otherwise the
                        // first equal entry goes from each list. The callback runs in both cases.
                        if (integerList != null && integerList.size() > 0) {
                            integerList.remove(position);
                            item.setJavabean38(false);
                            idList.remove(item.getJavabean8());

                        }

                    }

                if (callBack != null) {
                    callBack.onCheckedOrder(idList,integerList);
                }


            }
        });


    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    /**
     * Every call site checks callBack for null, so the adapter also works without one.
     */
    public interface CallBack {
        void onDeleteOrder(String msgId,int position);
        void onBatchDeleteOrder();//批量删除
        void onCheckedOrder(List<String> list,List<String> postionList);//获取选中单选
    }
}

/*
 * Binds each JavaBean of the system-message list to a row with title, content, formatted time and
 * a "删除" menu, passing row actions to a CallBack. Whether the checkboxes show depends on the
 * static SystemMessageFragment.isCheckAllSystem flag, read on every bind. Each box starts from the
 * bean's javabean38 flag. Check changes update two adapter-wide lists of positions and javabean8
 * ids, and the callback receives both. A long press on the row asks the callback to start batch
 * selection.
 */
package cn.jaltara.shangyiyi.member.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.fragment.message.SystemMessageFragment;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

//最新消息-系统消息-适配器
public class MessageSystemAdapter extends BaseQuickAdapter<JavaBean, BaseViewHolder> {

    private Context mContext;
    private CallBack callBack;
    /**
     * Checked rows, kept as position strings and message ids. The same list objects are handed to
     * the callback on each change, so they reflect all later changes too.
     */
    List<String> integerList = new ArrayList<>();
    List<String> idList = new ArrayList<>();

    public MessageSystemAdapter(int layoutResId, List<JavaBean> data, Context context, CallBack callBack) {
        super(layoutResId, data);
        this.mContext = context;
        this.callBack = callBack;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JavaBean item) {
        helper.setText(R.id.message_fg_item_tv_title, item.getJavabean2())
                .setText(R.id.message_fg_item_tv_content, item.getJavabean3())
                .setText(R.id.message_fg_item_tv_time, DateUtils.timet(item.getJavabean4()))
                .setText(R.id.right_menu, "删除");


        CheckBox checkBox = helper.getView(R.id.checkBox);
        LinearLayout lin_p = helper.getView(R.id.lin_p);

        // 设置删除按钮监听事件
        helper.getView(R.id.right_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    // The adapter position is looked up at tap time, so it stays right after rows
                    // are inserted or removed.
                    callBack.onDeleteOrder(item.getJavabean8(),helper.getAdapterPosition());
                }
            }
        });

        if (SystemMessageFragment.isCheckAllSystem) {//判断是否显示游览状态控件
            checkBox.setVisibility(View.VISIBLE);
        }else {
            checkBox.setVisibility(View.GONE);
        }

        //控制元素变动问题
        checkBox.setOnCheckedChangeListener(null);
        // The listener was set to null just before, so this restore cannot trigger the old
        // listener and record a check for the wrong row.
        if (item.isJavabean38()) {
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }

        //控制已读消息状态
        ImageView imageView = helper.getView(R.id.img_isreader);
        // The marker is visible only when getJavabean7 is exactly "0".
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
                // The long press is consumed, so it does not also count as a click.
                return true;
            }
        });

        //游览单选按钮
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // For example, row 5 is stored as "5". Removal matches by string value, so the
                    // add and remove must build the same text.
                    String position = helper.getAdapterPosition() + "";
                    if (b) {//判断选中状态
                        integerList.add(position);
                        item.setJavabean38(true);
                        idList.add(item.getJavabean8());
                    }else {
                        // With nothing recorded, an uncheck leaves the lists and the bean flag
                        // alone. Otherwise one matching entry is removed from each list.
                        // onCheckedOrder is called either way.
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
        // Giving every position its own view type means holders are never shared between
        // positions.
        return position;
    }

    /**
     * All three calls are guarded by a null check on callBack.
     */
    public interface CallBack {
        void onDeleteOrder(String msgId, int position);

        void onBatchDeleteOrder();//批量删除

        void onCheckedOrder(List<String> list,List<String> postionList);//获取选中单选
    }
}

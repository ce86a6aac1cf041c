/*
 * Shows table entries in a list, each row with a table name, a table number, a selection checkbox
 * and a person-count field. getView reuses convertView with a ViewHolder tag and sets the checkbox
 * from each bean's isChecked flag. Item ids equal positions.
 */
package cn.jaltara.shangyiyi.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.bean.LineUpBean;

import java.util.List;

public class LineUpAdapter extends BaseAdapter {

    private List<LineUpBean> mdatas;
    protected LayoutInflater inflater;

    private int index = -1;
    public LineUpAdapter(Context context, List<LineUpBean> datas) {
        inflater = LayoutInflater.from(context);
        this.mdatas=datas;
    }
    @Override
    public int getCount() {
        return mdatas.size();
    }
    @Override
    public Object getItem(int i) {
        return mdatas.get(i);
    }
    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable if the list changes order.
        return i;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if(convertView == null){
            mViewHolder = new ViewHolder();
            // Inflated with a null parent, so layout_* attributes on the layout's root are not
            // applied.
            convertView = inflater.inflate(R.layout.lineup_item, null);
            convertView.setTag(mViewHolder);
        }else{
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The views are looked up again on every call, including reused rows, so the holder always
        // matches the current convertView.
        mViewHolder.mTvTableName = (TextView) convertView.findViewById(R.id.tv_table_name);
        mViewHolder.mTvTableNum = (TextView) convertView.findViewById(R.id.tv_table_num);
        mViewHolder.mCheckBox = (CheckBox) convertView.findViewById(R.id.table_item_list_check);
        mViewHolder.tv_person_num = (EditText) convertView.findViewById(R.id.tv_person_num);

        mViewHolder.mTvTableName.setText(mdatas.get(position).getTableName());
        mViewHolder.mTvTableNum.setText(mdatas.get(position).getTableNum());
        //改变CheckBox的选中状态，这样就只会对当前条目进行赋值操作
        if (mdatas.get(position).isChecked()){
            mViewHolder.mCheckBox.setChecked(true);
        }else{
            mViewHolder.mCheckBox.setChecked(false);
        }
        // Clears focus from the person-count field on each rebind so the reused field does not
        // keep focus from another position.
        mViewHolder.tv_person_num.clearFocus();
        return convertView;
    }
    class ViewHolder{
        TextView mTvTableName;//桌位名称
        TextView mTvTableNum; //桌位编号
        CheckBox mCheckBox;   //是否选择

        EditText tv_person_num;
    }
}

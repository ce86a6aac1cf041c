package cn.jaltara.shangyiyi.member.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import cn.jaltara.shangyiyi.member.R;

/**
 * One line of text per entry (the bank names of the withdraw popup).
 */
public class PopAdapter extends AbsAdapter<String> {

    public PopAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_pop);
    }

    @Override
    public void showData(ViewHolder vHolder, String data, int position) {
        TextView textView = vHolder.getView(R.id.item_pop_tv);
        textView.setText(data);
    }
}

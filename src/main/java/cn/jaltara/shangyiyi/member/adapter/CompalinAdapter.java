package cn.jaltara.shangyiyi.member.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.CompalinBean;

/**
 * Single-choice reason list: each row shows the reason and a check mark when it is chosen.
 */
public class CompalinAdapter extends AbsAdapter<CompalinBean> {

    public CompalinAdapter(Context context, List<CompalinBean> datas) {
        super(context, datas, R.layout.item_compalin);
    }

    @Override
    public void showData(ViewHolder vHolder, CompalinBean data, int position) {
        TextView tvMsg = vHolder.getView(R.id.item_compalin_tv_msg);
        tvMsg.setText(data.getMsg());
        vHolder.getView(R.id.item_compalin_tv_check).setVisibility(data.isChecked() ? View.VISIBLE : View.INVISIBLE);
    }
}

/*
 * Fills the shared SheetDialog sheet with JavaBean rows labelled by getJavabean2 and reports a
 * tapped row through that row's listener. The type chosen at construction sets the flow. With "2",
 * builder shows the base's etNums field, and a tap is accepted only when a number has been
 * entered, which is passed along. Any other type reports only the 1-based row number.
 */
package cn.jaltara.shangyiyi.member.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.ToastUtils;

/**
 * Bottom sheet of JavaBean choices (shown by getJavabean2()); which is 1-based. Type "1" reports
 * onClick(which); type "2" also asks for a number and reports onClick(which, nums).
 */
public class SelectAreaDialog extends SheetDialog<SelectAreaDialog> {

    public interface OnSheetItemClickListener {
        void onClick(int which);

        void onClick(int which, String nums);
    }

    /**
     * Public so callers can read the added beans back; a row's position here is its row number
     * minus one.
     */
    public List<SheetItem> sheetItemList = new ArrayList<SheetItem>();
    private final String type;

    public SelectAreaDialog(Context context, String type) {
        super(context);
        this.type = type;
    }

    @Override
    public SelectAreaDialog builder() {
        super.builder();
        // Any type other than "2", including null, hides the number field.
        etNums.setVisibility("2".equals(type) ? View.VISIBLE : View.GONE);
        return this;
    }

    public SelectAreaDialog addSheetItem(JavaBean javaBean, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(javaBean, color, listener));
        return this;
    }

    @Override
    protected SelectAreaDialog self() {
        return this;
    }

    @Override
    protected int itemCount() {
        return sheetItemList.size();
    }

    @Override
    protected String itemText(int index) {
        return sheetItemList.get(index).mJavaBean.getJavabean2();
    }

    @Override
    protected SheetItemColor itemColor(int index) {
        return sheetItemList.get(index).color;
    }

    @Override
    protected boolean onItemClick(int which) {
        // which is 1-based: the first row arrives as 1 and reads index 0.
        OnSheetItemClickListener listener = sheetItemList.get(which - 1).listener;
        if ("2".equals(type)) {
            // The input is trimmed first, so input made only of spaces counts as empty.
            String nums = etNums.getText().toString().trim();
            if (TextUtils.isEmpty(nums)) {
                ToastUtils.show(context, "请输入数量");
                // With no number entered, a toast asks for the quantity and false is returned
                // without reporting anything.
                return false;
            }
            if (listener != null) {
                listener.onClick(which, nums);
            }
        } else if (listener != null) {
            listener.onClick(which);
        }
        return true;
    }

    /**
     * Row record; only mJavaBean is public, for callers reading sheetItemList.
     */
    public static class SheetItem {
        public JavaBean mJavaBean;
        SheetItemColor color;
        OnSheetItemClickListener listener;

        SheetItem(JavaBean javaBean, SheetItemColor color, OnSheetItemClickListener listener) {
            this.mJavaBean = javaBean;
            this.color = color;
            this.listener = listener;
        }
    }
}

/*
 * Fills the shared SheetDialog sheet with text rows kept in sheetItemList. SheetDialog reads
 * itemCount, itemText and itemColor for each row and calls back onItemClick and onCancelClick.
 * addSheetItem appends rows in order and returns this for chaining, like setTitle.
 */
package cn.jaltara.shangyiyi.member.view;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * iOS-style action sheet: an optional title, text rows and a cancel button.
 */
public class ActionSheetDialog extends SheetDialog<ActionSheetDialog> {

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public interface onCancleClickListener {
        void onCancleClick();
    }

    private final List<SheetItem> sheetItemList = new ArrayList<SheetItem>();
    private onCancleClickListener cancleClickListener;

    public ActionSheetDialog(Context context) {
        super(context);
    }

    public ActionSheetDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Rows keep the order they are added in, and that order is their index for itemText, itemColor
     * and onItemClick.
     */
    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(name, color, listener));
        return this;
    }

    public void setOnCancleClickListener(onCancleClickListener listener) {
        this.cancleClickListener = listener;
    }

    @Override
    protected ActionSheetDialog self() {
        return this;
    }

    @Override
    protected int itemCount() {
        return sheetItemList.size();
    }

    @Override
    protected String itemText(int index) {
        return sheetItemList.get(index).name;
    }

    @Override
    protected SheetItemColor itemColor(int index) {
        return sheetItemList.get(index).color;
    }

    /**
     * which is 1-based, so row which lives at index which - 1; the first added row arrives as 1
     * and reads index 0. The listener receives the same 1-based number. This returns true whether
     * or not a listener is set.
     */
    @Override
    protected boolean onItemClick(int which) {
        OnSheetItemClickListener listener = sheetItemList.get(which - 1).listener;
        if (listener != null) {
            listener.onClick(which);
        }
        return true;
    }

    /**
     * With no cancel listener set, this does nothing.
     */
    @Override
    protected void onCancelClick() {
        if (cancleClickListener != null) {
            cancleClickListener.onCancleClick();
        }
    }

    /**
     * Row record holding the label, the colour and an optional click listener.
     */
    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }
}

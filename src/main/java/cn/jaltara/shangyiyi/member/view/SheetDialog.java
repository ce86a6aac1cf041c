/*
 * Builds an Android Dialog pinned to the bottom of the screen from a layout with a title, a number
 * field, a scrolling row list and a cancel button. Subclasses supply the rows through itemCount,
 * itemText and itemColor, and react to taps through onItemClick and onCancelClick. builder() must
 * run before any other call, because it creates the dialog and looks up the views that
 * setCancelable, setCanceledOnTouchOutside and show use. The type parameter D lets every chained
 * call return the subclass type.
 */
package cn.jaltara.shangyiyi.member.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;

/**
 * Shared part of ActionSheetDialog and SelectAreaDialog: a bottom sheet of tappable rows (numbered
 * from 1) above a cancel button, built in builder() and filled from the items at each show().
 */
public abstract class SheetDialog<D extends SheetDialog<D>> {

    /**
     * Each constant holds a hex color string that show() passes to Color.parseColor for a row's
     * text; a null from itemColor falls back to Blue.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    protected final Context context;
    /**
     * Created in builder(); null until then, so the setters and show() need builder() first.
     */
    protected Dialog dialog;
    /**
     * tvTitle and etNums are looked up in builder() but never filled here, so subclasses set them.
     */
    protected TextView tvTitle;
    protected EditText etNums;
    private LinearLayout llContent;
    private ScrollView svContent;

    protected SheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Returns this as the subclass type D, so builder() and the setters can be chained without
     * casts.
     */
    protected abstract D self();

    protected abstract int itemCount();

    protected abstract String itemText(int index);

    protected abstract SheetItemColor itemColor(int index);

    /** Called for a row tap with which = row index + 1; return false to keep the sheet open. */
    protected abstract boolean onItemClick(int which);

    /**
     * Hook run after the cancel button has dismissed the dialog; it does nothing by default.
     */
    protected void onCancelClick() {
    }

    public D builder() {
        View view = View.inflate(context, R.layout.dialog_action_sheet, null);
        tvTitle = (TextView) view.findViewById(R.id.action_sheet_tv_title);
        etNums = (EditText) view.findViewById(R.id.action_sheet_et_nums);
        llContent = (LinearLayout) view.findViewById(R.id.action_sheet_ll_content);
        svContent = (ScrollView) view.findViewById(R.id.action_sheet_sv);
        view.findViewById(R.id.action_sheet_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the hook runs, so the hook sees it already
                // closed.
                dialog.dismiss();
                onCancelClick();
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // A transparent window background lets only the inflated layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Full screen width, with the height following the content; the ScrollView height set in
        // show() bounds it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return self();
    }

    public D setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return self();
    }

    public D setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return self();
    }

    public void show() {
        // Rows from an earlier show() are dropped, so showing the same dialog again does not stack
        // duplicates.
        llContent.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        int count = itemCount();
        for (int i = 0; i < count; i++) {
            final int which = i + 1;
            // A 1px grey separator goes before every row except the first, so it only ever sits
            // between rows.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(0xFFEEEEEE);
                llContent.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            }
            TextView row = new TextView(context);
            row.setText(itemText(i));
            row.setTextSize(17);
            row.setGravity(Gravity.CENTER);
            SheetItemColor color = itemColor(i);
            row.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).color));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick(which)) {
                        dialog.dismiss();
                    }
                }
            });
            // Row height is 48dp turned into pixels; at density 3 that is 144px.
            llContent.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density));
        }
        // Long lists scroll inside half the screen height.
        ViewGroup.LayoutParams lp = svContent.getLayoutParams();
        // For example, 8 rows on a 1920px-tall screen give a 960px list that scrolls, while 7 rows
        // or fewer wrap their content.
        lp.height = count > 7 ? context.getResources().getDisplayMetrics().heightPixels / 2
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        svContent.setLayoutParams(lp);
        dialog.show();
    }
}

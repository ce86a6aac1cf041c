/*
 * Stand-in for Flipboard's BottomSheet layout (no registry serves the library). It shows a sheet
 * view at the bottom over its content, with a dimmed backdrop; tapping the backdrop dismisses it.
 */
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    private View backdrop;
    private View sheetView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    /**
     * Shows the sheet at once at full height, with no animation or dragging, unlike Flipboard's
     * layout, which slides it in, may open it peeked and lets the user drag it.
     */
    public void showWithSheetView(View view) {
        dismissSheet();
        if (backdrop == null) {
            backdrop = new View(getContext());
            backdrop.setBackgroundColor(0x77000000);
            backdrop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissSheet();
                }
            });
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams given = view.getLayoutParams();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                given != null ? given.height : LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        addView(backdrop, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(view, params);
        sheetView = view;
    }

    public void dismissSheet() {
        if (sheetView != null) {
            removeView(sheetView);
            removeView(backdrop);
            sheetView = null;
        }
    }
}

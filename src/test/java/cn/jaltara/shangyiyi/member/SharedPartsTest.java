/*
 * Checks the shared widgets and helpers on their own, each on a plain Activity rather than through
 * an app flow. The widgets covered are AbsAdapter, LoadingLayout, SelectAreaDialog,
 * TwoStepPickerDialog, DateUtils and ImagePagerActivity. Results come back through listeners that
 * write into small arrays and are read after a view is clicked. Dialog views are found through
 * ShadowDialog.getLatestDialog, so each dialog test relies on the dialog it just showed being the
 * latest one.
 */
package cn.jaltara.shangyiyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jaltara.shangyiyi.member.activity.commonality.ImagePagerActivity;
import cn.jaltara.shangyiyi.member.adapter.AbsAdapter;
import cn.jaltara.shangyiyi.member.util.DateUtils;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.SelectAreaDialog;
import cn.jaltara.shangyiyi.member.view.timedialog.OnStepDataRequestedListener;
import cn.jaltara.shangyiyi.member.view.timedialog.OnStepPickListener;
import cn.jaltara.shangyiyi.member.view.timedialog.TwoStepPickerDialog;

/** The rules the screens rest on: shared lists, loading states, the sheet's choice, the picker, dates. */
@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {
    /**
     * setupActivity runs the Activity to its resumed state; each test gets its own instance
     * because JUnit builds a new test object per test.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void adapterKeepsTheCallersList() {
        // A mutable list, so a row added after the adapter is built can show whether the adapter
        // reads the caller's list.
        List<String> rows = new ArrayList<>(Arrays.asList("a"));
        AbsAdapter<String> adapter = new AbsAdapter<String>(activity, rows, R.layout.item_pop) {
            @Override
            public void showData(ViewHolder vHolder, String data, int position) {
            }
        };
        // The row is added to the caller's list only; after notifyDataSetChanged the adapter
        // counts 2, so it holds that list rather than a copy.
        rows.add("b");
        adapter.notifyDataSetChanged();
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void loadingLayoutStatesAndRetry() {
        LoadingLayout layout = new LoadingLayout(activity);
        View content = new TextView(activity);
        layout.addView(content);
        activity.setContentView(layout);
        // A one-slot array, because the lambda cannot assign a local variable.
        final int[] retried = {0};
        layout.setRetryListener(v -> retried[0]++);
        // The error state hides the added child and shows the retry view; the retry click must
        // reach the listener exactly once.
        layout.showError();
        assertTrue(!content.isShown() && layout.findViewById(R.id.view_loading_layout_retry).isShown());
        layout.findViewById(R.id.view_loading_layout_retry).performClick();
        assertEquals(1, retried[0]);
        // Before setEmptyText, the empty text holds its default "暂无数据".
        assertEquals("暂无数据", ((TextView) layout.findViewById(R.id.view_loading_layout_empty_text)).getText().toString());
        layout.setEmptyText("暂无订单");
        layout.showEmpty();
        assertTrue(layout.findViewById(R.id.view_loading_layout_empty_text).isShown());
        layout.showContent();
        // showContent reverses the error state: the child is visible again and retry is hidden.
        assertTrue(content.isShown() && !layout.findViewById(R.id.view_loading_layout_retry).isShown());
    }

    @Test
    public void areaSheetAnswersOneBasedAndAsksANumberForType2() {
        // got[0] receives the one-argument callback, and got[1] receives the callback with the
        // typed number.
        final String[] got = new String[2];
        SelectAreaDialog.OnSheetItemClickListener listener = new SelectAreaDialog.OnSheetItemClickListener() {
            public void onClick(int which) {
                got[0] = String.valueOf(which);
            }

            public void onClick(int which, String nums) {
                got[1] = which + ":" + nums;
            }
        };
        // A sheet of type "1" uses the plain callback; builder() must run before rows are added.
        SelectAreaDialog plain = new SelectAreaDialog(activity, "1").builder();
        for (String name : new String[]{"大厅", "包间"}) {
            JavaBean b = new JavaBean();
            b.setJavabean2(name);
            plain.addSheetItem(b, SelectAreaDialog.SheetItemColor.Blue, listener);
        }
        plain.show();
        // Tapping the second row, index 1, reports 2, so the sheet answers one-based; subtracting
        // 1 finds "包间" in sheetItemList.
        row(1).performClick();
        assertEquals("2", got[0]);
        assertEquals("包间", plain.sheetItemList.get(Integer.parseInt(got[0]) - 1).mJavaBean.getJavabean2());

        // A sheet of type "2" calls the two-argument callback with the number typed in
        // action_sheet_et_nums, here 1 and "3".
        SelectAreaDialog counted = new SelectAreaDialog(activity, "2").builder();
        counted.addSheetItem(new JavaBean(), SelectAreaDialog.SheetItemColor.Blue, listener);
        counted.show();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_et_nums)).setText("3");
        row(0).performClick();
        assertEquals("1:3", got[1]);
    }

    /**
     * Picks the i-th TextView among the sheet's children and skips children of other types, so
     * other children do not shift the index.
     */
    private static View row(int i) {
        ViewGroup rows = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_ll_content);
        List<View> texts = new ArrayList<>();
        for (int k = 0; k < rows.getChildCount(); k++) {
            if (rows.getChildAt(k) instanceof TextView) {
                texts.add(rows.getChildAt(k));
            }
        }
        return texts.get(i);
    }

    @Test
    public void pickerGivesDayHourAndMinutes() {
        final int[] got = new int[3];
        // The base list has two days; each day's step list is "10", "11" and "12", whatever day is
        // asked for.
        new TwoStepPickerDialog.Builder(activity).withBaseData(Arrays.asList("今天", "明天"))
                .withOnStepDataRequested(new OnStepDataRequestedListener() {
                    public List<String> onStepDataRequest(int baseDataPos) {
                        return Arrays.asList("10", "11", "12");
                    }
                }).withDialogListener(new OnStepPickListener() {
                    public void onStepPicked(int base, int step, int minutes) {
                        got[0] = base;
                        got[1] = step;
                        got[2] = minutes;
                    }

                    public void onDismissed() {
                    }
                }).build().show();
        // The dialog's views are looked up from its window's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) dialog.findViewById(R.id.two_step_np_base)).setValue(1);
        ((NumberPicker) dialog.findViewById(R.id.two_step_np_step)).setValue(2);
        NumberPicker minutes = dialog.findViewById(R.id.two_step_np_minutes);
        // The minutes picker offers 12 values, counted from its bounds rather than assuming it
        // starts at 0.
        assertEquals(12, minutes.getMaxValue() - minutes.getMinValue() + 1);
        // Setting the value six above the minimum makes the listener report minutes as 6,
        // alongside base position 1 and step position 2.
        minutes.setValue(minutes.getMinValue() + 6);
        dialog.findViewById(R.id.two_step_tv_ok).performClick();
        assertEquals("1 2 6", got[0] + " " + got[1] + " " + got[2]);
    }

    @Test
    public void datesInThreeFormats() {
        // Only the shape of each format is checked, not the digits, so the result does not depend
        // on the JVM's time zone.
        assertTrue(DateUtils.time("1700000000").matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(DateUtils.timet("1700000000").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertTrue(DateUtils.timesTwo("1700000000").matches("\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        // Input that is not a number comes back unchanged.
        assertEquals("今天", DateUtils.time("今天"));
    }

    @Test
    public void imagePagerOpensAtTheTappedImage() {
        // image_index 1 with two URLs should open the pager on the second image.
        Intent i = new Intent(activity, ImagePagerActivity.class).putExtra("image_index", 1)
                .putStringArrayListExtra("image_urls", new ArrayList<>(Arrays.asList("http://127.0.0.1/img/a.png", "http://127.0.0.1/img/b.png")));
        Activity pager = Robolectric.buildActivity(ImagePagerActivity.class, i).setup().get();
        ViewPager vp = pager.findViewById(R.id.image_pager_vp);
        assertEquals(2, vp.getAdapter().getCount());
        assertEquals(1, vp.getCurrentItem());
    }
}

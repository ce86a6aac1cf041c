/*
 * Builds the whole dialog in the constructor from the Builder's settings: three NumberPicker
 * wheels, OK and cancel labels, and a dismiss listener. The step wheel is filled by asking the
 * listener with the base wheel's current index. It starts at the initial step and goes back to
 * index 0 each time the base changes. OK sets picked before dismissing, so the single dismiss
 * listener reports onDismissed only for other ways of closing. show() clears picked, so one
 * instance can be shown again.
 */
package cn.jaltara.shangyiyi.member.view.timedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

import cn.jaltara.shangyiyi.member.R;

/**
 * Picker of a base entry (day), a step entry that depends on it (hour, asked from
 * OnStepDataRequestedListener whenever the base changes) and minutes "00".."55" in steps of 5.
 * OK reports the three chosen indexes.
 */
public class TwoStepPickerDialog {

    private final Dialog dialog;
    private final NumberPicker basePicker;
    private final NumberPicker stepPicker;
    private final NumberPicker minutesPicker;
    /**
     * Kept after construction because loadSteps reads stepListener each time the base wheel moves.
     */
    private final Builder builder;
    private boolean picked;

    private TwoStepPickerDialog(final Builder builder) {
        this.builder = builder;
        View view = View.inflate(builder.context, R.layout.dialog_two_step_picker, null);
        basePicker = (NumberPicker) view.findViewById(R.id.two_step_np_base);
        stepPicker = (NumberPicker) view.findViewById(R.id.two_step_np_step);
        minutesPicker = (NumberPicker) view.findViewById(R.id.two_step_np_minutes);
        // Moves the step wheel to the first child of the row, ahead of the wheels that preceded it
        // in the layout.
        if (!builder.baseOnLeft) {
            LinearLayout wheels = (LinearLayout) view.findViewById(R.id.two_step_ll_wheels);
            wheels.removeView(stepPicker);
            wheels.addView(stepPicker, 0);
        }
        // Twelve labels i*5: index 0 is "00" and index 11 is "55"; the listener receives the
        // index, so index 3 stands for 15 minutes.
        String[] minutes = new String[12];
        for (int i = 0; i < minutes.length; i++) {
            minutes[i] = String.format("%02d", i * 5);
        }
        setValues(minutesPicker, minutes, 0);
        // Null base data becomes an empty array, which setValues shows as one blank entry.
        String[] base = builder.baseData == null ? new String[0] : builder.baseData.toArray(new String[0]);
        setValues(basePicker, base, builder.initialBase);
        // The initial step index applies only to this first load; setValues clamps it to whatever
        // list comes back.
        loadSteps(builder.initialStep);
        basePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                loadSteps(0);
            }
        });

        TextView tvOk = (TextView) view.findViewById(R.id.two_step_tv_ok);
        TextView tvCancel = (TextView) view.findViewById(R.id.two_step_tv_cancel);
        tvOk.setText(builder.okText);
        tvCancel.setText(builder.cancelText);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss so the dismiss listener sees it and skips onDismissed.
                picked = true;
                dialog.dismiss();
                if (builder.pickListener != null) {
                    builder.pickListener.onStepPicked(basePicker.getValue(), stepPicker.getValue(), minutesPicker.getValue());
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The click listeners above read the dialog field only when tapped, and by then it has
        // been assigned here.
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!picked && builder.pickListener != null) {
                    builder.pickListener.onDismissed();
                }
            }
        });
    }

    public void show() {
        picked = false;
        dialog.show();
    }

    private void loadSteps(int selected) {
        // Asks with the base wheel's current index; if there is no listener or the list is null,
        // the step wheel gets one blank entry.
        List<String> steps = builder.stepListener == null ? null
                : builder.stepListener.onStepDataRequest(basePicker.getValue());
        setValues(stepPicker, steps == null ? new String[0] : steps.toArray(new String[0]), selected);
    }

    private static void setValues(NumberPicker picker, String[] values, int selected) {
        // An empty list would give a max value of -1, below the min of 0, so a single blank label
        // is used instead.
        if (values.length == 0) {
            values = new String[]{""};
        }
        // Blocks focus on the wheel's inner text field, so entries are chosen by scrolling rather
        // than by typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Labels are cleared before the range changes, because NumberPicker checks the label array
        // against the current range and the old array may not fit the new one.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Clamps the wanted index into range: 7 with three labels gives 2, and -1 gives 0.
        picker.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }

    /**
     * Collects the settings for one dialog; unset fields keep the defaults below, with both
     * initial indexes at 0 and the base wheel in its layout position.
     */
    public static class Builder {
        private final Context context;
        private List<String> baseData;
        private String okText = "确定";
        private String cancelText = "取消";
        private boolean baseOnLeft = true;
        private int initialBase;
        private int initialStep;
        private OnStepDataRequestedListener stepListener;
        private OnStepPickListener pickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withBaseData(List<String> baseData) {
            this.baseData = baseData;
            return this;
        }

        public Builder withOkButton(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder withCancelButton(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder withBaseOnLeft(boolean baseOnLeft) {
            this.baseOnLeft = baseOnLeft;
            return this;
        }

        public Builder withInitialBaseSelected(int initialBase) {
            this.initialBase = initialBase;
            return this;
        }

        public Builder withInitialStepSelected(int initialStep) {
            this.initialStep = initialStep;
            return this;
        }

        public Builder withOnStepDataRequested(OnStepDataRequestedListener stepListener) {
            this.stepListener = stepListener;
            return this;
        }

        public Builder withDialogListener(OnStepPickListener pickListener) {
            this.pickListener = pickListener;
            return this;
        }

        public TwoStepPickerDialog build() {
            return new TwoStepPickerDialog(this);
        }
    }
}

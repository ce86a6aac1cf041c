package cn.jaltara.shangyiyi.member.view.timedialog;

/**
 * Result of TwoStepPickerDialog: the chosen indexes of the base, step and minutes wheels, or a
 * dismissal without a choice.
 */
public interface OnStepPickListener {
    void onStepPicked(int base, int step, int minutes);

    void onDismissed();
}

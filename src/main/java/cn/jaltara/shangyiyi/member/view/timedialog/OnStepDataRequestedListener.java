package cn.jaltara.shangyiyi.member.view.timedialog;

import java.util.List;

/**
 * Supplies the step wheel's entries for the chosen base entry.
 */
public interface OnStepDataRequestedListener {
    List<String> onStepDataRequest(int baseDataPos);
}

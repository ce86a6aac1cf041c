package cn.jaltara.shangyiyi.member.util;

/**
 * One reason in a complaint or cancel list: its text and whether it is the chosen one.
 */
public class CompalinBean {

    private String msg;
    private boolean checked;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

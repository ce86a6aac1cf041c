/*
 * Holds one table entry, with its ID, name and number kept as strings, plus a checked flag; the
 * fields change only through the setters or the one-argument constructor.
 */
package cn.jaltara.shangyiyi.member.bean;

public class LineUpBean {
    private String tableID;
    private String tableName;
    private String tableNum;
    private boolean isChecked;

    public String getTableID() {
        return tableID;
    }

    public void setTableID(String tableID) {
        this.tableID = tableID;
    }

    public LineUpBean() {
    }

    /**
     * Sets only the checked flag, so ID, name and number stay null until their setters run; the
     * no-argument constructor leaves the flag false.
     */
    public LineUpBean(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getTableNum() {
        return tableNum;
    }

    public void setTableNum(String tableNum) {
        this.tableNum = tableNum;
    }
}

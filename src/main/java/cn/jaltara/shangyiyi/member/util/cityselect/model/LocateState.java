/*
 * Three distinct int codes for the progress of a location lookup.
 */
package cn.jaltara.shangyiyi.member.util.cityselect.model;

public class LocateState {
    public static final  int LOCATING=111;
    public static final  int FAILED=666;
    public static final  int SUCCESS=888;
}

/*
 * Annotation carrying a unit code, one of DP, PX or SP, that defaults to PX.
 */
package cn.jaltara.shangyiyi.member.view;

public @interface Dimension {
    public static final int DP = 0; // dp维度
    public static final int PX = 1; // px维度
    public static final int SP = 2; // sp维度

    /**
     * 维度单位
     */
    int unit() default Dimension.PX;
}

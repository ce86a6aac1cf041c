/*
 * Lets the caller decide for itself whether the list is at its top, so that pull-to-refresh may
 * start.
 */
package cn.jaltara.shangyiyi.member.util.XRecycleveiw.listener;

/**
 * @description: 自定义判断顶部是否可以下拉刷新
 */
public interface OnTopRefreshTime {

    boolean isTop();
}

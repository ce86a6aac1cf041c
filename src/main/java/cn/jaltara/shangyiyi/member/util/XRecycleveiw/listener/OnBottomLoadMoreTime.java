/*
 * Lets the caller decide for itself whether the list is at its bottom, so that load-more may
 * start.
 */
package cn.jaltara.shangyiyi.member.util.XRecycleveiw.listener;

/**
 * @description: 自定义判断底部是否可以加载更多
 */
public interface OnBottomLoadMoreTime {

    boolean isBottom();
}

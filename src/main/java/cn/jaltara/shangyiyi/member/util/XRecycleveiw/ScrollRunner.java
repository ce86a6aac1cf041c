/*
 * Base for scroll tasks run as Runnables, with a public flag that skips load-more when scrolling
 * stops.
 */
package cn.jaltara.shangyiyi.member.util.XRecycleveiw;

public abstract  class ScrollRunner implements Runnable{
    /**
     * 滑动停止时是否不加载更多，刷新不受影响
     */
    public boolean isStopLoadMore = false;

}

/*
 * Contract a load-more footer view implements, so the refresh container can drive it through its
 * ready, loading, release, finish and complete states, show or hide it, and read its height.
 */
package cn.jaltara.shangyiyi.member.util.XRecycleveiw.callback;

import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;

public interface IFooterCallBack {

	void onStateReady();

	void onStateRefreshing();

	/**
	 * 处理手指松开时，所处状态  分场景 可以提示主动点击加载更多/上拉松开
	 */
	void onReleaseToLoadMore();

	/**
	 * @param hasMore 是否还有更多数据
	 */
	void onStateFinish(boolean hasMore);

	void onStateComplete();

	void show(boolean show);

	boolean isShowing();

	/**
	 * @return 底部加载更多布局的高度
	 */
	int getFooterHeight();
	/**
	 * 在不自动加载更多时，需要处理在准备状态且显示的逻辑
	 */
	void callWhenNotAutoLoadMore(XRefreshView xrefreshView);
}

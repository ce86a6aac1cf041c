package cn.jaltara.shangyiyi.member.util.XRecycleveiw.callback;

/**
 * Header contract. For example, an offset of -60 with a headerHeight of 120 gives a fraction of
 * 0.5.
 */
public interface IHeaderCallBack {
	/**
	 * header 移动比率
	 *
	 * @param fraction     move ratio=Math.abs(offset)/headerHeight
	 * @param offset       move value
	 * @param headerHeight header height
	 */
	void onHeaderMove(final double fraction, final int offset, final int headerHeight);

	/**
	 * 处理手指松开时，所处状态
	 */
	void onStateReady();

	void onStateRefreshing();

	void onStateFinish(boolean success);

	void show();

	void hide();
	
	void setRefreshTime(long lastRefreshTime);

	void onStateNormal();

	/**
	 * @return 头部刷新布局的高度
	 */
	int getHeaderHeight();

}

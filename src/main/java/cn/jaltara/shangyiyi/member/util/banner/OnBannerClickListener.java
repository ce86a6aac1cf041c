/*
 * Deprecated single-method callback that receives the position of a clicked banner item.
 */
package cn.jaltara.shangyiyi.member.util.banner;

@Deprecated
public interface OnBannerClickListener {
    /**
     * banner的点击事件
     * 推荐使用{@link OnBannerListener#OnBannerClick(int)}
     */
    void OnBannerClick(int position);
}

/*
 * Callback that receives the position of a clicked banner item.
 */
package cn.jaltara.shangyiyi.member.util.banner;

public interface OnBannerListener {
    /**
     * 点击事件
     */
    void OnBannerClick(int position);
}

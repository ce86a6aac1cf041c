/*
 * Countdown callbacks: remaining milliseconds on each tick, then completion.
 */
package cn.jaltara.shangyiyi.member.util;

/**
 * 定时更新
 *
 */
public interface DownTimerListener {

    void onFinish();//完成

    void onTick(long millisUntilFinished);//发送毫秒数
}

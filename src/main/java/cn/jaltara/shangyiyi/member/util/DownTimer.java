/*
 * Runs an Android CountDownTimer with one-second ticks for the given duration, forwarding ticks
 * and the finish to the listener set at that moment.
 */
package cn.jaltara.shangyiyi.member.util;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

/**
 * Countdown that reports each second and the end to a DownTimerListener on the main thread.
 */
public class DownTimer {

    private DownTimerListener listener;

    public void setListener(DownTimerListener listener) {
        this.listener = listener;
    }

    public void startDown(final long millis) {
        // CountDownTimer uses the Looper of the thread that creates it, so posting to the main
        // looper lets startDown be called from any thread; the timer is not stored, so each
        // countdown runs to its end.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new CountDownTimer(millis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The listener is read at each tick, so setting or clearing it
                        // mid-countdown takes effect on the next tick.
                        if (listener != null) {
                            listener.onTick(millisUntilFinished);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                }.start();
            }
        });
    }
}

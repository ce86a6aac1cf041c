/*
 * Displays a remaining time through an android.os.CountDownTimer that ticks once a second. start()
 * cancels any earlier timer, shows the starting value at once, then shows each tick's value and
 * 00:00:00 at the end. The timer is cancelled when the view leaves the window, so it does not go
 * on updating a detached view.
 */
package cn.jaltara.shangyiyi.member.view.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows a remaining time as HH:mm:ss and counts it down each second once started.
 */
public class CountdownView extends TextView {
    private CountDownTimer mTimer;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts counting down from remainingMillis, replacing any countdown already running. */
    public void start(long remainingMillis) {
        stop();
        // Shows the start value right away, before the timer's first callback.
        show(remainingMillis);
        mTimer = new CountDownTimer(remainingMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // The last tick can land above zero, so the finish shows 00:00:00 explicitly.
                show(0);
            }
        }.start();
    }

    private void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void show(long millis) {
        // Rounds up to whole seconds, so 3661500 ms becomes 3662 s, shown as "01:01:02", and 1 ms
        // shows as 1 second. Negative values count as 0, and hours are not wrapped at 24, so 90000
        // s shows "25:00:00".
        long s = (Math.max(0, millis) + 999) / 1000;
        setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        // Cancelling before detaching stops further setText calls from the timer.
        super.onDetachedFromWindow();
    }
}

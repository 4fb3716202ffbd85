/*
 * Countdown button: startTimer disables it and a Timer ticks once per second, forwarding each tick
 * to a Handler that updates the label. When the remaining time drops below zero, the button
 * re-enables, restores its idle label and stops the timer.
 */
package com.veltevel.common.view.button;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownTimerButton extends TextView {
    private long duration = 60000;
    private String clickBeffor = "获取验证码";
    private String clickAfter = "s";
    private long temp_duration;
    private Timer mTimer;
    private TimerTask mTask;
    private Context mContext;
    private OnItemTimerLintener onItemTimerLintener;

    public CountDownTimerButton(Context context) {
        super(context);
        mContext = context;
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setClickAfter(String clickAfter) {
        this.clickAfter = clickAfter;
    }

    public void setClickBeffor(String clickBeffor) {
        this.clickBeffor = clickBeffor;
    }


    public void startTimer() {
        // The first tick fires at once (delay 0). With 60000 ms the label shows 60s down to 1s. On
        // the tick that shows 0s, temp_duration becomes -1000, so the same message restores
        // clickBeffor and 0s is never seen.
        temp_duration = duration;
        setEnabled(false);
        mTimer = new Timer();

        mTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        };

        mTimer.schedule(mTask, 0, 1000);
    }

    public void setOnItemTimerLintener(OnItemTimerLintener onItemTimerLintener) {
        this.onItemTimerLintener = onItemTimerLintener;
    }

    /**
     * The Handler is bound to the thread that builds the view, normally the main thread. Ticks
     * arrive on the Timer's own thread and are posted here so that setText and setEnabled run on
     * the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setText(Html.fromHtml(
                    temp_duration / 1000 + clickAfter));
            temp_duration -= 1000;
            if (temp_duration < 0) {
                CountDownTimerButton.this.setEnabled(true);
                CountDownTimerButton.this.setText(clickBeffor);
                stopTimer();
            }

        }
    };

    /**
     * The null checks let this run from both the final tick and a caller. Nulling the fields makes
     * startTimer build a new Timer, since a cancelled Timer cannot schedule again.
     */
    public void stopTimer() {
        if (mTask != null) {
            mTask.cancel();             // 将原任务从队列中移除
            mTask = null;
        }
        if (mTimer != null) {               //计时器可以被取消或终止
            mTimer.cancel();
            mTimer = null;
        }
    }

    public interface OnItemTimerLintener {
        void onCountLintener(boolean isCount);
    }


}

/*
 * Keeps a 60-second cooldown for sending a verification code and counts it down on a TextView.
 * check records or reads the cooldown end time and sets the remaining-seconds counter.
 * startCountdown then lowers that counter once a second on a Timer thread, and a Handler writes
 * each value to the text and enabled state. All state is static, so every caller shares one
 * countdown.
 */
package com.obrinor.renrevan.widget;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时发送验证码工具类
 */
public class SmsTimeUtils {
    private static TextView tvSendCode;// 发送验证码控件tv
    private static int CURR_COUNT; // 剩余秒数
    private static final int COUNT = 60; // 多少秒可以发送
    private static Timer countdownTimer; //计时

    public final static int SETTING_TIME = 1;
    private static long SETTING_TIME_END; //禁用结束时间

    /**
     * @param isForce 为 true 时不记录新的禁用时间
     *
     * @return true 还处于禁用时间， false ==已经可以再次发送
     */
    public static boolean check(int type, boolean isForce) {
        long currTime = System.currentTimeMillis();
        long countTime = 0;
        switch (type) {
            case SETTING_TIME:
                countTime = SETTING_TIME_END;
                break;
        }
        // Example: if the cooldown ends 12500 ms from now, the else branch sets 12 remaining
        // seconds and returns true.
        if (currTime > countTime) {
            if (isForce) {
                return false;
            } else {
                // A new period ends 60000 ms from now and the counter restarts at 60.
                countTime = currTime+COUNT*1000;
                CURR_COUNT = COUNT;
            }
        } else {
            CURR_COUNT = (int) (countTime - currTime) / 1000;
            return true;
        }
        switch (type) {
            case SETTING_TIME:
                SETTING_TIME_END = countTime;
                break;
        }
        return false;
    }


    public static void startCountdown(TextView tvSendCode){
        SmsTimeUtils.tvSendCode = tvSendCode;
        // Only one timer runs; calling again while it runs just points the countdown at the new
        // TextView.
        if(countdownTimer ==null) {
            countdownTimer = new Timer();
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    // Posts the current value, then decrements it, so a counter of 60 shows 60 at
                    // once and posts 0 sixty seconds later.
                    msg.what = CURR_COUNT--;
                    handler.sendMessage(msg);
                }
            }, 0, 1000);
        }
    }

    @SuppressLint("HandlerLeak")
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Zero ends the countdown: the timer is cancelled and cleared so the next
            // startCountdown can create one, and the button is enabled again.
            if(msg.what==0){
                if(countdownTimer !=null){
                    countdownTimer.cancel();
                    countdownTimer =null;
                }
                tvSendCode.setText("获取验证码");
                tvSendCode.setEnabled(true);
            }else{
                tvSendCode.setText(msg.what+"秒");
                tvSendCode.setEnabled(false);
            }
            super.handleMessage(msg);
        }
    };
}

/*
 * Alerts the user according to the current ringer mode: nothing when silent, one vibration pattern
 * in vibrate mode, and playback of the caller's MediaPlayer in normal mode.
 */
package com.obletia.digestionpatient.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

/**
 * 根据系统响铃模式选择设置
 */
public class RingerVibrator {
    private Vibrator vibrator;
    private int silentMode = AudioManager.RINGER_MODE_SILENT;
    private int vibrateMode = AudioManager.RINGER_MODE_VIBRATE;
    private int normalMode = AudioManager.RINGER_MODE_NORMAL;

    /**
     * 根据系统响铃模式选择设置
     */
    public void notifyByRingerMode(Context context, MediaPlayer mediaPlayer) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        if (ringerMode == silentMode) {// 静音
        } else if (ringerMode == vibrateMode) {// 震动
            // Durations in milliseconds alternate wait and vibrate, so 100 off, 0 on, 100 off, 500
            // on; repeat index -1 plays the pattern once.
            long[] pattern = {100, 0, 100, 500,};   // 停止 开启 停止 开启
            vibrator.vibrate(pattern, -1);
        } else if (ringerMode == normalMode) {// 响铃
            // The player must already be prepared; it is only started here.
            mediaPlayer.start();
        }
    }

}

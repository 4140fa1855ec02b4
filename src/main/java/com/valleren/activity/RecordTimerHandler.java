package com.valleren.activity;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

/**
 * Handles RecordTimer's messages on the thread that created the timer; message 0 ends an
 * AudioRecordActivity recording when the time limit is reached.
 */
class RecordTimerHandler extends Handler
{
    final RecordTimer timer;
    
    RecordTimerHandler(RecordTimer timer)
    {
        this.timer = timer;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                if (AudioRecordActivity.state == AudioRecordActivity.STATE_RECORDING)
                {
                    // STOPPING ends the timer loop and makes the repeated message 0 do nothing.
                    AudioRecordActivity.state = AudioRecordActivity.STATE_STOPPING;
                    if (timer.activity.dialog.isShowing())
                    {
                        timer.activity.dialog.dismiss();
                    }
                    
                    try
                    {
                        // 停止方法未声明IOException，使下方的捕获可以编译
                        if (false)
                        {
                            throw (IOException) null;
                        }
                        timer.activity.recorder.stopAndRelease();
                        AudioRecordActivity.amplitude = 0;
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    
                    // Under one second counts as too short: a toast is shown, onRecordTooShort is
                    // called and state returns to IDLE. Otherwise onRecordFinished gets the
                    // truncated seconds, so 12.6 s becomes 12, and state stays STOPPING.
                    if (AudioRecordActivity.elapsedSeconds < 1)
                    {
                        timer.activity.showTooShortToast();
                        if (timer.activity.callback != null)
                            timer.activity.callback.onRecordTooShort();
                        AudioRecordActivity.state = AudioRecordActivity.STATE_IDLE;
                    }
                    else
                    {
                        if (timer.activity.callback != null)
                            timer.activity.callback.onRecordFinished((int) AudioRecordActivity.elapsedSeconds, timer.activity.getOutputPath());
                    }
                }
                break;
            case 1:
                if (timer.activity.showVolume)
                {
                }
                else
                {
                }
                break;
        }
    }
}

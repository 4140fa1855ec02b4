package com.valleren.activity;

import android.annotation.SuppressLint;
import android.os.Handler;

/**
 * Timing loop for AudioRecordActivity that runs while its static state is recording. Every 200 ms
 * it adds 0.2 s, samples the recorder's amplitude and posts a message to RecordTimerHandler, which
 * stops the recording on message 0.
 */
class RecordTimer implements Runnable
{
    @SuppressLint("HandlerLeak")
    Handler handler;
    
    final AudioRecordActivity activity;
    
    RecordTimer(AudioRecordActivity activity)
    {
        this.activity = activity;
        
        // Built in the constructor, so messages go to the Looper of the thread that creates this
        // timer, not to the thread running the loop.
        handler = new RecordTimerHandler(this);
    }
    
    @Override
    public void run()
    {
        AudioRecordActivity.elapsedSeconds = 0;
        while (AudioRecordActivity.state == AudioRecordActivity.STATE_RECORDING)
        {
            // Once maxSeconds is reached (0 means no limit), message 0 is sent and the loop
            // continues without sleeping, resending it until the handler leaves the recording
            // state.
            if (AudioRecordActivity.elapsedSeconds >= activity.maxSeconds && activity.maxSeconds != 0)
            {
                handler.sendEmptyMessage(0);
                continue;
            }
            try
            {
                Thread.sleep(200);
                AudioRecordActivity.elapsedSeconds += 0.2;
                
                if (AudioRecordActivity.state == AudioRecordActivity.STATE_RECORDING)
                {
                    AudioRecordActivity.amplitude = activity.recorder.getAmplitude();
                    handler.sendEmptyMessage(1);
                }
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }
}

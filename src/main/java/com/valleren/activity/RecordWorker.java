package com.valleren.activity;

import android.annotation.SuppressLint;
import android.os.Handler;

/**
 * Body of the recording thread. It starts the VoiceRecorder while busy is set, then does one of
 * three things: cancels a recording whose stop arrived during start-up, honours a stop request, or
 * runs the 200 ms timing loop until state leaves RECORDING. All UI work goes through
 * RecordWorkerHandler messages: 0 time limit, 1 volume, 2 timer text, 3 start failure, 4 started,
 * 5 requested stop.
 */
class RecordWorker implements Runnable
{
    @SuppressLint("HandlerLeak")
    Handler handler;
    
    final AudioRecorder recorder;
    
    RecordWorker(AudioRecorder recorder)
    {
        this.recorder = recorder;
        
        // Built while AudioRecorder's fields initialise, so the handler runs on that thread's
        // Looper, and one handler serves every recording thread.
        handler = new RecordWorkerHandler(this);
    }
    
    @Override
    public void run()
    {
        try
        {
            recorder.busy = true;
            recorder.voiceRecorder.prepareAndStart();
            recorder.busy = false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            recorder.busy = false;
            
            // On failure, state goes to STOPPING so that a later stopRecording only closes the
            // dialog, and message 3 reports the error.
            AudioRecorder.state = AudioRecorder.STATE_STOPPING;
            handler.sendEmptyMessage(3);
            return;
        }
        
        // 录音启动期间收到停止请求时，在此处停止录音
        if (recorder.pendingStop)
        {
            recorder.pendingStop = false;
            // busy stays set during the cancel, so presses are still ignored.
            recorder.busy = true;
            
            try
            {
                // This cancel runs on the worker thread, so the listener callbacks from
                // stopRecording also arrive on it.
                recorder.stopRecording(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                recorder.busy = false;
            }
            
            return;
        }
        
        // 已请求中止时不再进入录音计时循环
        AudioRecorder.elapsedSeconds = 0;
        if (recorder.stopRequested)
        {
            recorder.stopRequested = false;
            handler.obtainMessage(5).sendToTarget();
        }
        else
        {
            
            if (AudioRecorder.state == AudioRecorder.STATE_RECORDING)
            {
                handler.sendEmptyMessage(4);
            }
            
            while (AudioRecorder.state == AudioRecorder.STATE_RECORDING)
            {
                // At the limit, 60 s by default, message 0 is resent without sleeping until the
                // handler moves state to STOPPING.
                if (AudioRecorder.elapsedSeconds >= recorder.maxRecordSeconds && recorder.maxRecordSeconds != 0)
                {
                    handler.sendEmptyMessage(0);
                    continue;
                }
                try
                {
                    Thread.sleep(200);
                    
                    AudioRecorder.elapsedSeconds += 0.2;
                    handler.sendEmptyMessage(2);
                    
                    // Checked again after the sleep because a stop may have released the recorder
                    // in the meantime.
                    if (AudioRecorder.state == AudioRecorder.STATE_RECORDING)
                    {
                        AudioRecorder.amplitude = recorder.voiceRecorder.getAmplitude();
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
}

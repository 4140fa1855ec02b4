package com.valleren.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Applies RecordWorker's messages on AudioRecorder's UI thread, where the dialog views and the
 * listener are used. Message 0 ends a recording at the time limit, 1 redraws the volume icon, 2
 * writes the elapsed time, 3 reports a start failure, 4 switches the dialog to the recording view,
 * and 5 cancels a recording whose stop was requested.
 */
class RecordWorkerHandler extends Handler
{
    final RecordWorker worker;
    
    RecordWorkerHandler(RecordWorker worker)
    {
        this.worker = worker;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                // Only the first message 0 acts; moving to STOPPING makes the repeats the worker
                // sends do nothing and ends its loop.
                if (AudioRecorder.state == AudioRecorder.STATE_RECORDING)
                {
                    AudioRecorder.state = AudioRecorder.STATE_STOPPING;
                    if (worker.recorder.recordDialog != null &&
                    		worker.recorder.recordDialog.isShowing())
                    {
                    	worker.recorder.recordDialog.dismiss();
                    }
                    
                    try
                    {
                        worker.recorder.voiceRecorder.stopAndRelease();
                        AudioRecorder.amplitude = 0;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // A failed stop leaves a fresh VoiceRecorder ready for the next recording.
                        worker.recorder.createVoiceRecorder();
                    }
                    
                    // Unlike stopRecording, this path does not read willSend. Under one second,
                    // the recording is discarded with the too-short message; anything longer is
                    // reported as finished with truncated seconds, and state stays STOPPING.
                    if (AudioRecorder.elapsedSeconds < 1)
                    {
                        // 录音时间少于1秒
                    	worker.recorder.showError(null);
                        if (worker.recorder.listener != null)
                        {
                        	worker.recorder.listener.onRecordCanceled();
                        }
                        
                        AudioRecorder.state = AudioRecorder.STATE_IDLE;
                    }
                    else
                    {
                    	
                        if (worker.recorder.listener != null)
                        {
                        	worker.recorder.listener.onRecordFinished((int) AudioRecorder.elapsedSeconds, worker.recorder.getVoiceFilePath());
                        }
                    }
                }
                break;
            case 1:
                try
                {
                    // Exceptions from the redraw are caught and dropped, so a failed redraw does
                    // not crash the UI thread.
                    if (worker.recorder.autoShowDialog)
                    {
                    	worker.recorder.updateVolumeIcon();
                    }
                }
                catch (Exception e)
                {
                }
                break;
            case 2:
                if (worker.recorder.showTimeText)
                {
                    // Example: 75.4 s is cut to 75 and shown as 1 : 15, and 7 s shows as 0 : 07.
                    int time = (int) AudioRecorder.elapsedSeconds;
                    int minute = 0;
                    int second = 0;
                    
                    if (time >= 0)
                    {
                        if (time >= 60)
                        {
                            minute = time / 60;
                            time = time - minute * 60;
                        }
                        
                        second = time;
                    }
                    
                    if (worker.recorder.timeText != null)
                    {
                    	worker.recorder.timeText.setVisibility(View.VISIBLE);
                    	worker.recorder.timeText.setText(minute + " : " + (second < 10 ? "0" + second : second));
                    }
                }
                break;
            case 3:
            	// A non-empty message makes showError show a toast rather than use the dialog, and
            	// the dialog is closed right after.
            	worker.recorder.showError("录音失败，录音权限可能被禁止");
                if (worker.recorder.recordDialog != null && worker.recorder.recordDialog.isShowing())
                {
                	worker.recorder.recordDialog.dismiss();
                }
                if (worker.recorder.listener != null)
                {
                	worker.recorder.listener.onRecordCanceled();
                }
                break;
            case 4:
            	// Reached only when the recorder started and state was still RECORDING at that
            	// moment.
            	if (worker.recorder.autoShowDialog)
                {
            		worker.recorder.showRecordError();
                }
                if (worker.recorder.listener != null)
                {
                	worker.recorder.listener.onRecordStarted();
                }
                break;
            case 5:
                // Runs the cancel on the UI thread, unlike the pendingStop path, which cancels
                // from the worker thread.
                worker.recorder.stopRecording(true);
                break;
        }
    }
}

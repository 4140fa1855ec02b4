package com.valleren.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Runs AudioRecorder's UI-thread messages: 0 starts recording, 1 stops it, as a cancel unless
 * willSend is true, and 2 closes the record dialog if it is showing.
 */
class RecordUiHandler extends Handler
{
    final AudioRecorder recorder;
    
    RecordUiHandler(AudioRecorder recorder)
    {
        this.recorder = recorder;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                recorder.startRecording();
                break;
            case 1:
                recorder.stopRecording(!recorder.willSend);
                break;
            case 2:
                // The null check covers a dismissal queued before any dialog was built.
                if (recorder.recordDialog != null)
                {
                    if (recorder.recordDialog.isShowing())
                    {
                        recorder.recordDialog.dismiss();
                    }
                }
                break;
        }
    }
}

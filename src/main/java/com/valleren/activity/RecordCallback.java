package com.valleren.activity;

/**
 * Outcomes that RecordTimerHandler reports: too short, or finished with whole seconds and a file
 * path.
 */
public interface RecordCallback
{
    public void onRecordTooShort();
    
    public void onRecordFinished(int seconds, String filePath);
}

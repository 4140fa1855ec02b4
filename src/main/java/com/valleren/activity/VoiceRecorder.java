/*
 * Wraps one MediaRecorder that writes mono AMR narrowband audio at 8000 Hz to a fixed path. Call
 * prepareAndStart once, sample getAmplitude while recording, then call stopAndRelease; a released
 * MediaRecorder cannot be reused, so each recording needs a new VoiceRecorder.
 */
package com.valleren.activity;

import android.media.MediaRecorder;

import com.valleren.util.StorageUtil;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder
{
    
    private static int sampleRate = 8000;
    final String outputPath;
    final MediaRecorder recorder = new MediaRecorder();
    
    public VoiceRecorder(String outputPath)
    {
        this.outputPath = outputPath;
    }
    
    public void prepareAndStart() throws IOException
    {
        if (!StorageUtil.isSdCardMounted())
            throw new IOException("SD Card is not mounted or full");
        File directory = new File(outputPath).getParentFile();
        // Missing storage or a folder that cannot be created is reported as an IOException before
        // the MediaRecorder is touched.
        if (!directory.exists() && !directory.mkdirs())
            throw new IOException("Path to file could not be created");
        
        recorder.setAudioChannels(1);
        // Source, format, encoder, output file, prepare and start follow the order MediaRecorder
        // requires; reordering them throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioSamplingRate(sampleRate);
        recorder.setOutputFile(outputPath);
        recorder.prepare();
        recorder.start();
    }
    
    /**
     * An exception from stop still propagates after release, and callers answer it by creating a
     * new VoiceRecorder.
     */
    public void stopAndRelease()
    {
        // stop throws if the recorder was never started; release still runs in that case.
        try
        {
            recorder.stop();
        }
        finally
        {
            recorder.release();
        }
    }
    
    public double getAmplitude()
    {
        // getMaxAmplitude returns the peak since its previous call, so each 200 ms sample is the
        // peak of that interval.
        return (recorder != null) ? (recorder.getMaxAmplitude()) : 0;
    }
}

/*
 * Plain holder for an audio file path and its duration, read and written only through its
 * accessors.
 */
package com.valleren.lx.queen.model;

public class AudioInfo {

    private String audioPath;

    private long audioDuration;

    public long getAudioDuration() {
        return audioDuration;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

}

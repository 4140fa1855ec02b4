/*
 * Plain holder pairing an audio file path with its duration, used as a voice comment's payload.
 */
package com.valleren.lx.scene.model;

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

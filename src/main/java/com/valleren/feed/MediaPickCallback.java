/*
 * Receives the results decoded by MediaPicker.onActivityResult: images, video, voice recordings
 * and map locations.
 */
package com.valleren.feed;

import java.util.ArrayList;

public interface MediaPickCallback {
    void onLocationPicked(double latitude, double longitude, String address);

    void onVideoPicked(String filePath, int duration);

    void onVoicePicked(String filePath, int duration);

    void onImagesPicked(ArrayList<String> pathList);
}

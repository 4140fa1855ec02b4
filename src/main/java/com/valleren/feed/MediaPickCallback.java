package com.valleren.feed;

import java.util.ArrayList;

public interface MediaPickCallback {
    void onLocationPicked(double d, double d2, String str);

    void onVideoPicked(String str, int i);

    void onVoicePicked(String str, int i);

    void onImagesPicked(ArrayList<String> arrayList);
}

/*
 * One image in the picker grid: its path, media store id, selection flag with pick-order index,
 * and optional thumbnail.
 */
package com.valleren.media;

import android.text.TextUtils;

public class ImageItem {
    public String path = null;
    public boolean selected = false;
    public int index;
    public int imageId;
    public String thumbnailPath;

    public ImageItem(String path, boolean selected, int imageId) {
        this.path = path;
        this.selected = selected;
        this.imageId = imageId;
    }

    /**
     * Prefers the thumbnail; a null or empty value falls back to the full path.
     */
    public String getDisplayPath() {
        return TextUtils.isEmpty(thumbnailPath)?path:thumbnailPath;
    }
}

/*
 * Relays the adapter's selection events to the activity: it shows toasts on limit and size
 * refusals and keeps the activity's paths, count and preview label in step.
 */
package com.valleren.media;

import android.widget.Toast;

class ImageSelectionListener implements SelectionListener {
    final ImageHomeActivity activity;
    ImageSelectionListener(ImageHomeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onMaxReached() {
        Toast.makeText(activity.context, "选择数量已达上限", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCountChanged(int count) {
        // CheckClickListener calls this after onItemSelectionChanged, so the adapter's count
        // replaces the value set there.
        activity.selectedCount = count;
    }

    @Override
    public void onItemSelectionChanged(boolean selected, String path) {
        if (activity.selectedPaths != null) {
            if (selected){
                activity.selectedPaths.add(path);
                activity.selectedCount++;
                activity.updatePreviewText(activity.selectedCount);
            }else if (!selected){
                activity.selectedPaths.remove(path);
                activity.selectedCount--;
                // Clamped so that a removal never leaves a negative count.
                if (activity.selectedCount < 0) {
                    activity.selectedCount = 0;
                }
                activity.updatePreviewText(activity.selectedCount);
            }
            // Renumbers from the updated list: removing the first of three picks makes the others
            // show 1 and 2.
            activity.syncSelectionState();
        }
    }

    @Override
    public void onFileTooLarge() {
        Toast.makeText(activity.context, "文件大小超过  " + ImageConfig.maxFileSizeMb + " MB", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Handles a tap on a grid cell. In multi-choice local-album mode it opens the pager at that image.
 * Otherwise it toggles the item after checking size and limit, updates the activity's picks and
 * the adapter's count, and in single-choice mode returns at once.
 */
package com.valleren.media;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final  ImageHomeActivity activity;
    ItemClickListener(ImageHomeActivity activity){
        this.activity=activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageGridAdapter adapter = (ImageGridAdapter) parent.getAdapter();
        ImageItem item = adapter.getImageItem(position);
        if (activity.localAlbum && !activity.isSingleChoice()){
            activity.previewImages(position);
        }else {
            if (!item.selected){
                // These checks run only when selecting, so deselecting is always allowed.
                long len = ImageConfig.checkFileSize(new File(item.path.toString()),false);
                if (len !=0){
                    Toast.makeText(activity.context, "文件大小超过  "+ImageConfig.maxFileSizeMb + " MB", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    // The limit check uses the activity's count rather than the adapter's.
                    if (activity.maxNum == activity.selectedCount){
                        Toast.makeText(activity.context, "总共最多选"+activity.maxNum+"张照片", Toast.LENGTH_SHORT).show();
                        return  ;
                    }
                }

            }
            item.selected = !item.selected;
            adapter.notifyDataSetChanged();
            if (item.selected){
                activity.selectedPaths.add((item.path.toString()));
                activity.selectedCount++;
            }else {
                activity.selectedPaths.remove((item.path.toString().trim()));
                activity.selectedCount--;
            }
            // Re-derives the indices so numbered marks follow pick order after a removal.
            activity.syncSelectionState();
            // Pushes the count so that CheckClickListener's limit check agrees with this path.
            adapter.setSelectedCount(activity.selectedCount);
            // If the tap removed the only pick, finishWithSelection only shows a toast.
            if (activity.isSingleChoice()) {
                activity.finishWithSelection();
            }
        }
    }
}

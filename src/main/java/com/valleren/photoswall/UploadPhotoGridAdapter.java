/*
 * Grid adapter for the upload screen that shows each selected photo path as a thumbnail, followed
 * by one extra add cell. The path list belongs to the activity, and this adapter only reads it.
 * Thumbnails load through the application's image loader at 100 dp square, using the activity's
 * display options.
 */
package com.valleren.photoswall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.res.DrawableResources;
import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;
import com.valleren.util.DensityUtil;

class UploadPhotoGridAdapter extends BaseAdapter {
    final CreateUploadPicturesAct activity;

    UploadPhotoGridAdapter(CreateUploadPicturesAct activity) {
        this.activity = activity;
    }

    public int getCount() {
        // At 50 photos the add cell is dropped, so the count stops at 50; with 3 photos the count
        // is 4, the last cell being the add cell.
        if (activity.selectedPhotoPaths.size() == 50) {
            return 50;
        } else {
            return activity.selectedPhotoPaths.size() + 1;
        }
    }

    public Object getItem(int position) {
        return activity.selectedPhotoPaths.get(position);
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int index, View contentView, ViewGroup parent) {
        UploadPhotoViewHolder holder;
        if (null == contentView) {
            contentView = LayoutInflater.from(this.activity.context).inflate(Layout.griditem_layout_uploader, null);
            holder = new UploadPhotoViewHolder(this);
            holder.photoView = (ImageView) contentView.findViewById(ViewIds.photo_in_uploader);
            holder.addView = (ImageView) contentView.findViewById(ViewIds.add_in_uploader);
            holder.deleteView = (ImageView) contentView.findViewById(ViewIds.delete_photo_in_uploader);

            contentView.setTag(holder);
        } else {
            holder = (UploadPhotoViewHolder) contentView.getTag();
        }
        // 默认状态
        holder.deleteView.setVisibility(View.VISIBLE);
        holder.photoView.setVisibility(View.VISIBLE);
        holder.addView.setVisibility(View.GONE);

        // 添加按钮
        if (index >= this.activity.selectedPhotoPaths.size() && this.activity.selectedPhotoPaths.size() != 50) {
            // The add cell is the index equal to the list size, for example index 3 with three
            // photos; it shows the plus icon and hides the delete view.
            holder.photoView.setVisibility(View.GONE);
            holder.addView.setVisibility(View.VISIBLE);
            holder.addView.setImageResource(DrawableResources.photo_uploader_add_icon);
            holder.deleteView.setVisibility(View.GONE);
        } else {
            String path = this.activity.selectedPhotoPaths.get(index);
            if (!path.startsWith("file://")) {
                path = "file://" + this.activity.selectedPhotoPaths.get(index);
            } else {
                path = this.activity.selectedPhotoPaths.get(index);
            }
            // Converts 100 dp to pixels for the decode target size, so thumbnails stay the same
            // physical size at any screen density.
            int with = DensityUtil.dip2px(this.activity.context, 100.0F);
            ImageViewAware imageAware = new ImageViewAware(holder.photoView);
            LXApplication.getInstance().getImageLoader().displayImage(path, imageAware,
                    this.activity.displayOptions, new ImageSize(with, with), null, null);
        }
        // A new listener is attached on every bind, so a recycled cell deletes its current index
        // rather than the one it was first built for.
        holder.deleteView.setOnClickListener(new UploadPhotoDeleteListener(this, index));
        return contentView;
    }
}

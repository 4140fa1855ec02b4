/*
 * Feeds the background-picker grid. Each cell shows a downscaled thumbnail of one entry in the
 * activity's backgrounds list, plus a selection mark on the cell whose position equals the
 * activity's selectedIndex. Cells are squares sized from the display width. Each bitmap is decoded
 * in two passes, bounds first, so only a subsampled image is loaded. A view holder, stored as the
 * row's tag, carries the two image views across reused rows.
 */
package com.valleren.im;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valleren.lx.help.R;
import com.valleren.util.DensityUtil;

class BackgroundAdapter extends BaseAdapter {
    final IMBackgroundSelected activity;

    BackgroundAdapter(IMBackgroundSelected activity) {
        this.activity = activity;
    }

    /**
     * The sample size is the smaller of the rounded height and width ratios, and stays 1 when the
     * image already fits both limits. For example, a 1080x1920 image against 345x345 gives a
     * heightRatio of round(5.57)=6 and a widthRatio of round(3.13)=3, so the result is 3.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels. The flag
        // must be cleared before the second pass, or that pass would return no bitmap either.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * One field is shared by every getView call. It is reassigned at the start of each call, so it
     * only ever holds the holder of the row being bound.
     */
    private BackgroundViewHolder holder;

    @Override
    public int getCount() {
        return activity.backgrounds.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.backgrounds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            holder = new BackgroundViewHolder(activity);
            view = LayoutInflater.from(activity.context).inflate(R.layout.chat_background_item, null);
            holder.image = (ImageView) view.findViewById(R.id.chat_background_item);
            holder.selectionMark = (ImageView) view.findViewById(R.id.chat_background_selection);
            // The cell side is a third of the display width minus 40dp. For example, 1080px at
            // density 3 gives 1080-120=960, so each cell is 320px square.
            int padding = activity.windowManager.getDefaultDisplay().getWidth() - DensityUtil.dpToPx(activity.context, 40.0F);
            ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
            layoutParams.width = padding / 3;
            layoutParams.height = padding / 3;
            holder.image.setLayoutParams(layoutParams);
            view.setTag(holder);
        } else {
            holder = (BackgroundViewHolder) view.getTag();
        }
        // Thumbnails are decoded against 115dp on both sides whatever the cell size.
        // getBackgroudItemResource is used as an index into ChatBackgrounds.chatBackgrounds, and
        // decoding runs on every bind, including reused rows.
        int widthPadding = DensityUtil.dpToPx(activity.context, 115.0F);
        Bitmap bmp = decodeSampledBitmap(activity.getResources(),
                ChatBackgrounds.chatBackgrounds[activity.backgrounds.get(position).getBackgroudItemResource()], widthPadding, widthPadding);
        holder.image.setImageBitmap(bmp);
        // The mark must be set to GONE for the other rows too, or a recycled view would keep the
        // mark from its previous position.
        if (position == activity.selectedIndex) {
            holder.selectionMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectionMark.setVisibility(View.GONE);
        }
        return view;
    }
}

/*
 * Feeds picker images into a grid, one cell per ImageItem, and draws each cell's thumbnail and
 * selection mark. The adapter holds the selection count and limit that CheckClickListener reads
 * and changes, and it calls the SelectionListener that the activity supplies. The activity also
 * pushes its own count in through setSelectedCount. Cells are recycled through GridViewHolder, so
 * getView sets the number label and check state again on each call. Images load through Universal
 * Image Loader with one set of display options built in the constructor.
 */
package com.valleren.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.res.DrawableResources;
import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;
import com.valleren.util.DensityUtil;

import java.util.List;

public class ImageGridAdapter extends ArrayAdapter {
    /**
     * Set by setSelectionListener; CheckClickListener calls it on every selection attempt.
     */
    SelectionListener listener;
    /**
     * Compared with maxCount by CheckClickListener to block further picks; callers keep it in step
     * through setSelectedCount.
     */
    int selectedCount = 0;
    int maxCount = ImageConfig.DEFAULT_MAX_COUNT;
    /**
     * The list that is shown. setItems replaces only this field and not the list held by the
     * superclass, and getCount and getView both read this field.
     */
    List<ImageItem> items;
    private Context context;
    private int screenWidth;
    private boolean displayThumbnails;
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;
    private boolean useNumber = false;//选中图片标记显示方式：勾选or数字

    public ImageGridAdapter(Context context, int textViewResourceId,
                            List<ImageItem> objects, boolean displayThumbnails) {
        super(context, textViewResourceId, objects);
        this.items = objects;
        this.context = context;
        this.displayThumbnails = displayThumbnails;
        // Display width in pixels, which getView uses to size each thumbnail; the cast requires
        // the context to be an Activity.
        this.screenWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
        inflater = LayoutInflater.from(context);

        // Built once and shared by every cell's load; RGB_565 stores two bytes per pixel instead
        // of four.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(DrawableResources.default_search_logo)//设置图片在下载期间显示的图片
                .showImageForEmptyUri(DrawableResources.default_search_logo_false)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(DrawableResources.default_search_logo_false)//设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//缓存到内存
                .cacheOnDisc(true)//缓存到磁盘
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)//图片缩放方式
                .resetViewBeforeLoading(false)//设置图片在下载前是否重置，复位
                .displayer(new FadeInBitmapDisplayer(400, true, false, false))//图片加载好后渐入的动画时间
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 获取指定位置的图片项
     *
     * @param position
     * @return
     */
    public ImageItem getImageItem(int position) {
        return items.get(position);
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据
     *
     * @param items
     */
    public void setItems(List<ImageItem> items) {
        this.items = items;
    }

    //设置选中图片标记显示方式：勾选or数字
    public void setUseNumber(boolean useNumber) {
        this.useNumber = useNumber;

    }

    /**
     * 设置选中数量
     *
     * @param count
     */
    public void setSelectedCount(int count) {
        this.selectedCount = count;
    }

    /**
     * 设置最大选中数量
     *
     * @param count
     */
    public void setMaxCount(int count) {
        // Zero or negative values are ignored, so the previous limit stays.
        if (count > 0) // 总数量小于0是不能允许的
            maxCount = count;
    }

    @Override
    public int getCount() {
        // Counts this class's items field, so the count follows setItems.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getImageItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // A null convertView means there is no cell to recycle, so one is inflated and its holder
        // is stored as the tag; otherwise the tag's holder is reused.
        if (convertView == null) {
            convertView = inflater.inflate(Layout.media_chooser_view_grid_item, parent, false);
            holder = new GridViewHolder(this);
            holder.checkBox = (CheckedTextView) convertView
                    .findViewById(ViewIds.checkTextViewFromMediaChooserGridItemRowView);
            holder.thumbnail = (ImageView) convertView
                    .findViewById(ViewIds.imageViewFromMediaChooserGridItemRowView);
            holder.numberText = (TextView) convertView
                    .findViewById(ViewIds.numberViewFromMediaChooserGridItemRowView);

            holder.checkParent = convertView.findViewById(ViewIds.checkTextViewFromMediaChooserGridItemRowView_parent);

            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        //  图片背景栏大小
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.thumbnail.getLayoutParams();
        // This gives three cells per row: on a 1080-pixel-wide screen each thumbnail is 360 by
        // 360.
        param.width = screenWidth / 3;
        param.height = screenWidth / 3;
        holder.thumbnail.setLayoutParams(param);

        // Images are requested only when displayThumbnails is false, which is the value the
        // activity passes.
        if (!displayThumbnails) {
            String displayPath = items.get(position).getDisplayPath();
            String imgUri = displayPath.startsWith("file://") ? displayPath : "file://" + displayPath;//ImageDownloader.Scheme.ofUri转换的时候需要
            // Asks the loader to decode to an 80 dp square, converted to pixels for this screen.
            int size = DensityUtil.dpToPx(this.context, 80f);
            // 针对内存使用优化
            ImageViewAware imageViewAware = new ImageViewAware(holder.thumbnail);
            // 使用UniversalImageLoader 下载图片
            LXApplication.getInstance().getImageLoader().displayImage(imgUri, imageViewAware, imageOptions,
                    new ImageSize(size, size), null, null);
        }
        // Hidden first because a recycled cell may still show the number from its last position.
        holder.numberText.setVisibility(View.GONE);
        // A limit of 1 hides the check mark and attaches no handler to the check area, so only
        // item taps select.
        if (maxCount == 1) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            // Restores full opacity on recycled cells that a numbered selection had made
            // transparent.
            if (useNumber) {
                holder.checkBox.setAlpha(1);
            }
            //数字标记状态
            if (items.get(position).selected && useNumber) {
                holder.checkBox.setAlpha(0);
                holder.numberText.setVisibility(View.VISIBLE);
                // index is zero-based and the addition runs before the concatenation, so an index
                // of 2 shows "3".
                holder.numberText.setText(items.get(position).index + 1 + "");
            }
            holder.checkBox.setChecked(items.get(position).selected);
            // A new handler is attached on every bind so that it carries the position this
            // recycled cell now shows.
            holder.checkParent.setOnClickListener(new CheckClickListener(this,position));
        }



        return convertView;
    }

}

/*
 * Adapter for the photo grid of the create screen. It shows one cell per path in picList, plus a
 * trailing add cell, up to nine cells in all. Image cells get a delete button wired to
 * PhotoRemoveListener, which edits picList and pushes it back to the CreatNewView. The view's
 * deleteNetPicture flag decides whether remote images show that button.
 */
package com.valleren.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;

import java.util.ArrayList;
import java.util.Locale;

class PhotoGridAdapter extends BaseAdapter {

    final CreatNewView creatView;
    private Context context;
    ArrayList<String> picList;
    /**
     * Defaults to 70; only the four-argument constructor sets another value.
     */
    private int imageSize = 70;

    public PhotoGridAdapter(CreatNewView view, Context context, ArrayList pList) {
        creatView = view;
        this.context = context;
        this.picList = pList;
    }

    public PhotoGridAdapter(CreatNewView view, Context context, ArrayList pList, int ivSize) {
        creatView = view;
        this.context = context;
        this.picList = pList;
        this.imageSize = ivSize;
    }

    public void setPicList(ArrayList<String> picList) {
        this.picList = picList;
    }

    public int getCount() {
        // One slot is kept for the add cell until the limit is reached. For example, 3 paths give
        // 4 cells, 8 give 9, and 9 or more give 9 cells with no add cell.
        if (picList.size() + 1 <= 9) {
            return picList.size() + 1;
        } else {
            return 9;
        }
    }

    public Object getItem(int position) {
        // The position equal to the list size is the add cell, which maps to null.
        if (position == picList.size()) {
            return null;
        } else {
            return picList.get(position);
        }
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new item layout is inflated on every call, and convertView is ignored.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.feed_create_photo_item, null);
        FrameLayout photoFrame = (FrameLayout) view.findViewById(R.id.photoFrame);
        ImageView photoImage = (ImageView) view.findViewById(R.id.photoImage);
        photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView photoImageBgd = (ImageView) view.findViewById(R.id.photoImageBgd);
        ImageView delView = (ImageView) view.findViewById(R.id.del);

        // Positions at or past the list size show the add icon, with the delete and background
        // views hidden.
        if (position >= picList.size()) {
            delView.setVisibility(View.GONE);
            photoImageBgd.setVisibility(View.GONE);
            photoImage.setImageResource(R.drawable.create_icon_add);
            photoImage.setVisibility(View.VISIBLE);
            photoFrame.setVisibility(View.VISIBLE);
        } else {
            photoImageBgd.setVisibility(View.VISIBLE);
            if (picList.get(position).toLowerCase(Locale.getDefault()).startsWith("http://")) {
                CommonHelper.displayImage(photoImage, picList.get(position));
                if (creatView.deleteNetPicture) {
                    delView.setVisibility(View.VISIBLE);
                } else {
                    delView.setVisibility(View.GONE);
                }
            } else {
                delView.setVisibility(View.VISIBLE);
                CommonHelper.displayImage(photoImage, picList.get(position));
            }

            // Each listener captures the position this cell was bound at, so a removal targets
            // that index in picList.
            delView.setOnClickListener(new PhotoRemoveListener(this, position));

        }

        return view;
    }
}

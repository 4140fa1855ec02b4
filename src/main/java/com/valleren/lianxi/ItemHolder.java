/*
 * Caches the child views of one app list row, so the adapter need not look them up again, and
 * keeps the adapter that created it.
 */
package com.valleren.lianxi;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.appcenter.AppUploadView;

public class ItemHolder {

    TextView subtitleText;
    TextView countText;
    FrameLayout container;

    public TextView nameText;

    public TextView versionText;

    public ImageView iconImage;

    public ImageView statusImage;

    public AppUploadView uploadView;

    public ImageView deleteImage;
    final AppListAdapter owner;

    public ItemHolder(AppListAdapter owner){
        this.owner = owner;
    }
}

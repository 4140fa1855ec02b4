/*
 * Adapts a list of LXApp owned by the caller to grid cells. The list is held, not copied, so
 * changes show after notifyDataSetChanged. deleteMode is fixed at construction, so switching mode
 * needs a new adapter.
 */
package com.valleren.lx.help.appcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.config.LXApp;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

/**
 * The grid of apps at the head of a custom app's list: icon and title, with the delete mark in
 * delete mode.
 */
class AppGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<LXApp> apps;
    private final boolean deleteMode;

    AppGridAdapter(Context context, ArrayList<LXApp> apps, boolean deleteMode) {
        this.context = context;
        this.apps = apps;
        this.deleteMode = deleteMode;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the apps' own ids, not positions.
        return apps.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A cell is inflated only when none is recycled. The title, icon and delete mark are
            // all reset below, so a recycled cell keeps nothing from its previous app.
            convertView = LayoutInflater.from(context).inflate(R.layout.login_main_act_new_item_2, null);
        }
        LXApp app = apps.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(app.getTitle());
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        // A blank logo falls back to the app's bundled icon resource; otherwise CommonHelper loads
        // the image from the logo value.
        if (TextUtil.isBlank(app.getAppLogo())) {
            icon.setImageResource(app.getIcon());
        } else {
            CommonHelper.displayImage(icon, app.getAppLogo());
        }
        convertView.findViewById(R.id.itemDel).setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        return convertView;
    }
}

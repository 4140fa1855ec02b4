/*
 * Lists the share-target apps for the session chooser, one row per LXApp, showing its title and
 * icon. Each row shows the remote logo when the app has one and its bundled icon resource
 * otherwise. getItem returns null and getItemId returns 0, so callers must index apps by position
 * themselves.
 */
package com.valleren.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.lx.config.LXApp;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

class ShareAppAdapter extends BaseAdapter {
    final SelectCurrentSessionAct activity;
    private Context context;
    private LayoutInflater inflater = null;
    private ArrayList<LXApp> apps;

    public ShareAppAdapter(SelectCurrentSessionAct activity, Context context, ArrayList<LXApp> apps) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.apps = apps;
        this.context = context;
    }

    public int getCount() {
        return apps.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        // A fresh row is inflated on every call and the passed-in view is not reused, so nothing
        // is cached between binds.
        View convertView = inflater.inflate(R.layout.layout_select_share_app_item, null);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        TextView description = (TextView) convertView.findViewById(R.id.content);
        TextView txtinstall = (TextView) convertView.findViewById(R.id.tv_install);
        // The install label here and the triangle below are hidden on every row, because this list
        // is only used to pick a target.
        txtinstall.setVisibility(View.GONE);
        title.setText(apps.get(position).getTitle());
        // With a blank logo URL the local drawable from getIcon is shown; otherwise CommonHelper
        // loads the URL into the icon view.
        if (TextUtil.isBlank(apps.get(position).getAppLogo())) {
            icon.setImageResource(apps.get(position).getIcon());
        } else {
            CommonHelper.displayImage(icon, apps.get(position).getAppLogo());
        }
        ImageView triangle = (ImageView) convertView.findViewById(R.id.triangle);
        triangle.setVisibility(View.GONE);
        return convertView;
    }
}

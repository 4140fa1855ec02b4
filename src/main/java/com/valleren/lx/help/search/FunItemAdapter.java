/*
 * Supplies the rows of the filter list from a list of FunItem objects: each row shows the item's
 * name, its current text, an optional icon and an arrow whose visibility follows the item's
 * enabled flag. The adapter reads the list it was given on each call, so callers that change an
 * item's text call notifyDataSetChanged to redraw, as SearchListFragAct does. Items flagged as
 * dividers are reported as not clickable.
 */
package com.valleren.lx.help.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.model.FunItem;

import java.util.ArrayList;

public class FunItemAdapter extends BaseAdapter {
    private boolean showDivider = true; 
    private LayoutInflater inflater;
    private ArrayList<FunItem> items; 
    private Context context;

    public FunItemAdapter(Context context, ArrayList<FunItem> items) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FunItem item = items.get(position);

        // A new row view is inflated and its children looked up on every call; the holder only
        // groups them locally and is not attached to the view.
        View fview = inflater.inflate(R.layout.card_settime_item, null);
        FunItemViewHolder holder = new FunItemViewHolder(this);
        holder.itemLayout = fview.findViewById(R.id.itemLayout);
        holder.menuImage = (ImageView) fview.findViewById(R.id.MenuImage);
        holder.titleText = (TextView) fview.findViewById(R.id.title);

        holder.settingText = (TextView)fview.findViewById(R.id.setText);
        holder.arrowImage = (ImageView)fview.findViewById(R.id.fun_arrow);
        holder.divider = fview.findViewById(R.id.diveline);

        // INVISIBLE rather than GONE keeps the arrow's space, so rows with and without an arrow
        // stay aligned.
        if (items.get(position).isEnabled()) {
            holder.arrowImage.setVisibility(View.VISIBLE);
        } else {
            holder.arrowImage.setVisibility(View.INVISIBLE);
        }
 
        holder.titleText.setText(items.get(position).getName());
        holder.settingText.setText(items.get(position).getText());

        // An icon id of 0 or less means no icon, and GONE then removes the image's space from the
        // row.
        if (items.get(position).getIcon() > 0) {
            holder.menuImage.setVisibility(View.VISIBLE); 
            holder.menuImage.setImageResource(items.get(position).getIcon());
        } else {
            holder.menuImage.setVisibility(View.GONE);
        }

        if (position == this.getCount() - 1) { 
            holder.divider.setVisibility(View.VISIBLE); 
        } else { 
            holder.divider.setVisibility(View.VISIBLE); 
        }

        return fview;
    }

    @Override
    public boolean isEnabled(int position) {
        FunItem f = items.get(position);
        if (f.isDivide()) {
            return false;
        }
        return super.isEnabled(position);
    }

}

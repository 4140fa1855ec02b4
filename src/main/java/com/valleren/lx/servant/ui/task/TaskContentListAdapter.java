/*
 * Array adapter for the default task contents that highlights one row. selectedIndex is set from
 * outside through setSelectedIndex. getView paints the checked background on that row and a
 * transparent one on every other row. The setter does not refresh the list, so the caller must
 * call notifyDataSetChanged after changing it.
 */
package com.valleren.lx.servant.ui.task;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.base.adapter.CompatArrayAdapter;

public class TaskContentListAdapter extends CompatArrayAdapter<String> {
    /**
     * -1 means no item is selected; TaskContentActionListener checks for -1 before reading an
     * item.
     */
    private int selectedIndex = -1;

    public TaskContentListAdapter(Context context) {
        super(40, context, LayoutIds.daily_greet_list_item, ServantIds.ms_greed_item);
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index){
        // There is no range check: any int is stored, and a value past the end simply matches no
        // row.
        selectedIndex = index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        // Every row gets a white background whatever the selection. Only the inner text view shows
        // the highlight.
        v.setBackgroundColor(getContext().getResources().getColor(ColorResources.white));
        TextView textView = (TextView)v.findViewById(ServantIds.ms_greed_item);
        // 15dp converted to pixels, e.g. 30 px at density 2.0.
        int px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics());
        // Both branches run on every call, so a recycled row never keeps the previous row's
        // highlight.
        if(position == selectedIndex) {
            textView.setBackgroundResource(DrawableRes.ms_check_randio_checked);
        }
        else {
            textView.setBackgroundColor(Color.TRANSPARENT);
        }
        // Padding is applied after the background, because setting a background drawable can
        // replace the view's padding with the drawable's own.
        textView.setPadding(px, px, px, px);
        return v;
    }
}

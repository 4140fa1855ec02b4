/*
 * Shows the FunItem entries on the flower management screen, each row an icon and a label. getView
 * inflates a fresh row on every call and ignores convertView, so rows are never recycled.
 */
package com.valleren.flower;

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

class FlowerManageFunAdapter extends BaseAdapter {
    private ArrayList<FunItem> funItems;
    private Context context;

    final FlowerManageAct activity;

    /**
     * The raw list is stored unchecked, so every element must be a FunItem; a wrong type only
     * fails when getView reads it.
     */
    public FlowerManageFunAdapter(FlowerManageAct act, Context context, ArrayList funItems) {
        this.activity = act;
        this.context = context;
        this.funItems = funItems;
    }

    @Override
    public int getCount() {
        return funItems.size();
    }

    @Override
    public Object getItem(int position) {
        return funItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(
                R.layout.listitem_flower_flowermanage, null);
        ImageView logo = (ImageView) view.findViewById(R.id.img_item_logo);
        TextView txName = (TextView) view.findViewById(R.id.tx_item_name);
        // Appending an empty string turns a null text into the word "null" instead of throwing.
        txName.setText(funItems.get(position).getText() + "");
        logo.setImageResource(funItems.get(position).getIcon());

        return view;
    }
}

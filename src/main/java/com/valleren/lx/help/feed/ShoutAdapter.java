package com.valleren.lx.help.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valleren.feed.CShout;

import java.util.ArrayList;

/**
 * count is fixed at construction and is not updated by setShouts, so after replacing the list it
 * must be changed by hand.
 */
public class ShoutAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<CShout> shouts;
    public int count = 0;
    public long lastItemId;

    public ShoutAdapter(Context context, ArrayList<CShout> shouts) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.shouts = shouts;
        // This assigns only the parameter, so the field can stay null; the size is taken from the
        // empty list.
        if (shouts == null) {
            shouts = new ArrayList<CShout>();
        }
        count = shouts.size();
    }

    public void setShouts(ArrayList<CShout> shouts) {
        this.shouts = shouts;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return shouts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item has the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return null;
    }
}

/*
 * Lists category names for the chooser, built once from ChooseCategoryAct's static categoryIds and
 * categoryNames, and shows a check image on the row whose id equals selectedId. Row positions line
 * up with categoryIds, so titles and that list must keep the same order and length. Later changes
 * to the static lists show up only in a newly built adapter. The chooser's click listener changes
 * selectedId and calls notifyDataSetChanged to move the mark.
 */
package com.valleren.lx.help.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;

import java.util.ArrayList;
import java.util.List;

class CategoryAdapter
extends BaseAdapter {


private Context context;
private List<String> titles;
private Integer selectedId;

public CategoryAdapter(Context context, Integer selectedId) {
    this.context = context;
    this.selectedId = selectedId;
    this.loadCategories();
}

/**
 * Uses the static maps shared by ChooseCategoryAct; when names are not yet loaded it calls
 * initCategories first. A name missing for an id is stored as null.
 */
private void loadCategories() {
    if (ChooseCategoryAct.categoryNames == null) {
        ChooseCategoryAct.initCategories(this.context);
    }
    this.titles = new ArrayList<String>();
    int i = 0;
    while (i < ChooseCategoryAct.categoryIds.size()) {
        this.titles.add(ChooseCategoryAct.categoryNames.get(ChooseCategoryAct.categoryIds.get(i)));
        ++i;
    }
}

public void setSelectedId(Integer selectedId) {
    this.selectedId = selectedId;
}

public int getCount() {
    return this.titles != null ? this.titles.size() : 0;
}

public Object getItem(int position) {
    if (this.titles != null && this.titles.size() > 0 && position >= 0 && position < this.titles.size()) {
        return this.titles.get(position);
    }
    return null;
}

/**
 * Always 0; callers identify a row by its position in categoryIds, not by this id.
 */
public long getItemId(int position) {
    return 0l;
}

public View getView(int position, View convertView, ViewGroup parent) {
    CategoryViewHolder viewHolder;
    // The first use of a row inflates its layout and stores the two looked-up views in a holder
    // tag; recycled rows reuse that tag.
    if (convertView == null) {
        viewHolder = new CategoryViewHolder(this);
        convertView = LayoutInflater.from(this.context).inflate(R.layout.feed_choose_category_list_view, null);
        viewHolder.nameView = (TextView)convertView.findViewById(R.id.feed_choose_category_textview);
        viewHolder.checkedView = (ImageView)convertView.findViewById(R.id.feed_choose_category_chosen);
        convertView.setTag(viewHolder);
    } else {
        viewHolder = (CategoryViewHolder)convertView.getTag();
    }
    String o = this.titles.get(position);
    // For a row with a name, the check is hidden first and shown again below only for the selected
    // id, so a recycled row drops a mark left from another position.
    if (o != null) {
        viewHolder.nameView.setText(o);
        viewHolder.checkedView.setVisibility(View.GONE);
    }
    // position indexes categoryIds directly, which relies on titles having been built in the same
    // order.
    Integer id = ChooseCategoryAct.categoryIds.get(position);
    if (id == this.selectedId) {
        viewHolder.checkedView.setVisibility(View.VISIBLE);
    }
    return convertView;
}

}

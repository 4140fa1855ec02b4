/*
 * Feeds a grid of impress items for an ImpressGroupView. Each cell shows the item's name, its cost
 * text and its drawable, and the item whose id matches the group's checked impress is marked. The
 * backing list is swapped wholesale by setImpresses, which ExpandToggleListener uses to switch
 * between the full and display lists. Each image carries its position under the
 * ServantIds.position tag for the click listener.
 */
package com.valleren.lx.servant.ui.personal;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.manager.ImpressManager;
import com.valleren.lx.servant.model.Impress;

import java.util.List;

public class ImpressGridAdapter extends BaseAdapter {


    /**
     * A null list counts as empty in getCount, so the grid asks for no views while it is null.
     */
    private List<Impress> impresses;

    private ImpressManager manager = ImpressManager.getInstance();

    final ImpressGroupView groupView;


    public ImpressGridAdapter(ImpressGroupView groupView,List impresses) {

        this.groupView = groupView;
        this.impresses = impresses;
    }

    private View.OnClickListener createItemClickListener() {
        return new ImpressSelectClickListener(this);
    }

    /**
     * Replaces the list reference and notifies observers, so the grid rebinds every visible cell.
     */
    public void setImpresses(List<Impress> impresses) {
        this.impresses = impresses;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {

        return impresses == null ? 0 : impresses.size();
    }

    @Override
    public Object getItem(int position) {

        return impresses == null ? null : impresses.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ImpressViewHolder holder;

        // Child views are looked up once per new cell; recycled cells get their holder back from
        // the view tag.
        if (convertView == null) {
            holder = new ImpressViewHolder(this);
            convertView = LayoutInflater.from(groupView.context).inflate(LayoutIds.impress_grid_item, null);
            holder.check = (CheckedTextView) convertView.findViewById(ServantIds.check);
            holder.cost = (TextView) convertView.findViewById(ServantIds.cost);
            holder.name = (TextView) convertView.findViewById(ServantIds.name);
            holder.image = (ImageView) convertView.findViewById(ServantIds.image);
            holder.layout = (RelativeLayout)convertView.findViewById(ServantIds.outer_layout);
            // The listener is attached only at inflation. Because cells are recycled, it cannot
            // capture a position and must read it from the image tag.
            holder.image.setOnClickListener(createItemClickListener());
            convertView.setTag(holder);
        } else {
            holder = (ImpressViewHolder) convertView.getTag();
        }

        Impress impress = impresses.get(position);
        holder.name.setText(impress.getName());
        // Names show only while the group is expanded, that is, when loaded is true.
        if(groupView.loaded){
            holder.name.setVisibility(View.VISIBLE);
        }else{
            holder.name.setVisibility(View.GONE);
        }
        holder.cost.setText("需要"+impress.getCost()+"朵鲜花");
        // Cost text is filled in but kept hidden on every bind.
        holder.cost.setVisibility(View.GONE);
        holder.image.setImageResource(manager.getImpressDrawableId(impress));
        // The tag is rewritten on every bind, so a recycled image reports its current position,
        // for example 5 after moving from slot 0.
        holder.image.setTag(ServantIds.position, position);

        // Ids are compared, so another Impress object with the same id still shows as checked;
        // groupView.checkedImpress must be non-null here.
        if(groupView.checkedImpress.getId()  == impress.getId()){
            holder.check.setChecked(true);
        }else{
            holder.check.setChecked(false);
        }

        return convertView;

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are skipped because the base observable throws on null.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }


}

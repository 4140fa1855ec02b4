/*
 * Builds one grid cell per constellation from three parallel arrays and shows the cell's name,
 * date range and image. The owner's selectedIndex decides which cell gets the check mark. Cells
 * are recycled through ConstellationViewHolder kept in each view's tag.
 */
package com.valleren.lx.queen.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;

import java.util.ArrayList;
import java.util.List;

class ConstellationGridAdapter extends BaseAdapter {
	  final ConstellationSelectFragment owner;
	 /**
	  * Filled once in the constructor and not changed afterwards, so the grid size is fixed at
	  * construction.
	  */
	 private List<ConstellationItem> items = new ArrayList<ConstellationItem>();
	private LayoutInflater inflater;
	private ImageView placeholder;
	public ConstellationGridAdapter(ConstellationSelectFragment owner, String[] constellationCNs,
			String[] constellationDates,
			int[] resources, Context context) {
		super();
		 this.owner = owner;
		inflater = LayoutInflater.from(context);
		// The loop length comes from constellationDates, so constellationCNs and resources must be
		// at least as long or an ArrayIndexOutOfBoundsException is thrown; extra entries in those
		// two arrays are ignored.
		for (int i = 0; i < constellationDates.length; i++) {
           items.add(new ConstellationItem(owner, constellationCNs[i], constellationDates[i], resources[i]));
       }
	}
	@Override
	public int getCount() {
		// Equals the number of constellation entries built in the constructor, for example 12
		// dates give 12 cells.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return placeholder;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 ConstellationViewHolder viewHolder;
	        // A new cell is inflated and its child views are looked up only once; a recycled cell
	        // reuses the holder stored in its tag, so every field must be reset below.
	        if (convertView == null) {
	            convertView = inflater.inflate(LayoutIds.constellation_select_grid_item, null);
	            viewHolder = new ConstellationViewHolder(owner);
	            viewHolder.image = (ImageView) convertView.findViewById(ServantIds.constellation_image);
	            viewHolder.name = (TextView) convertView.findViewById(ServantIds.constellation_name);
	            viewHolder.time = (TextView) convertView.findViewById(ServantIds.constellation_time);
	            viewHolder.checkImage = (ImageView) convertView.findViewById(ServantIds.constellation_check_image);
	            convertView.setTag(viewHolder);
	        } else {
	            viewHolder = (ConstellationViewHolder) convertView.getTag();
	        }
	        // Image, name and date are set on every call because a recycled view may still show
	        // another position's data.
	        viewHolder.image.setBackgroundResource(items.get(position).getImageRes());
	        viewHolder.name.setText(items.get(position).getName());
	        viewHolder.time.setText(items.get(position).getDate());
	        
	       
	        // Only the cell whose position equals owner.selectedIndex shows the check; the rest
	        // are hidden with GONE. A changed selection shows up only once getView runs again for
	        // the visible cells.
	        if (position == owner.selectedIndex){
	        	viewHolder.checkImage.setVisibility(View.VISIBLE);
	        }else{
	        	viewHolder.checkImage.setVisibility(View.GONE);
	        }

	        return convertView;
	    }
	
	}

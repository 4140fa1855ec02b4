/*
 * Holds the four views of one constellation grid cell; the adapter fills it when inflating a cell
 * and reuses it through the view's tag.
 */
package com.valleren.lx.queen.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class ConstellationViewHolder {
        public ImageView image;
        public TextView name;
        public TextView time;
        public ImageView checkImage;
        final ConstellationSelectFragment owner; 
        ConstellationViewHolder(ConstellationSelectFragment owner){
        	this.owner=owner;
        }
        
    }

/*
 * Moves the single check mark in the constellation grid. The old selection's child loses its check
 * image, the clicked view shows its own, and owner.selectedIndex becomes the clicked position.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.valleren.lx.servant.ServantIds;

class ConstellationSelectItemClickListener implements AdapterView.OnItemClickListener {
	final ConstellationSelectFragment owner;
	ConstellationSelectItemClickListener(ConstellationSelectFragment owner){
		this.owner=owner;
	}
	 @Override  
     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {  
		 // Hides the check mark on the previously selected child. Child positions are visible
		 // positions, which only match adapter positions when the grid is not scrolled.
		 View previousView = parent.getChildAt(owner.selectedIndex - parent.getFirstVisiblePosition());
		 // getChildAt returns null when the computed index is outside the visible children, and
		 // then there is nothing to hide. For example, with first visible 4 and selectedIndex 6,
		 // child 2 is cleared.
		 if (previousView != null) {
			 ImageView checkImage =(ImageView) previousView.findViewById(ServantIds.constellation_check_image);
			 checkImage.setVisibility(View.INVISIBLE);
		 }
		 ImageView imageView = (ImageView) view.findViewById(ServantIds.constellation_check_image);
		 imageView.setVisibility(View.VISIBLE);
		 // Updated last, because the lookup above still needs the previous value.
		 owner.selectedIndex = position;
     }  
}

/*
 * Serves as both the age row's click handler and the popup's pick listener. A pick writes the
 * index back into ActivitySelectAct, retitles the screen, and reloads the kinds for that age
 * group.
 */
package com.valleren.lx.happyplot;

import android.view.View;

/**
 * The age group row of the activity kind list: it opens the list of age groups, and a pick shows
 * the kinds of that group.
 */
class AgeSelectClickListener implements View.OnClickListener, ActTypeSelectListener {
	final ActivitySelectAct selectAct;

	AgeSelectClickListener(ActivitySelectAct selectAct) {
		this.selectAct = selectAct;
	}

	@Override
	public void onClick(View v) {
		// The popup is built with the current ageType so it marks the present choice.
		ActTypePopup popup = new ActTypePopup(selectAct, v, selectAct.ageType, PlotResources.ageRangeNames);
		popup.show();
		popup.setOnTypeSelectListener(this);
	}

	@Override
	public void onTypeSelected(int index) {
		// The index is a position in ageRangeNames; the title, the name row and the reload all
		// depend on it.
		selectAct.ageType = index;
		selectAct.topBar.setTitle(PlotResources.ageRangeNames[index]);
		selectAct.nameView.setText(PlotResources.ageRangeNames[index]);
		selectAct.loadClassifies();
	}
}

/*
 * Adds nothing to FunItemAdapter; it only gives the nearby filter its own adapter type over the
 * given item list.
 */
package com.valleren.lx.help.nearby;

import android.content.Context;

import com.valleren.lx.help.search.FunItemAdapter;
import com.valleren.model.FunItem;

import java.util.ArrayList;

/**
 * The rows of the nearby filter: each shows its label and its current value.
 */
class FilterAdapter extends FunItemAdapter {

	FilterAdapter(Context context, ArrayList<FunItem> items) {
		super(context, items);
	}
}

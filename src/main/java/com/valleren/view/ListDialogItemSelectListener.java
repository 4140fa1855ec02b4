/*
 * Callback that receives the string the user picked in a ListDialog.
 */
package com.valleren.view;

public interface ListDialogItemSelectListener {
	public void onItemSelected(String item);
}

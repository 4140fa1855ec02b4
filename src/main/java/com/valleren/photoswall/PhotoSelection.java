/*
 * Holds selection state: the chosen photo paths, a count and a select-all flag, read directly
 * within the package.
 */
package com.valleren.photoswall;

import java.util.ArrayList;

public class PhotoSelection {

	ArrayList<String> selectedPaths = new ArrayList<String>();
	int selectedCount;
	boolean selectAll;

}

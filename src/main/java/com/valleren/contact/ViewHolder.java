/*
 * Holds the title and section-header views of one recycled list row.
 */
package com.valleren.contact;

import android.widget.TextView;

final class ViewHolder {
	TextView title;
	TextView catalog;
}

/*
 * Callback type with a single method that receives the view that was clicked.
 */
package com.valleren.lx.help.appear;

import android.view.View;

public interface AppearClickListener {
	void onClick(View view);
}

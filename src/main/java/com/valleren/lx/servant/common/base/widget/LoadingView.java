/*
 * Linear layout that inflates the loading layout into itself when constructed; with only a context
 * constructor it can be created in code but not from XML.
 */
package com.valleren.lx.servant.common.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valleren.lx.servant.LayoutIds;

public class LoadingView extends LinearLayout
{

	public LoadingView(Context context) {
		super(context);
		
		setupView(context);
	}
	
	private void setupView(Context context){
		LayoutInflater.from(context).inflate(LayoutIds.view_loading, this, true);
	}

}

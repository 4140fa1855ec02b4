/*
 * Routes a tap in the share grid by the item's id: -100 opens the face panel; -99, -98 and -92 go
 * to handlePhotoAction; -97 and -96 go to handleVideoAction; -93 opens the link dialog; -94 starts
 * contact selection; -101 opens transmit; and any other id shows a toast.
 */
package com.valleren.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;

class ShareWayItemClickListener implements AdapterView.OnItemClickListener {
	final BottomIMBar bar;
	final ArrayList items;

	ShareWayItemClickListener( BottomIMBar bar,  ArrayList items) {
		this.bar = bar;
		this.items = items;
	}

	public void onItemClick( AdapterView adapterView, View view, int position, long id) {
		// Items come from a raw list and are cast to IMShareWay on each check.
		if (((BottomIMBar.IMShareWay) items.get(position)).getId() == -100L) {
			// Switches to faceChooseLayout, hides hideFrame, and moves from voice input to text
			// input if voice input was showing.
			bar.switchView(null, bar.faceChooseLayout);
			bar.hideFrame.setVisibility(View.GONE);
			if (bar.voiceInputLayout.getVisibility() == View.VISIBLE)
				bar.switchToTextInput();
		}
		else if (((BottomIMBar.IMShareWay) items.get(position)).getId() == -99L)
			bar.handlePhotoAction(8002);
		else if (((BottomIMBar.IMShareWay) items.get(position)).getId() == -98L)
			bar.handlePhotoAction(8001);
		else if (((BottomIMBar.IMShareWay) items.get(position)).getId() == -97L)
			bar.handleVideoAction(8005);
		else if (((BottomIMBar.IMShareWay) items.get(position)).getId() == -96L)
			bar.handleVideoAction(8006);
		else if (((BottomIMBar.IMShareWay) items.get(position)).getId() == -93L)
			bar.showLinkDialog();
		else if (((BottomIMBar.IMShareWay) items.get(position)).getId() == -92L)
			bar.handlePhotoAction(8004);
		else if (((BottomIMBar.IMShareWay) items.get(position)).getId() == -94L)
			bar.startSelectContacts(8007);
		
		else if (((BottomIMBar.IMShareWay) items.get(position)).getId() == -101L)
			bar.openTransmit();
		else
			Toast.makeText( bar.activity, "暂未开通", Toast.LENGTH_SHORT).show();
	}
}

/*
 * Handles the add-tag dialog's buttons: the first checks the typed tag, stores the user's tags and
 * shows the new label; the second just closes.
 */
package com.valleren.lxanything.custom;

import android.widget.EditText;
import android.widget.Toast;

import com.valleren.util.PreferenceUtil;
import com.valleren.view.LXDialog;
import com.valleren.view.TwoButtonCallback;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Adds the tag typed: it is kept with the user's tags (before the add button) and checked; an
 * empty tag or one already there is refused.
 */
class AddTagDialogListener implements TwoButtonCallback {
	static final String TAGS = "com.valleren.lxanything.custom.tag";

	final SelectCustomTag activity;
	final EditText edit;
	final LXDialog dialog;

	AddTagDialogListener(SelectCustomTag activity, EditText edit, LXDialog dialog) {
		this.activity = activity;
		this.edit = edit;
		this.dialog = dialog;
	}

	@Override
	public void onBtn1Click() {
		// Commas are stripped because the stored list is joined with commas; e.g. " a,b " becomes
		// "ab".
		String tag = edit.getText().toString().trim().replace(",", "");
		ArrayList<String> shown = new ArrayList<String>(Arrays.asList(activity.getAvailableTags(activity)));
		// On an empty or duplicate tag the dialog stays open so the user can correct it.
		if (tag.length() == 0 || shown.contains(tag)) {
			Toast.makeText(activity, tag.length() == 0 ? "标签不能为空" : "标签已存在", Toast.LENGTH_SHORT).show();
			return;
		}
		// The last shown entry is the add button, so the tag goes just before it; e.g. [x, +]
		// becomes [x, y, +], kept is [x, y] and "x,y" is stored.
		shown.add(shown.size() - 1, tag);
		ArrayList<String> kept = new ArrayList<String>(shown);
		kept.remove(kept.size() - 1);
		PreferenceUtil.putString(activity, TAGS, TAGS, android.text.TextUtils.join(",", kept));
		activity.labelLayout.addLabel(tag);
		dialog.dismiss();
	}

	@Override
	public void onBtn2Click() {
		dialog.dismiss();
	}
}

/*
 * Parses a page of fans off the UI thread and merges it on the UI thread. A page at offset 0
 * replaces the list, and later pages are appended. The offset then moves forward by the page size,
 * and the whole list is sorted again by join time.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Shows a page of the room's fans: the first in place of the list, later ones after it.
 */
final class NoteLoadCallback implements RequestListener {
	final CustomNoteListAct activity;

	NoteLoadCallback(CustomNoteListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		JSONObject json = RoomApi.parse(result);
		final boolean ok = json.optInt("s") == 1;
		final ArrayList<CustomImMember> page = RoomApi.parseMembers(json);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Runs before the status check, so the refresh stops on failure too.
				activity.listView.onRefreshComplete();
				// On failure both the list and the offset stay as they were, so the next load asks
				// for the same page.
				if (!ok) {
					return;
				}
				if (activity.offset == 0) {
					activity.notes.clear();
				}
				activity.notes.addAll(page);
				// For example, offset 20 and a page of 20 give offset 40; an empty page leaves the
				// offset unchanged.
				activity.offset += page.size();
				activity.isFirstLoad = false;
				// The whole list is re-sorted after each append, so the pages end up merged by
				// join time rather than in arrival order.
				CustomNoteListAct.sortNotes(activity.notes);
				activity.adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.listView.onRefreshComplete();
			}
		});
	}
}

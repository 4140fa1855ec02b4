/*
 * Delayed requery posted by GroupInfoUpdateReceiver; it refreshes the fragment's cursor and
 * notifies its adapter.
 */
package com.valleren.im;

class RequeryRunnable implements Runnable {
	final GroupInfoUpdateReceiver receiver;

	RequeryRunnable(GroupInfoUpdateReceiver updateReceiver) {
		receiver = updateReceiver;
	}

	@Override
	public void run() {
		receiver.fragment.cursor.requery();
		receiver.fragment.adapter.notifyDataSetChanged();
	}
}

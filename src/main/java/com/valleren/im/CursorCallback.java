/*
 * TextLinkCallback that only keeps a reference to the cursor adapter.
 */
package com.valleren.im;

import com.valleren.util.TextLinkCallback;

class CursorCallback implements TextLinkCallback {
	final IMCursorAdapter adapter;

	CursorCallback(IMCursorAdapter ca) {
		adapter = ca;
	}
}

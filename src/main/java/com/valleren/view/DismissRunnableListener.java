/*
 * Runs a stored action when the dialog is dismissed. With no Handler it runs directly on the
 * dismissing thread, otherwise it is posted to the Handler's thread. A null action does nothing.
 */
package com.valleren.view;

import android.content.DialogInterface;
import android.os.Handler;

class DismissRunnableListener implements DialogInterface.OnDismissListener{
	
	final Handler handler;
	final Runnable action;
	final LXDialog dialog;
	
	DismissRunnableListener(LXDialog alertdialog, Handler handler, Runnable action) {
	    dialog = alertdialog;
	    this.handler = handler;
	    this.action = action;
	}

	public void onDismiss(DialogInterface dialoginterface) {
	    if (handler == null && action != null) {
	        action.run();
	    } else
	    if (handler != null && action != null) {
	        handler.post(action);
	    }
	}

}

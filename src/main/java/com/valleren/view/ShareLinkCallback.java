/*
 * Callback receiving the link text the user entered for sharing.
 */
package com.valleren.view;

public abstract interface ShareLinkCallback {
	public abstract void onShareLink( String link);
}

/*
 * Implemented by post screens registered with DeedManager, so they reload when told.
 */
package com.valleren.lxanything.model;

/**
 * Told by DeedManager that the posts changed (one was sent, deleted or evaluated), on the thread
 * that reports it.
 */
public interface DeedDataListener {
	void onDeedChanged();
}

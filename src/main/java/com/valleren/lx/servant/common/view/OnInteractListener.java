/*
 * SlidingLayer calls the -ing method before it changes its state and the -ed method after, once
 * for each open or close that actually happens.
 */
package com.valleren.lx.servant.common.view;

/**
 * Callbacks for the layer's open and close transitions and their final states.
 */
public interface OnInteractListener {

	void onLayerOpened();

	void onLayerClosed();

	void onLayerOpening();

	void onLayerClosing();
}

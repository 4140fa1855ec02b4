/*
 * Lets one picker show getName for an item and hand back getValue, whatever the value type.
 */
package com.valleren.lx.config;

/**
 * A choice with a display name and the value sent for it.
 */
public interface NamedItem<T> {

	String getName();

	T getValue();
}

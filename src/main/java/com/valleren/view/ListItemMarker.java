/*
 * Empty public interface that declares no methods.
 */
package com.valleren.view;

public interface ListItemMarker {
}

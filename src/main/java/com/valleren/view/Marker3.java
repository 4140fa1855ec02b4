/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package com.valleren.view;

public interface Marker3 {
}

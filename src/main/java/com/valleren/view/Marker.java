/*
 * Empty interface with no methods, usable only as a type tag.
 */
package com.valleren.view;

public interface Marker
{
}

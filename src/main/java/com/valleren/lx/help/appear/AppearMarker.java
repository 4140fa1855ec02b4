/*
 * Empty interface with no members, so implementing it adds no behaviour.
 */
package com.valleren.lx.help.appear;

public interface AppearMarker {
}

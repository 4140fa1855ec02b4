package com.valleren.view;

/**
 * Marker2 declares no members.
 */
public interface Marker2 {
}

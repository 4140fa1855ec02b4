/*
 * Callbacks the grid adapter uses to report selection changes and refused picks.
 */
package com.valleren.media;

public interface SelectionListener {
    void onItemSelectionChanged(boolean selected, String path);

    void onCountChanged(int count);

    void onMaxReached();

    void onFileTooLarge();
}

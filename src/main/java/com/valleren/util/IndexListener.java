/*
 * Callbacks for an index that changes, is selected or is removed.
 */
package com.valleren.util;

/**
 * 索引处理事件
 */
public interface IndexListener {
    void onIndexChanged(int index);

    void onIndexSelected(int index);

    void onIndexRemoved(int index);
}

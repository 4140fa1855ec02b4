package com.valleren.view;

/**
 * Item source for a wheel: text by index, item count and visible rows.
 */
public abstract interface WheelAdapter
{
    public abstract String getItem(int index);

    public abstract int getItemCount();

    public abstract int getVisibleItems();
}

/*
 * Serves wheel items by index from a string array and reports five visible rows.
 */
package com.valleren.view;

public class ArrayWheelAdapter
        implements WheelAdapter {
    private String[] values = new String[0];

    @Override
    public String getItem(int index) {
        // An index outside 0 to length minus 1 returns null instead of throwing.
        return index >= 0 && index < getItemCount() ? values[index] : null;
    }

    public String[] getValues() {
        return values;
    }

    @Override
    public int getItemCount() {
        return this.values.length;
    }

    @Override
    public int getVisibleItems() {
        return 5;
    }
}

/*
 * Callback with no arguments that ClickSpan runs when its text is tapped.
 */
package com.valleren.util;

public interface ClickAction {

    public void onClick();
}

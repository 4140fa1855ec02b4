/*
 * Told when a picker popup is confirmed or cancelled, after the popup is dismissed.
 */
package com.valleren.lx.servant.common.view.picker;

public interface SelectionListener {

    void onConfirm();

    void onCancel();

}

/*
 * Receives a trend's dynamic id after TrendMsgController's delete or praise request succeeds.
 */
package com.valleren.lx.queen.ui.presenter;

public interface TrendActionListener {
    void onDeleted(long id);

    void onSent(long id);
}

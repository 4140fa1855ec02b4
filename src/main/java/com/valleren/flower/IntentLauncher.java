package com.valleren.flower;

import android.content.Context;
import android.content.Intent;

/**
 * Intent发射器
 *
 */
interface IntentLauncher {
    /**
     * Starts the given intent from the given context; how it is started is up to each
     * implementation.
     */
    public void launch(Context context, Intent intent);
}

/*
 * Shows a long toast on the listener's activity. DialogDownloadListener posts it through
 * runOnUiThread after a download reports -1.
 */
package com.valleren.lx.help.appcenter;

import android.widget.Toast;

class RetryToastRunnable implements Runnable
{
    final DialogDownloadListener listener;

    RetryToastRunnable(DialogDownloadListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        Toast.makeText(listener.activity, "\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01", Toast.LENGTH_LONG).show();
    }
}

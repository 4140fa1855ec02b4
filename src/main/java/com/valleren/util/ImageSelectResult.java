/*
 * Callback that mirrors an activity's onActivityResult, passing on the request code, the result
 * code and the result data.
 */
package com.valleren.util;

import android.content.Intent;

public interface ImageSelectResult {
    public void onActivityResult(int requestCode, int resultCode, Intent data);
}

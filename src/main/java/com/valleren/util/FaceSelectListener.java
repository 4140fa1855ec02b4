/*
 * Callback that receives the chosen Emoji through onResult.
 */
package com.valleren.util;

import com.valleren.model.Emoji;

public interface FaceSelectListener {

    void onResult(Emoji emoji);
}

/*
 * Receives task messages on the handler's thread: what 1 finishes the task with the first data
 * value, what 2 passes all values as progress, and any other code is ignored.
 */
package com.valleren.media;

import android.os.Handler;
import android.os.Message;

class InternalHandler extends Handler {


    @SuppressWarnings({"unchecked"})
    @Override
    public void handleMessage(Message msg) {
        AsyncTaskResult result = (AsyncTaskResult) msg.obj;
        switch (msg.what) {
            case 1:
                result.task.finish(result.data[0]);
                break;
            case 2:
                result.task.onProgressUpdate(result.data);
                break;
        }
    }
}

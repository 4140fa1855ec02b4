/*
 * Request listener tied to a CommentOptionListener, which supplies the list position, the comment,
 * and the detail whose handler gets the result. The reply picks the message: a positive integer
 * sends 7011 with position and id, while zero or a negative number sends 7012 with the id. A
 * transport error sends an empty 7001.
 */
package com.valleren.feed;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * Turns the delete response into handler messages: 7011 on success, 7012 on refusal, 7001 on
 * network error.
 */
class DeleteCommentCallback implements RequestListener {

    final CommentOptionListener optionListener;

    DeleteCommentCallback(final CommentOptionListener optionListener) {
        this.optionListener = optionListener;
    }

    @Override
    public void onComplete(final String content) {

        // The body must be a plain integer; a non-numeric body throws NumberFormatException out of
        // this callback.
        final int result = Integer.parseInt(content);
        if (result > 0) {

            final Message msg = new Message();
            msg.what = 7011;
            // arg1 carries the list position and obj the comment id, so the handler can find the
            // removed row.
            msg.arg1 = optionListener.position;
            msg.obj = optionListener.comment.getId();
            optionListener.detail.handler.sendMessage(msg);
        }
        else {

            // obtainMessage puts the id in obj and leaves arg1 unset, unlike the success message.
            optionListener.detail.handler.obtainMessage(7012,
                    optionListener.comment.getId()).sendToTarget();
        }
    }

    @Override
    public void onError(final LXHTTPException e) {

        optionListener.detail.handler.sendEmptyMessage(7001);
    }
}

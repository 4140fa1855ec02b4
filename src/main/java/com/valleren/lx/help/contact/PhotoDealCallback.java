/*
 * Receives the outcome of the PhotosWallApi.loadAlbums call that ContactInfoHandler starts for
 * code 20001. On success it ignores the result and response and posts code 20000, carrying the
 * photo list it was built with, to the activity's handler. On failure it reports a progress
 * failure through that same handler.
 */
package com.valleren.lx.help.contact;

import android.os.Message;

import com.valleren.lx.help.R;
import com.valleren.net.LXHTTPException;
import com.valleren.photoswall.PhotosWallApi;
import com.valleren.photoswall.PhotosWallCallback;

import java.util.ArrayList;

class PhotoDealCallback implements PhotosWallCallback
{
    final ContactInfoHandler handler;
    final ArrayList photos;

    PhotoDealCallback(ContactInfoHandler handler, ArrayList photos)
    {
        this.handler = handler;
        this.photos = photos;
    }

    @Override
    public void onFailure(LXHTTPException exception)
    {
        PhotosWallApi.postProgressFailure(handler.activity.handler, handler.activity.context.getString(R.string.photos_wall_msg_dealing_error));
    }

    @Override
    public void onSuccess(Object result, String response)
    {
        Message msg = new Message();
        msg.what = 20000;
        msg.obj = photos;
        handler.activity.handler.sendMessage(msg);
    }
}

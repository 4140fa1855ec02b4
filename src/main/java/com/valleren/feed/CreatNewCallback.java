/*
 * Receives the results of the media, location and contact pickers and writes them into the
 * CreatNewView it was built with. Video and voice picks share the filePath and fileTime fields,
 * setting media type 4 and 3 respectively. A later pick of either kind therefore replaces the file
 * of the other. Contact picks swap the notification adapter, and privacy picks are forwarded to
 * applyPrivacy.
 */
package com.valleren.feed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;

import com.valleren.lx.help.R;
import com.valleren.model.Contact;

import java.util.ArrayList;

class CreatNewCallback implements ContactPickCallback {

    final CreatNewView creatView;

    CreatNewCallback(CreatNewView view) {
        creatView = view;
    }

    public void onLocationPicked(double latitude, double longitude, String locationName) {
        // A null name leaves the text, icon and layout unchanged, but the coordinates are still
        // stored.
        if (locationName != null) {
            creatView.textPosition.setText(locationName);
            creatView.addPositionImage.setImageResource(R.drawable.feed_btn_dp_delete);
            creatView.showPositionLayout();
        }
        creatView.latitude = latitude;
        creatView.longitude = longitude;
    }

    public void onVideoPicked(String path, int fileTime) {
        creatView.filePath = path;
        creatView.fileTime = fileTime;
        // The thumbnail is made from the file path at MINI_KIND size before the video preview is
        // shown.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        creatView.videoImageView.setVisibility(View.VISIBLE);
        creatView.showPlayVideo();
        creatView.videoImageView.setImageBitmap(bitmap);
        creatView.setMediaType(4);
    }

    public void onContactsPicked(ArrayList<Contact> contacts) {
        creatView.setNotiAdapter(contacts);
        // A non-empty list hides the notification hint and an empty one shows it again.
        if (contacts.size() > 0) {
            creatView.hideNotiHint();
        } else {
            creatView.showNotiHint();
        }
    }

    public void onContactsSelected(ArrayList<Contact> whiteList, ArrayList<Contact> blackList, int flag) {
        creatView.applyPrivacy(flag, whiteList, blackList);
    }

    public void onVoicePicked(String path, int time) {
        creatView.fileTime = time;
        // The duration is shown as plain decimal text; for example, 12 becomes "12".
        creatView.setVoiceTimeText(time + "");
        creatView.filePath = path;
        creatView.setMediaType(3);
    }

    public void onImagesPicked(ArrayList<String> pathList) {
        creatView.addPicPaths(pathList);
    }
}

/*
 * Turns the photo-list reply into thumbnail URLs and hands them to the fragment's showPhotos.
 * onComplete parses the body as a JSON array and reads each object's path. It maps each non-empty
 * path through CommonHelper.getThumbUrlSimple and passes the finished list on. Any parse failure
 * is printed, and showPhotos is not called.
 */
package com.valleren.lx.servant.ui.personal;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.LogUtil;
import com.valleren.util.CommonHelper;
import com.valleren.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the photo-list load reply, a JSON array of objects with a path, into thumbnail URLs.
 */
class PhotosLoadCallback implements RequestListener {
    final PersonalFragment personalFragment;

    PhotosLoadCallback(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void onComplete(String response) {
        // The full response body is logged at error level before parsing.
        LogUtil.logError("response:", response);
        try {
            ArrayList<String> urls = new ArrayList<String>();
            // Throws JSONException when the body is not a JSON array, for example a JSON object or
            // empty text. The catch below handles it.
            JSONArray jsonArray = new JSONArray(response);
            // JSONArray's constructor throws on bad input and never returns null, so this check is
            // always true.
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String path = object.getString("path");
                    // Entries with an empty path are skipped. Entries with no path key throw and
                    // abort the whole parse.
                    if (StringUtils.isNotEmpty(path)) {
                        // Example: [{"path":"a.jpg"},{"path":""}] yields a one-element list, the
                        // thumb URL for a.jpg.
                        urls.add(CommonHelper.getThumbUrlSimple(path));
                    }
                }
                // Runs even with no URLs, which passes an empty list.
                personalFragment.showPhotos(urls);
            }
        } catch (Exception e) {
            // A missing path key or a malformed element also ends here, so not even part of the
            // list reaches showPhotos.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(LXHTTPException e) {

    }
}

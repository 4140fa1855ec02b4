/*
 * Registers a content provider under the authority "media" whose only working entry is call. For
 * method "scan_file" with a non-null path, call answers a Bundle whose Intent.EXTRA_STREAM holds
 * the file: Uri of that path; any other call gets an empty Bundle. install must run before the
 * app's code reaches that authority, and query, insert and the other operations answer null or 0.
 */
package com.valleren.start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

import org.robolectric.Robolectric;

/**
 * The device's media provider as far as the camera intent needs it: Android hands a photo's
 * file (the camera intent's output) to the media scanner, which names the file it was given
 * (Robolectric has no media provider, so that intent could not start).
 */
public class MediaScanner extends ContentProvider {
	public static void install() {
		Robolectric.buildContentProvider(MediaScanner.class).create("media");
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Bundle out = new Bundle();
		if ("scan_file".equals(method) && arg != null) {
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
		}
		return out;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}

/*
 * Receives progress, the finished local file or an error for a download, keyed by URL.
 */
package com.valleren.lx.servant.common.http.download;

import java.io.File;

public interface DownloadListener {

    void onProgress(String url, int percent);

    void onComplete(String url, final File local);

    void onError(String url, Exception e);

}

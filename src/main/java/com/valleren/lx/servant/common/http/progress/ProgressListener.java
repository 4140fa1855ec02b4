/*
 * Callback for upload progress in percent and for upload failure, per file name.
 */
package com.valleren.lx.servant.common.http.progress;

public interface ProgressListener {
    public void onProgress(String fileName, long progress);

    public void onFailure(String fileName);
}

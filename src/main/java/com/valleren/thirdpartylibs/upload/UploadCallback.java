/*
 * UploadFileTask delivers both calls on the main thread, with percent values of only 0 and 100.
 */
package com.valleren.thirdpartylibs.upload;

/**
 * Hears an UploadFileTask: its progress in percent and the server's answer.
 */
public interface UploadCallback {
	void onProgress(int precent);

	void onComplete(String result);
}

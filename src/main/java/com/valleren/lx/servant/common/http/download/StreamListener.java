/*
 * A DownloadListener that can also take a finished download's data as an InputStream through
 * onStream.
 */
package com.valleren.lx.servant.common.http.download;

import java.io.InputStream;

public interface StreamListener extends DownloadListener {

	void onStream(final InputStream stream);

}

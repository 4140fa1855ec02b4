/*
 * An IOException that carries a DownloadFile and a waiting position, read back through getPosition
 * and the package-visible field.
 */
package com.valleren.lx.servant.common.http.download;

import java.io.IOException;

public class MoveException extends IOException {
	private static final long serialVersionUID = 1L;
	private long position;
	final DownloadFile downloadFile;

	public MoveException(DownloadFile downloadFile, long nextWaiting) {
		super();
		this.downloadFile = downloadFile;
		this.position = nextWaiting;
	}

	public long getPosition() {
		return position;
	}
}

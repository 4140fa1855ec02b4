/*
 * A file input stream that keeps its own count of bytes consumed. available can then report the
 * bytes left, from the file length captured when the stream was opened. Every read and skip adds
 * its return value to the count.
 */
package com.valleren.lx.servant.common.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class CountingFileInputStream extends FileInputStream {
	private long length;
	final ResumableDownload owner;
	private long bytesRead = 0;

	public CountingFileInputStream(ResumableDownload owner, String targetPath)
			throws FileNotFoundException {
		super(targetPath);
		this.owner = owner;
		length = new File(targetPath).length();
	}

	@Override
	public int available() {
		// E.g. for a 5000-byte file, after 4096 bytes are read this returns 904.
		return (int) (length - bytesRead);
	}

	@Override
	public int read() throws IOException {
		int r = super.read();
		bytesRead++;
		return r;
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		int r = super.read(buffer);
		bytesRead += r;
		return r;
	}

	@Override
	public int read(byte[] buffer, int offset, int count) throws IOException {
		int r = super.read(buffer, offset, count);
		bytesRead += r;
		return r;
	}

	@Override
	public long skip(long byteCount) throws IOException {
		long r = super.skip(byteCount);
		bytesRead += r;
		return r;
	}
}

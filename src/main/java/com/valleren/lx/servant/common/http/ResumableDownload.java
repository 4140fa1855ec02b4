/*
 * Downloads one URL into a temp file in the external cache directory and moves it to the target
 * path when finished. It resumes with HTTP Range requests from the saved position. download either
 * finishes at once or opens a connection. The caller then loops on readChunk, which writes up to
 * 4096 bytes per call and reconnects when a chunk ends or a seek is requested. openStream lets
 * readers consume data while it is still arriving. release persists state and leaves abort and
 * close to the shared executor.
 */
package com.valleren.lx.servant.common.http;

import com.valleren.lx.servant.common.server.ServerConfig;
import com.valleren.lx.servant.common.http.download.DownloadChunkStream;
import com.valleren.lx.servant.common.http.download.DownloadFile;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.executor.SingletonPriorityExecutor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

public class ResumableDownload {
	final HttpManager manager;
	/**
	 * Set once, from the first 2xx reply, and only when that reply has Accept-Ranges: bytes.
	 */
	private String etag;
	private DownloadFile file;
	private boolean complete;
	private long totalLength;
	private boolean reconnecting;
	private String url;
	private String targetPath;
	private String tempPath;
	private InputStream stream;
	private HttpGet request;
	private HttpEntity entity;
	private int bytesRead;

	public ResumableDownload(HttpManager manager, String url, String targetPath) {
		this.manager = manager;
		etag = null;
		complete = false;
		// -1 means the length is unknown; getProgress then reports 0.
		totalLength = -1;
		reconnecting = false;

		this.targetPath = targetPath;
		this.url = url;
		// The temp name is "down." plus the target's file name, appended directly to the cache
		// directory path.
		tempPath = ServerConfig.getExternalCacheDirPath() + "down."
				+ new File(targetPath).getName();
		File f = new File(targetPath);
		// An existing target file counts as already downloaded, and its size becomes the total
		// length.
		if (f.exists()) {
			complete = true;
			totalLength = f.length();
		}
	}

	private void openFile() {
		if (file == null)
			file = new DownloadFile(tempPath);
	}

	public synchronized InputStream openStream(long seek) throws IOException {
		InputStream stream;
		// A finished file is read through CountingFileInputStream skipped to seek. Otherwise a
		// DownloadChunkStream reader on the temp file is positioned at seek.
		if (complete) {
			LogUtil.debug(HttpManager.tag, Thread.currentThread().getName()
					+ " Seek complete file " + seek);
			CountingFileInputStream fs = new CountingFileInputStream(this,
					targetPath);
			stream = fs;
			if (seek > 0)
				fs.skip(seek);
		} else {
			if (file == null) {
				LogUtil.debug(HttpManager.tag, Thread.currentThread().getName()
						+ " Seek unopen file " + seek);
				openFile();
			} else
				LogUtil.debug(HttpManager.tag, Thread.currentThread().getName()
						+ " Seek downloading file " + seek);
			DownloadChunkStream fs = file.newReader();
			stream = fs;
			fs.seek(seek);
		}
		return stream;
	}

	public synchronized void download() throws IOException {
		if (complete)
			return;

		openFile();

		file.seekToWaiting();

		if (file.isComplete()) {
			// Download is completed. Nothing to do here.
			complete = true;
			file.moveTo(new File(targetPath));
		} else {
			connect();
		}
	}
	
	public synchronized boolean hasData() {
		return file != null && file.getReaderCount() > 0;
	}

	public synchronized void connect() {
		try {
			String requestUrl = HttpManager.toAbsoluteUrlWithSlash(url);
			LogUtil.debug(HttpManager.tag, "Download " + requestUrl);
			request = new HttpGet(requestUrl);
			HttpManager.client = HttpManager.obtainClient();

			// Resume, e.g. position 1048576 sends Range: bytes=1048576-.
			if (file != null && file.getPosition() > 0) {
				String rng = "bytes=" + file.getPosition() + "-";
				LogUtil.debug(HttpManager.tag, "header " + rng);
				request.addHeader("Range", rng);
			}

			if (reconnecting)
				LogUtil.debug(HttpManager.tag, "http get from "
						+ file.getPosition());

			HttpResponse response = HttpManager.client.execute(request);

			if (response == null) {
				throw new IOException("DownloadConn no response: " + url);
			}

			int status = response.getStatusLine().getStatusCode();
			// Any 2xx is accepted, such as 206 for a partial reply.
			if (200 <= status && status < 300) {
				if (etag == null) {
					Header[] headers = response.getHeaders("Accept-Ranges");
					if (headers != null && headers.length >= 1
							&& headers[0].getValue().trim().equals("bytes")) {
						headers = response.getHeaders("Etag");
						if (headers != null && headers.length >= 1) {
							etag = headers[0].getValue();
						}
					}
				}

				entity = response.getEntity();
				stream = entity.getContent();

				// A 200 reply to a Range request carries the whole body; skip to the saved position.
				long offset = (status == 200 && file.getPosition() > 0) ? file.getPosition() : 0;
				long toSkip = offset;
				// skip may return 0 before the end. A single read then advances one byte, and -1
				// there means the body is shorter than the saved position.
				while (toSkip > 0) {
					long n = stream.skip(toSkip);
					if (n <= 0) {
						if (stream.read() == -1)
							throw new IOException("DownloadConn short body: " + url);
						n = 1;
					}
					toSkip -= n;
				}

				// E.g. a 200 reply of 10000 bytes with saved position 4000 leaves a chunk of 6000.
				// An unknown length of -1 stays -1.
				long max = entity.getContentLength();
				if (max >= 0 && offset > 0)
					max -= offset;

				file.setChunkLength(max);
				totalLength = file.getLength();

				LogUtil.debug(HttpManager.tag,
						"Pos " + file.getPosition() + " Length "
								+ totalLength + "/" + file.getChunkSize()
								+ " contentlen " + max);
			} else
				throw new IOException("DownloadConn err " + status);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public synchronized void release() {
		if (file != null)
			file.persist();

		// Abort and close run on the executor, outside this lock. The fields are cleared at once,
		// so the next connect starts fresh.
		SingletonPriorityExecutor.getInstance().submit(
				new AbortTask(manager, complete, request, stream));

		request = null;
		stream = null;
		entity = null;
	}

	public synchronized void cancel() {
		if (file != null)
			file.abortReaders();
		release();
	}

	// 每次最多读取 4096 bytes，返回值表示是否还需继续读取
	public synchronized boolean readChunk() throws IOException {
		boolean more = false;

		if (!complete) {
			if (reconnecting) {
				reconnecting = false;
				LogUtil.debug(HttpManager.tag, "reading from "
						+ file.getPosition());
			}

			// -1 while incomplete is an error, since completion is decided from the file after
			// each write.
			int rd = stream.read(HttpManager.buffer);
			if (rd == -1) {
				throw new IOException("Read error");
			}
			file.write(HttpManager.buffer, 0, rd);
			bytesRead += rd;

			if (file.getBytesRead() > file.getLength()) {
				// Shouldn't happen
				throw new IOException("File overrun " + file.getBytesRead()
						+ "/" + file.getLength() + " + " + rd);
			}

			if (file.isComplete()) {
				// Download is completed. Nothing to do here.
				complete = true;
				file.moveTo(new File(targetPath));
			} else {
				// When a chunk ends or a reader asks for another position, the connection is
				// dropped and a new Range request is opened. more stays true so the caller keeps
				// looping.
				if (file.isChunkComplete()) {
					// Download chunk finished. Start new chunk
					file.seekToWaiting();

					release();

					connect();
				} else if (file.seekIfWaiting()) {
					reconnecting = true;

					release();

					connect();
				}

				more = true;
			}
		}

		return more;
	}

	public long getTotalLength() {
		return totalLength;
	}

	public int getProgress() {
		if (complete)
			return 100;

		if (totalLength <= 0)
			return 0;
		else {
			// Computed in float, e.g. 2500 of 10000 bytes gives 25.
			return (int) (100 * (float) file.getBytesRead() / (float) totalLength);
		}
	}

	// 不声明受检异常，原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

/*
 * Coordinates one writer and several readers over a partly downloaded file. The file at the given
 * path stores the serialized DownloadChunkSet, each chunk keeps its bytes in its own file, and the
 * writer appends to currentChunk through outputStream. Shared state is guarded by lock, and
 * condition is signalled whenever data, length or position changes so waiting readers can recheck.
 * seek picks or creates the chunk to write at a position and persists the set. findWaitingOffset
 * compares readers with the write position to decide where the writer should jump next. moveTo
 * renames a finished single-chunk download to its final place.
 */
package com.valleren.lx.servant.common.http.download;

import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.core.SerializationUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class DownloadFile {

	static final String TAG = DownloadFile.class.getSimpleName();
	final ReentrantLock lock = new ReentrantLock();
	Condition condition;
	DownloadChunkSet chunks;
	private File file;
	private DownloadChunk currentChunk = null;
	List<DownloadChunkStream> readers;
	private FileOutputStream outputStream = null;
	/**
	 * Bytes written since the last persist; persist sets it back to 0.
	 */
	private long pendingBytes;
	private long position;

	public DownloadFile(String path) {
		readers = new ArrayList<DownloadChunkStream>();
		pendingBytes = 0;
		position = 0;
		file = new File(path);
		// A missing or unreadable chunk record falls back to an empty set of unknown length.
		try {
			chunks = loadChunks(path);
			LogUtil.debug(TAG,
					Thread.currentThread().getName() + " Open file " + chunks);
		} catch (Exception ex) {
			LogUtil.debug(
					TAG,
					Thread.currentThread().getName() + " Open file exception "
							+ ex.toString());
			chunks = new DownloadChunkSet(-1);
		}
		condition = lock.newCondition();
	}

	/**
	 * Deserializes the record and validates it against the chunk files. On any failure the record
	 * file is deleted before the exception is rethrown.
	 */
	private DownloadChunkSet loadChunks(String path)
			throws FileNotFoundException, IllegalAccessException,
			InstantiationException {
		File file = new File(path);
		try {
			DownloadChunkSet chunks = (DownloadChunkSet) SerializationUtil.readFromFile(file,
					DownloadChunkSet.class);
			chunks.validate();
			return chunks;
		} catch (Exception ex) {
			file.delete();
			throw ex;
		}
	}

	/**
	 * Makes every reader close its current chunk, so each one chooses again after the write layout
	 * changes.
	 */
	private void wakeReaders() {
		for (DownloadChunkStream chunk : readers) {
			chunk.closeCurrent();
		}
	}

	/**
	 * Opens currentChunk's file in append mode, creating parent directories and the file if
	 * absent, so writes continue after the bytes already downloaded.
	 */
	private void openOutput() throws IOException {
		File file = new File(currentChunk.getPath());
		if (!file.exists()) {
			File dir = file.getParentFile();
			if (!dir.exists())
				dir.mkdirs();
			file.createNewFile();
		}
		outputStream = new FileOutputStream(file, true);
	}

	/**
	 * Takes the lock itself, which is reentrant when called from seek. Clearing currentChunk
	 * forces seek to choose a chunk again.
	 */
	private void closeOutput() {
		lock.lock();
		try {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				outputStream = null;
			}
			currentChunk = null;
		} finally {
			lock.unlock();
		}
	}

	private void closeReaders() {
		for (DownloadChunkStream reader : readers) {
			reader.close();
		}
	}

	/**
	 * Returns the position of the first reader the writer is not serving, or -1. A reader is
	 * unserved if it has no chunk, if nothing is being written, if it reads a different incomplete
	 * chunk, or if it is more than 8192 bytes ahead of the write position; with writing at 10000
	 * and a reader at 20000, the result is 20000. A reader on the incomplete write chunk within
	 * range ends the scan with -1.
	 */
	private long findWaitingOffset() throws FileNotFoundException {
		for (int i = 0; i < getReaderCount(); i++) {
			DownloadChunkStream reader = readers.get(i);
			reader.selectChunk();
			if (reader.currentChunk == null) {
				LogUtil.debug(TAG, "Waiting input no chunk " + reader.position);
				return reader.position;
			} else if (reader.currentChunk.isComplete())
				continue;
			else if (currentChunk == null) {
				LogUtil.error(TAG, "Waiting input no write chunk "
						+ reader.position);
				return reader.position;
			} else if (reader.currentChunk != currentChunk) {
				LogUtil.error(TAG, "Waiting input different write chunk "
						+ reader.position);
				return reader.position;
			} else if (reader.position > getPosition()
					+ 8192L) {
				LogUtil.error(TAG, "Waiting input write chunk at "
						+ getPosition() + " behind " + reader.position);
				return reader.position;
			} else if (!currentChunk.isComplete()) {
				return -1;
			}
		}
		return -1;
	}

	public void reset() {
		lock.lock();
		try {
			chunks.clear();
			file.delete();
			abortReaders();
		} finally {
			condition.signalAll();
			lock.unlock();
		}

	}

	/**
	 * Closes the current output, revalidates the chunks and wakes the readers before choosing
	 * where to write. The record is saved and waiters are signalled in finally, even when opening
	 * the output fails.
	 */
	public void seek(long pos) throws IOException {
		LogUtil.debug(TAG, Thread.currentThread().getName() + " Seek to "
				+ pos + " " + chunks);
		lock.lock();
		this.position = pos;
		try {
			closeOutput();
			chunks.validate();
			wakeReaders();
			// Chooses the last chunk starting at or before pos whose downloaded end plus 8192
			// bytes lies beyond pos, so a seek just past existing data resumes that chunk. With a
			// chunk at 0 holding 1000 bytes, seeking to 5000 reuses it and writing resumes at
			// 1000; seeking to 10000 does not reuse it.
			for (Iterator<DownloadChunk> i = chunks.iterator(); i.hasNext();) {
				DownloadChunk chunk = i.next();
				if (pos < chunk.getStart())
					break;
				else if (pos < chunk.getStart() + chunk.getDownloaded()
						+ 8192L)
					currentChunk = chunk;
			}
			// With no reusable chunk, a new one starts at pos, and normalize trims its neighbours'
			// ends around it.
			if (currentChunk == null) {
				currentChunk = new DownloadChunk(pos);
				chunks.add(currentChunk);
				chunks.normalize();
			}
			openOutput();
		} finally {
			persist();
			condition.signalAll();

			if (this.currentChunk == null)
				LogUtil.debug(TAG, "no currentchunk");
			else
				LogUtil.debug(
						TAG,
						"Seek current chunk " + this.currentChunk + " "
								+ chunks);

			lock.unlock();
		}

	}

	/**
	 * Succeeds only when validation leaves one chunk holding exactly the total length; otherwise
	 * it throws IOException. The chunk file is renamed to the target, the record file is deleted
	 * and this.file is cleared, which makes persist do nothing afterwards.
	 */
	public void moveTo(File file) throws IOException {
		lock.lock();
		try {
			if (outputStream != null) {
				outputStream.flush();
				outputStream.close();
				outputStream = null;
			}
			chunks.validate();
			if (chunks.size() == 1
					&& chunks.getBytesRead() == chunks.length()) {
				currentChunk = chunks.first();
				if (!new File(currentChunk.getPath()).renameTo(file))
					throw new IOException();
				currentChunk.setPath(file.getAbsolutePath());
				if (this.file != null)
					try {
						this.file.delete();
					} catch (Exception ex) {
					}
				this.file = null;
				wakeReaders();
				condition.signalAll();
			} else
				throw new IOException();
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Needs a prior seek to set currentChunk and outputStream. Writes at most the room left in the
	 * chunk, end minus downloaded, and does not write the rest; with end 100, 90 downloaded and
	 * length 50, only 10 bytes are written.
	 */
	public void write(byte[] buffer, int offset, int length) throws IOException {

		lock.lock();
		try {
			int l = (int) Math.min(length,
					currentChunk.getEnd() - currentChunk.getDownloaded());
			if (l > 0) {
				outputStream.write(buffer, offset, l);
				outputStream.flush();
				currentChunk.addDownloaded(l);
				chunks.incLength(l);
				pendingBytes += l;
				condition.signalAll();
			}
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Absolute offset of the next byte to write. Reads currentChunk without locking, so a chunk
	 * must already be set.
	 */
	public long getPosition() {
		return currentChunk.getStart() + currentChunk.getDownloaded();
	}

	/**
	 * Applies only while the total length is unknown. The given length counts from currentChunk's
	 * start, so a chunk at 2000 with length 3000 sets the total to 5000 and caps the chunk's end
	 * at 3000.
	 */
	public void setChunkLength(long length) {
		lock.lock();
		try {
			if (getLength() < 0) {
				chunks.setLength(currentChunk.getStart() + length);
				currentChunk.setEnd(Math.min(currentChunk.getEnd(), length));
			}
		} finally {
			condition.signalAll();
			lock.unlock();
		}
	}

	public long getChunkSize() {
		return currentChunk.getEnd();
	}

	/**
	 * Writes the chunk record while a record file exists. A failure to write resets the whole
	 * download.
	 */
	public void persist() {

		lock.lock();
		try {
			if (file != null) {
				LogUtil.debug(TAG, "Perisist " + chunks);
				SerializationUtil.writeToFile(file, chunks);
				pendingBytes = 0;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			reset();
		} finally {
			lock.unlock();
		}
	}

	public long getLength() {
		return chunks.length();
	}

	/**
	 * Registers the new reader under the lock so that findWaitingOffset and closeReaders see it.
	 */
	public DownloadChunkStream newReader() {
		DownloadChunkStream chunkStream;
		lock.lock();
		try {
			chunkStream = new DownloadChunkStream(this);
			readers.add(chunkStream);
		} finally {
			lock.unlock();
		}
		return chunkStream;
	}

	public boolean isComplete() {
		lock.lock();
		try {
			return chunks.isComplete();
		} finally {
			lock.unlock();
		}
	}

	public boolean isChunkComplete() {
		lock.lock();
		try {
			return currentChunk.isComplete();
		} finally {
			lock.unlock();
		}
	}

	public long getBytesRead() {
		lock.lock();
		try {
			return chunks.getBytesRead();
		} finally {
			lock.unlock();
		}
	}

	public void abortReaders() {
		lock.lock();
		try {
			closeReaders();
			condition.signalAll();
		} finally {
			lock.unlock();
		}
	}

	public int getReaderCount() {
		return readers.size();
	}

	/**
	 * Seeks to the first unserved reader's position, or to 0 when none is waiting.
	 */
	public void seekToWaiting() throws IOException {
		lock.lock();
		try {
			seek(Math.max(findWaitingOffset(), 0));
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Repositions the writer only when some reader is unserved, and reports whether it did.
	 */
	public boolean seekIfWaiting() throws IOException {
		lock.lock();
		try {
			long newpos = findWaitingOffset();
			if (newpos < 0)
				return false;
			else {
				LogUtil.debug(TAG,
						"Seek for waiting is " + (currentChunk == null ? "none" : String.valueOf(getPosition())) + " to "
								+ newpos);
				seek(newpos);
				return true;
			}
		} finally {
			lock.unlock();
		}
	}
}

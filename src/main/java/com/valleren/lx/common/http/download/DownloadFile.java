/*
 * Coordinates one partially downloaded file: a writer appends bytes to the current chunk while
 * ChunkReader objects read them back. All of this runs under one ReentrantLock, whose changed
 * condition is signalled after writes, seeks, length changes and clears. The chunk set is saved to
 * and loaded from the path given at construction, while each chunk's bytes live at that chunk's
 * own path. seek picks or creates the chunk to append to and opens its stream; it must run before
 * write, getWritePosition or extendLength, which all read currentChunk. findWaitingOffset lets the
 * writer jump to where a reader is stuck, and moveTo turns a finished single-chunk download into
 * the destination file.
 */
package com.valleren.lx.common.http.download;

import com.valleren.lx.common.util.Logger;
import com.valleren.lx.common.util.ObjectFiles;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class DownloadFile {

	static final String TAG = DownloadFile.class.getSimpleName();

	private File file;

	DownloadChunkSet chunks;

	private DownloadChunk currentChunk = null;

	final ReentrantLock lock = new ReentrantLock();

	/**
	 * Created from lock in the constructor, so awaiting or signalling it needs lock held.
	 */
	Condition changed;

	private long position = 0;

	private FileOutputStream outputStream = null;

	List<ChunkReader> readers = new ArrayList<ChunkReader>();

	/**
	 * Counts bytes written since the last persist, which resets it.
	 */
	private long unsavedBytes = 0;

	public DownloadFile(String path) {
		super();
		file = new File(path);
		try {
			chunks = loadChunks(path);
			Logger.info(TAG, Thread.currentThread().getName() + " Open file " + chunks);
		} catch (Exception e) {
			Logger.info(TAG, Thread.currentThread().getName() + " Open file exception " + e.toString());
			// A missing or unreadable chunk file starts an empty set of unknown length; loadChunks
			// has already deleted a bad file.
			chunks = new DownloadChunkSet(-1);
		}
		changed = lock.newCondition();
	}

	private DownloadChunkSet loadChunks(String path) throws FileNotFoundException, IllegalAccessException,
			InstantiationException {
		File chunkFile = new File(path);
		try {
			DownloadChunkSet newChunks = (DownloadChunkSet) ObjectFiles.read(chunkFile, DownloadChunkSet.class);
			// Drops invalid chunks and recomputes the limits and byte count of the loaded set.
			newChunks.validate();
			return newChunks;
		} catch (Exception e) {
			chunkFile.delete();
			throw e;
		}
	}

	private void notifyReaders() {
		for (ChunkReader reader : readers) {
			reader.refresh();
		}
	}

	private void openOutput() throws IOException {
		File chunkFile = new File(currentChunk.getPath());
		if (!chunkFile.exists()) {
			File parent = chunkFile.getParentFile();
			if (!parent.exists()) {
				parent.mkdirs();
			}
			chunkFile.createNewFile();
		}
		// Opened in append mode, so writing continues after the bytes the chunk file already
		// holds.
		outputStream = new FileOutputStream(chunkFile, true);
	}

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
		for (ChunkReader reader : readers) {
			reader.close();
		}
	}

	private long findWaitingOffset() throws FileNotFoundException {
		for (int i = 0; i < getReaderCount(); i++) {
			ChunkReader reader = readers.get(i);
			reader.updateChunk();
			// Checks readers in list order and returns the position of the first one the writer is
			// not serving. That is a reader with no chunk, one whose chunk is unfilled while
			// nothing or another chunk is being written, or one more than 8 KiB past the write
			// position.
			if (reader.chunk == null) {
				Logger.info(TAG, "Waiting input no chunk " + reader.position);
				return reader.position;
			}
			if (!reader.chunk.isFull()) {
				if (currentChunk == null) {
					Logger.debug(TAG, "Waiting input no write chunk " + reader.position);
					return reader.position;
				} else if (reader.chunk != currentChunk) {
					Logger.debug(TAG, "Waiting input different write chunk " + reader.position);
					return reader.position;
				} else {
					if (reader.position > getWritePosition() + 8 * 1024) {
						Logger.debug(TAG, "Waiting input write chunk at " + getWritePosition() + " behind " + reader.position);
						return reader.position;
					} else if (!currentChunk.isFull()) {
						// This reader is being fed by the current chunk, so no jump is requested
						// and later readers are not examined.
						return -1;

					}
				}
			}
		}
		return -1;
	}

	public void clear() {
		lock.lock();
		try {
			chunks.clear();
			file.delete();
			stopReaders();
		} finally {
			changed.signalAll();
			lock.unlock();
		}
	}

	public void seek(long position) throws IOException {
		Logger.info(TAG, Thread.currentThread().getName() + " Seek to " + position + " " + chunks);
		lock.lock();
		// lock.lock() comes before try, and closeOutput relocks the same reentrant lock.
		this.position = position;
		try {
			closeOutput();
			chunks.validate();
			notifyReaders();
			for (DownloadChunk chunk : chunks) {
				if (position < chunk.getStart())
					break;
				// Reuses the last chunk that starts at or before position and ends less than 8 KiB
				// before it. Example: a chunk at 0 holding 100 bytes is reused for a seek to 5000,
				// so writing resumes at 100; a seek to 9000 creates a new chunk there.
				if (position < chunk.getStart() + chunk.getSize() + 8 * 1024)
					currentChunk = chunk;
			}
			if (currentChunk == null) {
				currentChunk = new DownloadChunk(position);
				chunks.add(currentChunk);
				chunks.normalize();
			}
			openOutput();
		} finally {
			// Saves the chunk set and wakes waiting readers even when opening the output fails.
			persist();
			changed.signalAll();
			if (currentChunk == null)
				Logger.info(TAG, "no currentchunk");
			else
				Logger.info(TAG, "Seek current chunk " + currentChunk + " " + chunks);
			lock.unlock();

		}
	}

	public void moveTo(File destination) throws IOException {
		lock.lock();
		try {
			if (outputStream != null) {
				outputStream.flush();
				outputStream.close();
				outputStream = null;
			}
			chunks.validate();
			// Only a single chunk holding exactly the known length can be moved; otherwise a bare
			// IOException is thrown.
			if (chunks.size() != 1 || chunks.getBytesRead() != chunks.length())
				throw new IOException();
			currentChunk = chunks.first();
			if (!new File(currentChunk.getPath()).renameTo(destination))
				throw new IOException("Rename to " + destination + " failed");
			currentChunk.setPath(destination.getAbsolutePath());
			if (file != null) {
				try {
					file.delete();
				} catch (Exception e) {
				}
				// With file null, later persist calls save nothing.
				file = null;
			}
			notifyReaders();
			changed.signalAll();
		} finally {
			lock.unlock();
		}

	}

	public void write(byte[] buffer, int offset, int count) throws IOException {
		lock.lock();
		try {
			// Bytes beyond the chunk's limit are dropped without notice. Example: with limit 1000,
			// size 900 and count 300, 100 bytes are written.
			int part = (int) Math.min(count, currentChunk.getLimit() - currentChunk.getSize());
			if (part > 0) {
				outputStream.write(buffer, offset, part);
				outputStream.flush();
				currentChunk.addBytes(part);
				chunks.incLength(part);
				unsavedBytes += part;
				changed.signalAll();
			}
		} finally {
			lock.unlock();
		}
	}

	public long getWritePosition() {
		return currentChunk.getStart() + currentChunk.getSize();
	}

	public void extendLength(long offset) {
		lock.lock();
		try {
			if (getLength() < 0) {
				// Applies only while the length is unknown, and offset is taken relative to the
				// current chunk's start. Example: a chunk at 2000 with offset 5000 sets the length
				// to 7000 and caps the chunk's limit at 5000.
				chunks.setLength(currentChunk.getStart() + offset);
				currentChunk.setLimit(Math.min(currentChunk.getLimit(), offset));
			}
		} finally {
			changed.signalAll();
			lock.unlock();
		}
	}

	public long getCurrentChunkSize() {
		return currentChunk.getLimit();
	}

	public void persist() {
		lock.lock();
		try {
			if (file != null) {
				Logger.info(TAG, "Perisist " + chunks);
				ObjectFiles.write(file, chunks);
				unsavedBytes = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failed save discards all chunks and the saved file, and stops the readers.
			clear();
		} finally {
			lock.unlock();
		}
	}

	public long getLength() {
		return chunks.length();
	}

	public ChunkReader createReader() {
		lock.lock();
		try {
			ChunkReader reader = new ChunkReader(this);
			readers.add(reader);
			return reader;
		} finally {
			lock.unlock();
		}
	}

	public boolean isComplete() {
		lock.lock();
		try {
			return chunks.isComplete();
		} finally {
			lock.unlock();
		}
	}

	public boolean isCurrentChunkFull() {
		lock.lock();
		try {
			return currentChunk.isFull();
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

	public void stopReaders() {
		lock.lock();
		try {
			closeReaders();
			changed.signalAll();
		} finally {
			lock.unlock();
		}
	}

	public int getReaderCount() {
		return readers.size();
	}

	public void seekToWaiting() throws IOException {
		lock.lock();
		try {
			// With no waiting reader, seeks to 0.
			seek(Math.max(findWaitingOffset(), 0));
		} finally {
			lock.unlock();
		}
	}

	public boolean seekIfWaiting() throws IOException {
		lock.lock();
		try {
			long offset = findWaitingOffset();
			if (offset >= 0) {
				Logger.info(TAG, "Seek for waiting is " + (currentChunk == null ? "none" : String.valueOf(getWritePosition())) + " to " + offset);
				seek(offset);
				return true;
			}
			return false;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Carries the byte position tied to the failure; as an inner class, each instance is bound to
	 * a DownloadFile.
	 */
	public class MoveException extends IOException {
		private static final long serialVersionUID = 1L;

		private long position;

		public MoveException(long position) {
			super();
			this.position = position;
		}

		/**
		 * @return the position
		 */
		public long getPosition() {
			return position;
		}
	}
}

/*
 * Reads a DownloadFile's bytes as an InputStream while the file may still be downloading. It maps
 * the absolute position onto the DownloadChunk that covers it and reads that chunk's cache file.
 * Every operation holds downloadFile.lock. When the byte at position is not on disk yet, read
 * waits on downloadFile.condition until another thread signals. Seeking and closing drop the open
 * file and currentChunk, so selectChunk picks a chunk again.
 */
package com.valleren.lx.servant.common.http.download;

import com.valleren.lx.servant.common.core.LogUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class DownloadChunkStream extends InputStream {
    final DownloadFile downloadFile;
    long position = 0;
    DownloadChunk currentChunk = null;
    private boolean closed = false;
    private RandomAccessFile randomAccess = null;

    public DownloadChunkStream(DownloadFile file) {
        super();
        downloadFile = file;
    }

    private boolean seekToPosition() throws IOException {
        boolean result = false;
        selectChunk();
        if (randomAccess != null) {
            if (currentChunk != null) {
                // offset is position relative to the chunk's start, and the seek succeeds only
                // once the chunk holds more than offset bytes. For example, position 700 in a
                // chunk at 500 with 150 bytes gives offset 200, returns false, and the reader
                // waits.
                long offset = position - currentChunk.getStart();
                if (currentChunk.getDownloaded() > offset) {
                    if (randomAccess.getFilePointer() == offset) {
                        result = true;
                    } else {
                        randomAccess.seek(offset);
                        result = randomAccess.getFilePointer() == offset;
                    }
                }
            }
        }
        return result;
    }

    final void closeCurrent() {
        if (randomAccess != null) {
            try {
                randomAccess.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            randomAccess = null;
        }
        currentChunk = null;
    }

    final void selectChunk() throws FileNotFoundException {
        // A new chunk is picked only when none is open, and none is picked once position reaches
        // downloadFile.chunks.length().
        if (randomAccess == null || currentChunk == null) {
            if (position < downloadFile.chunks.length()) {
                for (DownloadChunk chunk : downloadFile.chunks) {
                    // The break relies on chunks being iterated in ascending start order. The last
                    // chunk starting at or before position that passes the end test wins. For
                    // example, chunks at 0 and 500 with position 700 select the one at 500.
                    if (position < chunk.getStart()) {
                        break;
                    } else if (position >= chunk.getStart()
                            && position - chunk.getStart() <= chunk.getEnd()) {
                        currentChunk = chunk;
                    }
                }
                if (currentChunk != null) {
                    randomAccess = new RandomAccessFile(currentChunk.getPath(), "r");
                }
            }
        }
    }

    public void seek(long pos) throws FileNotFoundException {
        LogUtil.debug(DownloadFile.TAG, Thread.currentThread().getName() + " Input seek " + pos);
        downloadFile.lock.lock();
        try {
            closeCurrent();
            position = pos;
            selectChunk();
        } finally {
            downloadFile.lock.unlock();
        }
    }

    @Override
    public int available() throws IOException {
        downloadFile.lock.lock();
        try {
            // Blocks until the file length is positive, then reports the remaining bytes cast to
            // int.
            while (downloadFile.getLength() <= 0) {
                if (closed) {
                    throw new IOException("closed");
                } else {
                    try {
                        downloadFile.condition.await();
                    } catch (InterruptedException ie) {
                        throw new IOException(ie.toString());
                    }
                }
            }

            return (int) (downloadFile.getLength() - position);
        } finally {
            downloadFile.lock.unlock();
        }
    }

    @Override
    public void close() {
        LogUtil.debug(DownloadFile.TAG, "Close inputstream " + position);
        downloadFile.lock.lock();
        try {
            if (!closed) {
                closed = true;
                closeCurrent();
            }
        } finally {
            // This runs even on a repeated close, so the reader is always unregistered and waiting
            // threads wake to recheck their state.
            downloadFile.readers.remove(this);
            // Notify next reader.
            downloadFile.condition.signalAll();
            downloadFile.lock.unlock();
        }
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        final byte[] buf = new byte[1];
        int read = read(buf, 0, buf.length);
        // Masking with 0xFF maps the byte to 0-255, so it cannot be confused with the -1 end
        // marker. A read of 0 bytes also yields -1.
        return read > 0 ? buf[0] & 0xFF : -1;
    }

    @Override
    public int read(byte[] buf) throws IOException {
        int total = 0;
        // Keeps reading until the buffer is full. A first read of -1 or 0 is returned as it is;
        // otherwise the count gathered so far is returned.
        while (total < buf.length) {
            int read = read(buf, total, buf.length - total);
            if (read > 0) {
                total += read;
            } else {
                if (total == 0) {
                    total = read;
                }
                break;
            }
        }
        return total;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        final long length;
        downloadFile.lock.lock();

        try {
            length = downloadFile.getLength();
            // End of stream is reported only once the length is known. While the length is still
            // unknown, read waits for data instead.
            if (length > 0 && position >= length) {
                return -1;
            }
            while (!seekToPosition()) {
                if (closed) {
                    throw new IOException("closed");
                } else {
                    downloadFile.condition.await();
                }
            }

            int read;
            read = randomAccess.read(buffer, byteOffset, byteCount);
            if (read > 0) {
                position += read;
            }
            return read;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return -1;
        } finally {
            downloadFile.lock.unlock();
        }
    }

    @Override
    public void reset() throws FileNotFoundException {
        seek(0);
    }
    @Override
    public long skip(long byteCount) throws FileNotFoundException {
        downloadFile.lock.lock();
        if (byteCount < 0) {
            downloadFile.lock.unlock();
            return 0;
        } else {
            try {
                // seek takes the same lock again, so this depends on downloadFile.lock being
                // reentrant. The full byteCount is returned even past the end.
                seek(position + byteCount);
            } finally {
                downloadFile.lock.unlock();
            }
        }

        return byteCount;
    }
}

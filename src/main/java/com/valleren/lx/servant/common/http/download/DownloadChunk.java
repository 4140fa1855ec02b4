/*
 * Tracks one piece of a ranged download that is stored in its own cache file: the absolute byte
 * offset where the piece starts, how many bytes its file holds, and an end limit. The downloaded
 * count is kept in memory and is reset from the file's length by validate, transferFrom and
 * refreshSize. Chunks order by start, then by downloaded size, then by path, so a sorted
 * collection keeps them in file order.
 */
package com.valleren.lx.servant.common.http.download;

import com.valleren.lx.servant.common.core.HashUtil;
import com.valleren.lx.servant.common.server.ServerConfig;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public final class DownloadChunk implements Comparable {
    private long end;
    private long start;
    private long downloaded;
    private String path;

    public DownloadChunk() {
        this(0);
    }

    public DownloadChunk(long start) {
        // end starts at Long.MAX_VALUE and only setEnd lowers it, so isComplete stays false until
        // setEnd is called.
        end = Long.MAX_VALUE;
        this.start = start;
        downloaded = 0L;
        // A random UUID name under the external cache directory gives each new chunk a file of its
        // own.
        path = new File(ServerConfig.getExternalCacheDirPath(), "chunk."
                + UUID.randomUUID().toString()).getAbsolutePath();
    }

    private void refreshSize() {
        File f = new File(path);
        if (f.exists())
            downloaded = f.length();
        else
            downloaded = 0;
    }

    /**
     * Example: chunks starting at 0 and 500 give -1. Two chunks at 500 with 10 and 20 bytes
     * downloaded also give -1. Only equal start and equal size fall back to comparing paths.
     */
    public int compareWith(DownloadChunk r) {
        int ret;
        if (start < r.start) {
            ret = -1;
        } else if (start > r.start) {
            ret = 1;
        } else {
            if (downloaded < r.downloaded) {
                ret = -1;
            } else if (downloaded > r.downloaded) {
                ret = 1;
            } else {
                ret = path.compareTo(r.path);
            }
        }

        return ret;
    }

    public String getPath() {
        return path;
    }

    public void addDownloaded(int amount) {
        downloaded += amount;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getStart() {
        return start;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    boolean transferFrom(DownloadChunk src) throws IOException {
        boolean ok = false;
        // offset is how far into src this chunk's next write position lies. With this start 1000,
        // downloaded 0 and src start 400, offset is 600. A negative value means src begins after
        // that position, and nothing is copied.
        long offset = getStart() + getDownloaded() - src.getStart();
        if (offset >= 0) {
            HashUtil.copyPrefix(src.getPath(), offset, path);
            // downloaded is re-read from the file's length rather than added to, and end is reset
            // to its open-ended default.
            refreshSize();
            end = Long.MAX_VALUE;
            ok = true;
        }

        return ok;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public boolean validate() {
        boolean ok = false;
        File f = new File(path);
        if (f.exists()) {
            setDownloaded(f.length());
            // An existing but empty file is deleted, so validate returns true only for a non-empty
            // file, with downloaded set to its length.
            if (getDownloaded() <= 0) {
                f.delete();
            } else {
                ok = true;
            }
        }

        return ok;
    }

    public void clearFile() {
        new File(path).delete();
        downloaded = 0;
    }

    @Override
    public int compareTo(final Object o) {
        return compareWith((DownloadChunk) o);
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            result = true;
        } else if (obj == null) {
            result = false;
        } else if (getClass() != obj.getClass()) {
            result = false;
        } else {
            final DownloadChunk other = (DownloadChunk) obj;
            if (downloaded != other.downloaded) {
                result = false;
            } else if (path == null ? other.path != null : !path.equals(other.path)) {
                result = false;
            } else if (start != other.start) {
                result = false;
            }
        }

        return result;
    }

    public long getEnd() {
        return end;
    }

    public boolean isComplete() {
        return getDownloaded() == getEnd();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (downloaded ^ (downloaded >>> 32));
        result = prime * result + ((path == null) ? 0 : path.hashCode());
        result = prime * result + (int) (start ^ (start >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return getStart() + ":" + getDownloaded() + ":" + getEnd();
    }

}

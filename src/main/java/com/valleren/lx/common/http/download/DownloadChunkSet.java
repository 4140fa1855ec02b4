/*
 * Keeps the downloaded byte ranges of one file as an ordered set of DownloadChunk objects. It also
 * holds the total length (-1 while unknown) and a running count of bytes held. Every set operation
 * is forwarded to the inner TreeSet field, so iteration, size and removal act on that field.
 * validate and normalize both run walk, which recounts bytesRead and caps each chunk's limit at
 * the next chunk's start; between walks, the writer adds to the count through incLength.
 */
package com.valleren.lx.common.http.download;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

public final class DownloadChunkSet extends TreeSet<DownloadChunk> {
	private static final long serialVersionUID = -4909797775428998217L;
	private long bytesRead = 0;

	private long size = -1;

	private TreeSet<DownloadChunk> set = new TreeSet<DownloadChunk>();

	public DownloadChunkSet() {

	}

	public DownloadChunkSet(long size) {
		this.size = size;
	}

	// Recounts the bytes read and limits each chunk to the start of the next one;
	// when merge is false, invalid chunks are released and dropped.
	private long walk(boolean merge) {
		// Starts from zero because the count is rebuilt from the chunk sizes.
		bytesRead = 0;
		try {
			DownloadChunk last = null;
			for (Iterator<DownloadChunk> i = iterator(); i.hasNext();) {
				DownloadChunk chunk = i.next();
				// normalize keeps every chunk; validate releases and drops chunks that report
				// invalid, and the previous kept chunk stays as last.
				if (merge || chunk.isValid()) {
					if (last != null) {
						// A chunk absorbed into its predecessor is released and removed. The
						// merged chunk carries on as last, so the next chunk is compared with it.
						if (last.merge(chunk)) {
							chunk.release();
							i.remove();
							chunk = last;
						} else {
							bytesRead += last.getSize();
							// Example: chunks at 0 (size 100) and 500 (size 50) in a 1000-byte
							// file give the first a limit of 500 and the second a limit of 500,
							// with bytesRead 150.
							last.setLimit(chunk.getStart() - last.getStart());
						}
					}
				} else {
					chunk.release();
					i.remove();
					chunk = last;
				}
				last = chunk;
			}
			if (last != null) {
				bytesRead += last.getSize();
				// An unknown length leaves the final chunk unbounded.
				if (length() < 0)
					last.setLimit(Long.MAX_VALUE);
				else
					last.setLimit(length() - last.getStart());
			}
			return bytesRead;
		} catch (Exception e) {
			// Any failure releases and empties the set, and the walk reports zero bytes.
			e.printStackTrace();
			clear();
		}
		return 0;
	}

	@Override
	public boolean add(DownloadChunk object) {
		return set.add(object);
	}

	@Override
	public boolean addAll(Collection<? extends DownloadChunk> collection) {
		return set.addAll(collection);
	}

	@Override
	public void clear() {
		// Release failures are ignored, so the remaining chunks are still released before the set
		// is emptied.
		for (DownloadChunk chunk : this) {
			try {
				chunk.release();
			} catch (Exception e) {
			}
		}
		set.clear();
	}

	@Override
	public Comparator<? super DownloadChunk> comparator() {
		return set.comparator();
	}

	@Override
	public boolean contains(Object object) {

		return set.contains(object);
	}

	@Override
	public boolean containsAll(Collection<?> collection) {

		return set.containsAll(collection);
	}

	@Override
	public boolean equals(Object object) {
		return set.equals(object);
	}

	@Override
	public DownloadChunk first() {
		return set.first();
	}

	public long getBytesRead() {
		return bytesRead;
	}

	/**
	 * Grows bytesRead, not the total length.
	 */
	public void incLength(int delta) {
		bytesRead += delta;
	}

	public boolean isAvailable(long position) {
		for (DownloadChunk chunk : this) {
			// The end bound is inclusive: a chunk at 100 holding 50 bytes answers true for 150,
			// the next byte to be written.
			if (position >= chunk.getStart() && position <= chunk.getStart() + chunk.getSize())
				return true;
		}
		return false;
	}

	public boolean isComplete() {
		// False while the length is -1.
		return size >= 0 && bytesRead == size;
	}

	@Override
	public boolean isEmpty() {
		return set.isEmpty();
	}

	@Override
	public Iterator<DownloadChunk> iterator() {
		return set.iterator();
	}

	@Override
	public DownloadChunk last() {
		return set.last();
	}

	public long length() {
		return size;
	}

	long normalize() {
		return walk(true);
	}

	@Override
	public boolean remove(Object object) {
		return set.remove(object);
	}

	@Override
	public boolean removeAll(Collection<?> collection) {
		return set.removeAll(collection);
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		return set.retainAll(collection);
	}

	public void setLength(long length) {
		size = length;
	}

	@Override
	public int size() {
		return set.size();
	}

	@Override
	public SortedSet<DownloadChunk> subSet(DownloadChunk start, DownloadChunk stop) {
		return set.subSet(start, stop);
	}

	@Override
	public SortedSet<DownloadChunk> tailSet(DownloadChunk start) {
		return set.tailSet(start);
	}

	@Override
	public Object[] toArray() {
		return set.toArray();
	}

	@Override
	public <T> T[] toArray(T[] array) {
		return set.toArray(array);
	}

	@Override
	public String toString() {
		if (size() <= 0)
			return "empty";
		StringBuilder buf = new StringBuilder();
		int rec = 0;
		for (DownloadChunk chunk : this) {
			buf.append('C');
			buf.append(rec++);
			buf.append(':');
			buf.append(chunk.toString());
			buf.append(' ');
		}
		return buf.toString();

	}

	long validate() {
		return walk(false);
	}
}

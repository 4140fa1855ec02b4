/*
 * Tracks the byte ranges (chunks) of a partly downloaded resource, the total length when known (-1
 * otherwise) and a count of bytes held. The overridden set operations forward to an inner TreeSet,
 * so chunks are ordered by DownloadChunk's natural ordering. walk, reached through validate and
 * normalize, merges overlapping chunks, drops invalid ones, recomputes bytesRead and stretches
 * each chunk's end up to the next chunk's start or to the total length.
 */
package com.valleren.lx.servant.common.http.download;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

public final class DownloadChunkSet extends TreeSet<DownloadChunk> {

	private static final long serialVersionUID = -4909797775428998217L;
	/**
	 * Holds the actual chunks; every overridden method uses this set instead of the inherited
	 * TreeSet storage.
	 */
	private TreeSet<DownloadChunk> set;
	private long size;
	private long bytesRead;

	public DownloadChunkSet() {
		bytesRead = 0;
		// -1 marks an unknown total length, which keeps isComplete false.
		size = -1;
		set = new TreeSet<DownloadChunk>();
	}

	public DownloadChunkSet(long length) {
		this();
		this.size = length;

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
		// Deletes each chunk's file first, ignoring failures, and only then empties the set.
		for (DownloadChunk chunk : this) {
			try {
				chunk.clearFile();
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
	 * Adds newly written bytes to bytesRead; walk later recomputes the total from the chunks.
	 */
	public void incLength(int i) {
		bytesRead += i;
	}

	/**
	 * An offset counts as available from a chunk's start up to and including start plus
	 * downloaded. For a chunk at 100 with 50 bytes, offsets 100 to 150 qualify.
	 */
	public boolean isAvailable(long offset) {
		for (DownloadChunk chunk : this) {
			if (offset >= chunk.getStart()
					&& offset <= chunk.getStart() + chunk.getDownloaded())
				return true;
		}
		return false;
	}

	public boolean isComplete() {
		// With size 1000, the set is complete only when exactly 1000 bytes are counted.
		return (size >= 0 && bytesRead == size);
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

	/**
	 * Walks with force set, so every chunk is kept and merged even if it fails its own validate
	 * check.
	 */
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

	public void setLength(long size) {
		this.size = size;
	}

	@Override
	public int size() {

		return set.size();
	}

	@Override
	public SortedSet<DownloadChunk> subSet(DownloadChunk start, DownloadChunk end) {

		return set.subSet(start, end);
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
		else {
			StringBuilder builder = new StringBuilder();
			int i = 0;
			for (DownloadChunk chunk : this) {
				builder.append('C');
				builder.append(i++);
				builder.append(':');
				builder.append(chunk.toString());
				builder.append(' ');
			}
			return builder.toString();
		}
	}

	/**
	 * Walks without force, so chunks whose validate check fails lose their files and are removed.
	 */
	long validate() {

		return walk(false);
	}

	/**
	 * Chunks are visited in order while prev holds the last surviving chunk. When
	 * prev.transferFrom absorbs current, current's file is deleted and prev stays the survivor.
	 * Otherwise prev's downloaded bytes are counted and its end, a length from its start, is
	 * trimmed to the gap before current. Example: for chunks at 200 and 500 that do not merge, the
	 * first gets end 300.
	 */
	private long walk(boolean force) {
		bytesRead = 0;
		try {

			Iterator<DownloadChunk> i = iterator();
			DownloadChunk prev = null;
			while (i.hasNext()) {
				DownloadChunk current = i.next();
				if (force || current.validate()) {
					if (prev != null) {
						// 合并有交集
						if (prev.transferFrom(current)) {
							// 删除
							current.clearFile();
							// Removal goes through the iterator, which keeps the running iteration
							// valid.
							i.remove();
							current = prev;
						} else {
							bytesRead += prev.getDownloaded();
							prev.setEnd(current.getStart() - prev.getStart());
						}
					}
				} else {
					// 清除文件
					current.clearFile();
					i.remove();
					current = prev;
				}

				prev = current;
			}
			// The last survivor's bytes are counted here and its end reaches the total length, or
			// Long.MAX_VALUE when that is unknown. With length 1000 and a last start of 600, its
			// end becomes 400.
			if (prev != null) {
				bytesRead += prev.getDownloaded();
				if (length() < 0)
					prev.setEnd(Long.MAX_VALUE);
				else
					prev.setEnd(length() - prev.getStart());
			}

			return bytesRead;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Any exception while walking discards all chunks with their files and reports 0 bytes.
		clear();
		return 0;
	}
}

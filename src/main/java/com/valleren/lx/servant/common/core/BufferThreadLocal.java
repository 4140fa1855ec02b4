/*
 * Gives each thread its own 8000-byte protostuff LinkedBuffer, made lazily on that thread's first
 * get and cleared on every get, so each serialization starts with an empty buffer.
 */
package com.valleren.lx.servant.common.core;

import com.dyuproject.protostuff.LinkedBuffer;

final class BufferThreadLocal extends ThreadLocal {
	protected synchronized LinkedBuffer createBuffer() {
		return LinkedBuffer.allocate(8000);
	}

	public LinkedBuffer getBuffer() {
		LinkedBuffer b = (LinkedBuffer) super.get();
		b.clear();
		return b;
	}

	@Override
	public Object get() {
		return getBuffer();
	}

	@Override
	protected Object initialValue() {
		return createBuffer();
	}
}

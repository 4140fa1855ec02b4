package com.valleren.lx.servant.common.core;

import com.dyuproject.protostuff.k;

/**
 * Buffers start with 8000 as their size argument and are cleared on every get, so callers always
 * receive a reset buffer.
 */
final class BufferThreadLocal extends ThreadLocal {
	protected synchronized k createBuffer() {
		return k.a(8000);
	}

	public k getBuffer() {
		k b = (k) super.get();
		b.a();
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

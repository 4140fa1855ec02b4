/*
 * Protostuff serialization to and from files, streams, byte arrays and Base64 text. Each call
 * picks its schema through getSchema, and writes borrow the calling thread's LinkedBuffer, which
 * is cleared on every get. Reads instantiate the target class through its no-argument constructor
 * and then merge the encoded fields into that object.
 */
package com.valleren.lx.servant.common.core;

import com.dyuproject.protostuff.LinkedBuffer;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.ProtostuffIOUtil;
import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.jivesoftware.smack.util.Base64;

/**
 * protostuff 序列化
 * 
 */
public class SerializationUtil {

	/**
	 * A raw BufferThreadLocal assigned to a typed ThreadLocal; its get returns a cleared
	 * LinkedBuffer.
	 */
	private static ThreadLocal<LinkedBuffer> bufferPool = new BufferThreadLocal();

	public static int writeToFile(File file, Object message) throws IOException {
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			return writeTo(out, message);
		} finally {
			out.close();
		}
	}

	public static int writeTo(OutputStream out, Object message)
			throws IOException {
		// Returns the size ProtostuffIOUtil reports for the written message.
		return ProtostuffIOUtil.writeTo(out, message, getSchema(message), bufferPool.get());
	}

	public static Object readFromFile(File file, Class<?> clazz)
			throws FileNotFoundException, IllegalAccessException,
			InstantiationException {
		FileInputStream in = new FileInputStream(file);
		try {
			return readFrom(in, clazz);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// the read itself is complete; a failed close loses no data
			}
		}
	}

	public static Object readFrom(InputStream in, Class<?> clazz)
			throws IllegalAccessException, InstantiationException {
		Object message = clazz.newInstance();
		return mergeFrom(in, message);
	}

	public static Object mergeFrom(InputStream in, Object message) {
		try {
			ProtostuffIOUtil.mergeFrom(in, message, getSchema(message));
		} catch (IOException e) { // the caller's read fails as a whole
			// The checked IOException is rethrown unchecked, so callers of readFromFile and
			// readFrom see an IllegalStateException for a broken stream.
			throw new IllegalStateException(e);
		}
		return message;
	}

	public static <T> T parseFromBase64(String base64, Class<T> clazz)
			throws IllegalAccessException, InstantiationException {
		byte[] bs = Base64.decode(base64);
		return parseFrom(bs, 0, bs.length, clazz);
	}

	public static <T> T parseFrom(byte[] data, int offset, int length,
			Class<T> clazz) throws IllegalAccessException,
			InstantiationException {
		T message = clazz.newInstance();
		return mergeFrom(data, offset, length, message);
	}

	public static <T> T mergeFrom(byte[] data, int offset, int length,
			T message) {
		// Fields present in the data overwrite those already set on message; fields absent from
		// the data keep their current values.
		ProtostuffIOUtil.mergeFrom(data, offset, length, message, getSchema(message));
		return message;
	}

	public static byte[] toBytes(Object message) {
		// The thread's buffer is cleared on get, so each call starts empty; the bytes are copied
		// out into a new array.
		return ProtostuffIOUtil.toByteArray(message, getSchema(message), bufferPool.get());
	}

	public static String toBase64(Object message) {
		return Base64.encodeBytes(toBytes(message));
	}

	@SuppressWarnings("unchecked")
	private static <T> Schema<T> getSchema(T message) {
		// Types implementing protostuff's Message supply their own cached schema; any other object
		// gets a RuntimeSchema built from its class by reflection and cached by protostuff.
		if (message instanceof Message) {
			return ((Message<T>) message).cachedSchema();
		}
		return RuntimeSchema.getSchema((Class<T>) message.getClass());
	}
}

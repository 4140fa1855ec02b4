/*
 * Turns a download address into a cache file path named by the hex MD5 of the address's UTF-8
 * bytes, and copies a leading byte range of one file into a new file.
 */
package com.valleren.lx.servant.common.core;

import com.valleren.lx.servant.common.server.ServerConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * 下载缓存用的小工具：地址对应的缓存文件，和文件前一段的复制
 */
public class HashUtil {

	/** 地址的缓存文件路径：外部缓存目录下以地址的 MD5 为名的文件 */
	public static String hash(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder name = new StringBuilder();
			for (byte b : digest) {
				// Masking gives each byte exactly two lowercase hex digits, so the name is always
				// 32 characters long.
				name.append(String.format("%02x", b & 0xff));
			}
			return new File(ServerConfig.getExternalCacheDirPath(), name.toString()).getPath();
		} catch (Exception e) {
			// A missing MD5 or UTF-8 implementation becomes an unchecked exception, so callers
			// need no try block.
			throw new IllegalStateException(e);
		}
	}

	/** 把 src 文件的前 length 个字节复制为 dest 文件 */
	public static void copyPrefix(String src, long length, String dest) throws IOException {
		InputStream in = new FileInputStream(src);
		OutputStream out = new FileOutputStream(dest);
		try {
			byte[] buf = new byte[8192];
			long left = length;
			int n;
			// Each read asks for no more than the bytes still owed, so at most length bytes are
			// written; for length 20000 the reads are 8192, 8192 and 3616. A shorter src ends the
			// loop at end of file, and dest is left shorter than length.
			while (left > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, left))) > 0) {
				out.write(buf, 0, n);
				left -= n;
			}
		} finally {
			in.close();
			out.close();
		}
	}
}

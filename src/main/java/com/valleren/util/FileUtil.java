package com.valleren.util;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Files of the app: serialized objects (by directory and name, or per account under the files
 * or cache directory), copies, downloads and multipart uploads to the server.
 */
public class FileUtil {
	private static final String BOUNDARY = "----LxUploadBoundary";

	// ---- serialized objects ----

	public static boolean writeObject(String dir, String fileName, Object obj) {
		File folder = new File(dir);
		if (!folder.exists())
			folder.mkdirs();
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new FileOutputStream(new File(folder, fileName)));
			out.writeObject(obj);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			close(out);
		}
	}

	public static Object readObject(String path) {
		File file = new File(path);
		if (!file.exists())
			return null;
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			return in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	public static boolean saveObject(String dir, String fileName, Object obj) {
		return writeObject(dir, fileName, obj);
	}

	public static boolean saveToFile(String dir, String fileName, Object obj) {
		return writeObject(dir, fileName, obj);
	}

	public static boolean writeFile(String dir, String fileName, Object obj) {
		return writeObject(dir, fileName, obj);
	}

	public static boolean saveList(String dir, String fileName, List<?> list) {
		return writeObject(dir, fileName, list);
	}

	public static Object readFromFile(String path) {
		return readObject(path);
	}

	public static Object readFile(String path) {
		return readObject(path);
	}

	private static String accountDir(Context context, long accountId) {
		return context.getFilesDir().getPath() + File.separator + accountId + File.separator;
	}

	private static String cacheDir(Context context, long accountId) {
		return context.getCacheDir().getPath() + File.separator + accountId + File.separator;
	}

	public static boolean writeObject(Context context, String fileName, long accountId, Object obj) {
		return writeObject(accountDir(context, accountId), fileName, obj);
	}

	public static Object readObject(Context context, String fileName, long accountId) {
		return readObject(accountDir(context, accountId) + fileName);
	}

	public static boolean saveObject(Context context, String fileName, long accountId, Object obj) {
		return writeObject(context, fileName, accountId, obj);
	}

	public static Object loadObject(Context context, String fileName, long accountId) {
		return readObject(context, fileName, accountId);
	}

	public static boolean saveAccountObject(Context context, String fileName, long accountId, Object obj) {
		return writeObject(context, fileName, accountId, obj);
	}

	public static Object readAccountObject(Context context, String fileName, long accountId) {
		return readObject(context, fileName, accountId);
	}

	public static boolean saveCache(Context context, String fileName, long accountId, Object obj) {
		return writeObject(cacheDir(context, accountId), fileName, obj);
	}

	public static Object readCache(Context context, String fileName, long accountId) {
		return readObject(cacheDir(context, accountId) + fileName);
	}

	// ---- plain files ----

	public static boolean deleteFile(String path) {
		File file = new File(path);
		return file.exists() && file.delete();
	}

	public static void deleteDirectory(String path) {
		File dir = new File(path);
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory())
					deleteDirectory(f.getPath());
				else
					f.delete();
			}
		}
		dir.delete();
	}

	/** The extension with its dot (".jpg"), or "" when the name has none. */
	public static String getFileExtension(String path) {
		int dot = path == null ? -1 : path.lastIndexOf('.');
		return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot);
	}

	public static byte[] readBytes(String path) {
		InputStream in = null;
		try {
			// Pickers hand over paths as file:// URIs (MediaPicker, ImageSelectUtil).
			in = new FileInputStream(path.startsWith("file://") ? path.substring(7) : path);
			return toBytes(in);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	/** Copies a file; does nothing when the target exists and overwrite is false. */
	public static boolean copyFile(File from, File to, boolean overwrite) {
		if (!from.exists() || (to.exists() && !overwrite))
			return false;
		if (to.getParentFile() != null)
			to.getParentFile().mkdirs();
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(from);
			out = new FileOutputStream(to);
			copy(in, out);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			close(in);
			close(out);
		}
	}

	/** 1 when the file was copied, -1 when not. */
	public static int copyFile(String from, String to) {
		return copyFile(new File(from), new File(to), true) ? 1 : -1;
	}

	/** Appends a time-stamped line to a log file on the external storage. */
	public static void appendLog(String fileName, String msg) {
		FileWriter writer = null;
		try {
			File dir = new File(Environment.getExternalStorageDirectory(), "tixa/log");
			dir.mkdirs();
			writer = new FileWriter(new File(dir, fileName), true);
			writer.write(new java.util.Date() + " " + msg + "\n");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(writer);
		}
	}

	// ---- network ----

	/** Downloads url to localPath: 1 on success, -1 on failure. */
	public static int downloadFile(String url, String localPath) {
		HttpURLConnection conn = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return -1;
			File file = new File(localPath);
			if (file.getParentFile() != null)
				file.getParentFile().mkdirs();
			out = new FileOutputStream(file);
			copy(conn.getInputStream(), out);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			close(out);
			if (conn != null)
				conn.disconnect();
		}
	}

	/** Downloads on the calling thread and tells the listener the status (1 on success). */
	public static void download(String url, String localPath, TaskListener listener) {
		if (listener != null)
			listener.onStart(0);
		int status = downloadFile(url, localPath);
		if (listener != null)
			listener.onFinish(status);
	}

	public static String buildUploadUrl(Context context, String url, long accountId, int fileType) {
		return url + (url.contains("?") ? "&" : "?") + "accountId=" + accountId + "&fileType=" + fileType;
	}

	/**
	 * Posts one file as multipart form data with the account id and type, and gives the
	 * server's answer (the saved path or an id), or null when the upload fails.
	 */
	public static String uploadFile(Context context, String url, long accountId, int type, String fileName,
			byte[] data, boolean original) {
		if (data == null)
			return null;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			writeField(out, "accountId", String.valueOf(accountId));
			writeField(out, "type", String.valueOf(type));
			writeField(out, "originalFlag", original ? "1" : "0");
			out.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
					+ fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
			out.write(data);
			out.writeBytes("\r\n--" + BOUNDARY + "--\r\n");
			out.flush();
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			return new String(toBytes(conn.getInputStream()), "UTF-8").trim();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	public static String uploadFile(Context context, String url, long accountId, int type, String fileName,
			String filePath, boolean original) {
		return uploadFile(context, url, accountId, type, fileName, readBytes(filePath), original);
	}

	public static String uploadFile(Context context, String url, long accountId, String filePath) {
		return uploadFile(context, url, accountId, 1, new File(filePath).getName(), filePath, false);
	}

	/** Uploads an image file, re-encoded as JPEG at the given quality when compress is set. */
	public static String uploadFile(Context context, String url, long accountId, String fileName, String filePath,
			int quality, boolean compress, boolean original) {
		byte[] data = readBytes(filePath);
		if (compress && data != null) {
			android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(filePath);
			if (bitmap != null) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, bos);
				data = bos.toByteArray();
			}
		}
		return uploadFile(context, url, accountId, 1, fileName, data, original);
	}

	public static String saveImage(Context context, String url, long accountId, int type, String fileName,
			String filePath, boolean original) {
		return uploadFile(context, url, accountId, type, fileName, filePath, original);
	}

	public static String saveImageFromPath(Context context, String url, long accountId, int type, String fileName,
			String filePath, boolean original) {
		return uploadFile(context, url, accountId, type, fileName, filePath, original);
	}

	public static String saveImageBytes(Context context, String url, long accountId, int type, String fileName,
			byte[] data) {
		return uploadFile(context, url, accountId, type, fileName, data, false);
	}

	private static void writeField(DataOutputStream out, String name, String value) throws java.io.IOException {
		out.writeBytes("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n");
		out.write(value.getBytes("UTF-8"));
		out.writeBytes("\r\n");
	}

	private static byte[] toBytes(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		copy(in, bos);
		return bos.toByteArray();
	}

	private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0)
			out.write(buf, 0, n);
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception e) {
			}
		}
	}
}

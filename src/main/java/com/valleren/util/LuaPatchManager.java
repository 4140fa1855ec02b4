/*
 * Runs Lua scripts found in the app's files directory through one shared LuaState. loadPatches and
 * loadPatch read a script file, pass its text to runLuaPatch and rename the file with a _DONE
 * suffix, and isPatchDone checks for that renamed file. runLuaPatch executes the script, then
 * calls its global defaultLuaFunction with the context and the account id.
 */
package com.valleren.util;

import android.content.Context;
import android.util.Log;

import com.valleren.lianxi.LXApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.keplerproject.luajava.LuaState;
import org.keplerproject.luajava.LuaStateFactory;

public class LuaPatchManager {
	private int loadCount = 0;
	private LuaState luaState;
	private String filesDir;
	/**
	 * Built eagerly when the class loads, so LXApplication must already have an instance at that
	 * point.
	 */
	private static LuaPatchManager instance = new LuaPatchManager();

	public static LuaPatchManager getInstance() {
		return instance;
	}

	private LuaPatchManager() {
		luaState = LuaStateFactory.newLuaState();
		luaState.openLibs();
		// The other paths are formed by appending names directly to this string, with no separator
		// added.
		filesDir = LXApplication.getInstance().getApplicationContext().getFilesDir().getPath() + "";
	}

	private String replaceVariables(String tmp, String tag) {
		// For example, with account id 42 and tag ok, @accountId/x/@result becomes 42/x/ok.
		if (tmp.contains("@accountId"))
			tmp = tmp.replace("@accountId", LXApplication.getInstance().getAccountId() + "");
		if (tmp.contains("@result"))
			tmp = tmp.replace("@result", tag);
		return tmp;
	}

	public String readStream(InputStream is) {
		String str = "";
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			// Reads one byte at a time until the end of the stream; the bytes become text using
			// the platform default charset.
			int i = is.read();
			while (i != -1) {
				bo.write(i);
				i = is.read();
			}
			str = bo.toString();
		} catch (IOException e) {
			// On a read error, the text read so far is dropped and an empty string is returned.
			Log.e("ReadStream", "读取文件流失败");
		}
		return str;
	}

	public void loadPatches(Context context) {
		File patchDisk = new File(filesDir);
		if (patchDisk.exists()) {

			try {
				File[] f = patchDisk.listFiles();
				if (f == null || f.length == 0) {
					return;
				}
				for (int k = 0; k < f.length; k++) {
					File g = f[k];
					String n = g.getName();
					// Every file whose name contains _PATCH runs, including files that already
					// carry _DONE; only the files without _DONE are renamed.
					if (n.contains("_PATCH")) {
						FileInputStream fileInputStream = new FileInputStream(g);
						String script = readStream(fileInputStream);
						LuaPatchManager.getInstance().runLuaPatch(context, script);
						if (!n.contains("_DONE")) {
							g.renameTo(new File(filesDir + n + "_DONE"));
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public void loadPatch(Context context, String fileName) {
		File patchDisk = new File(filesDir + fileName);
		if (patchDisk.exists()) {
			try {
				FileInputStream fileInputStream = new FileInputStream(patchDisk);

				String script = readStream(fileInputStream);
				LuaPatchManager.getInstance().runLuaPatch(context, script);
				// The file is renamed even when runLuaPatch returns false, because its result is
				// not checked.
				patchDisk.renameTo(new File(filesDir + fileName + "_DONE"));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public boolean isPatchDone(String fileName) {
		File patchDisk = new File(filesDir + fileName + "_DONE");
		return patchDisk.exists();
	}

	public String getFilesDir() {
		return filesDir;
	}

	public boolean runLuaPatch(Context contexts, String lua) {
		String className;
		try {
			// Loads and runs the script text, which must define the global defaultLuaFunction.
			luaState.LdoString(lua);
			luaState.getField(LuaState.LUA_GLOBALSINDEX, "defaultLuaFunction");
			luaState.pushJavaObject(contexts);
			luaState.pushObjectValue(LXApplication.getInstance().getAccountId());
			// Two arguments go in and three results come out; the top result is then moved into
			// the global result and pushed back onto the stack.
			luaState.call(2, 3);
			luaState.setField(LuaState.LUA_GLOBALSINDEX, "result");
			luaState.getGlobal("result");
			// Stack slot 1 must hold a number as text; if parsing fails, control reaches the catch
			// and the method returns false.
			int count = Integer.parseInt(luaState.toString(1));
			if (count != 0) {
				if (count == 1) {

					className = luaState.toString(2);
					className = this.replaceVariables(className, luaState.toString(3));

				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			Log.e("LuaParsing", "Parse lua ERROR...");
			return false;
		}

		return true;
	}

}

/*
 * When run, installs a process-wide default handler for uncaught exceptions. The handler appends
 * each stack trace to the "info" string in the private "error" preferences, then passes the
 * exception on to the handler that was installed before.
 */
package com.valleren.analysis;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class ReadErrorLog extends Thread{
	Context context;
	public ReadErrorLog(Context ctx) {
		super();
		context = ctx;
	}
	
	
	public void run() {
		// Captured before replacement so crashes still reach the earlier handler, such as the
		// default one that ends the process.
		final UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		UncaughtExceptionHandler handler = new UncaughtExceptionHandler() {

			@Override
			public void uncaughtException(Thread thread, Throwable tr) {
				Writer writer = new StringWriter();
				PrintWriter pw = new PrintWriter(writer);
				tr.printStackTrace(pw);
				String result = writer.toString();
				SharedPreferences sp = context.getSharedPreferences("error", Context.MODE_PRIVATE);
				String errinfo = sp.getString("info", "");
				// Appends rather than replaces, so traces from successive crashes build up in one
				// string.
				errinfo+=result+"\n";
				Editor e = sp.edit();
				e.putString("info", errinfo);
				// commit writes synchronously, so the trace is stored before the earlier handler
				// can end the process.
				e.commit();
				pw.close();
				if (previous != null) {
					previous.uncaughtException(thread, tr);
				}
				
			}
		};
		Thread.setDefaultUncaughtExceptionHandler(handler);
	}

	
}

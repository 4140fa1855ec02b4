/*
 * Hands one finished load result to a LoadCallback when run, and logs the outcome under the
 * ObjLoader tag.
 */
package com.valleren.lx.servant.common.http.download;

import com.valleren.lx.servant.common.core.LogUtil;

class CompleteRunnable implements Runnable {

	final ObjLoader loader;
	private LoadCallback callback;
	private String key;
	private Object result;

    public CompleteRunnable(ObjLoader loader, LoadCallback c, final String k, final Object result) {
		this.loader = loader;
        callback = c;
        key = k;
        this.result = result;
	}

	@Override
	public void run() {
        // If onComplete returns false, the callback no longer wants this result, and that is only
        // logged at info level.
        if (callback.onComplete(key, result)){
            LogUtil.debug("ObjLoader", "Loaded " + key);
        }
		else {
            LogUtil.info("ObjLoader", "completeRun no longer wanted" + key);
		}
	}

}

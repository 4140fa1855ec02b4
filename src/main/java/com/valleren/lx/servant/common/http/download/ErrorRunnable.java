/*
 * Delivers one load failure and its key to a LoadCallback's onError when run.
 */
package com.valleren.lx.servant.common.http.download;

class ErrorRunnable implements Runnable {

	final ObjLoader loader;
    private LoadCallback callback;
	private String key;
	private Exception error;

    public ErrorRunnable(ObjLoader loader, LoadCallback c, final String k, final Exception e) {
		this.loader = loader;
        callback = c;
        key = k;
        error = e;
	}

	@Override
	public void run() {
		// Exceptions from the callback are printed and swallowed, so they never escape run().
		try {
            callback.onError(key, error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

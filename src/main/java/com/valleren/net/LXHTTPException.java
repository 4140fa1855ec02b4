/*
 * Checked exception for the thread-based HTTP path in NetRequest. statusCode stays -1 unless a
 * constructor or the setter supplies one. NetRequest uses its own negative codes: -1004 for a
 * blank URL and -1001 for no network. It also uses the HTTP status.
 */
package com.valleren.net;

public class LXHTTPException extends Exception {

	private static final long serialVersionUID = 475022994858770424L;

	/**
	 * -1 means no code was supplied.
	 */
	private int statusCode = -1;

	public LXHTTPException() {
		super();
	}

	public LXHTTPException(int statusCode) {
		super();
		this.statusCode = statusCode;
	}

	public LXHTTPException(Exception exception) {
		super(exception);
	}

	public LXHTTPException(String detailMessage) {
		super(detailMessage);
	}

	public LXHTTPException(String detailMessage, int statusCode) {
		super(detailMessage);
		this.statusCode = statusCode;
	}

	public LXHTTPException(String detailMessage, Exception exception) {
		super(detailMessage, exception);
	}

	public LXHTTPException(String detailMessage, Exception exception,
			int statusCode) {
		super(detailMessage, exception);
		this.statusCode = statusCode;
	}

	public LXHTTPException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public LXHTTPException(Throwable throwable) {
		super(throwable);
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

}

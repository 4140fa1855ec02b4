/*
 * Holds the status code and message of a refused plot request, built by JSONObjectCallback from
 * the answer's "s" and "msg" fields.
 */
package com.valleren.lx.happyplot;

/**
 * A refusal of the plot server: its status code and the message it gave.
 */
class PlotErrorCode {
	private final long code;
	private final String errorInfo;

	PlotErrorCode(long code, String errorInfo) {
		this.code = code;
		this.errorInfo = errorInfo;
	}

	long getCode() {
		return code;
	}

	String getErrorInfo() {
		return errorInfo;
	}
}

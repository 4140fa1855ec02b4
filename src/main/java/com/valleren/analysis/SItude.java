/*
 * Plain public-field holder; both fields stay null until assigned.
 */
package com.valleren.analysis;

/**
 * A place as the analysis service reports it: latitude and longitude as text.
 */
public class SItude {
	public String latitude;
	public String longitude;
}

/*
 * A Volley error that carries a numeric status instead of a message; the status can be replaced
 * after construction.
 */
package com.valleren.net;

import com.android.volley.VolleyError;

public class DataVolleyError extends VolleyError{
	private long errorStatus;
      
	public DataVolleyError(long errorStatus){
	  this.errorStatus=errorStatus;
	}
	
	
	public long getErrorStatus() {
		return errorStatus;
	}

	public void setErrorStatus(long errorStatus) {
		this.errorStatus = errorStatus;
	}

}

/*
 * Friend-list style summary entry built from a JSON object holding a name, count, logo and id. The
 * logo goes through getThumbUrlSized with size 1. isWhat is not read from the JSON and stays 0
 * until setIsWhat is called.
 */
package com.valleren.model;

import com.valleren.util.CommonHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class ContactFF implements Serializable {


	private static final long serialVersionUID = 7662349945602839129L;
	private long ffAcountId;
	private String ffLogo;
	private String ffName;
	private int ffCount;
	private int isWhat;

	public ContactFF(JSONObject m) {
		super();
		ffName = m.optString("name");
		ffCount = m.optInt("count");
		// A missing logo key reaches getThumbUrlSized as an empty string, not null.
		ffLogo = CommonHelper.getThumbUrlSized(m.optString("logo"), 1);
		ffAcountId = m.optLong("id");
	}

	public long getFfAcountId() {
		return ffAcountId;
	}

	public int getFfCount() {
		return ffCount;
	}

		public String getFfLogo() {
			return ffLogo;
		}

		public String getFfName() {
			return ffName;
		}

		public int getIsWhat() {
			return isWhat;
		}

		public void setFfAcountId(long ffAcountId) {
			this.ffAcountId = ffAcountId;
		}

	public void setFfCount(int ffCount) {
		this.ffCount = ffCount;
	}

		public void setFfLogo(String ffLogo) {
			this.ffLogo = ffLogo;
		}

		public void setFfName(String ffName) {
			this.ffName = ffName;
		}

		public void setIsWhat(int isWhat) {
			this.isWhat = isWhat;
		}

}

/*
 * Login reply holding the user's brief profile, an access token and a URL prefix.
 */
package com.valleren.lx.servant.model;

public class LoginResult {

	public User userBrief;
	public String accessToken;
	public String urlPrefix;
}

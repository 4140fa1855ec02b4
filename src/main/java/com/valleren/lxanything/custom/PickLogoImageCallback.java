/*
 * Adds nothing to UploadLogoCallback, so gallery picks behave exactly like camera logos.
 */
package com.valleren.lxanything.custom;

/** The logo picked from the gallery (see UploadLogoCallback). */
class PickLogoImageCallback extends UploadLogoCallback {
	PickLogoImageCallback(ActCreateCustom activity) {
		super(activity);
	}
}

/*
 * Adds nothing to UploadLogoCallback, so camera logos behave exactly like gallery picks.
 */
package com.valleren.lxanything.custom;

/** The logo taken with the camera (see UploadLogoCallback). */
class TakePhotoLogoCallback extends UploadLogoCallback {
	TakePhotoLogoCallback(ActCreateCustom activity) {
		super(activity);
	}
}

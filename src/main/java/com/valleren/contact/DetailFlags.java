package com.valleren.contact;

/**
 * Holds two per-screen flags for a detail screen. Both start false until they are set.
 */
class DetailFlags {
	final BaseContactDetail detail;
	private boolean bossApp;
	private boolean hasMyProject;

	DetailFlags(BaseContactDetail d) {
		detail = d;
		bossApp = false;
		hasMyProject = false;
	}

	public void setBossApp(boolean isBossApp) {
		this.bossApp = isBossApp;
	}

	public boolean isBossApp() {
		return bossApp;
	}

	public void setHasMyProject(boolean isHasMyProject) {
		this.hasMyProject = isHasMyProject;
	}

	public boolean hasMyProject() {
		return hasMyProject;
	}

	// Flag B is set when the profile has no "occupation" and hides the experience group; flag C
	// is set when it has no "cloudDetail" and hides the contact group.
	public void setFlagB(boolean flag) {
		setBossApp(flag);
	}

	public void setFlagC(boolean flag) {
		setHasMyProject(flag);
	}

	public boolean isHistoryHidden() {
		return isBossApp();
	}

	public boolean isContactHidden() {
		return hasMyProject();
	}

}

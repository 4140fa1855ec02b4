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

}

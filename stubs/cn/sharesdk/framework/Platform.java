// Stand-in for ShareSDK's Platform (one sign-in/share service). No service is reached: an account
// is never valid, and a request for the user's information ends in onError.
package cn.sharesdk.framework;

public abstract class Platform {
	public static final int ACTION_USER_INFOR = 8;

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	protected Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public boolean isValid() {
		return db.getUserId() != null;
	}

	public void setPlatformActionListener(PlatformActionListener l) {
		listener = l;
	}

	/**
	 * The flag is ignored in this stub, whereas ShareSDK's Platform uses it to turn client single
	 * sign-on off.
	 */
	public void SSOSetting(boolean disabled) {
	}

	public void removeAccount() {
		db.userId = null;
	}

	public void showUser(String account) {
		if (listener != null)
			listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + ": no sign-in service"));
	}

	/** Stand-in for the parameters of one share. */
	public static class ShareParams {
		private String text;
		private String imagePath;
		private String imageUrl;
		private String titleUrl;
		private String site;
		private String siteUrl;
		private float latitude;
		private float longitude;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getImagePath() {
			return imagePath;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setSite(String site) {
			this.site = site;
		}

		public void setSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
		}

		public void setLatitude(float latitude) {
			this.latitude = latitude;
		}

		public void setLongitude(float longitude) {
			this.longitude = longitude;
		}
	}
}

// Stand-in for the pull-to-refresh list library that the app bundles under thirdpartylibs
// (not served by a registry): written from its callers, see README "Stand-ins".
package com.valleren.thirdpartylibs.pulltorefresh.library;

import android.graphics.drawable.Drawable;

/**
 * The texts of the label that a pull shows at one edge: while pulling, when letting go would
 * refresh, while refreshing, and a second line saying when the list was last updated; and the
 * image beside the texts (none by default).
 */
public interface ILoadingLayout {

	public void setLastUpdatedLabel(CharSequence label);

	public void setPullLabel(CharSequence pullLabel);

	public void setReleaseLabel(CharSequence releaseLabel);

	public void setRefreshingLabel(CharSequence refreshingLabel);

	public void setLoadingDrawable(Drawable drawable);
}

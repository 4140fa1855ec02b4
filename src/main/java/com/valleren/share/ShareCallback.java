/*
 * SharePanel calls this with the chosen platform and params it has already filled, so an
 * implementation edits those params in place.
 */
package com.valleren.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;

/**
 * Lets the caller adjust what is shared to one platform just before it is shared.
 */
public interface ShareCallback {
	void formatShareParams(Platform platform, ShareParams params);
}

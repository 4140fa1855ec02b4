package com.valleren.start;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own Android code under Robolectric. Robolectric's built-in TabHost shadow
 * keeps tabs in a list of its own and looks the tab widget up in the activity's content only, so a
 * tab host inflated by a fragment (MainAct's MainSubTabFragment) finds no tab widget. Named in
 * src/test/resources/robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
	/** Its tab specs likewise keep their own indicator and content. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}

/*
 * Holds two integer resource ids, 2131361792 and 2131361793, as compile-time constants.
 */
package com.valleren.lx.res;

/** Integer resource ids. */
public final class IntegerIds {
	public static final int default_circle_indicator_orientation = 2131361792;
	public static final int num_cols = 2131361793;
}

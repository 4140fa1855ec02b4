/*
 * Holds integer view id constants; four of them are blank finals set in the static block, so they
 * are not compile-time constants.
 */
package com.valleren.lx.servant;

public final class IdResources {

	public static final int date = 2131099648;

	public static final int constellationname;

	public static final int constellationtime;

	public static final int queen_trendtype = 0x7f050003;

	public final static int queen_profiletype;
	public final static int dynamictype = 0x7f050006;
	public final static int trendtype;

	static {
		constellationname = 0x7f050001;
		constellationtime = 0x7f050002;
		queen_profiletype = 0x7f050004;
		trendtype = 0x7f050005;
	}
}

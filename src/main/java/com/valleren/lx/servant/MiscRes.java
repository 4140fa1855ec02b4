/*
 * Holds ten compile-time int constants with consecutive values 2131034112 through 2131034121,
 * assigned in the same order as the names are listed.
 */
package com.valleren.lx.servant;

public final class MiscRes {
	public static final int area=2131034112;
	public static final int beep=2131034113;
	public static final int city=2131034114;
	public static final int impress=2131034115;
	public static final int location=2131034116;
	public static final int lua_log=2131034117;
	public static final int luafile=2131034118;
	public static final int luafile_delete_specified_login_bg=2131034119;
	public static final int luafile_specified_login_bg=2131034120;
	public static final int message=2131034121;
}

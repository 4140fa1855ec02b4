/*
 * Holds nine int constants whose values share the upper half 0x7f05 and rise in declaration order;
 * as compile-time constants, javac copies them into every class that reads them.
 */
package com.valleren.lx.res;

public final class Ids {

    public final static int area = 0x7f050000;

    public final static int beep = 0x7f050001;

    public final static int city = 0x7f050002;

    public final static int location = 0x7f050004;

    public final static int lua_log = 0x7f050005;

    public final static int luafile = 0x7f050006;

    public final static int luafile_delete_specified_login_bg = 0x7f050007;

    public final static int luafile_specified_login_bg = 0x7f050008;

    public final static int message = 0x7f050009;

}

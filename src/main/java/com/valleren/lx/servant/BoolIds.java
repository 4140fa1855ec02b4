/*
 * Names boolean resource ids as int constants; the three values are consecutive decimal integers.
 */
package com.valleren.lx.servant;

/**
 * Boolean resource ids.
 */

public final class BoolIds {
    public static final int default_circle_indicator_centered=2131296256;
    public static final int default_circle_indicator_snap=2131296257;

    public static final int is_test = 2131296258;
}

package com.valleren.lx.happyplot;

import android.support.v4.app.Fragment;

/**
 * The middle tab of the plot main screen. The tab host never shows it (setReturnMiddle): the tab's
 * title over it opens the plot menu instead.
 */
public class PlotMiddleFrag extends Fragment {
}

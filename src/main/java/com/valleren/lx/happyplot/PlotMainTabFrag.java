/*
 * Sets up the plot section's five bottom tabs by passing parallel title, icon, fragment class and
 * argument arrays to PlotMainTabFragBase. It also overrides the unread count for the messages tab.
 */
package com.valleren.lx.happyplot;

import android.os.Bundle;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;

public class PlotMainTabFrag extends PlotMainTabFragBase {
    private static int[] plotTabIcons = {R.drawable.plot_bottom_one, R.drawable.plot_bottom_two, R.drawable.plot_bottom_three, R.drawable.plot_bottom_four, R.drawable.plot_bottom_five};
    private static String[] plotTabTitles = {"活动", "动态", "截获", "消息", "我的"};
    private static Class<?>[] plotTabClasses = {PlotActivityFragment.class, PlotMainFeedFrag.class, PlotMiddleFrag.class, PlotMessageFrag.class, PlotMySelfFrag.class};
    /**
     * Five null bundles, so no tab fragment gets arguments.
     */
    private static Bundle[] plotTabArgs = new Bundle[5];

    public PlotMainTabFrag() {
        super(plotTabTitles, plotTabIcons, plotTabClasses, plotTabArgs);
    }

    @Override
    public int getUnreadCount(int index) {
        int count;
        // Tab 3, messages, counts office notifications of system type 9901, the same type
        // PlotMessageFrag lists; the other tabs get the base value 0.
        if (index == 3) {
            count = LXApplication.getInstance().getMessageCounter().getOfficeNotifiCountBySysType(getActivity(), LXApplication.getInstance().getCurrentOfficeId(), 9901L);
        } else {
            count = super.getUnreadCount(index);
        }
        return count;
    }

    @Override
    public int getNewFeedFlag(int index) {
        return super.getNewFeedFlag(index);
    }
}

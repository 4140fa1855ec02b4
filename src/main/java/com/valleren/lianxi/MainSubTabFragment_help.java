/*
 * Five-tab help screen. Fixed static arrays give each tab its fragment class, icon, argument
 * bundle and title. The count overrides derive badges and dots from the application's message
 * counter for the current office, using sysType 3001 when the office is unassigned and 8001
 * otherwise.
 */
package com.valleren.lianxi;

import android.os.Bundle;

import com.valleren.im.IMConverMainFrag;
import com.valleren.lx.help.R;
import com.valleren.lx.help.contact.AllContactListFrag;
import com.valleren.lx.help.feed.MShoutListFrag;
import com.valleren.lx.help.feed.MShoutNewestFrag;
import com.valleren.lx.help.service.MessageHandler;

import java.util.HashSet;
import java.util.Set;

public class MainSubTabFragment_help extends MainSubTabFragment {
    /**
     * Position matters: 2 is FragHelpAppNew, 3 is the contact list and 4 is the IM list, matching
     * the indexes used by the count methods and by MainAct's right slot.
     */
    private static Class<?>[] fragmentClasses = {MShoutNewestFrag.class, MShoutListFrag.class, FragHelpAppNew.class,
            AllContactListFrag.class, IMConverMainFrag.class};

    /**
     * All five bundles are null, so each tab's fragment is added without arguments.
     */
    private static Bundle[] fragmentArgs = new Bundle[5];

    private static int[] tabIconRes = {R.drawable.help_bottom_feed_new,
            R.drawable.help_bottom_feed_nearby,
            R.drawable.help_bottom_home,
            R.drawable.help_bottom_figure,
            R.drawable.help_bottom_im};
    private static String[] tabTitles = new String[]{"", "", "", "", ""};

    public MainSubTabFragment_help() {
        super(tabTitles, tabIconRes, fragmentClasses, fragmentArgs);
    }

    /**
     * Position 4 counts IMs. Position 2 counts notifications other than sysType, but is 0 while
     * MessageHandler.detachEnabled is set. Position 3 counts notifications of sysType. Every other
     * position falls back to 0.
     */
    @Override
    public int getTabBadgeCount(int position) {
        long sysType = LXApplication.getInstance().isUnassignedOffice() ? 3001L : 8001L;
        int badgeCount;

        if (position == 4) {
            badgeCount = LXApplication.getInstance().getMessageCounter()
                    .getOfficeImCount(getActivity(), LXApplication.getInstance().getCurrentOfficeId());
        } else if (position == 2) {
            badgeCount = MessageHandler.detachEnabled ? 0 :
                    LXApplication.getInstance().getMessageCounter()
                            .getOfficeNotifiCountExceptSysType(getActivity(),
                                    LXApplication.getInstance().getCurrentOfficeId(), sysType);
        } else if (position == 3) {
            badgeCount = LXApplication.getInstance().getMessageCounter()
                    .getOfficeNotifiCountBySysType(getActivity(),
                            LXApplication.getInstance().getCurrentOfficeId(), sysType);
        } else {
            badgeCount = super.getTabBadgeCount(position);
        }
        return badgeCount;
    }


    /**
     * Position 0 uses the shout count. Position 2 adds shouts to notifications other than sysType,
     * so 2 shouts and 3 notifications give 5, though the middle dot appears only when its badge is
     * 0. Other positions stay 0.
     */
    @Override
    public int getTabDotCount(int position) {
        long sysType = LXApplication.getInstance().isUnassignedOffice() ? 3001L : 8001L;
        int dotCount;

        if (position == 0) {
            Set<Long> sysTypeFilter = new HashSet<Long>();
            sysTypeFilter.add(3001L);
            dotCount = LXApplication.getInstance().getMessageCounter().getOfficeShoutCount(getActivity(), LXApplication.getInstance().getCurrentOfficeId());
        } else if (position == 2) {
            int shoutCount = LXApplication.getInstance().getMessageCounter()
                    .getOfficeShoutCount(getActivity(),
                            LXApplication.getInstance().getCurrentOfficeId());
            dotCount = shoutCount + LXApplication.getInstance().getMessageCounter()
                    .getOfficeNotifiCountExceptSysType(getActivity(), LXApplication.getInstance().getCurrentOfficeId(), sysType);
        } else {
            dotCount = super.getTabDotCount(position);
        }
        return dotCount;
    }
}

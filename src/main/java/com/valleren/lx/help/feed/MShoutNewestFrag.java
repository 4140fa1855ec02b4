/*
 * Runs the parent list in personal mode, setting listMode 0, isPersonal and sortMode 1 before the
 * parent reads them in onCreateView.
 */
package com.valleren.lx.help.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MShoutNewestFrag extends MShoutListFrag {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listMode = 0;
        isPersonal = true;
        sortMode = 1;
        return super.onCreateView(inflater,container,savedInstanceState);
    }

}

/*
 * Lets a top bar's owner take over its left, right and title clicks.
 */
package com.valleren.lx.servant.common.view;

import android.view.View;

public interface TopBarListener {

    void onLeftClick(View view);

    void onRightClick(View view);

    void onTitleClick(View view);

}

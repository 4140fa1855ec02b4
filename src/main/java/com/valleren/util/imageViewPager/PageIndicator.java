/*
 * Marker interface that adds nothing to ViewPager's OnPageChangeListener, so implementors supply
 * only its three callbacks.
 */
package com.valleren.util.imageViewPager;

import android.support.v4.view.ViewPager.OnPageChangeListener;

public interface PageIndicator extends OnPageChangeListener {

}

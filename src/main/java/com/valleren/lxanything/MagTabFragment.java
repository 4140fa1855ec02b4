/*
 * Empty support-library Fragment that adds no behavior.
 */
package com.valleren.lxanything;

import android.support.v4.app.Fragment;

public class MagTabFragment extends Fragment {
}

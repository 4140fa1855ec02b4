package com.valleren.view;

/**
 * The three-button callbacks of TopBar under the name its listeners implement.
 */
public interface TopBarListener extends ThreeButtonListener {
}

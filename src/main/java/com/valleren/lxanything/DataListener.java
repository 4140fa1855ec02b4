/*
 * The default onDataChanged calls loadData, which is empty, so an implementer that overrides
 * neither ignores changes.
 */
package com.valleren.lxanything;

/**
 * Told by EventManager that a person's data changed (a support given or taken back); a screen
 * reloads what it shows in loadData, or overrides onDataChanged.
 */
interface DataListener {
	default void onDataChanged() {
		loadData();
	}

	default void loadData() {
	}

	default void onDataLoaded() {
	}
}

/*
 * Callback interface with two events, keyword changes and cancellation; the box passes nothing
 * beyond the keyword.
 */
package com.valleren.view;

/**
 * What a SearchEditBox's owner does with its search: the typed keyword as it changes, and the
 * search given up by the cancel button.
 */
public interface DealListener {
	void onSearch(String keyword);

	void onSearchCancel();
}

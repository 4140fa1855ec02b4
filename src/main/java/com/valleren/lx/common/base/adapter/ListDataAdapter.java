/*
 * The contract between list fragments and adapters: the fragment does the loading, and the adapter
 * only receives each loaded page as a list.
 */
package com.valleren.lx.common.base.adapter;

import java.util.List;

/**
 * A list's adapter as the list fragments hand it data: a new list (the first page or a reload)
 * replaces what it shows; an update adds the rows (the next page).
 */
public interface ListDataAdapter<T> {

	void onListReady(List<T> list);

	void onListUpdated(List<T> list);
}

package com.valleren.view;

import com.valleren.flower.GiftModel;

import java.util.ArrayList;

/**
 * Gets the gifts a SelectGiftView shows after each filtering by price.
 */
public interface FilterListener {
	void onFiltered(ArrayList<GiftModel> gifts);
}

/*
 * Used by FlowerApi.sortGiftsByPrice. Comparing with < and > instead of subtracting cannot
 * overflow. For example, two gifts priced 5 with ids 2 and 7 put id 2 first.
 */
package com.valleren.flower;

import java.util.Comparator;

/**
 * 按礼物价格升序排序，价格相同时按 id 升序
 */
final class GiftPriceComparator implements Comparator<GiftModel> {
	@Override
	public int compare(GiftModel gift1, GiftModel gift2) {
		if (gift1.getPrice() < gift2.getPrice())
			return -1;
		else if (gift1.getPrice() > gift2.getPrice())
			return 1;
		else
			if (gift1.getId() < gift2.getId())
				return -1;
			else if (gift1.getId() > gift2.getId())
				return 1;
			else
				return 0;
	}
}

/*
 * HashMap filled in its constructor with the gift value labels and their minimum unit prices.
 * GiftCache holds one instance as valueMap and builds its sorted label list from it.
 */
package com.valleren.lx.help.meetingroom;

import java.util.HashMap;

/**
 * 礼物选择
 */
 
final class GiftValueMap extends HashMap<String, Integer> {
  /**
   * Maps each display label to a minimum unit price in gold; -1 means no limit. Being a HashMap,
   * it does not keep insertion order, so callers must sort the entries for display.
   */
  GiftValueMap() {
    // GiftCache.getGiftText returns this label for any value of 0 or below, not only for -1.
    put("不限", Integer.valueOf(-1));
    put("单价1,000金币及以上", Integer.valueOf(1000));
    put("单价3,000金币及以上", Integer.valueOf(3000));
    put("单价4,000金币及以上", Integer.valueOf(4000));
    put("单价6,000金币及以上", Integer.valueOf(6000));
    put("单价1.2万金币及以上", Integer.valueOf(12000));
    put("单价1.5万金币及以上", Integer.valueOf(15000));
    put("单价2万金币及以上", Integer.valueOf(20000));
    put("单价4万金币及以上", Integer.valueOf(40000));
    put("单价6万金币", Integer.valueOf(60000));
  }
}

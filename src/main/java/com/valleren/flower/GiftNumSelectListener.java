package com.valleren.flower;

/**
 * Callback that delivers the gift count picked in the bottom bar.
 */
public interface GiftNumSelectListener {
    /**
     * 选择了礼物数量
     *
     * @param num
     */
    void onNumSelected(int num);
}

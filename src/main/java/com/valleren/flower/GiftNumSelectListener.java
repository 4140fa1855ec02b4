package com.valleren.flower;

/**
 * Callback that delivers the gift count picked in the bottom bar.
 */
interface GiftNumSelectListener {
    /**
     * 选择了礼物数量
     *
     * @param num
     */
    void onNumSelected(int num);
}

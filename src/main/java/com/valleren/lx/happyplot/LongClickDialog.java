package com.valleren.lx.happyplot;

/**
 * The long-press menu of a comment in the detail screen, as OnSelectListener.onDelLongClick names
 * it; the detail screen's list shows its own comment menu, so none is made.
 */
class LongClickDialog {
}

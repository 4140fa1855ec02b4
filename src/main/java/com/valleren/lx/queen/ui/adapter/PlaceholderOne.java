/*
 * Declares an empty package-private class with no members.
 */
package com.valleren.lx.queen.ui.adapter;

class PlaceholderOne {
}

/*
 * A tab fragment with no overrides, so every badge and dot count stays 0.
 */
package com.valleren.lianxi;

public class MainSubTabFragment_nearby extends MainSubTabFragment {
}

/*
 * Marker type with no methods, accepted as an optional callback by RichTextHelper's rich-text
 * builders.
 */
package com.valleren.util;

public interface TextLinkCallback {
}

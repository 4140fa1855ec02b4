/*
 * Declares a package-private class with no fields or methods.
 */
package com.valleren.lx.help.feed;

class EmptyHolder {
}

/*
 * Declares an empty package-private class with no members.
 */
package com.valleren.activity;

class EmptyActivityMarker {
}

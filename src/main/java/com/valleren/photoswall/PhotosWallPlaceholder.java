/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.valleren.photoswall;

class PhotosWallPlaceholder {
}

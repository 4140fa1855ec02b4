/*
 * An empty package-private class with no members.
 */
package com.valleren.util.imageViewPager;

class ImagePagerStub {

}

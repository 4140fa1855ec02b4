package com.valleren.view;

/**
 * Empty package-private class with no fields or methods.
 */
class Placeholder {

}

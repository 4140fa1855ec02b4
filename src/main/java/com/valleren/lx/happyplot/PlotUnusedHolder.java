/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.valleren.lx.happyplot;

class PlotUnusedHolder {
}

/*
 * Empty package-private class with no fields, constructors or methods.
 */
package com.valleren.lx.queen.ui.adapter;

class UnusedStub {
}

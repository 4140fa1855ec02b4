/*
 * Empty package-private class that declares no fields or methods.
 */
package com.valleren.view;

class UnusedStub {
}

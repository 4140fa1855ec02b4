/*
 * Declares no fields or methods, so an instance carries no state.
 */
package com.valleren.lx.servant.ui.task;

class EmptyHolder {
}

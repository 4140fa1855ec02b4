/*
 * Empty final class that declares no fields or methods.
 */
package com.valleren.lx.servant;

public final class MiscResources {
}

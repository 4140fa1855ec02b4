/*
 * Declares an empty public class with no fields or methods.
 */
package com.valleren.lx.help.appcenter;

public class AppPlaceholder {

}

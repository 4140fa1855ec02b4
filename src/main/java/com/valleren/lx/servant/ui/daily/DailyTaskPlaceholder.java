/*
 * Declares an empty package-private class with no members.
 */
package com.valleren.lx.servant.ui.daily;

class DailyTaskPlaceholder {

}

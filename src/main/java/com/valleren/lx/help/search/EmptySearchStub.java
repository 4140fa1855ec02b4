/*
 * Declares a package-private search class whose body is empty.
 */
package com.valleren.lx.help.search;

class EmptySearchStub {
}

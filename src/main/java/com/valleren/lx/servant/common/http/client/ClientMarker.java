/*
 * Declares an empty package-private class that holds no fields or methods.
 */
package com.valleren.lx.servant.common.http.client;

class ClientMarker {
}

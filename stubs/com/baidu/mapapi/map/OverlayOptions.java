/*
 * Stand-in for the Baidu map SDK's OverlayOptions: what an overlay added to a map shows.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}

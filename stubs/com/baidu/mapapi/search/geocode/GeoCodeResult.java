/*
 * Stand-in for the Baidu search SDK's GeoCodeResult (address to point). The stand-in geocoder
 * makes no forward lookups, so none is ever delivered.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}

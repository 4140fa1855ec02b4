/*
 * Stand-in for the Baidu search SDK's PoiDetailResult. The stand-in search makes no detail
 * lookups, so none is ever delivered.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}

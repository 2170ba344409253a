// Stand-in for the Baidu search SDK (not served): a geocoding result (address to coordinates; never asked for).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}

// Stand-in for the Baidu search SDK (not served): a search result's error state.
package com.baidu.mapapi.search.core;

public class SearchResult {
	public ERRORNO error = ERRORNO.NO_ERROR;

	public enum ERRORNO { NO_ERROR }
}

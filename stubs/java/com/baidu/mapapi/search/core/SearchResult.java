// Stand-in for the Baidu search SDK's search result base (com.baidu.mapapi.search.core.SearchResult) and its error code (SearchResult.ERRORNO), written from its callers.
package com.baidu.mapapi.search.core;

/**
 * Base of the search results: the error code of the request.
 */
public class SearchResult {
    public enum ERRORNO {
        NO_ERROR
    }

    /** Error code. The place list answers every request, so it is always NO_ERROR. */
    public final ERRORNO error = ERRORNO.NO_ERROR;
}

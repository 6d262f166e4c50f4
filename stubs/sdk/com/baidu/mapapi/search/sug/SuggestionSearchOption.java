/*
 * Stand-in for the Baidu search SDK's SuggestionSearchOption: the keyword to search.
 */
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String keyword;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}

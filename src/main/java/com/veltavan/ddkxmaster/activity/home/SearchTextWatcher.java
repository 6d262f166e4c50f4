/*
 * Watches the search field of SearchAddressActivity. On every text change it sends the whole
 * current text as the keyword to the activity's Baidu suggestion search.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

/**
 * Asks for the places matching the keyword each time the search text changes.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchAddressActivity activity;

    SearchTextWatcher(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on each change, including when the text becomes empty, with no delay or duplicate
        // check.
        activity.suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(s.toString()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

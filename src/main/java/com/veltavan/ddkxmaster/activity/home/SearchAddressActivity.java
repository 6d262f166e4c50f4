/*
 * Address search screen built on the Baidu map search SDK. initSearch creates a POI search and a
 * suggestion search with this activity as their listener, and hooks a text watcher to the input
 * and a click listener to the cancel text. Each suggestion result replaces addressList with one
 * AddressInfo for each entry that has a key, binds a new adapter and sets the item click listener.
 * POI results arrive but are not handled.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import adapter.AddressAdapter;
import app.belreria.model.AddressInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址页面
 */
public class SearchAddressActivity extends BaseActivity implements OnGetPoiSearchResultListener,
        OnGetSuggestionResultListener {
	EditText searchEditText;
	ListView resultListView;
	TextView cancelText;
	/**
	 * Replaced on each suggestion result, so it holds only the list now on screen.
	 */
	List<AddressInfo> addressList;
	private AddressAdapter addressAdapter = null;	
	SuggestionSearch suggestionSearch = null;
	private PoiSearch poiSearch = null;
	
	/**
	 * Needs the view fields set first, because it attaches listeners to cancelText and
	 * searchEditText.
	 */
	void initSearch(){
		poiSearch = PoiSearch.newInstance();
	    // POI results come to the empty callbacks at the end of the class.
	    poiSearch.setOnGetPoiSearchResultListener(this);	
		suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);	
        cancelText.setOnClickListener(new SearchAddressClickListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
	}
	
	@Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // A null result or a null suggestion list leaves the previous list on screen.
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        addressList = new ArrayList<AddressInfo>();
        addressList.clear();
        for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
            // Entries without a key are skipped.
            if (info.key != null) { 
            	AddressInfo address = new AddressInfo();
           	    address.setName(info.key);            
           	    // A suggestion with no point gets empty latitude and longitude strings; otherwise
           	    // the double becomes text, so 39.9 gives "39.9".
           	    address.setLatitude(info.pt == null ? "" : "" + info.pt.latitude);
           	    address.setLongitude(info.pt == null ? "" : "" + info.pt.longitude);
           	    addressList.add(address);
            }
        }   
        // A new adapter bound to the new list each time, replacing the previous one.
        addressAdapter = new AddressAdapter(mContext, addressList);
		resultListView.setAdapter(addressAdapter);
		resultListView.setBackgroundResource(R.color.white);
		addressAdapter.notifyDataSetChanged();
		// Set again on every result.
		resultListView.setOnItemClickListener(new SearchAddressItemClickListener(this));
    }

	@Override
	public void onGetPoiResult(PoiResult arg0) {
		
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult arg0) {
		
	}
	
}

/*
 * Finds a place by name (starting from the search_ad text) with the geocoder; a tapped result goes back as
 * search_address (a HistoryRemark with the address and position).
 */
package com.dorrelix.location.function.school_guardian.search;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dorrelix.location.R;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.dao.HistoryRemark;

import java.util.ArrayList;
import java.util.List;

/**
 * Results arrive asynchronously in onGeocodeSearched; found and the adapter rows are kept in the
 * same order, so a tapped position picks its GeocodeAddress.
 */
public class EditSearchActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    private final List<GeocodeAddress> found = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private GeocodeSearch search;

    @Override
    public int getTitleText() {
        return R.string.module_location_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_location_act_search);
        titlebarSetLeftFinish();
        EditText input = findViewById(R.id.et_search);
        // Only fills in the box; no search runs until the button is pressed.
        input.setText(getIntent().getStringExtra("search_ad"));
        ListView list = findViewById(R.id.lv_search);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The result carries the formatted address plus the point's latitude and longitude,
            // with log taking the longitude.
            GeocodeAddress place = found.get(position);
            HistoryRemark remark = new HistoryRemark();
            remark.setAddress(place.getFormatAddress());
            remark.setLat(place.getLatLonPoint().getLatitude());
            remark.setLog(place.getLatLonPoint().getLongitude());
            setResult(RESULT_OK, new Intent().putExtra("search_address", remark));
            finish();
        });
        // The GeocodeSearch constructor declares AMapException; here a failure is only printed.
        try {
            search = new GeocodeSearch(this);
            search.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Each tap starts a new query for the box's current text; the empty second argument leaves
        // the city unset.
        findViewById(R.id.btn_search).setOnClickListener(v -> search.getFromLocationNameAsyn(new GeocodeQuery(input.getText().toString(), "")));
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {
        // Both lists are cleared before the code is checked, so a failed search shows an empty
        // list rather than the previous results.
        found.clear();
        adapter.clear();
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            // On success every returned address becomes one row, shown by its formatted address.
            found.addAll(result.getGeocodeAddressList());
            for (GeocodeAddress a : found) {
                adapter.add(a.getFormatAddress());
            }
        }
    }

    /**
     * No reverse geocoding is requested here, so nothing arrives in this callback.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
    }
}

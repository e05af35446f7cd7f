/*
 * Lets the user pick a place on a Baidu map and returns it, as a LocationModel under the extra
 * "location", to the caller. initLocation starts a LocationClient that reports about once a
 * second; the first fix fills the address label, shows the confirm button and centres the map.
 * After that, a map tap, a finished camera move, a keyword search row or a reverse-geocode result
 * can replace the pick held in the shared locationModel and shown in tv_location. resultsShown and
 * the adapter's item count decide in updateListVisibility whether the result list and its toggle
 * are visible, and views are fetched through the findView cache.
 */
package com.renlenex.beautiful.easy.ui.second;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.renlenex.beautiful.easy.util.PermissionHelper;
import com.renlenex.beautiful.easy.ad.AdActivity;
import com.renlenex.beautiful.easy.adapter.LocationSearchAdapter;
import com.renlenex.beautiful.easy.model.LocationModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.HashMap;

import renlenex.beautiful.easy.on.R;

public final class PickerLocationActivity extends AdActivity implements OnGetPoiSearchResultListener, OnGetGeoCoderResultListener {

    private LocationClient locationClient;
    private PoiSearch searchClient;
    private GeoCoder reverseGeoCoder;
    private LocationSearchAdapter adapter;

    /**
     * True until the first non-null fix arrives. Only that fix overwrites locationModel and moves
     * the camera, so later once-a-second updates move just the my-location dot and leave a place
     * the user picked alone.
     */
    private boolean firstLocate = true;

    /**
     * Whether the user wants the result list expanded. It only takes effect while the adapter has
     * items; see updateListVisibility.
     */
    private boolean resultsShown;
    /**
     * Last reported fix, overwritten by every location callback. searchKeyword centres its search
     * here, so before any fix the centre is 0.0, 0.0, the Java default for double fields.
     */
    private double latitude, longitude;

    /**
     * Raw map from boxed view id to View, created on the first findView call.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picker_location;
    }

    @Override
    protected void initViews() {
        ((QMUIAlphaImageButton) findView(R.id.qib_back)).setOnClickListener((v) -> finish());
        // initLocation is handed to PermissionHelper with both location permissions. The two ad
        // slots are loaded right after, without waiting on that request.
        PermissionHelper.requestPermissions(this, this::initLocation, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        loadAds((FrameLayout) findView(R.id.fl_ad_first), (FrameLayout) findView(R.id.fl_ad_second));
    }

    @Override
    protected void onPermissionsReady() {
        super.onPermissionsReady();
        if (d.e.a.j.d(activity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            initLocation();
        }
    }

    /**
     * Called by the LocationClient with each fix; a null location is ignored. Every non-null fix
     * updates latitude and longitude and the map's my-location dot, including accuracy radius and
     * direction.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                MyLocationData.Builder builder = new MyLocationData.Builder();
                builder.accuracy(location.getRadius());
                builder.direction(location.getDirection());
                builder.latitude(location.getLatitude());
                builder.longitude(location.getLongitude());
                MyLocationData status = builder.build();
                MapView mapView = (MapView) findView(R.id.baidu_map);
                if (mapView != null) {
                    BaiduMap map = mapView.getMap();
                    if (map != null) {
                        map.setMyLocationData(status);
                    }
                }
                if (firstLocate) {
                    firstLocate = false;
                    // The address of the first fix becomes the initial pick.
                    // setIsNeedAddress(true) in initLocation asks for that address. The confirm
                    // button is shown and the spinner hidden only at this point.
                    locationModel.setInfo(location);
                    TextView tvLocation = (TextView) findView(R.id.tv_location);
                    tvLocation.setText(locationModel.getAddress());
                    QMUIAlphaImageButton btnSure = (QMUIAlphaImageButton) findView(R.id.qib_sure);
                    btnSure.setVisibility(View.VISIBLE);
                    ProgressBar progressLocation = (ProgressBar) findView(R.id.progress_location);
                    progressLocation.setVisibility(View.GONE);

                    BaiduMap map = null;
                    LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                    MapView mv = (MapView) findView(R.id.baidu_map);
                    if (mv != null) {
                        map = mv.getMap();
                        if (map != null) {
                            MapStatus.Builder builder1 = new MapStatus.Builder();
                            builder1.target(point);
                            // Zoom 20 is used by every camera move in this activity: the first
                            // fix, a tapped row and a reverse-geocode result.
                            builder1.zoom(20.0F);
                            map.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
                        }
                    }
                }
            }
        }
    };

    // Looks up views by id once and keeps them for later calls.
    public View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View)viewCache.get(id);
        // A stored null looks the same as a missing entry, so an id that findViewById cannot
        // resolve is searched for again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    /**
     * The single pick that finishWithResult returns. Whichever of the first fix, a reverse-geocode
     * result or a tapped search row came last decides its contents.
     */
    private final LocationModel locationModel = new LocationModel();

    @SuppressLint("ClickableViewAccessibility")
    private void initLocation() {
        // Requires baidu_map in the layout, because the MapView is dereferenced here without a
        // null check.
        BaiduMap map = ((MapView) findView(R.id.baidu_map)).getMap();
        map.setMyLocationEnabled(true);
        locationClient = new LocationClient(activity);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        // Turns GPS on, uses the bd09ll coordinate type, asks for a fix every 1000 ms and requests
        // address details for setInfo(location).
        option.openGps = true;
        option.setCoorType("bd09ll"); //坐标系//
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();

        searchClient = PoiSearch.newInstance();
        // Without a PoiSearch instance no listener is set, and searchKeyword later skips the
        // request.
        if (searchClient != null) {
            searchClient.setOnGetPoiSearchResultListener(this);
        }

        EditText etSearch = (EditText) findView(R.id.et_location_search);
        // A search starts only on key release, so one Enter press searches once rather than on
        // both down and up. Returning false lets the EditText handle the key as well.
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    searchKeyword();
                }
            }

            return false;
        });


        // Both clients register this activity, which receives their results through onGetPoiResult()
        // and onGetReverseGeoCodeResult().
        // They are released in onDestroy.
        reverseGeoCoder = GeoCoder.newInstance();
        if (reverseGeoCoder != null) {
            reverseGeoCoder.setOnGetGeoCodeResultListener(this);
        }
        QMUIAlphaImageButton btnSure = (QMUIAlphaImageButton) findView(R.id.qib_sure);
        btnSure.setOnClickListener((v) -> finishWithResult());

        adapter = new LocationSearchAdapter();
        // Picking a row collapses the list first, then applies the same marker and camera steps as
        // onGetReverseGeoCodeResult() to the row's point. The address is taken from the row itself, not from a reverse
        // lookup.
        adapter.setOnItemClickListener((adapter, view, position) -> {
                resultsShown = false;
                updateListVisibility();

                MapView mv = (MapView) findView(R.id.baidu_map);
                BaiduMap map1 = mv.getMap();
                // clear() drops the previous marker before the new one is added, so one pick
                // marker is on the map at a time.
                map1.clear();
                PoiInfo info = PickerLocationActivity.this.adapter.getItem(position);
                MapView mv0 = (MapView) findView(R.id.baidu_map);
                BaiduMap map0 = mv0.getMap();
                MarkerOptions mo = new MarkerOptions();
                mo.position(info.location);
                mo.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_watermark0_02_location));
                map0.addOverlay(mo);
                MapView mv2 = (MapView) findView(R.id.baidu_map);
                if (mv2 != null) {
                    BaiduMap map2 = mv2.getMap();
                    if (map2 != null) {
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(info.location);
                        builder.zoom(20.0F);
                        map2.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    }
                }

                locationModel.setInfo(info);
                TextView tvLocation = (TextView) findView(R.id.tv_location);
                tvLocation.setText(locationModel.getAddress());

        });
        RecyclerView rvLocations = (RecyclerView) findView(R.id.recycler_location_picker);
        rvLocations.setLayoutManager(new LinearLayoutManager(this));
        rvLocations.setAdapter(adapter);

        QMUIAlphaImageButton ibToggleList = (QMUIAlphaImageButton) findView(R.id.ib_location_shrink);
        ibToggleList.setOnClickListener((v) -> {
            // Flips the user's preference only; with an empty adapter the list and this button
            // stay hidden.
            resultsShown = !resultsShown;
            updateListVisibility();
        });

        MapView mapView = (MapView) findView(R.id.baidu_map);
        mapView.getMap().setOnMapChangeListener(new BaiduMap.OnMapChangeListener() {
            @Override
            public void onMapClick(LatLng point) {
                if (point == null) {
                    return;
                }

                if (reverseGeoCoder != null) {
                    ReverseGeoCodeOption option = new ReverseGeoCodeOption();
                    option.location(point);
                    option.newVersion(1);
                    option.radius(100);
                    reverseGeoCoder.reverseGeoCode(option);
                }
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if (mapStatus == null || mapStatus.target == null) {
                    return;
                }

                if (reverseGeoCoder != null) {
                    ReverseGeoCodeOption option = new ReverseGeoCodeOption();
                    option.location(mapStatus.target);
                    option.newVersion(1);
                    option.radius(100);
                    reverseGeoCoder.reverseGeoCode(option);
                }
            }
        });
    }

    /**
     * Empty text shows a toast and returns before showLoading, so there is no indicator to hide.
     * Otherwise a nearby search runs and onGetPoiResult receives its result.
     */
    private void searchKeyword() {
        EditText search = (EditText) findView(R.id.et_location_search);
        String name = search.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, "请输入关键字搜索", Toast.LENGTH_LONG).show();
            return;
        }

        showLoading("");
        // 设置搜索条件
        if (searchClient != null) {
            // Searches within 3000 m of the last fix for the typed keyword, with scope 2.
            PoiNearbySearchOption option = new PoiNearbySearchOption();
            option.location(new LatLng(latitude, longitude));
            option.radius(3000);
            option.keyword(name);
            option.scope(2);
            searchClient.searchNearby(option);
        }
    }

    /**
     * Has three outcomes. No items hides both the list and the toggle. Items while expanded shows
     * the list and sets the toggle to image level 2. Items while collapsed hides the list and sets
     * the toggle to level 1.
     */
    private void updateListVisibility() {
        int visibility = View.GONE;

        if (adapter.getItemCount() > 0) {
            if (resultsShown) {
                QMUIAlphaImageButton ibShrink = (QMUIAlphaImageButton) findView(R.id.ib_location_shrink);
                ibShrink.setVisibility(View.VISIBLE);
                ibShrink.setImageLevel(2);
                visibility = View.VISIBLE;
            } else {
                QMUIAlphaImageButton ibShrink = (QMUIAlphaImageButton) findView(R.id.ib_location_shrink);
                ibShrink.setVisibility(View.VISIBLE);
                ibShrink.setImageLevel(1);
            }
        } else {
            QMUIAlphaImageButton ibShrink = (QMUIAlphaImageButton) findView(R.id.ib_location_shrink);
            ibShrink.setVisibility(View.GONE);
        }

        RecyclerView rvLocations = (RecyclerView) findView(R.id.recycler_location_picker);
        rvLocations.setVisibility(visibility);
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // Runs before the try, so every outcome below ends the loading indicator, including an
        // exception.
        hideLoading();
        try {
            if (result == null) {
                showTopBarTip((QMUIAlphaImageButton) findView(R.id.qib_back), "未在此附近找到相应位置");
                return;
            }

            // An error result returns silently, so the previous list and its visibility stay as
            // they were.
            if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }

            if (result.getAllPoi() == null || result.getAllPoi().isEmpty()) {
                // A successful but empty result clears the old rows and collapses the list, so
                // results from an earlier search don't linger.
                adapter.setList(new ArrayList<>());
                showTopBarTip((QMUIAlphaImageButton) findView(R.id.qib_back), "未在此附近找到相应位置");
                resultsShown = false;
                updateListVisibility();
                return;
            }

            // New results replace the list, scroll back to the first row and expand the list.
            adapter.setList(result.getAllPoi());
            RecyclerView rvLocations = (RecyclerView) findView(R.id.recycler_location_picker);
            rvLocations.scrollToPosition(0);
            resultsShown = true;
            updateListVisibility();
        } catch (Exception e) {
            // Any exception while showing results is printed and swallowed. The UI stays however
            // far the handling got.
            e.printStackTrace();
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result leaves the current pick, label and marker unchanged.
        if (result == null) {
            return;
        }

        // Both getAddressDetail() and getLocation() are needed. Without either one, the previous address and marker stay as
        // they are.
        if (result.error != SearchResult.ERRORNO.NO_ERROR || result.getAddressDetail() == null || result.getLocation() == null) {
            return;
        }

        locationModel.setInfo(result.getAddressDetail(), result.getLocation());
        TextView tvLocation = (TextView) findView(R.id.tv_location);
        tvLocation.setText(locationModel.getAddress());

        MapView mv = (MapView) findView(R.id.baidu_map);
        BaiduMap map = mv.getMap();
        map.clear();
        MapView mv0 = (MapView) findView(R.id.baidu_map);
        BaiduMap map0 = mv0.getMap();
        MarkerOptions mo = new MarkerOptions();
        mo.position(result.getLocation());
        mo.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_watermark0_02_location));
        map0.addOverlay(mo);
        MapView mv2 = (MapView) findView(R.id.baidu_map);
        if (mv2 != null) {
            BaiduMap map2 = mv2.getMap();
            if (map2 != null) {
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(result.getLocation());
                builder.zoom(20.0F);
                map2.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // Whatever locationModel holds at this moment is returned with RESULT_OK.
        intent.putExtra("location", locationModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The map was switched on with setMyLocationEnabled(true) in initLocation. It is switched off again before
        // onDestroy() is called on the view.
        super.onDestroy();
        // locationClient, searchClient and reverseGeoCoder stay null when initLocation has not
        // run, which is why each one is null-checked.
        if (locationClient != null) {
            locationClient.stop();
        }

        MapView mv = (MapView) findView(R.id.baidu_map);
        if (mv != null) {
            BaiduMap map = mv.getMap();
            if (map != null) {
                map.setMyLocationEnabled(false);
            }
        }
        MapView mapView = (MapView) findView(R.id.baidu_map);
        if (mapView != null) {
            mapView.onDestroy();
        }

        if (searchClient != null) {
            searchClient.destroy();
        }

        if (reverseGeoCoder != null) {
            reverseGeoCoder.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MapView mapView = (MapView) findView(R.id.baidu_map);
        // Forwards pause and resume to the MapView so it follows the activity's lifecycle.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MapView mapView = (MapView) findView(R.id.baidu_map);
        mapView.onResume();
    }
}

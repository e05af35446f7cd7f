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

import com.baidu.location.c;
import com.baidu.location.d_2;
import com.baidu.location.h_2;
import com.baidu.location.i;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.k;
import com.baidu.mapapi.map.m;
import com.baidu.mapapi.map.p;
import com.baidu.mapapi.map.t;
import com.renlenex.beautiful.easy.util.PermissionHelper;
import com.renlenex.beautiful.easy.ad.AdActivity;
import com.renlenex.beautiful.easy.adapter.LocationSearchAdapter;
import com.renlenex.beautiful.easy.model.LocationModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import d.a.d.k.d.b;
import d.a.d.k.e.a;
import d.a.d.k.e.e_2;

import java.util.ArrayList;
import java.util.HashMap;

import renlenex.beautiful.easy.on.R;

/**
 * Shows the map, tracks the device position and lets the user pick a place by position fix, map
 * tap or map movement, or by keyword search. The chosen address is returned as the "location"
 * extra.
 */
public final class PickerLocationActivity extends AdActivity implements a, b {

    private h_2 locationClient;
    private e_2 searchClient;
    private d.a.d.k.d.a reverseGeoCoder;
    private LocationSearchAdapter adapter;

    /**
     * Only the first fix fills the address, shows the confirm button, hides the progress bar and
     * places the camera. Later fixes only update latitude/longitude and the map status, so the
     * user's choice is not overwritten.
     */
    private boolean firstLocate = true;

    private boolean resultsShown;
    /**
     * Centre for keyword searches. Both stay 0.0 until the listener delivers a fix.
     */
    private double latitude, longitude;

    /**
     * Keyed by the boxed view id. Created lazily on the first findView call.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picker_location;
    }

    @Override
    protected void initViews() {
        ((QMUIAlphaImageButton) findView(R.id.qib_back)).setOnClickListener((v) -> finish());
        // initLocation runs from this callback once the permissions are granted.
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
     * Runs on every non-null fix. A null location is ignored.
     */
    private c locationListener = new c() {
        @Override
        public void c(d_2 location) {
            if (location != null) {
                latitude = location.i();
                longitude = location.l();
                t.a builder = new t.a();
                builder.a(location.r());
                builder.c(location.e());
                builder.d(location.i());
                builder.e(location.l());
                t status = builder.b();
                MapView mapView = (MapView) findView(R.id.baidu_map);
                if (mapView != null) {
                    com.baidu.mapapi.map.a map = mapView.getMap();
                    if (map != null) {
                        map.N(status);
                    }
                }
                // Cleared before the UI work, so this block runs once per activity instance.
                if (firstLocate) {
                    firstLocate = false;
                    locationModel.setInfo(location);
                    TextView tvLocation = (TextView) findView(R.id.tv_location);
                    tvLocation.setText(locationModel.getAddress());
                    QMUIAlphaImageButton btnSure = (QMUIAlphaImageButton) findView(R.id.qib_sure);
                    btnSure.setVisibility(View.VISIBLE);
                    ProgressBar progressLocation = (ProgressBar) findView(R.id.progress_location);
                    progressLocation.setVisibility(View.GONE);

                    com.baidu.mapapi.map.a map = null;
                    d.a.d.j.b point = new d.a.d.j.b(location.i(), location.l());
                    MapView mv = (MapView) findView(R.id.baidu_map);
                    if (mv != null) {
                        map = mv.getMap();
                        if (map != null) {
                            k.a builder1 = new k.a();
                            builder1.e(point);
                            builder1.g(20.0F);
                            map.M(m.a(builder1.b()));
                        }
                    }
                }
            }
        }
    };

    // Looks up views by id once and keeps them for later calls.
    public View findView(int id) {
        // A lookup that returns null is stored, but get then yields null again. Missing views are
        // therefore searched for again on every call.
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View)viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    private final LocationModel locationModel = new LocationModel();

    @SuppressLint("ClickableViewAccessibility")
    private void initLocation() {
        // No null check here, unlike the listener: the map view must exist in the layout.
        com.baidu.mapapi.map.a map = ((MapView) findView(R.id.baidu_map)).getMap();
        map.O(true);
        locationClient = new h_2(activity);
        locationClient.Y(locationListener);
        i option = new i();
        option.c = true;
        option.i("bd09ll"); //坐标系//
        option.l(1000);
        option.j(true);
        locationClient.b0(option);
        locationClient.c0();

        searchClient = e_2.b();
        if (searchClient != null) {
            searchClient.d(this);
        }

        EditText etSearch = (EditText) findView(R.id.et_location_search);
        // Only ENTER's ACTION_UP starts a search, so each key press searches once and not twice.
        // Returning false leaves the key event unconsumed for the EditText.
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    searchKeyword();
                }
            }

            return false;
        });


        // Both clients register this activity, which receives their results through b() and f().
        // They are released in onDestroy.
        reverseGeoCoder = d.a.d.k.d.a.b();
        if (reverseGeoCoder != null) {
            reverseGeoCoder.d(this);
        }
        QMUIAlphaImageButton btnSure = (QMUIAlphaImageButton) findView(R.id.qib_sure);
        btnSure.setOnClickListener((v) -> finishWithResult());

        adapter = new LocationSearchAdapter();
        // Picking a row collapses the list first, then applies the same marker and camera steps as
        // f() to the row's point. The address is taken from the row itself, not from a reverse
        // lookup.
        adapter.setOnItemClickListener((adapter, view, position) -> {
                resultsShown = false;
                updateListVisibility();

                MapView mv = (MapView) findView(R.id.baidu_map);
                com.baidu.mapapi.map.a map1 = mv.getMap();
                map1.q();
                d.a.d.k.b.d_2 info = PickerLocationActivity.this.adapter.getItem(position);
                MapView mv0 = (MapView) findView(R.id.baidu_map);
                com.baidu.mapapi.map.a map0 = mv0.getMap();
                p mo = new p();
                mo.e(info.l);
                mo.b(com.baidu.mapapi.map.d_2.c(R.mipmap.ic_watermark0_02_location));
                map0.j(mo);
                MapView mv2 = (MapView) findView(R.id.baidu_map);
                if (mv2 != null) {
                    com.baidu.mapapi.map.a map2 = mv2.getMap();
                    if (map2 != null) {
                        k.a builder = new k.a();
                        builder.e(info.l);
                        builder.g(20.0F);
                        map2.M(m.a(builder.b()));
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
            // With an empty adapter, updateListVisibility hides the list and the button whatever
            // this flag says.
            resultsShown = !resultsShown;
            updateListVisibility();
        });

        MapView mapView = (MapView) findView(R.id.baidu_map);
        // Both callbacks send an identical request built from the point they receive. A null
        // point, status or status position sends nothing.
        mapView.getMap().P(new com.baidu.mapapi.map.a.b() {
            @Override
            public void a(d.a.d.j.b point) {
                if (point == null) {
                    return;
                }

                if (reverseGeoCoder != null) {
                    d.a.d.k.d.c option = new d.a.d.k.d.c();
                    option.i(point);
                    option.j(1);
                    option.k(100);
                    reverseGeoCoder.c(option);
                }
            }

            @Override
            public void b(com.baidu.mapapi.map.j mapStatus) {
                if (mapStatus == null || mapStatus.b() == null) {
                    return;
                }

                if (reverseGeoCoder != null) {
                    d.a.d.k.d.c option = new d.a.d.k.d.c();
                    option.i(mapStatus.b());
                    option.j(1);
                    option.k(100);
                    reverseGeoCoder.c(option);
                }
            }
        });
    }

    /**
     * Empty text only shows a toast and sends no request.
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
            d.a.d.k.e.c option = new d.a.d.k.e.c();
            option.b(new d.a.d.j.b(latitude, longitude));
            option.c(3000);
            option.a(name);
            option.d(2);
            searchClient.c(option);
        }
    }

    /**
     * No items: button and list both gone. Items shown: both visible, image level 2. Items
     * collapsed: button visible at level 1, list gone.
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
    public void b(d.a.d.k.e.d_2 result) {
        // Called first so that every return path below clears the loading indicator.
        hideLoading();
        try {
            if (result == null) {
                showTopBarTip((QMUIAlphaImageButton) findView(R.id.qib_back), "未在此附近找到相应位置");
                return;
            }

            // On an error status the previous list and visibility are kept unchanged.
            if (result.a_4 != d.a.d.k.b.e_2.a.NO_ERROR) {
                return;
            }

            // Clears the old rows so the toggle button disappears along with them.
            if (result.a() == null || result.a().isEmpty()) {
                adapter.setList(new ArrayList<>());
                showTopBarTip((QMUIAlphaImageButton) findView(R.id.qib_back), "未在此附近找到相应位置");
                resultsShown = false;
                updateListVisibility();
                return;
            }

            adapter.setList(result.a());
            RecyclerView rvLocations = (RecyclerView) findView(R.id.recycler_location_picker);
            // New results replace the old rows, so the list starts again from the top.
            rvLocations.scrollToPosition(0);
            resultsShown = true;
            updateListVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void f(d.a.d.k.d.d_2 result) {
        if (result == null) {
            return;
        }

        // Both a() and b() are needed. Without either one, the previous address and marker stay as
        // they are.
        if (result.a_4 != d.a.d.k.b.e_2.a.NO_ERROR || result.a() == null || result.b() == null) {
            return;
        }

        locationModel.setInfo(result.a(), result.b());
        TextView tvLocation = (TextView) findView(R.id.tv_location);
        tvLocation.setText(locationModel.getAddress());

        MapView mv = (MapView) findView(R.id.baidu_map);
        com.baidu.mapapi.map.a map = mv.getMap();
        map.q();
        MapView mv0 = (MapView) findView(R.id.baidu_map);
        com.baidu.mapapi.map.a map0 = mv0.getMap();
        p mo = new p();
        mo.e(result.b());
        mo.b(com.baidu.mapapi.map.d_2.c(R.mipmap.ic_watermark0_02_location));
        map0.j(mo);
        MapView mv2 = (MapView) findView(R.id.baidu_map);
        if (mv2 != null) {
            com.baidu.mapapi.map.a map2 = mv2.getMap();
            if (map2 != null) {
                k.a builder = new k.a();
                builder.e(result.b());
                builder.g(20.0F);
                map2.M(m.a(builder.b()));
            }
        }
    }

    /**
     * The confirm button that calls this is made visible only by the first location fix.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("location", locationModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The map was switched on with O(true) in initLocation. It is switched off again before
        // r() is called on the view.
        super.onDestroy();
        if (locationClient != null) {
            locationClient.d0();
        }

        MapView mv = (MapView) findView(R.id.baidu_map);
        if (mv != null) {
            com.baidu.mapapi.map.a map = mv.getMap();
            if (map != null) {
                map.O(false);
            }
        }
        MapView mapView = (MapView) findView(R.id.baidu_map);
        if (mapView != null) {
            mapView.r();
        }

        if (searchClient != null) {
            searchClient.a();
        }

        if (reverseGeoCoder != null) {
            reverseGeoCoder.a();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MapView mapView = (MapView) findView(R.id.baidu_map);
        mapView.s();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MapView mapView = (MapView) findView(R.id.baidu_map);
        mapView.t();
    }
}

// Stand-in for the Baidu search server's place data: the small place list baidu_places.tsv shipped in stubs/resources.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The place list (one place a line: name, address, province, city, latitude, longitude, tab-separated;
 * lines starting with # are comments), read once from the class path, and the look-ups the search and
 * the location client run on it.
 */
public final class Places {
    private static List<PoiInfo> rows;

    private Places() {
    }

    /**
     * Places within radius metres of center whose name or address contains keyword (every place when
     * keyword is empty), nearest first. Empty when nothing matches.
     */
    public static List<PoiInfo> near(LatLng center, int radius, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo row : rows()) {
            boolean named = keyword == null || keyword.isEmpty() || row.name.contains(keyword) || row.address.contains(keyword);
            if (named && distance(center, row.location) <= radius) {
                found.add(row);
            }
        }
        Collections.sort(found, (x, y) -> Double.compare(distance(center, x.location), distance(center, y.location)));
        return found;
    }

    /**
     * The nearest place within radius metres of center, or null when there is none.
     */
    public static PoiInfo nearest(LatLng center, int radius) {
        List<PoiInfo> found = near(center, radius, null);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    private static synchronized List<PoiInfo> rows() {
        if (rows == null) {
            List<PoiInfo> read = new ArrayList<>();
            try (InputStream in = Places.class.getResourceAsStream("/baidu_places.tsv");
                 BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split("\t");
                    read.add(new PoiInfo(f[0], f[1], f[2], f[3],
                            new LatLng(Double.parseDouble(f[4]), Double.parseDouble(f[5]))));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            rows = read;
        }
        return rows;
    }
}

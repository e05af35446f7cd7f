// Stand-in for the Baidu search server's place data: the small place list baidu_places.tsv shipped in stubs/resources.
package d.a.d.k.b;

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
    private static List<d_2> rows;

    private Places() {
    }

    /**
     * Places within radius metres of center whose name or address contains keyword (every place when
     * keyword is empty), nearest first. Empty when nothing matches.
     */
    public static List<d_2> near(d.a.d.j.b center, int radius, String keyword) {
        List<d_2> found = new ArrayList<>();
        for (d_2 row : rows()) {
            boolean named = keyword == null || keyword.isEmpty() || row.a.contains(keyword) || row.c.contains(keyword);
            if (named && distance(center, row.l) <= radius) {
                found.add(row);
            }
        }
        Collections.sort(found, (x, y) -> Double.compare(distance(center, x.l), distance(center, y.l)));
        return found;
    }

    /**
     * The nearest place within radius metres of center, or null when there is none.
     */
    public static d_2 nearest(d.a.d.j.b center, int radius) {
        List<d_2> found = near(center, radius, null);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Great-circle distance in metres. */
    private static double distance(d.a.d.j.b from, d.a.d.j.b to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    private static synchronized List<d_2> rows() {
        if (rows == null) {
            List<d_2> read = new ArrayList<>();
            try (InputStream in = Places.class.getResourceAsStream("/baidu_places.tsv");
                 BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split("\t");
                    read.add(new d_2(f[0], f[1], f[2], f[3],
                            new d.a.d.j.b(Double.parseDouble(f[4]), Double.parseDouble(f[5]))));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            rows = read;
        }
        return rows;
    }
}

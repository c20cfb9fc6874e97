/*
 * Stand-in for the map vendor's reverse-geocoding service (GET /reverse_geocoding/v3/?location=lat,lng&radius=..
 * &extensions_poi=1) that com.android.commonui.utils.GPSToAddreUtils calls, which can't be reached from here: a small
 * HTTP server on 127.0.0.1 that builds the address from the coordinates sent. The address is made of a city named
 * after the whole degrees, a road and a lane from the longitude and a house number from the latitude; the POIs are the queried point itself and the points north, east and south-west of it within the radius
 * asked for, each with the address of its own coordinates. Answers the JSON fields UnCodeEntity reads.
 * The app finds it through the setting geocode.base.url (tests set it to baseUrl()).
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeocodeStandIn {

    /** Metres per degree of latitude. */
    private static final double M_PER_DEG = 111_320;
    /** The query parameters of every request, oldest first. */
    public final List<Map<String, String>> calls = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;

    public GeocodeStandIn start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/reverse_geocoding/v3/", this::answer);
        http.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static String city(double lat, double lng) {
        return "北纬" + (int) Math.floor(lat) + "东经" + (int) Math.floor(lng) + "市";
    }

    /** The address of a point: its city, the road of its 0.01 degree of longitude, a lane and a number within it. */
    public static String address(double lat, double lng) {
        return city(lat, lng) + "经" + (int) Math.floor(lng * 100) % 100 + "路" + (int) Math.floor(lng * 10000) % 100
                + "弄" + (int) Math.floor(lat * 10000) % 1000 + "号";
    }

    private void answer(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        calls.add(q);
        Map<String, Object> body = new LinkedHashMap<>();
        try {
            String[] ll = q.getOrDefault("location", "").split(",");
            double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]);
            double radius = q.containsKey("radius") ? Double.parseDouble(q.get("radius")) : 1000;
            body.put("status", 0);
            body.put("result", result(lat, lng, "1".equals(q.get("extensions_poi")) ? radius : -1));
        } catch (RuntimeException e) {
            body.put("status", 2);
            body.put("message", "Parameter Invalid");
        }
        byte[] out = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** POIs (when radius >= 0) lie at 0, and at 0.6 * radius north, east and south-west. */
    private static Map<String, Object> result(double lat, double lng, double radius) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("formatted_address", address(lat, lng));
        r.put("location", Map.of("lat", lat, "lng", lng));
        r.put("addressComponent", Map.of("city", city(lat, lng)));
        List<Map<String, Object>> pois = new ArrayList<>();
        if (radius >= 0) {
            double d = radius * 0.6 / M_PER_DEG, dLng = d / Math.cos(Math.toRadians(lat));
            double[][] at = {{lat, lng}, {lat + d, lng}, {lat, lng + dLng}, {lat - d * 0.7, lng - dLng * 0.7}};
            for (double[] p : at) {
                pois.add(Map.of("addr", address(p[0], p[1]), "point", Map.of("x", p[1], "y", p[0])));
            }
        }
        r.put("pois", pois);
        return r;
    }
}

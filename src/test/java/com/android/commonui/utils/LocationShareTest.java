/*
 * Points GPSToAddreUtils at a local HTTP server through the geocode.base.url system property, then
 * checks the query it sends and how ShareDialog lists and returns the answer. The GeocodeStandIn
 * server, started once for the class, records each query's parameters in calls.
 * GeocodeStandIn.address and city give the text expected for a point. The second test points the
 * property at its own server for one crafted reply and sets it back to geo in finally, so later
 * tests reach the shared server again.
 */
package com.android.commonui.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.commonui.CallerAct;
import com.android.commonui.R;
import com.android.commonui.weight.ShareDialog;
import com.drasario.yinbaocw.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.GeocodeStandIn;

/** GPSToAddreUtils asks the geocoding stand-in for the addresses around a point; ShareDialog lists them and hands back the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class LocationShareTest {

    private static GeocodeStandIn geo;

    @BeforeClass
    public static void startGeocoder() throws Exception {
        geo = new GeocodeStandIn().start();
        // Set before any test runs, so every GPSToAddreUtils query in the class goes to geo's
        // address.
        System.setProperty("geocode.base.url", geo.baseUrl());
    }

    @AfterClass
    public static void stopGeocoder() {
        // The property is cleared before the server stops.
        System.clearProperty("geocode.base.url");
        geo.stop();
    }

    @Test
    public void addressesAroundTheSentPointFillThePanelAndTheChosenOneComesBack() {
        CallerAct act = CallerAct.start();
        ShareDialog share = new ShareDialog(act);
        act.content.addView(share);
        List<GPSToAddreUtils.AddressBean> chosen = new ArrayList<>();
        share.setSelectMarkerData(chosen::add);
        double lat = 31.2304, lng = 121.4737;

        // The reply arrives asynchronously; setData fills the list, so the wait below is on rows
        // appearing.
        GPSToAddreUtils.getCode(lat, lng, share::setData);
        RecyclerView rows = share.findViewById(R.id.ry_location);
        TestSupport.idleUntil(() -> rows.getChildCount() > 0);
        Map<String, String> sent = geo.calls.get(0);
        // The point is sent as "lat,lng" with WGS84 marked as its coordinate type.
        assertEquals("31.2304,121.4737", sent.get("location"));
        assertEquals("wgs84ll", sent.get("coordtype"));
        List<String> names = TestSupport.texts(rows);
        // The point's own address first, then the POIs around it; the POI at the point itself is not repeated.
        assertEquals(GeocodeStandIn.address(lat, lng), names.get(0));
        assertEquals(4, names.size());
        // A set of the same size shows that the four names are all different.
        assertEquals(4, new HashSet<>(names).size());

        rows.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the tapped row shows its tick; row 0's tick turns INVISIBLE rather than GONE, so
        // the row keeps its layout.
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.iv_select).getVisibility());
        share.findViewById(R.id.tv_sure).performClick();
        GPSToAddreUtils.AddressBean poi = chosen.get(0);
        // The bean handed back on sure is the selected row, with its own coordinates, whose
        // address matches them, and the city of the point that was sent.
        assertEquals(names.get(2), poi.getAddress());
        assertEquals(poi.getAddress(), GeocodeStandIn.address(poi.getLat(), poi.getLng()));
        assertEquals(GeocodeStandIn.city(lat, lng), poi.getCity());
        share.findViewById(R.id.tv_dissmiss).performClick();
        // Dismissing hides the panel with GONE instead of removing it.
        assertEquals(View.GONE, share.getVisibility());
    }

    @Test
    public void anAddressCutBetweenTwoReadsComesBackWhole() throws Exception {
        // every character of the address takes three bytes, so the first 1024 bytes end inside one
        String address = "长".repeat(400);
        // The reply carries the address in result.formatted_address with an empty pois list, so
        // the callback's first entry is that address.
        byte[] body = ("{\"result\":{\"formatted_address\":\"" + address + "\",\"location\":{\"lat\":1,\"lng\":2},"
                + "\"addressComponent\":{\"city\":\"市\"},\"pois\":[]}}").getBytes(StandardCharsets.UTF_8);
        // Port 0 takes a free port; the real one is read back below for the URL.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            // Content-Length is the byte count, so the client reads the full body, split across
            // reads.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        http.start();
        System.setProperty("geocode.base.url", "http://127.0.0.1:" + http.getAddress().getPort());
        try {
            // Resets the app's static state before the query.
            CallerAct.start();
            List<String> got = new CopyOnWriteArrayList<>();
            GPSToAddreUtils.getCode(1.0, 2.0, list -> got.add(list.get(0).getAddress()));
            TestSupport.idleUntil(() -> !got.isEmpty());
            // The whole 400-character string comes back, with no character damaged where the reads
            // split.
            assertEquals(address, got.get(0));
        } finally {
            // Restores geo's URL rather than clearing it, because stopGeocoder clears the property
            // after the last test.
            System.setProperty("geocode.base.url", geo.baseUrl());
            http.stop(0);
        }
    }
}

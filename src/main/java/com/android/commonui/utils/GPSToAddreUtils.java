/*
 * Turns a latitude and longitude into a list of nearby addresses by calling a reverse-geocoding
 * HTTP service on a new background thread. getCode builds the request, reads the whole JSON body,
 * parses it with Gson into UnCodeEntity and builds AddressBean entries. The first entry is the
 * formatted address at the returned location; after it comes each point of interest whose address
 * is not already in the list. The list goes to GPS2AddressListener on the UI thread of the
 * activity from ActivityManager.getLastActivity. On any exception, including network or parse
 * errors, the stack trace is printed and the listener is not called.
 */
package com.android.commonui.utils;

import android.util.Log;

import com.android.commonui.baseui.ActivityManager;
import com.android.commonui.bean.UnCodeEntity;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

public class GPSToAddreUtils {
    private static String TAG = "GPSToAddreUtils";

    /**
     * Returns at once; the result arrives later through the listener, never as a return value. lat
     * and lon are boxed, and String.valueOf turns a null into the text "null" in the query.
     */
    public static void getCode(Double lat, Double lon, GPS2AddressListener gps2AddressListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    // location is "lat,lon" in WGS84 (coordtype=wgs84ll). POIs are requested
                    // within a 100 m radius. The service's host is the setting geocode.base.url.
                    String urlPath = System.getProperty("geocode.base.url", "http://api.map.baidu.com") + "/reverse_geocoding/v3/?ak=" + "YOUR_BAIDU_AK" +
                            "&output=json&coordtype=wgs84ll&location=" + String.valueOf(lat) + "," + String.valueOf(lon)+ "&extensions_poi=1&radius=100";
                    Log.i("TAG",urlPath);
                    if (urlPath.equals("")) {
                        return;

                    }
                    URL url = new URL(urlPath);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);//设置可入
                    connection.setDoOutput(true);//设置可出
                    connection.setRequestMethod("GET");//请求数据方式

                    //开始读取
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // The bytes are decoded once at the end, so a character cut between two reads stays whole.
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    InputStream is = connection.getInputStream();
                    while ((len = is.read(buffer)) != -1) {
                        body.write(buffer, 0, len);
                    }
                    // A null result or any missing nested field throws NullPointerException in the
                    // lines below. The catch swallows it, so the caller simply never hears back.
                    UnCodeEntity resultBean = new Gson().fromJson(body.toString("UTF-8"), UnCodeEntity.class);

                    ArrayList<AddressBean> nameList = new ArrayList<>();
                    // The first entry uses the coordinates the service returns, which may differ
                    // from the ones sent. Every entry gets the same city, taken from the address
                    // component of that point.
                    AddressBean addressBean = new AddressBean(resultBean.getResult().getFormatted_address(), resultBean.getResult().getLocation().getLat(), resultBean.getResult().getLocation().getLng());
                    addressBean.setCity(resultBean.getResult().getAddressComponent().getCity());
                    nameList.add(addressBean);
                    for (UnCodeEntity.ResultBean.PoisBean poisBean : resultBean.getResult().getPois()) {
                        // AddressBean 按地址比较，跳过重复地址
                        if (!nameList.contains(new AddressBean(poisBean.getAddr(), 0, 0))) {
                            // point.y is the latitude and point.x the longitude.
                            AddressBean poiAddress = new AddressBean(poisBean.getAddr(), poisBean.getPoint().getY(), poisBean.getPoint().getX());
                            poiAddress.setCity(resultBean.getResult().getAddressComponent().getCity());
                            nameList.add(poiAddress);
                        }
                    }
                    Log.i(TAG, nameList.toString());
                    // The callback runs on the main thread, so the listener may touch views. The
                    // null check lets a caller pass no listener.
                    ActivityManager.getLastActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (gps2AddressListener != null) {
                                gps2AddressListener.addressList(nameList);
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and on failure alike, releasing the connection in both
                    // cases.
                    if (connection != null) {
                        try {
                            connection.disconnect();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }).start();

    }

    public interface GPS2AddressListener {
        void addressList(ArrayList<AddressBean> addressList);
    }

    /**
     * Implements Serializable, so a list of these can be put into an intent or a bundle.
     */
    public static class AddressBean implements Serializable {
        private String address, city;
        private double lat, lng;

        public AddressBean(String address, double lat, double lng) {
            this.address = address;
            this.lat = lat;
            this.lng = lng;
        }

        /**
         * Compares only address, so two beans with the same text but different coordinates or city
         * count as equal in contains or a HashSet. Objects.equals also treats two null addresses
         * as equal. hashCode hashes the same single field to stay consistent with this.
         */
        @Override
        public boolean equals(Object o) {
            AddressBean that = (AddressBean) o;
            return Objects.equals(address, that.address);
        }

        @Override
        public int hashCode() {
            return Objects.hash(address);
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}

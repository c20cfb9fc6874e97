package com.android.commonui.bean;

import java.util.List;

/**
 * Answer of the Baidu reverse-geocoding API (reverse_geocoding/v3 with extensions_poi=1), parsed
 * with Gson. Only the parts GPSToAddreUtils reads are mapped:
 * {result:{formatted_address, location:{lat, lng}, addressComponent:{city}, pois:[{addr, point:{x, y}}]}}.
 */
public class UnCodeEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String formatted_address;
        private LocationBean location;
        private AddressComponentBean addressComponent;
        private List<PoisBean> pois;

        public String getFormatted_address() {
            return formatted_address;
        }

        public LocationBean getLocation() {
            return location;
        }

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        public List<PoisBean> getPois() {
            return pois;
        }

        public static class LocationBean {
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }

        public static class AddressComponentBean {
            private String city;

            public String getCity() {
                return city;
            }
        }

        /**
         * A point of interest near the queried location. point.x is the longitude and point.y the
         * latitude.
         */
        public static class PoisBean {
            private String addr;
            private PointBean point;

            public String getAddr() {
                return addr;
            }

            public PointBean getPoint() {
                return point;
            }

            public static class PointBean {
                private double x;
                private double y;

                public double getX() {
                    return x;
                }

                public double getY() {
                    return y;
                }
            }
        }
    }
}

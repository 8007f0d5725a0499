/*
 * Keeps the last known location in one process-wide instance, with all its fields written together
 * by update.
 */
package sdk.core.base.user;

/**
 * The user's last known place, sent with the login report; empty until a location is set.
 */
public class LocationCache {
    private static final LocationCache INSTANCE = new LocationCache();
    /**
     * The coordinates are boxed so they stay null, not 0, until update has been called; the names
     * likewise stay null until then.
     */
    private Double latitude;
    private Double longitude;
    private String province;
    private String city;
    private String position;

    public static LocationCache getInstance() {
        return INSTANCE;
    }

    public void update(double latitude, double longitude, String province, String city, String position) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.position = position;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getPosition() {
        return position;
    }
}

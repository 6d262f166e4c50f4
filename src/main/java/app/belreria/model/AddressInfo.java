package app.belreria.model;

/**
 * One place found by the address search; coordinates are text, "" when the search gave none.
 */
public class AddressInfo {
    private String city;
    private String latitude;
    private String longitude;

    public String getCity() {
        return city;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}

package app.belreria.model;

/**
 * One place found by the address search; coordinates are text, "" when the search gave none.
 */
public class AddressInfo {
    /**
     * Coordinates are kept as text; a caller parsing them as numbers must first handle a result
     * the search gave none for.
     */
    private String name;
    private String latitude;
    private String longitude;

    public String getName() {
        return name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}

package cn.selsafen.celldataking.body;

import cn.selsafen.celldataking.entity.NewsEntity;

/**
 * Request body for one feed page: category, location, device text, a behot_time window and the
 * cursor object last returned by the server. Gson writes each field under its own name, so the
 * underscores in min_behot_time, max_behot_time and access_tokens are part of the wire format.
 */
public class FeedBody {
    private String category;
    private String city;
    /**
     * A String, so the device description must already be encoded as text; a LoginBody.DeviceBean
     * tree does not fit here.
     */
    private String device;
    /**
     * Latitude and longitude are primitives, so a request built without a location sends 0.0 for
     * both.
     */
    private double latitude;
    private double longitude;
    /**
     * These use the same names as the window in NewsEntity's JinritoutiaofeedBean, so values from
     * a returned page can be copied straight across. Both are 0 until set.
     */
    private long min_behot_time;
    private long max_behot_time;
    /**
     * Typed as FeedBody's subclass, so a NewsEntity.AccessTokensBean taken from a response cannot
     * be passed to the setter. Its fields must be copied into a new FeedBody.AccessTokensBean
     * first.
     */
    private AccessTokensBean access_tokens;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getMin_behot_time() {
        return min_behot_time;
    }

    public void setMin_behot_time(long min_behot_time) {
        this.min_behot_time = min_behot_time;
    }

    public long getMax_behot_time() {
        return max_behot_time;
    }

    public void setMax_behot_time(long max_behot_time) {
        this.max_behot_time = max_behot_time;
    }

    public AccessTokensBean getAccess_tokens() {
        return access_tokens;
    }

    public void setAccess_tokens(AccessTokensBean access_tokens) {
        this.access_tokens = access_tokens;
    }

    @Override
    public String toString() {
        return "FeedBody{" +
                "category=" + category +
                ", city=" + city +
                ", device=" + device +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", min_behot_time=" + min_behot_time +
                ", max_behot_time=" + max_behot_time +
                ", access_tokens=" + access_tokens +
                '}';
    }

    /**
     * The cursor of the last page, sent back in the shape NewsEntity.AccessTokensBean gives it.
     */
    public static class AccessTokensBean extends NewsEntity.AccessTokensBean {
    }
}

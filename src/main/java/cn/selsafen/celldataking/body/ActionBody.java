package cn.selsafen.celldataking.body;

/**
 * Request body of plain fields that Gson writes under the field names as they stand. Gson's
 * default settings leave out unset strings, which are null. The primitive timestamp is always
 * written, as 0 when unset.
 */
public class ActionBody {
    private String phone;
    private String deviceid;
    private String channel;
    private long timestamp;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "ActionBody{" +
                "phone=" + phone +
                ", deviceid=" + deviceid +
                ", channel=" + channel +
                ", timestamp=" + timestamp +
                '}';
    }
}

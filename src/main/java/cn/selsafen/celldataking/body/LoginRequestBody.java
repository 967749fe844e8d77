package cn.selsafen.celldataking.body;

/**
 * Login request that carries an id and the device as one string. A LoginBody.DeviceBean tree must
 * be encoded to text before it fits the device field.
 */
public class LoginRequestBody {
    private String id;
    private String device;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    @Override
    public String toString() {
        return "LoginRequestBody{" +
                "id=" + id +
                ", device=" + device +
                '}';
    }
}

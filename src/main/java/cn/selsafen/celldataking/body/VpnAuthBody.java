package cn.selsafen.celldataking.body;

/**
 * isp, os and wifi are primitive int codes, so they are always present in the JSON, as 0 when
 * unset. A sent 0 therefore cannot be told apart from a code that was never set. deviceid is left
 * out when null.
 */
public class VpnAuthBody {
    private int isp;
    private int os;
    private int wifi;
    private String deviceid;

    public int getIsp() {
        return isp;
    }

    public void setIsp(int isp) {
        this.isp = isp;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public int getWifi() {
        return wifi;
    }

    public void setWifi(int wifi) {
        this.wifi = wifi;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    @Override
    public String toString() {
        return "VpnAuthBody{" +
                "isp=" + isp +
                ", os=" + os +
                ", wifi=" + wifi +
                ", deviceid=" + deviceid +
                '}';
    }
}

package cn.selsafen.celldataking.entity;

/**
 * Posted on every connectivity change with NetworkUtils' status word ("WIFI", "MOBILE", ...).
 */
public class ConnectStatusEnent {
    private String networkStatus;

    public ConnectStatusEnent(String networkStatus) {
        this.networkStatus = networkStatus;
    }

    public String getNetworkStatus() {
        return networkStatus;
    }
}

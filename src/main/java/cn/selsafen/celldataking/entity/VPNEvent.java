package cn.selsafen.celldataking.entity;

/**
 * Asks the connect tab to connect (true) or to disconnect (false) the VPN.
 */
public class VPNEvent {
    private boolean isConnect;

    public VPNEvent(boolean isConnect) {
        this.isConnect = isConnect;
    }

    public boolean isConnect() {
        return isConnect;
    }
}

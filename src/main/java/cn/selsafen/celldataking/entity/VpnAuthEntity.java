/*
 * Holds connection settings as a small tree. The outer object keeps ovpn, token, port, udp_port,
 * ip and connecttype as strings, plus one HeartbeatBean. That bean keeps url, method and one
 * PostdataBean, which holds phonenum and deviceid. Each level only stores and returns values, and
 * toString walks down the tree by calling the nested toString methods.
 */
package cn.selsafen.celldataking.entity;

public class VpnAuthEntity {

    private String ovpn;
    private String token;
    /**
     * Both ports are text, not numbers. A caller that needs an int must parse them, and
     * Integer.parseInt throws NumberFormatException on null or non-digit input.
     */
    private String port;
    private String udp_port;
    private String ip;


    private String connecttype;
    /**
     * May stay null; toString then prints heartbeat=null instead of failing, because concatenation
     * does not call toString on a null reference.
     */
    private HeartbeatBean heartbeat;

    public String getOvpn() {
        return ovpn;
    }


    public void setOvpn(String ovpn) {
        this.ovpn = ovpn;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUdp_port() {
        return udp_port;
    }

    public void setUdp_port(String udp_port) {
        this.udp_port = udp_port;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getConnecttype() {
        return connecttype;
    }

    public void setConnecttype(String connecttype) {
        this.connecttype = connecttype;
    }

    public HeartbeatBean getHeartbeat() {
        return heartbeat;
    }

    public void setHeartbeat(HeartbeatBean heartbeat) {
        this.heartbeat = heartbeat;
    }

    @Override
    public String toString() {
        return "VpnAuthEntity{" +
                "ovpn='" + ovpn + '\'' +
                ", token='" + token + '\'' +
                ", port='" + port + '\'' +
                ", udp_port='" + udp_port + '\'' +
                ", ip='" + ip + '\'' +
                ", connecttype='" + connecttype + '\'' +
                ", heartbeat=" + heartbeat +
                '}';
    }

    /**
     * Static nested class, so it can be created without an outer VpnAuthEntity instance; url and
     * method are plain strings that nothing here checks.
     */
    public static class HeartbeatBean {

        private String url;
        private String method;
        private PostdataBean postdata;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public PostdataBean getPostdata() {
            return postdata;
        }

        public void setPostdata(PostdataBean postdata) {
            this.postdata = postdata;
        }

        @Override
        public String toString() {
            return "HeartbeatBean{" +
                    "url='" + url + '\'' +
                    ", method='" + method + '\'' +
                    ", postdata=" + postdata +
                    '}';
        }

        /**
         * Innermost level, also static. getPostdata returns this object itself, so changing it
         * through that reference changes what the heartbeat holds.
         */
        public static class PostdataBean {

            private String phonenum;
            private String deviceid;

            public String getPhonenum() {
                return phonenum;
            }

            public void setPhonenum(String phonenum) {
                this.phonenum = phonenum;
            }

            public String getDeviceid() {
                return deviceid;
            }

            public void setDeviceid(String deviceid) {
                this.deviceid = deviceid;
            }

            @Override
            public String toString() {
                return "PostdataBean{" +
                        "phonenum='" + phonenum + '\'' +
                        ", deviceid='" + deviceid + '\'' +
                        '}';
            }
        }
    }
}

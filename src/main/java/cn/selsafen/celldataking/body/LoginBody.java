package cn.selsafen.celldataking.body;

/**
 * Wrapper whose one device field holds a tree of identifiers, system facts and screen metrics.
 * Gson writes this tree as nested JSON objects named uuid, system and screen under device.
 * toString walks the same tree through each nested toString.
 */
public class LoginBody {
    private DeviceBean device;

    public DeviceBean getDevice() {
        return device;
    }

    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    @Override
    public String toString() {
        return "LoginBody{" +
                "device=" + device +
                '}';
    }

    /**
     * The device description sent, Base64 of its JSON, with a login or a feed request.
     */
    public static class DeviceBean {
        /**
         * With Gson's default settings, a uuid, system or screen left null is dropped from the
         * JSON and prints as null in toString.
         */
        private UuidBean uuid;
        private SystemBean system;
        private ScreenBean screen;
        /**
         * isp is an int here and in VpnAuthBody but a String in OrderBody, so the same field name
         * carries a different JSON type depending on the request.
         */
        private int isp;

        public UuidBean getUuid() {
            return uuid;
        }

        public void setUuid(UuidBean uuid) {
            this.uuid = uuid;
        }

        public SystemBean getSystem() {
            return system;
        }

        public void setSystem(SystemBean system) {
            this.system = system;
        }

        public ScreenBean getScreen() {
            return screen;
        }

        public void setScreen(ScreenBean screen) {
            this.screen = screen;
        }

        public int getIsp() {
            return isp;
        }

        public void setIsp(int isp) {
            this.isp = isp;
        }

        @Override
        public String toString() {
            // Nested beans print through their own toString, so the whole device tree appears on
            // one log line.
            return "DeviceBean{" +
                    "uuid=" + uuid +
                    ", system=" + system +
                    ", screen=" + screen +
                    ", isp=" + isp +
                    '}';
        }

        /**
         * Identifier strings that are neither checked nor filled here. The PhoneUtils getters
         * return "" rather than null when the system refuses, so a field filled from them is sent
         * as an empty string instead of being left out.
         */
        public static class UuidBean {
            private String androidid;
            private String imei;
            /**
             * PhoneUtils.getIMEI falls back to getDeviceId, so when imei and deviceid are filled
             * from those two getters they can hold the same value.
             */
            private String deviceid;
            /**
             * DeviceUtils.getMacAddress never returns null, so a mac filled from it is always
             * present in the JSON.
             */
            private String mac;
            private String pseudoid;

            public String getAndroidid() {
                return androidid;
            }

            public void setAndroidid(String androidid) {
                this.androidid = androidid;
            }

            public String getImei() {
                return imei;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }

            public String getDeviceid() {
                return deviceid;
            }

            public void setDeviceid(String deviceid) {
                this.deviceid = deviceid;
            }

            public String getMac() {
                return mac;
            }

            public void setMac(String mac) {
                this.mac = mac;
            }

            public String getPseudoid() {
                return pseudoid;
            }

            public void setPseudoid(String pseudoid) {
                this.pseudoid = pseudoid;
            }

            @Override
            public String toString() {
                return "UuidBean{" +
                        "androidid=" + androidid +
                        ", imei=" + imei +
                        ", deviceid=" + deviceid +
                        ", mac=" + mac +
                        ", pseudoid=" + pseudoid +
                        '}';
            }
        }

        /**
         * System facts. The two flags are primitives, so an unset flag is sent as false rather
         * than left out.
         */
        public static class SystemBean {
            /**
             * The getter is named isIsRooted because the field name already starts with is. Gson
             * reads fields rather than getters, so the JSON key stays isRooted, and likewise
             * isSimulator.
             */
            private boolean isRooted;
            private boolean isSimulator;
            private String language;
            /**
             * DeviceUtils.getModel removes all whitespace, so a model filled from it contains
             * none. An osv filled from DeviceUtils.getSDKVersionName is the release string, not an
             * API level.
             */
            private String model;
            private String os;
            private String osv;

            public boolean isIsRooted() {
                return isRooted;
            }

            public void setIsRooted(boolean isRooted) {
                this.isRooted = isRooted;
            }

            public boolean isIsSimulator() {
                return isSimulator;
            }

            public void setIsSimulator(boolean isSimulator) {
                this.isSimulator = isSimulator;
            }

            public String getLanguage() {
                return language;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getOs() {
                return os;
            }

            public void setOs(String os) {
                this.os = os;
            }

            public String getOsv() {
                return osv;
            }

            public void setOsv(String osv) {
                this.osv = osv;
            }

            @Override
            public String toString() {
                return "SystemBean{" +
                        "isRooted=" + isRooted +
                        ", isSimulator=" + isSimulator +
                        ", language=" + language +
                        ", model=" + model +
                        ", os=" + os +
                        ", osv=" + osv +
                        '}';
            }
        }

        /**
         * Screen metrics. w, h and ppi are ints that are sent as 0 when unset, and no values of
         * orientation are checked here.
         */
        public static class ScreenBean {
            private int w;
            private int h;
            private String orientation;
            private int ppi;

            public int getW() {
                return w;
            }

            public void setW(int w) {
                this.w = w;
            }

            public int getH() {
                return h;
            }

            public void setH(int h) {
                this.h = h;
            }

            public String getOrientation() {
                return orientation;
            }

            public void setOrientation(String orientation) {
                this.orientation = orientation;
            }

            public int getPpi() {
                return ppi;
            }

            public void setPpi(int ppi) {
                this.ppi = ppi;
            }

            @Override
            public String toString() {
                return "ScreenBean{" +
                        "w=" + w +
                        ", h=" + h +
                        ", orientation=" + orientation +
                        ", ppi=" + ppi +
                        '}';
            }
        }
    }
}

package cn.selsafen.celldataking.utils;

/**
 * The operator of a mainland mobile number, from its prefix.
 */
public class OperatorUtils {
    private static final String[] CHINA_MOBILE = {"134", "135", "136", "137", "138", "139", "147", "148", "150", "151",
            "152", "157", "158", "159", "172", "178", "182", "183", "184", "187", "188", "195", "197", "198"};
    private static final String[] CHINA_UNICOM = {"130", "131", "132", "145", "146", "155", "156", "166", "167", "171",
            "175", "176", "185", "186", "196"};
    private static final String[] CHINA_TELECOM = {"133", "149", "153", "162", "173", "174", "177", "180", "181", "189",
            "190", "191", "193", "199"};

    /**
     * "移动", "联通", "电信", or "未知" for a number no operator hands out; never null.
     */
    public static String execute(String phone) {
        if (phone == null || phone.length() < 3) {
            return "未知";
        }
        // 1349 is a telecom (satellite) block inside mobile's 134.
        if (phone.startsWith("1349")) {
            return "电信";
        }
        if (startsWithAny(phone, CHINA_MOBILE)) {
            return "移动";
        }
        if (startsWithAny(phone, CHINA_UNICOM)) {
            return "联通";
        }
        if (startsWithAny(phone, CHINA_TELECOM)) {
            return "电信";
        }
        return "未知";
    }

    private static boolean startsWithAny(String phone, String[] prefixes) {
        for (String prefix : prefixes) {
            if (phone.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}

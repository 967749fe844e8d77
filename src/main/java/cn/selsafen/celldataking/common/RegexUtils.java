package cn.selsafen.celldataking.common;

import java.util.regex.Pattern;

public final class RegexUtils {
    /**
     * Mainland mobile numbers: 11 digits in the ranges the three operators hand out.
     */
    private static final String REGEX_MOBILE_EXACT = "^((13[0-9])|(14[5-9])|(15[0-35-9])|(16[2567])|(17[0-8])|(18[0-9])|(19[0-35-9]))\\d{8}$";

    public static boolean isMobileExact(CharSequence input) {
        return input != null && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }
}

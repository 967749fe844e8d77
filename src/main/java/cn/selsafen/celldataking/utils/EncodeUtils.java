/*
 * Turns strings into UTF-8 bytes and bytes into single-line Base64 text.
 */
package cn.selsafen.celldataking.utils;

import android.util.Base64;

import java.nio.charset.Charset;

public class EncodeUtils {

    public static byte[] strToByteArray(String str) {
        // A null string yields an empty array instead of failing.
        return str == null ? new byte[0] : str.getBytes(Charset.forName("UTF-8"));
    }

    public static String base64Encode2String(byte[] input) {
        // NO_WRAP keeps the output on one line.
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }
}

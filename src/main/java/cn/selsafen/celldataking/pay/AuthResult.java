/*
 * Splits the inherited result string into its result code and authorisation code, and can strip
 * one wrapping character at each end of both values.
 */
package cn.selsafen.celldataking.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map an authorisation call returns. Its result is a "key=value&key=value" string that holds
 * result_code and auth_code, values optionally wrapped in quotes or braces.
 */
public class AuthResult extends PayResult {
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        super(rawResult);
        // With no result string both codes stay null, and split is never reached with a null
        // string.
        if (getResult() == null) {
            return;
        }
        // Fields are matched by prefix; one that appears twice keeps its last value, and any other
        // field is ignored.
        for (String value : getResult().split("&")) {
            if (value.startsWith("result_code=")) {
                resultCode = removeBrackets(value.substring("result_code=".length()), removeBrackets);
            } else if (value.startsWith("auth_code=")) {
                authCode = removeBrackets(value.substring("auth_code=".length()), removeBrackets);
            }
        }
    }

    /**
     * Strips at most one leading quote or brace and one trailing one, each checked on its own:
     * {abc" becomes abc. Null or empty input, or remove set to false, returns str unchanged.
     */
    private String removeBrackets(String str, boolean remove) {
        if (remove && !TextUtils.isEmpty(str)) {
            if (str.startsWith("\"") || str.startsWith("{")) {
                str = str.substring(1);
            }
            if (str.endsWith("\"") || str.endsWith("}")) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}

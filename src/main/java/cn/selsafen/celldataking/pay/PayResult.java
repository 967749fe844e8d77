/*
 * Picks resultStatus and result out of the raw map a payment call returns; other keys are ignored.
 */
package cn.selsafen.celldataking.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map a payment call returns: resultStatus ("9000" for paid) and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing.
        if (rawResult == null) {
            return;
        }
        // TextUtils.equals tolerates a null key, which then matches neither name.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

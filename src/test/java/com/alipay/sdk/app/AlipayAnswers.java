package com.alipay.sdk.app;

/**
 * Test code only: sets what the Alipay stand-in answers, a payment made or not.
 */
public final class AlipayAnswers {

    public static void paid(boolean paid) {
        AuthTask.resultStatus = paid ? "9000" : "4000";
    }
}

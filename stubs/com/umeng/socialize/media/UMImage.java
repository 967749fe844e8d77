/*
 * Stand-in for the Umeng share SDK, which no registry here serves. Sharing goes through the
 * system share sheet instead of the social platforms' own SDKs.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}

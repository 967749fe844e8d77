/*
 * Stand-in for the Umeng share SDK, which no registry here serves. Sharing goes through the
 * system share sheet instead of the social platforms' own SDKs.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Opens the system share sheet with the page's title, description and link.
     */
    public void open() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (web != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            send.putExtra(Intent.EXTRA_TEXT, web.getDescription() + " " + web.toUrl());
        }
        if (callback != null && displayList.length > 0) {
            callback.onStart(displayList[0]);
        }
        activity.startActivity(Intent.createChooser(send, null));
    }
}

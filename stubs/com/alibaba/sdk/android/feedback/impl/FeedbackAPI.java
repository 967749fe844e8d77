/*
 * Stand-in for the Alibaba feedback SDK, which no registry here serves. Feedback is written as an
 * e-mail through the system's mail app instead of the SDK's own feedback screen.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

public class FeedbackAPI {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void openFeedbackActivity() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, application.getApplicationInfo().loadLabel(application.getPackageManager()) + " feedback");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

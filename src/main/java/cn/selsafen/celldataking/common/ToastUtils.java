/*
 * Shows short or long toast messages through one shared static Toast, which is created on the
 * first non-empty message and afterwards reused by swapping its text and duration. Public methods
 * use the application instance from BaseApp. Resource ids are turned into strings before display,
 * and null or empty text is dropped. showToastOnUiThread posts a long toast onto a given
 * activity's UI thread.
 */
package cn.selsafen.celldataking.common;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.selsafen.celldataking.BaseApp;

public class ToastUtils {

    /**
     * The single shared toast; it is never reset to null, so every later message reuses it.
     */
    private static Toast toast;

    public static void showToast(int resid) {
        showToast(BaseApp.getInstance(), Toast.LENGTH_SHORT, resid);
    }

    public static void showToast(String msg) {
        showToast(BaseApp.getInstance(), Toast.LENGTH_SHORT, msg);
    }


    public static void showLongToast(int resid) {
        showToast(BaseApp.getInstance(), Toast.LENGTH_LONG, resid);
    }

    public static void showLongToast(String msg) {
        showToast(BaseApp.getInstance(), Toast.LENGTH_LONG, msg);
    }

    private static void showToast(Context context, String msg) {
        showToast(context, Toast.LENGTH_LONG, msg);
    }

    private static void showToast(Context context, int length, int resid) {
        // The resource id is resolved through the given context, so an id with no string resource
        // fails here, before the empty check.
        showToast(context, length, context.getString(resid));
    }

    private static void showToast(Context context, int length, String msg) {
        if (msg == null || msg.equals("")) {
            return;
        }
        if (toast == null) {
            // The application context is used, so the cached toast does not keep the calling
            // activity alive.
            toast = Toast.makeText(context.getApplicationContext(), msg, length);
        } else {
            toast.setText(msg);
            toast.setDuration(length);
        }
        toast.show();
    }

    public static void showToastOnUiThread(final Activity ctx, final String msg) {
        // A null activity shows nothing; the message is then delivered through the private
        // long-duration overload.
        if (ctx != null) {
            ctx.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(ctx, msg);
                }
            });
        }
    }
}

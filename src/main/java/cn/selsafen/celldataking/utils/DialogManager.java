/*
 * Builds and immediately shows a two-button confirmation dialog, forwarding each button press to
 * the matching DialogCallback method.
 */
package cn.selsafen.celldataking.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import cn.selsafen.celldataking.callback.DialogCallback;

public class DialogManager {

    /**
     * Shows a dialog whose confirm and cancel buttons call the callback's sure() and cancel().
     */
    public static AlertDialog commDialog(Context context, String title, String message, final DialogCallback callback) {
        // setCancelable(false) stops back presses and outside taps from dismissing it, so the
        // dialog closes only through a button and every close calls either sure() or cancel();
        // callback is first used on a click, so a null callback fails then, not here.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.sure();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.cancel();
                    }
                })
                .create();
        // Shown before returning, so the caller gets a visible dialog it can dismiss itself.
        dialog.show();
        return dialog;
    }
}

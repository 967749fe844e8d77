/*
 * Supplies the permission library's rationale step: for the permissions still to be asked, it
 * shows a dialog listing their readable names and hands the user's choice back to the pending
 * request. Continue resumes the request; cancel ends it.
 */
package cn.selsafen.celldataking.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * Explains a permission that was refused once before asking for it again.
 */
public class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // Turns permission strings into readable names for the message, one per line.
        List<String> permissionNames = Permission.transformText(context, permissions);
        // Not cancellable, so the dialog ends only through a button and the executor is always
        // told either to go on or to stop; otherwise the request would stay pending.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("需要以下权限才能继续：\n" + TextUtils.join("\n", permissionNames))
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resumes the request, which asks the system for the permissions again.
                        executor.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ends the request without asking the system again.
                        executor.cancel();
                    }
                })
                .show();
    }
}

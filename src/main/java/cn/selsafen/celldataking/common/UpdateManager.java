/*
 * Asks a backend whether a newer app version exists, requests storage permission, shows update and
 * mobile-data dialogs, downloads the APK on a worker thread and hands the finished file to the
 * installer. Control runs from requestAppUpdate to onNext, checkAppUpdate, the permission grant,
 * showUpdateDialog, optionally showNetWorkWarn, then downLoadAppDialog, downloadApk and
 * mdownApkRunnable, which reports back through mHandler messages. All state lives in fields of one
 * lazily created instance: the context and update entity set per request, and progress and size
 * text written by the worker and read by the handler. requestAppUpdate must run first, because
 * every later step reads mContext and mUpdate.
 */
package cn.selsafen.celldataking.common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.selsafen.celldataking.BaseApp;
import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.api.ApiServer;
import cn.selsafen.celldataking.api.RetrofitUtils;
import cn.selsafen.celldataking.callback.DialogCallback;
import cn.selsafen.celldataking.entity.ResponseData;
import cn.selsafen.celldataking.entity.UpdateEntity;
import cn.selsafen.celldataking.utils.AppUtils;
import cn.selsafen.celldataking.utils.DialogManager;
import cn.selsafen.celldataking.utils.RuntimeRationale;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc: APP 更新管理类
 */

public class UpdateManager implements View.OnClickListener {

    public static final String TAG = "UpdateManager";

    /**
     * Notification id shared by showNotification and updateProgress, so each update replaces the
     * same notification.
     */
    protected static final int NOTIFICATION_DOWN_LOADING = 0x02;
    /**
     * Message codes the worker and downloadApk send to mHandler.
     */
    private static final int DOWN_NOSDCARD = 0;
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private static UpdateManager updateManager;
    private Context mContext;
    private ProgressBar mProgress;
    /**
     * Download percentage from 0 to 100, written by the worker thread and read in mHandler.
     */
    private int progress;
    private String savePath = "";
    /**
     * Target APK path; it stays empty until downloadApk finds mounted external storage, and
     * downloadApk treats empty as no storage.
     */
    private String apkFilePath = "";
    private String tmpFilePath = "";
    private AlertDialog downloadDialog;
    private TextView mProgressText;
    /**
     * Volatile because the cancel button sets it on the UI thread while the download loop reads it
     * on the worker thread.
     */
    private volatile boolean cancelDownLoad = false;
    private UpdateEntity mUpdate;
    private long serVersionCode;
    private int curVersionCode;
    private String apkFileSize;
    private String tmpFileSize;
    /**
     * Forced-update flag from the server; it decides whether cancel buttons exit instead of just
     * closing dialogs.
     */
    private boolean strongUpdate;
    private AlertDialog mRequestDialog;
    private AlertDialog mNetworkWarnDialog;
    private File file;
    // 应用程序信息和下载进度通知
    private NotificationManager notificationManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * True when the check was started by the user: only then are failure and up-to-date toasts
     * shown, and exitApp does nothing.
     */
    private boolean isShowDialog = false;
    public ApiServer server;

    /**
     * Creates the manager on first call and returns that same instance afterwards, so fields carry
     * over between checks.
     */
    public static UpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        return updateManager;
    }


    /**
     * Resets the update entity and builds a Retrofit client whose base URL comes from a system
     * property, with a fixed default.
     */
    public void requestAppUpdate(Context context, final boolean isShowDialog) {
        this.mContext = context;
        this.mUpdate = new UpdateEntity();
        this.isShowDialog = isShowDialog;
        server = new Retrofit.Builder()
                .baseUrl(System.getProperty(RetrofitUtils.BACKEND_PROPERTY, "https://api.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(ApiServer.class);
        // The request runs on the io scheduler and results arrive on the main thread, so callbacks
        // may touch dialogs and toasts directly.
        server.checkAppUpdate(PhoneUtils.getVersionCode(), AppUtils.getChannelName(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseData<UpdateEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogManager.d("updateEntity onError  " + e);
                        // Silent checks fail without feedback; only user-started checks show a
                        // toast.
                        if (isShowDialog) {
                            ToastUtils.showToast("操作失败,请稍后重试!");
                        }
                    }

                    @Override
                    public void onNext(ResponseData<UpdateEntity> reponseData) {
                        Logger.d(reponseData.getData());
                        // strongUpdate is read here, before checkAppUpdate, because the dialogs
                        // and exitApp depend on it.
                        mUpdate = reponseData.getData();
                        strongUpdate = mUpdate.isForceupdate();
                        checkAppUpdate();
                    }
                });

    }

    /**
     * 检查是否需要更新
     * 如果服务器版本号大于本地版本号，则提示更新
     */
    private void checkAppUpdate() {
        //获取服务器VersionCode
        serVersionCode = mUpdate.getVersioncode();
        //获取本地VersionCode
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            // If the lookup fails, curVersionCode keeps its previous value, initially 0, so any
            // positive server code counts as newer.
            curVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogManager.d(TAG, "获取本地VersionCode 出现异常");
        }
        // Example: local 12 and server 13 leads to the permission request; server 12 marks the app
        // as not updatable.
        if (curVersionCode < serVersionCode) {
            // Read and write storage permission is requested because the APK is saved under
            // external storage.
            AndPermission.with(mContext)
                    .runtime()
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .rationale(new RuntimeRationale())
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            showUpdateDialog();
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(@NonNull List<String> permissions) {
                            LogManager.d("权限拒绝" + permissions.toString());
                            // The hint appears only when the user has permanently denied the
                            // permission.
                            if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                                ToastUtils.showToast("允许相关权限方可下载更新App");
                            }
                        }
                    })
                    .start();
        } else {
            BaseApp.getInstance().setCanUpdate(false);
            if (isShowDialog) {
                ToastUtils.showToast("当前版本为最新版本！");
            }

        }
    }

    /**
     * 弹出应用升级对话框
     */
    private void showUpdateDialog() {
        // Dialog title is the server's version name followed by the prompt text; the body is the
        // update description.
        mRequestDialog = DialogManager.commDialog(mContext, mUpdate.getVersionname() +
                "更新提示", mUpdate.getUpdatedesc(), new DialogCallback() {
            @Override
            public void cancel() {
                Log.d(TAG, "cancel");
                // On a forced update, cancel goes to exitApp instead of closing the dialog.
                if (strongUpdate) {
                    exitApp();
                } else {
                    dismiss(mRequestDialog);
                }
            }

            @Override
            public void sure() {
                Log.d(TAG, "sure");
                // Without Wi-Fi the user must first confirm mobile data use.
                if (!NetworkUtils.isWifiConnected(mContext)) {
                    //判断是否有Wi-Fi连接
                    showNetWorkWarn();
                } else {
                    downLoadAppDialog();
                }
                LogManager.d(TAG, "---Sure()---");
            }
        });

    }

    /**
     * 当前网络不是Wi-Fi连接提示用户耗费流量
     */
    private void showNetWorkWarn() {
        mNetworkWarnDialog = DialogManager.commDialog(mContext, "重要提示:", "当前环境更新会消耗手机流量，" +
                "是否更新?", new DialogCallback() {
            @Override
            public void cancel() {
                if (strongUpdate) {
                    exitApp();
                } else {
                    dismiss(mNetworkWarnDialog);
                }
            }

            @Override
            public void sure() {
                downLoadAppDialog();
            }
        });

    }

    /**
     * 下载应用对话框
     */
    private void downLoadAppDialog() {
        // Cleared so a new download runs even after an earlier one was cancelled.
        cancelDownLoad = false;
        downloadDialog = new AlertDialog.Builder(mContext).create();
        // Not cancelable, so back cannot close it; only the dialog's buttons do.
        downloadDialog.setCancelable(false);
        downloadDialog.show();

        // The layout is set after show and the views are looked up only after that, since they
        // come from this layout.
        downloadDialog.setContentView(R.layout.down_apk_dialog);

        mProgress = downloadDialog.findViewById(R.id.update_progress);
        mProgressText = downloadDialog.findViewById(R.id.update_progress_text);
        View mLlUpdate = downloadDialog.findViewById(R.id.ll_updata);

        downloadDialog.findViewById(R.id.tv_update_background).setOnClickListener(this);
        if (strongUpdate) {
            // Forced updates hide the ll_updata view.
            mLlUpdate.setVisibility(View.GONE);

        }
        downloadDialog.findViewById(R.id.tv_update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(downloadDialog);
                downloadDialog.cancel();
                // Setting this stops the worker loop at its next read and prevents both the rename
                // and the install.
                cancelDownLoad = true;
            }
        });
        // 下载文件
        downloadApk();
    }

    private void downloadApk() {
        // Both names carry the server version code; version 13 gives celldataking_13.apk and
        // celldataking_13.tmp.
        final String apkFileName = "celldataking_" + mUpdate.getVersioncode() + ".apk";
        final String tmpFileName = "celldataking_" + mUpdate.getVersioncode() + ".tmp";
        // 判断是否挂载了SD卡
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/selsafen/update/";
            file = new File(savePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            apkFilePath = savePath + apkFileName;
            tmpFilePath = savePath + tmpFileName;
        }
        // 没有挂载 SD 卡，无法下载文件
        if (TextUtils.isEmpty(apkFilePath)) {
            mHandler.sendEmptyMessage(DOWN_NOSDCARD);
            ToastUtils.showToast("没有检测到SD卡");
            exitApp();
            return;
        }
        File ApkFile = new File(apkFilePath);
        if (ApkFile.exists()) {
            // A finished APK from an earlier run is installed directly; other files in the folder
            // are removed first.
            deleteFile(file, apkFilePath);
            dismiss(downloadDialog);
            installApk();
        } else {
            new Thread(mdownApkRunnable).start();
        }
    }

    /**
     * Created with the thread constructing the manager; it updates dialog views, so it relies on
     * that being the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Progress goes to the dialog while visible and to the notification while in
                // background mode.
                case DOWN_UPDATE:
                    if (downloadDialog != null && downloadDialog.isShowing()) {
                        mProgress.setProgress(progress);
                        mProgressText.setText(tmpFileSize + "/" + apkFileSize);
                    }
                    if (onBackgroundUpdate) {
                        updateProgress(progress, tmpFileSize + "/" + apkFileSize);
                    }
                    break;
                // Sent both on success and after an exception; installApk returns early when no
                // APK file exists, so a failed run installs nothing.
                case DOWN_OVER:
                    dismiss(downloadDialog);
                    onBackgroundUpdate = false;
                    if (!cancelDownLoad) {
                        installApk();
                    }
                    break;
                case DOWN_NOSDCARD:
                    dismiss(downloadDialog);
                    ToastUtils.showToast("无法下载安装文件，请检查SD卡是否挂载");
                    break;
            }
        }
    };

    /**
     * Streams the server link into the temp file in 8 KB chunks, publishing size and percentage
     * after each chunk.
     */
    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            InputStream ins = null;
            FileOutputStream fos = null;
            try {
                File tmpFile = new File(tmpFilePath);
                fos = new FileOutputStream(tmpFile);
                URL url = new URL(mUpdate.getLink());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                int length = conn.getContentLength();
                ins = conn.getInputStream();
                DecimalFormat df = new DecimalFormat("0.00");
                // Example: 5,242,880 bytes formats as 5.00MB.
                apkFileSize = df.format((float) length / 1024 / 1024) + "MB";
                byte[] buf = new byte[8 * 1024];
                int count = 0;
                int btyes;

                // Cancellation is checked before each read, so at most one more chunk is written
                // after cancel.
                while (!cancelDownLoad && (btyes = ins.read(buf)) != -1) {
                    count += btyes;
                    tmpFileSize = df.format((float) count / 1024 / 1024) + "MB";
                    // Example: 2,621,440 of 5,242,880 bytes gives 50.
                    progress = (int) (((float) count / length) * 100);
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    fos.write(buf, 0, btyes);
                }
                // Only a complete, uncancelled download is renamed to the .apk name, so a partial
                // file never looks finished.
                if (!cancelDownLoad && tmpFile.renameTo(new File(apkFilePath))) {//完成下载
                    // Clears the update folder except paths containing the new APK path.
                    deleteFile(file, apkFilePath);//删除老文件
                    mHandler.sendEmptyMessage(DOWN_OVER);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast("下载过程中出现问题，请稍后重试!");
                mHandler.sendEmptyMessage(DOWN_OVER);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (ins != null) {
                    try {
                        ins.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    private void installApk() {
        File apkfile = new File(apkFilePath);
        if (!apkfile.exists()) {
            return;
        }
        // mContext is cast to Activity, so installing needs requestAppUpdate to have been given an
        // Activity.
        AppUtils.openAPKFile((Activity) mContext, apkfile.getPath());
    }

    private void exitApp() {
        // Only a forced update found by a silent check ends the process; analytics is notified
        // before killing it.
        if (strongUpdate && !isShowDialog) {
            MobclickAgent.onKillProcess(mContext);
            android.os.Process.killProcess(android.os.Process.myPid());
            android.os.Process.killProcess(android.os.Process.myTid());
            android.os.Process.killProcess(android.os.Process.myUid());
            System.exit(0);
        }
    }

    //后台下载相关变量
    private boolean onBackgroundUpdate = false;// 标示是否是后台更新

    private void showNotification() {
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses channel id default and starts with an empty bar out of 100.
        mBuilder = new NotificationCompat.Builder(mContext, "default");  //"default可自定义ChannelID"

        //下载中的Notification
        mBuilder.setContentTitle("应急流量王更新包下载")
                .setTicker("应急流量王更新包下载...")
                .setContentText("应急流量王更新包下载")
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setProgress(100, 0, false);

        notificationManager.notify(NOTIFICATION_DOWN_LOADING, mBuilder.build());
    }


    private void updateProgress(int progress, String fileSize) {
        mBuilder.setContentText(fileSize)
                .setProgress(100, progress, false);
        // At 99 percent or more the notification is removed; below that it is reissued with the
        // new text and bar.
        if (progress >= 99) {
            notificationManager.cancel(NOTIFICATION_DOWN_LOADING);
        } else {
            notificationManager.notify(NOTIFICATION_DOWN_LOADING, mBuilder.build());
            installApk();
        }
    }

    private void dismiss(Dialog dialog) {
        // Tolerates a dialog that was never created or is already closed, so callers need no
        // checks.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Walks a directory depth first and deletes every file or directory whose absolute path does
     * not contain filePath.
     */
    public static void deleteFile(File file, String filePath) {
        if (file == null) {
            LogManager.e(TAG, "DeleteFile: null parameter");
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                deleteFile(f, filePath);
            }
        }

        // Example: with filePath ending in celldataking_13.apk, celldataking_12.apk is deleted and
        // the new APK kept; the folder then still holds that file.
        if (!file.getAbsolutePath().contains(filePath)) {
            file.delete();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the background button uses this listener; it closes the dialog while the worker
        // thread keeps downloading.
        switch (v.getId()) {
            case R.id.tv_update_background:
                //转入后台下载
                dismiss(downloadDialog);
                onBackgroundUpdate = true;
                showNotification();
                break;
        }
    }
}

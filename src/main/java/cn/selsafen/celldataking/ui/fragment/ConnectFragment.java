/*
 * Drives a VPN connect screen: it shows the user's remaining and total traffic quota, and starts
 * or stops a VPN service when the connect button is tapped or when EventBus events arrive. A
 * connect tap passes login, operator, quota and phone-state permission checks before
 * connectVpnAuth asks the TrafficPresenter for credentials. The presenter answers through the
 * TrafficView callbacks connectAuth or connectError. connectAuth configures PritaRiaService and
 * asks for VPN consent, and onActivityResult then starts the service and its helper services. The
 * flags isConnect, isTrafficView and appFlowUsed carry UI state between these asynchronous
 * callbacks, and quota is reloaded for logged-in users on resume and whenever the fragment is
 * shown.
 */
package cn.selsafen.celldataking.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresPermission;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selsafen.celldataking.BaseApp;
import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.body.VpnAuthBody;
import cn.selsafen.celldataking.common.NetworkUtils;
import cn.selsafen.celldataking.common.PhoneUtils;
import cn.selsafen.celldataking.common.SpUtils;
import cn.selsafen.celldataking.common.ToastUtils;
import cn.selsafen.celldataking.common.Utils;
import cn.selsafen.celldataking.entity.ConnectStatusEnent;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.entity.TrafficLastEntity;
import cn.selsafen.celldataking.entity.VPNEvent;
import cn.selsafen.celldataking.entity.VpnAuthEntity;
import cn.selsafen.celldataking.entity.WeekTrafficEntity;
import cn.selsafen.celldataking.presenter.TrafficPresenter;
import cn.selsafen.celldataking.presenter.impl.TrafficPresenterImpl;
import cn.selsafen.celldataking.service.PritaRiaService;
import cn.selsafen.celldataking.statusbar.Eyes;
import cn.selsafen.celldataking.ui.Activity.FlowDetailsActivity;
import cn.selsafen.celldataking.ui.Activity.LoginActivity;
import cn.selsafen.celldataking.utils.AppUtils;
import cn.selsafen.celldataking.utils.OperatorUtils;
import cn.selsafen.celldataking.utils.RuntimeRationale;
import cn.selsafen.celldataking.view.TrafficView;
import cn.selsafen.celldataking.widget.RaiseNumberAnimTextView;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectFragment extends BaseFragment implements TrafficView {
    private static final String ARG_PARAM1 = "param1";
    /**
     * Request code for LoginActivity launches; onActivityResult refreshes the quota view only when
     * that result is RESULT_OK.
     */
    private static final int REQUESTCODE = 102;
    /**
     * Request code for the consent activity returned by PritaRiaService.prepare; connectAuth also
     * passes it when calling onActivityResult directly, so both paths end in the same branch.
     */
    private static final int START_VPN_SERVICE_REQUEST_CODE = 1985;
    @BindView(R.id.progressbar_flow)
    ProgressBar progressbarFlow;
    @BindView(R.id.tv_total)
    RaiseNumberAnimTextView tvTotal;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_remain)
    RaiseNumberAnimTextView tvRemain;
    @BindView(R.id.ll_gift)
    LinearLayout llGift;
    @BindView(R.id.tv_conndpect_status)
    TextView tvConndpectStatus;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.iv_connect)
    ImageView ivConnect;
    private TrafficPresenter mPresenter;
    /**
     * Whether the button shows the connected state. initViews seeds it from the running service,
     * stopVPN and the failure paths clear it, and the touch listener and clickConnectBtn read it.
     */
    private boolean isConnect = false;
    /**
     * Tells connectError which request failed. It is true after a traffic query from updateView
     * and false after connectVpnAuth sends an auth request, so an error either resets the quota
     * labels or resets the connect button.
     */
    private boolean isTrafficView = true;
    /**
     * The AnimationDrawable currently set as ivConnect's background. It is replaced each time a
     * drawable resource is set, and it stays null until the first connect or disconnect.
     */
    private AnimationDrawable connectAnimation;
    /**
     * closeTimer cancels and nulls both timer fields; it runs on stop, on hide, on destroy and on
     * a disconnect event.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Set by getTrafficLast when AppUtils.getAppCountRemind returns zero; clickConnectBtn then
     * refuses to connect even if the remaining label is above zero.
     */
    private boolean appFlowUsed = false;


    /**
     * Opens the detail screen only for a logged-in user; for anyone else the tap does nothing.
     */
    @OnClick(R.id.fl_detail)
    public void intentDetail() {
        if (AppUtils.isLogin()) {
            //vpn详情
            AppUtils.addAction(mContext, "VpnAct-flowDetailsAct");
            startActivity(new Intent(mContext, FlowDetailsActivity.class));
        }
    }

    /**
     * A logged-out user is sent to LoginActivity with REQUESTCODE, so a successful login refreshes
     * the quota through onActivityResult.
     */
    @OnClick(R.id.ll_flow_details)
    public void intentFlowDetails() {
        if (!AppUtils.isLogin()) {
            AppUtils.addAction(mContext, "vpnAct-flowDetailsBtn-loginAct");
            Intent i = new Intent(mContext, LoginActivity.class);
            startActivityForResult(i, REQUESTCODE);
        } else {
            //vpn详情
            AppUtils.addAction(mContext, "VpnAct-flowDetailsAct");
            startActivity(new Intent(mContext, FlowDetailsActivity.class));
        }
    }

    @OnClick(R.id.ll_login)
    public void intentLogin() {
        if (!AppUtils.isLogin()) {
            Intent i = new Intent(mContext, LoginActivity.class);
            startActivityForResult(i, REQUESTCODE);
        }
    }

    /**
     * Checks run in this order. A logged-out user is sent to login. A running service, or
     * isConnect being true, leads to stopVPN. Otherwise a connect needs the phone number's
     * operator to match the literal, a numeric remaining label above zero, and appFlowUsed false.
     * On API 23 and above, a missing READ_PHONE_STATE grant is requested first, and the grant
     * callback continues with connectVpnAuth.
     */
    @OnClick(R.id.fl_connect)
    public void clickConnectBtn() {
        if (!AppUtils.isLogin()) {
            AppUtils.addAction(mContext, "vpnAct-ConnectBtn-loginAct");
            Intent i = new Intent(mContext, LoginActivity.class);
            startActivityForResult(i, REQUESTCODE);
        } else {
            // The service state is checked before isConnect, so a running service is stopped even
            // when isConnect is false.
            if (!AppUtils.isServiceRunning(mContext, mContext.getString(R.string.vpn_service))) {
                if (!isConnect) {
                    Logger.d("tvRemain" + tvRemain.getText().toString());
                    if (OperatorUtils.execute(AppUtils.getPhone()).equals("移动")) {
                        // The remaining label is the quota source here. Empty text or the "- -"
                        // placeholder written by updateView and connectError means no traffic data
                        // has loaded, so the connect is refused.
                        if (TextUtils.isEmpty(tvRemain.getText().toString()) || tvRemain.getText().toString().equals("- -")) {
                            ToastUtils.showToast("网络连接失败");
                        } else {
                            // The label text is parsed as the remaining amount: "0" shows the
                            // used-up toast, while "250" goes on to the appFlowUsed and permission
                            // checks.
                            if (Integer.parseInt(tvRemain.getText().toString()) > 0) {
                                if (!appFlowUsed) {
                                    if (ActivityCompat.checkSelfPermission(Utils.getApp(), android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                        // Below API 23 the permission is granted at install time,
                                        // so connectVpnAuth is called without a runtime request.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermission(Manifest.permission.READ_PHONE_STATE);

                                        } else {
                                            connectVpnAuth();
                                        }

                                    } else {
                                        connectVpnAuth();
                                    }
                                } else {
                                    ToastUtils.showToast("您的套餐已用尽，请充值后使用!");
                                }

                            } else {
                                ToastUtils.showToast("您的套餐已用尽，请充值后使用!");
                            }
                        }
                    } else {
                        ToastUtils.showToast("暂只支持移动用户");
                    }
                } else {
                    stopVPN();
                }
            } else {
                stopVPN();
            }
        }

    }

    /**
     * Sends the VPN auth request. Wi-Fi aborts with a toast, then the network operator name must
     * match. The connecting animation starts before the request, which leaves the button disabled
     * while the presenter works. isTrafficView is cleared afterwards, so a failure takes the
     * button-reset branch of connectError.
     */
    @SuppressLint("MissingPermission")
    @RequiresPermission(android.Manifest.permission.READ_PHONE_STATE)
    private void connectVpnAuth() {
        AppUtils.addAction(mContext, "btn-connectVpn");
//        连接VPN
        if (NetworkUtils.isWifiConnected(mContext)) {
            ToastUtils.showToast("当前为wifi状态下，暂无需连接。");
        } else {
            if (AppUtils.getChinaNetworkOperatorName().equals("移动")) {
                MobclickAgent.onEvent(mContext, "vpn_connect");
                startVpnConnectingView();
                VpnAuthBody body = new VpnAuthBody();
                // The phone number's operator is mapped from three literals to isp 1, 2 or 3; any
                // other result leaves isp unset on the body.
                if (OperatorUtils.execute(AppUtils.getPhone()).equals("移动")) {
                    body.setIsp(1);
                } else if (OperatorUtils.execute(AppUtils.getPhone()).equals("联通")) {
                    body.setIsp(2);
                } else if (OperatorUtils.execute(AppUtils.getPhone()).equals("电信")) {
                    body.setIsp(3);
                }
                // wifi is sent as 0 because the Wi-Fi case has already returned above.
                body.setOs(2);
                body.setWifi(0);
                // The device id comes from PhoneUtils.getIMEI, which is why this method carries
                // the READ_PHONE_STATE requirement.
                body.setDeviceid(PhoneUtils.getIMEI());

                Logger.d(body.toString());
                // The reply arrives later in connectAuth on success or in connectError on failure.
                mPresenter.getVpnAuth(body);

                isTrafficView = false;
            } else {
                ToastUtils.showToast(mContext.getResources().getString(R.string.connect_mobile));
            }
        }

    }

    /**
     * Only param1 is stored in the arguments Bundle, under ARG_PARAM1.
     */
    public static ConnectFragment newInstance(String param1, String param2) {
        ConnectFragment fragment = new ConnectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_connect;
    }

    /**
     * EventBus registration here is paired with the unregister in onDestroy. isTrafficView starts
     * true, so an error before any connect attempt resets the quota labels.
     */
    @Override
    public void configFragment() {
        super.configFragment();

        EventBus.getDefault().register(this);
        //初始化
        mPresenter = new TrafficPresenterImpl(this);
        isTrafficView = true;

    }

    /**
     * The status text depends first on the network operator, then on the service state, then on
     * Wi-Fi. With a non-matching operator, the mobile-required text shows even while the service
     * runs.
     */
    @Override
    protected void initViews(View v) {
        if (AppUtils.getChinaNetworkOperatorName().equals("移动")) {
            if (AppUtils.isServiceRunning(mContext, mContext.getString(R.string.vpn_service))) {
                if (NetworkUtils.isWifiConnected(mContext)) {
                    tvConndpectStatus.setText(mContext.getResources().getString(R.string.connect_wifi));
                } else {
                    tvConndpectStatus.setText(mContext.getResources().getString(R.string.connect_vpn));
                }
            } else {
                tvConndpectStatus.setText(mContext.getResources().getString(R.string.connect_no));
            }
        } else {
            tvConndpectStatus.setText(mContext.getResources().getString(R.string.connect_mobile));
        }
        // Mirrors the service state, so the button image and the next tap match a VPN that is
        // already running.
        isConnect = AppUtils.isServiceRunning(mContext, mContext.getString(R.string.vpn_service));
        if (isConnect) {
            ivConnect.setBackground(mContext.getResources().getDrawable(R.mipmap.disconnect1));
        } else {
            ivConnect.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_connect_normal));
        }
        // Only swaps the pressed and normal images. Returning false leaves the event unconsumed,
        // so normal click handling still runs.
        ivConnect.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (isConnect) {
                        ivConnect.setBackground(mContext.getResources().getDrawable(R.mipmap.disconnect_click));
                    } else {
                        ivConnect.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_connect_click));
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (isConnect) {
                        ivConnect.setBackground(mContext.getResources().getDrawable(R.mipmap.disconnect1));
                    } else {
                        ivConnect.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_connect_normal));
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void loadDatas() {

    }

    /**
     * Stops the current animation and both number animators, unregisters from EventBus and cancels
     * the timer. The null checks cover views that were never bound.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connectAnimation != null) {
            connectAnimation.stop();
        }
        if (tvTotal != null) {
            tvTotal.clearAnimator();
        }
        if (tvRemain != null) {
            tvRemain.clearAnimator();
        }
        EventBus.getDefault().unregister(this);
        closeTimer();

    }

    @Override
    public void onStop() {
        super.onStop();
        closeTimer();

    }

    /**
     * Each field is nulled after cancelling, so repeated calls do nothing more. purge drops the
     * cancelled tasks from the timer's queue.
     */
    private void closeTimer() {
        Logger.d("closeTimer");
        if (timerTask != null) {
            timerTask.cancel();//将原任务从队列中移除
            timerTask = null;
        }
        if (timer != null) {

            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Pauses the number animations; onResume resumes them.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (tvTotal != null) {
            tvTotal.onPause();
        }
        if (tvRemain != null) {
            tvRemain.onPause();
        }


    }


    /**
     * updateView runs before the number views resume, so a fresh traffic request may already be in
     * flight when they restart.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.d("onResume");
        updateView();
        if (tvTotal != null) {
            tvTotal.onResume();
        }
        if (tvRemain != null) {
            tvRemain.onResume();
        }


    }

    /**
     * Show and hide transactions do not call onResume, so the visibility refresh happens here. A
     * VPN still running for a logged-out user is stopped before the view is refreshed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Eyes.setStatusBarLightMode(((Activity) mContext), Color.WHITE);
            if (!AppUtils.isLogin() && AppUtils.isServiceRunning(mContext, mContext.getString(R.string.vpn_service))) {
                stopVPN();
            }
            updateView();
            //app界面进入
            AppUtils.addAction(mContext, "openVpnAct");
        } else {
            Logger.d("hidden timer" + hidden);
            closeTimer();
        }

    }

    /**
     * When logged in, this requests traffic and marks isTrafficView so an error resets the labels.
     * When logged out, it writes the "- -" placeholders that clickConnectBtn and getTrafficLast
     * treat as missing data, and it stops any running VPN.
     */
    private void updateView() {
        if (AppUtils.isLogin()) {
            llGift.setVisibility(View.GONE);
            //获取vpn流量
            mPresenter.getTrafficLast();
            isTrafficView = true;

        } else {
            llGift.setVisibility(View.VISIBLE);
            if (AppUtils.isServiceRunning(mContext, mContext.getString(R.string.vpn_service))) {
                stopVPN();
            }
            tvTotal.setText("- -");
            tvRemain.setText("- -");
            progressbarFlow.setProgress(0);
            tv_progress.setText("0%");
        }
    }

    /**
     * Starts the VPN service, the heartbeat service and the flow-sending service.
     * updateConnectVpnStatu then waits for the connecting animation and checks again that the
     * service is running.
     */
    private void vpnConnected() {
        AppUtils.addAction(mContext, "vpnConnect-success");
        mContext.startService(new Intent(mContext, PritaRiaService.class));
        AppUtils.startHearBeatService(mContext);
        AppUtils.startSendFlowService(mContext);
        updateConnectVpnStatu(true, false);
    }

    /**
     * For the consent request, RESULT_OK starts the VPN, and any other result rolls the connecting
     * UI back, but only if an animation exists. That branch returns without calling super; the
     * login branch falls through to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == START_VPN_SERVICE_REQUEST_CODE) {
            Logger.d("onActivityResult" + resultCode);
            if (resultCode == Activity.RESULT_OK) vpnConnected();
            else {
                if (connectAnimation != null) {
                    connectAnimation.stop();
                    ivConnect.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_connect_normal));
                    tvConndpectStatus.setText("未连接");
                    isConnect = false;
                    ivConnect.setEnabled(true);
                }

            }
            return;
        } else if (requestCode == REQUESTCODE) {
            if (resultCode == Activity.RESULT_OK) {
                updateView();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);


    }

    //    申请权限
    private void requestPermission(String... permission) {
        AndPermission.with(this)
                .runtime()
                .permission(permission)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onAction(List<String> permissions) {
                        Logger.d("权限成功" + permissions.toString());
                        connectVpnAuth();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        Logger.d("权限拒绝" + permissions.toString());
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            showSettingDialog(mContext, permissions);
                        }

                    }
                })
                .start();

    }

    //申请权限失败提示框
    public void showSettingDialog(Context context, final List<String> permissions) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", permissionNames));
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPermission();

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                })
                .show();
    }

    /**
     * Opens the app's system settings page. The comeback callback is empty, so after granting
     * there the user must tap connect again.
     */
    private void setPermission() {
        AndPermission.with(this)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {

                    }
                })
                .start();


    }

    /**
     * Stops the VPN through the service's static Stop and stopService, stops both helper services,
     * then plays the disconnecting animation through updateConnectVpnStatu.
     */
    private void stopVPN() {
        //vpn 取消按钮
        AppUtils.addAction(mContext, "btn-vpnUnconnect");

        MobclickAgent.onEvent(mContext, "vpn_unconnect");
        PritaRiaService.Stop();
        Intent intent = new Intent(mContext, PritaRiaService.class);
        mContext.stopService(intent);
        AppUtils.stopHearBeatService(mContext);
        AppUtils.stopSendFlowService(mContext);
        updateConnectVpnStatu(false, false);

        isConnect = false;

    }

    /**
     * setBackgroundResource must receive an animation-list drawable, or the AnimationDrawable cast
     * fails. Disabling the button stops a second tap from sending another auth request while the
     * first is pending.
     */
    private void startVpnConnectingView() {
        tvConndpectStatus.setText("正在连接中");
        ivConnect.setEnabled(false);
        ivConnect.setBackgroundResource(R.drawable.vpn_connecting);
        connectAnimation = (AnimationDrawable) ivConnect.getBackground();
        connectAnimation.start();
    }

    /**
     * On success, the status change is delayed by the summed frame durations of the current
     * animation; for example, 10 frames of 100 ms each delay it by 1000 ms. Failure is not handled
     * here, and the disconnect branch applies at once.
     */
    private void updateConnectVpnStatu(boolean isResult, boolean isWifi) {
        if (isResult) {
            // 等连接动画播完再更新状态
            int animationTime = 0;
            for (int i = 0; i < connectAnimation.getNumberOfFrames(); i++) {
                int frameDuration = connectAnimation.getDuration(i);
                animationTime += frameDuration;
            }

            // new Handler() binds to the calling thread's looper; the callers here run on the main
            // thread, so the delayed UI updates run there as well.
            Handler animHandler = new Handler();
            animHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isWifi) {
                        ivConnect.setBackgroundResource(R.drawable.vpn_connected);
                        connectAnimation = (AnimationDrawable) ivConnect.getBackground();
                        connectAnimation.start();
                        ivConnect.setEnabled(true);
                        tvConndpectStatus.setText(mContext.getResources().getString(R.string.connect_wifi));
                        isConnect = true;
                    } else {
                        Logger.d("animHandler 1");
                        Logger.d("AppUtils.isServiceRunning " + AppUtils.isServiceRunning(mContext, mContext.getString(R.string.vpn_service)));
                        // The service state is read again after the delay. A service that did not
                        // stay up resets the button, and the status text then tells a missing
                        // network apart from a plain disconnect.
                        if (AppUtils.isServiceRunning(mContext, mContext.getString(R.string.vpn_service))) {
                            ivConnect.setBackgroundResource(R.drawable.vpn_connected);
                            connectAnimation = (AnimationDrawable) ivConnect.getBackground();
                            connectAnimation.start();
                            ivConnect.setEnabled(true);
                            if (NetworkUtils.isWifiConnected(mContext)) {
                                tvConndpectStatus.setText(mContext.getResources().getString(R.string.connect_wifi));
                            } else {
                                tvConndpectStatus.setText(mContext.getResources().getString(R.string.connect_vpn));
                            }
                            isConnect = true;
                            initIntentNewsTimer();

                        } else {
                            connectAnimation.stop();
                            if (NetworkUtils.isNetworkAvailable(mContext)) {
                                tvConndpectStatus.setText("未连接");
                            } else {
                                tvConndpectStatus.setText("请先开启网络，重新连接");
                            }
                            ivConnect.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_connect_normal));
                        }

                    }
                }
            }, animationTime);
        } else {
            // The disconnect plays its animation immediately and clears isConnect without waiting.
            ivConnect.setBackgroundResource(R.drawable.vpn_unconnecting);
            connectAnimation = (AnimationDrawable) ivConnect.getBackground();
            connectAnimation.start();
            isConnect = false;
            tvConndpectStatus.setText(mContext.getResources().getString(R.string.connect_no));
        }
        // Runs at once in both branches, so on success the button is enabled even before the
        // delayed update fires.
        ivConnect.setEnabled(true);


    }

    /**
     * Two remaining figures are used: getAppCountRemind only sets the used-up flag and status
     * text, while getCountRemind is the number shown and used for the percentage.
     */
    @Override
    public void getTrafficLast(TrafficLastEntity entity) {
        Logger.d("TrafficLastEntity" + entity.toString());
        //本地流量
        if (AppUtils.getAppCountRemind(entity) == 0) {
            tvConndpectStatus.setText("流量已用完，充值后再使用");
            appFlowUsed = true;
        } else {
            appFlowUsed = false;
        }
        // Percent uses integer division. For example, remain 250 of total 1000 gives 25; remain
        // 999 of 1000 gives 99. A total of zero gives 0.
        int total = entity.getTotal_buy() + entity.getTotal_give();
        int remain = AppUtils.getCountRemind(entity);
        int percent = total == 0 ? 0 : remain * 100 / total;
        progressbarFlow.setProgress(percent);

        tv_progress.setText(percent + "%");
        tvRemain.setDuration(1000);
//                        设置插值器，参考属性动画的插值器
        tvRemain.setAnimInterpolator(new DecelerateInterpolator());
        // The animation starts from the current label value, or from 0 when the label is empty or
        // "- -". For example, a label of "300" and remain 250 count down from 300 to 250 over 1000
        // ms.
        tvRemain.setNumberWithAnim(!TextUtils.isEmpty(tvRemain.getText().toString()) && !"- -".equals(tvRemain.getText().toString()) ? Integer.parseInt(tvRemain.getText().toString()) : 0, remain);
//        添加动画结束时的监听
        tvRemain.setAnimEndListener(new RaiseNumberAnimTextView.AnimEndListener() {
            @Override
            public void onAnimFinish() {

            }
        });
        tvTotal.setDuration(1000);
//                        设置插值器，参考属性动画的插值器
        tvTotal.setAnimInterpolator(new DecelerateInterpolator());
        tvTotal.setNumberWithAnim(!TextUtils.isEmpty(tvTotal.getText().toString()) && !"- -".equals(tvTotal.getText().toString()) ? Integer.parseInt(tvTotal.getText().toString()) : 0, total);
//        添加动画结束时的监听
        tvTotal.setAnimEndListener(new RaiseNumberAnimTextView.AnimEndListener() {
            @Override
            public void onAnimFinish() {

            }
        });
    }

    @Override
    public void getWeekTrafficLast(WeekTrafficEntity entity) {

    }

    /**
     * Port and UDP port arrive as strings and are parsed before PritaRiaService.Init. prepare
     * returns null when consent is already held; onActivityResult is then called synchronously
     * with RESULT_OK, so vpnConnected runs before the heartbeat URL and device id are saved below.
     */
    @Override
    public void connectAuth(VpnAuthEntity enentity) {
        Logger.d(enentity.toString());
        PritaRiaService.Init(enentity.getIp(), Integer.parseInt(enentity.getPort()), enentity.getToken(), enentity.getHeartbeat().getPostdata().getPhonenum(), Integer.parseInt(enentity.getUdp_port()));
        Intent intent = PritaRiaService.prepare(mContext);
        if (intent != null) {
            startActivityForResult(intent, START_VPN_SERVICE_REQUEST_CODE);
        } else {
            onActivityResult(START_VPN_SERVICE_REQUEST_CODE, Activity.RESULT_OK, null);
        }
        // Saves the heartbeat URL and device id under the heart_beart store, in keys
        // heart_beart_url and device_id.
        SpUtils.saveSpString("heart_beart", "heart_beart_url", enentity.getHeartbeat().getUrl());
        SpUtils.saveSpString("heart_beart", "device_id", enentity.getHeartbeat().getPostdata().getDeviceid());
    }

    /**
     * The server message is toasted only when the phone number's operator matches the literal.
     * isTrafficView then chooses between resetting the quota labels and rolling back the connect
     * button.
     */
    @Override
    public void connectError(Result result) {
        Logger.d(result);
        // 显示
        if (OperatorUtils.execute(AppUtils.getPhone()).equals("移动")) {
            ToastUtils.showToast(result.getMsg());
        }
        if (isTrafficView) {
            tvTotal.setText("- -");
            tvRemain.setText("- -");
            progressbarFlow.setProgress(0);
            tv_progress.setText("0%");
        } else {
            // The button is rolled back only if a connecting animation was started; otherwise it
            // is left unchanged.
            if (connectAnimation != null) {
                connectAnimation.stop();
                ivConnect.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_connect_normal));
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    tvConndpectStatus.setText(result.getMsg());
                } else {
                    tvConndpectStatus.setText("请先开启网络，重新连接");
                }
                isConnect = false;
                ivConnect.setEnabled(true);
            }
        }

    }

    @Override
    public void hintLoading() {

    }

    @Override
    public void showLoading() {

    }
    // message 事件是网络切换

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectStatusChange(ConnectStatusEnent enent) {
        // Handles a network switch. A running VPN is stopped on Wi-Fi, and BaseApp records the
        // Wi-Fi flag. When no VPN is running, a switch to "MOBILE" with that flag set starts a
        // reconnect through the same permission path as a manual connect.
        Logger.d("ConnectStatusEnent" + enent.getNetworkStatus());
        if (AppUtils.isServiceRunning(mContext, mContext.getString(R.string.vpn_service))) {
            if (NetworkUtils.isWifiConnected(mContext)) {
                tvConndpectStatus.setText(mContext.getResources().getString(R.string.connect_wifi));
                stopVPN();
                BaseApp.getInstance().setWifiConnect(true);
            } else {
                tvConndpectStatus.setText(mContext.getResources().getString(R.string.connect_vpn));
            }
        } else {
            // The event's status string is compared with "MOBILE"; other values do not trigger a
            // reconnect.
            if (enent.getNetworkStatus().equals("MOBILE")) {
                if (BaseApp.getInstance().isWifiConnect()) {
                    if (ActivityCompat.checkSelfPermission(Utils.getApp(), android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermission(Manifest.permission.READ_PHONE_STATE);

                        } else {
                            connectVpnAuth();
                        }
                    } else {
                        connectVpnAuth();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VPNEvent(VPNEvent event) {
        Logger.d("VPNEvent" + event.isConnect());
        if (event.isConnect()) {
            if (ActivityCompat.checkSelfPermission(Utils.getApp(), android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermission(Manifest.permission.READ_PHONE_STATE);

                } else {
                    connectVpnAuth();
                }
            } else {
                connectVpnAuth();

            }
        } else {
            // The timer is cancelled before the VPN is stopped.
            closeTimer();
            stopVPN();
        }
    }

    private void initIntentNewsTimer() {

    }
}

/*
 * Signs a user in with a phone number and a verification code through LoginPresenter. getVerfy
 * validates the number, starts a 60-second countdown on the code button and asks the presenter to
 * send a code. doLogin validates both fields, builds a request from the number and a Base64 JSON
 * description of the device that includes a carrier code, and passes it to the presenter together
 * with the code. The presenter answers through the LoginView callbacks: login stores the token and
 * user name and returns RESULT_OK to the caller, while connectError shows the server message. On
 * API 23 and above, setListener also requests the phone-state permission.
 */
package cn.selsafen.celldataking.ui.Activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.body.LoginBody;
import cn.selsafen.celldataking.body.LoginRequestBody;
import cn.selsafen.celldataking.common.LogManager;
import cn.selsafen.celldataking.common.RegexUtils;
import cn.selsafen.celldataking.common.SpUtils;
import cn.selsafen.celldataking.common.ToastUtils;
import cn.selsafen.celldataking.entity.KaptchaEntity;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.entity.UserEntity;
import cn.selsafen.celldataking.presenter.LoginPresenter;
import cn.selsafen.celldataking.presenter.impl.LoginPresenterImpl;
import cn.selsafen.celldataking.utils.AppUtils;
import cn.selsafen.celldataking.utils.EncodeUtils;
import cn.selsafen.celldataking.utils.OperatorUtils;
import cn.selsafen.celldataking.utils.RuntimeRationale;
import cn.selsafen.celldataking.view.LoginView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.util.List;

/**
 * 登录界面.
 */
public class LoginActivity extends BaseActivity implements LoginView {
    @BindView(R.id.tv_login_top_prompt)
    TextView tvLoginTopPrompt;
    @BindView(R.id.tv_login_phone)
    TextView tvLoginPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_verfy)
    Button btnVerfy;
    private boolean isFirstVerfy = true;
    private LoginPresenter mPresenter;
    /**
     * Created on the first code request and reused after that; onDestroy cancels and clears it.
     */
    CountDownTimer verfyTimer;

    @OnClick(R.id.tv_agreement)
    public void intentServiceAgree() {
        AppUtils.addAction(mContext, "loginAct-ServiceAgreementAct");
        startActivity(new Intent(LoginActivity.this, ServiceAgreementActivity.class));
    }

    @OnClick(R.id.imgbtn_back)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.btn_login)
    public void doLogin() {
        // checkLogin shows its own toast when it fails, so the false branch needs no further
        // handling.
        if (checkLogin()) {
            LoginRequestBody loginRequestBody = new LoginRequestBody();
            loginRequestBody.setId(etPhone.getText().toString());
            Gson gson = new Gson();
            // The carrier string derived from the number becomes a numeric isp code: the first
            // compared name gives 1, the second gives 2, and any other string gives 3.
            String operator = OperatorUtils.execute(etPhone.getText().toString());
            int isp = 0;
            if (operator.equals("移动")) {
                isp = 1;
            } else if (operator.equals("联通")) {
                isp = 2;
            } else {
                isp = 3;
            }
            LoginBody.DeviceBean deviceBean = AppUtils.getDevice();
            deviceBean.setIsp(isp);
            // The device object, with isp already set, is serialized to JSON, converted to bytes
            // and Base64-encoded, so the request carries the device as one string.
            loginRequestBody.setDevice(EncodeUtils.base64Encode2String(EncodeUtils.strToByteArray(gson.toJson(deviceBean))));

            Logger.d("loginRequestBody" + loginRequestBody.toString());
            // The verification code is passed beside the request body rather than inside it.
            mPresenter.login(loginRequestBody, etCode.getText().toString());
        }

    }

    @OnClick(R.id.btn_verfy)
    public void getVerfy() {
        if (checkPhone()) {
                // Keeps a closing activity from starting a countdown whose ticks would update its
                // views.
                if (isFinishing()) {
                    return;
                }
                // The timer is built once and later taps restart the same instance; onTick
                // disables the button, which blocks further taps while the count runs.
                if (verfyTimer == null) {
                    verfyTimer = new verfyTimerClass(60000, 1000);
                    verfyTimer.start();
                } else {
                    verfyTimer.start();
                }
                // The countdown, the prompt text and the number display all change without waiting
                // for the server; only getKapcha confirms with a toast that the code was sent.
                mPresenter.getKaptcha(etPhone.getText().toString());
                tvLoginTopPrompt.setText(mContext.getResources().getString(R.string.verifyed_prompt));

                tvLoginPhone.setVisibility(View.VISIBLE);
                tvLoginPhone.setText("+86  " + etPhone.getText().toString());
                AppUtils.addAction(mContext, "getVerfyCodeSuccess");
                MobclickAgent.onEvent(this, "verification_code");
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hintLoading() {

    }

    @Override
    public void login(UserEntity userEntity) {
        Logger.d(userEntity);
        // A null entity or an empty token counts as failure: nothing is stored and the screen
        // stays open.
        if (userEntity == null || TextUtils.isEmpty(userEntity.getToken())) {
            ToastUtils.showToast("返回值为空");
            return;
        }
        // Both values go into the user_info preferences; the phone number is read from the field
        // again, so it reflects the field at the moment the reply arrives.
        SpUtils.saveSpString("user_info", "token_key", userEntity.getToken());
        SpUtils.saveSpString("user_info", "user_name", etPhone.getText().toString());
        ToastUtils.showToast("登录成功");
        MobclickAgent.onProfileSignIn(AppUtils.getChannelName(mContext), etPhone.getText().toString());
        MobclickAgent.onEvent(this, "login_regist");
        AppUtils.addAction(mContext, "login|regist");

        // Hands back the starting intent with RESULT_OK so that a caller that used
        // startActivityForResult can tell the login succeeded.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void getKapcha(KaptchaEntity kaptchaEntity) {
        ToastUtils.showToast("验证码已发送!");
    }

    @Override
    public void connectError(Result result) {
        ToastUtils.showToast(result.getMsg());
    }

    @Override
    public void configApp() {
        super.configApp();
        mPresenter = new LoginPresenterImpl(this);
    }

    @Override
    public void setListener() {
        // Runtime permission prompts exist only from API 23; on older versions the install-time
        // grant applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission(Manifest.permission.READ_PHONE_STATE);
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void loadDatas() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending ticks from touching the button after destruction, and
        // nulling the field lets a new activity instance start fresh.
        if (verfyTimer != null) {
            verfyTimer.cancel();
            verfyTimer = null;
        }

    }

    /**
     * 验证执行登录.
     *
     * @return 验证结果
     */
    private boolean checkLogin() {
        // Emptiness is checked before format, and the first rule that fails shows its toast and
        // returns false.
        if (TextUtils.isEmpty(etCode.getText().toString()) || TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.showToast("手机号或验证码不能为空");
            return false;
        }
        if (!RegexUtils.isMobileExact(etPhone.getText().toString())) {
            ToastUtils.showToast("手机号输入错误，请重新输入");
            return false;
        }
        return true;
    }

    /**
     * 验证电话号码
     *
     * @return 验证结果
     */
    private boolean checkPhone() {
        // Same phone checks as checkLogin without the code field, because a code is requested
        // before one exists.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.showToast("手机号不能为空");
            return false;
        }
        if (!RegexUtils.isMobileExact(etPhone.getText().toString())) {
            ToastUtils.showToast("手机号输入错误，请重新输入");
            return false;
        }
        return true;
    }

    /**
     * 设置权限
     *
     * @param permissions 权限数组
     */
    private void requestPermission(String... permissions) {
        // Shows RuntimeRationale when a rationale is needed; granted permissions are only logged.
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        LogManager.d("权限成功" + data.toString());
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        LogManager.d("权限拒绝" + permissions.toString());

                        // The settings dialog appears only for permanent denials, because asking
                        // again would show no system prompt.
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            showSettingDialog(mContext, permissions);
                        }
                    }
                })
                .start();
    }

    /**
     * 设置权限dialog.
     *
     * @param context     context
     * @param permissions 权限数组
     */
    public void showSettingDialog(Context context, List<String> permissions) {
        // Permission identifiers are turned into readable names and joined one per line into the
        // message.
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", permissionNames));

        String setting = "设置";
        String cancel = "取消";
        // The dialog is not cancelable, so the user must pick a button; the negative button only
        // dismisses it.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton(setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPermission();
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    private void setPermission() {
        // Opens the app's system settings page; nothing happens on return, so the grant is not
        // checked again here.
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
     * Countdown shown on the code button: each tick, once per second, keeps the button disabled
     * and shows the seconds left, and finishing enables it again.
     */
    class verfyTimerClass extends CountDownTimer {

        public verfyTimerClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnVerfy.setEnabled(false);
            // Integer division rounds down, so 59,500 ms remaining shows as 59.
            btnVerfy.setText(millisUntilFinished / 1000 + "秒后再获取");
        }

        @Override
        public void onFinish() {
            btnVerfy.setEnabled(true);
            btnVerfy.setText("重新获取验");
        }
    }

}

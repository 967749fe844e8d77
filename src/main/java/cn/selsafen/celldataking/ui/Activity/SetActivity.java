/*
 * Settings screen that shows the app version and the image cache size, and opens help, the service
 * agreement and an update check. The overridden hooks come from BaseActivity, which also supplies
 * mContext; views and clicks arrive through the generated binding. Confirmation dialogs guard
 * signing out and cache clearing, and leaving by button or back key finishes with RESULT_OK and
 * the starting intent.
 */
package cn.selsafen.celldataking.ui.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.api.RetrofitUtils;
import cn.selsafen.celldataking.common.SpUtils;
import cn.selsafen.celldataking.common.ToastUtils;
import cn.selsafen.celldataking.common.UpdateManager;
import cn.selsafen.celldataking.service.PritaRiaService;
import cn.selsafen.celldataking.utils.AppUtils;
import cn.selsafen.celldataking.utils.FlowUtil;
import cn.selsafen.celldataking.utils.GlideCacheUtil;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class SetActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.btn_exit)
    Button btnExit;

    @OnClick(R.id.imgbtn_back)
    public void goBack() {
        // Gives the same result as the back-key path in onKeyDown, so either way out looks
        // identical to the caller.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @OnClick(R.id.ll_use_help)
    public void intentHelp() {
        MobclickAgent.onEvent(this, "user_help");
        AppUtils.addAction(mContext, "setAct-helpAct");
        startActivity(new Intent(this, HelpActivity.class));
    }

    @OnClick(R.id.ll_version)
    public void updateVersion() {
        UpdateManager.getUpdateManager().requestAppUpdate(mContext, true);
    }

    @OnClick(R.id.ll_clear_cache)
    public void clearCache() {
        cleanCache();
    }

    @OnClick(R.id.ll_service)
    public void intentServiceAgree() {
        MobclickAgent.onEvent(mContext, "user_service");
        AppUtils.addAction(mContext, "setAct-ServiceAgreementAct");
        startActivity(new Intent(this, ServiceAgreementActivity.class));
    }

    @OnClick(R.id.btn_exit)
    public void exitApp() {
        // Asks before signing out; the negative button's empty listener just lets the dialog
        // close.
        new AlertDialog.Builder(this)
                .setTitle("注销账号")
                .setMessage(mContext.getString(R.string.message_cancel))
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Signing out stops the service and the heartbeat, blanks token_key in user_info,
                // hides this button and ends the analytics profile, while the screen stays open.
                PritaRiaService.Stop();
                AppUtils.stopHearBeatService(mContext);
                SpUtils.saveSpString("user_info", "token_key", "");
                btnExit.setVisibility(View.GONE);
                MobclickAgent.onProfileSignOff();
            }
        }).create().show();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_set;
    }

    @Override
    public void initViews() {
        initCancelBtn();
        tvVersion.setText(getLocalVersionName(this));
        tvCache.setText(GlideCacheUtil.getInstance().getCacheSize(mContext));
    }

    private void initCancelBtn() {
        // The exit button is shown only while AppUtils reports a logged-in user.
        if (AppUtils.isLogin()) {
            btnExit.setVisibility(View.VISIBLE);
        } else {
            btnExit.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadDatas() {
        // Logs this app's traffic statistics at error level under the FlowInfo tag; nothing is
        // displayed.
        Log.e("FlowInfo", FlowUtil.getAppFlowInfo(getPackageName(), mContext).toString());
    }

    @Override
    public void setListener() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted so it finishes with the same result as goBack; false is returned
        // after finish has been requested.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, getIntent());
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void cleanCache() {
        new AlertDialog.Builder(this)
                .setTitle("清除缓存")
                .setMessage(mContext.getString(R.string.message_clear_cache))
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Image cache deletion runs on a separate plain thread, while the rest of this
                // listener continues at once on the UI thread without waiting for it.
                new Thread() {
                    @Override
                    public void run() {
                        GlideCacheUtil.getInstance().clearImageAllCache(mContext);
                    }
                }.start();
                try {
                    // The network cache is evicted only when RetrofitUtils has one; an IOException
                    // from eviction is printed, and the toast and reset still follow.
                    if (RetrofitUtils.getCache() != null) {
                        RetrofitUtils.getCache().evictAll();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ToastUtils.showToast("缓存已清理");
                // Confirming also sets first_guide back to true, and the size label is written as
                // 0.00kb directly rather than measured again.
                SpUtils.savaSpBoolean("user_info", "first_guide", true);
                tvCache.setText("0.00kb");
            }
        }).create().show();
    }
}

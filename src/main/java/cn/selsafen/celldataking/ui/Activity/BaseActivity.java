/*
 * Shared screen lifecycle: layout and ButterKnife binding happen in onCreate before the hooks, and
 * the binding is released in onDestroy.
 */
package cn.selsafen.celldataking.ui.Activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout, binds the views and then runs the hooks in the order
 * configApp, initViews, setListener, loadDatas.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any hook runs, so subclasses can use mContext in all of them.
        mContext = this;
        // A subclass that returns 0 skips setContentView here and must supply its own content.
        if (getContentView() != 0) {
            setContentView(getContentView());
        }
        // Binding comes after the layout is set and before the hooks, so bound fields are ready in
        // initViews.
        unbinder = ButterKnife.bind(this);
        configApp();
        initViews();
        setListener();
        loadDatas();
    }

    protected abstract int getContentView();

    public void configApp() {
    }

    public abstract void initViews();

    public abstract void setListener();

    public abstract void loadDatas();

    /**
     * The versionName from the package manager, or an empty string when the package can't be
     * found.
     */
    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate so they are not held after the screen is gone.
        unbinder.unbind();
    }
}

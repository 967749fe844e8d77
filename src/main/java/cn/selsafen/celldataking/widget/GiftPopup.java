/*
 * Shows the gift layout as a wrap-content popup that dims its host Activity's window while it is
 * open. Both overridden show methods lower the window alpha to 0.3 before showing, and the dismiss
 * listener puts it back to 1. Tapping the gift image when the user is not logged in records an
 * action, starts LoginActivity for a result under MainActivity's gift request code, and closes the
 * popup.
 */
package cn.selsafen.celldataking.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.ui.Activity.LoginActivity;
import cn.selsafen.celldataking.ui.Activity.MainActivity;
import cn.selsafen.celldataking.utils.AppUtils;

public class GiftPopup extends PopupWindow {

    /**
     * Host whose window is dimmed and restored, and which receives the login result.
     */
    private Activity mActivity;
    private View mContentView;
    private ImageView iv_gift_open;

    public GiftPopup(final Activity activity) {
        mActivity = activity;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mContentView = LayoutInflater.from(activity).inflate(R.layout.popup_gift, null);
        setContentView(mContentView);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        iv_gift_open = this.mContentView.findViewById(R.id.iv_gift_open);

        setAnimationStyle(R.style.giftPopup);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
        iv_gift_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the not-logged-in branch does anything; a tap from a logged-in user has no
                // effect in this listener.
                if (!AppUtils.isLogin()) {
                    AppUtils.addAction(mActivity, "giftPop-loginAct");
                    // Started from the host activity with the gift request code, so the login
                    // result comes back to that activity. Dismissing afterwards fires the dismiss
                    // listener, which restores the window brightness.
                    activity.startActivityForResult(new Intent(activity.getApplicationContext(), LoginActivity.class), MainActivity.GIFT_LOGIN_REQUESTCODE);
                    dismiss();
                }
            }
        });
    }

    private void lighton() {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = 1f;
        mActivity.getWindow().setAttributes(params);
    }

    private void lightoff() {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = 0.3f;
        mActivity.getWindow().setAttributes(params);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Dimming comes first, so the popup appears over a window that is already darkened.
        lightoff();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        lightoff();
        super.showAtLocation(parent, gravity, x, y);
    }

}

/*
 * Shows a full-screen, focusable payment popup centred over an anchor view, with the price on its
 * confirm button and two pay-type rows. Create builds the window and calls beforeShow before
 * showing it, because onClick and onselectpaytype depend on the image fields that beforeShow
 * assigns. The chosen pay type is held only in the selected flags of the two ImageViews.
 */
package cn.selsafen.celldataking.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.entity.PayEvent;

import org.greenrobot.eventbus.EventBus;

public class BuyPopup extends PopupWindow implements View.OnClickListener {

    ImageButton ib_pay_close;
    ImageView iv_weixin_select;
    ImageView iv_zhifubao_select;

    public BuyPopup(View contentView, int width, int height, boolean focus) {
        super(contentView, width, height, focus);
    }

    public static void Create(Context context, View anchor, String price) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_buy, null);

        final BuyPopup popupWindow = new BuyPopup(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // An empty background drawable is set so that, on older Android versions, outside touches
        // can reach the window and dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        // This must come before showAtLocation, so the popup appears already wired and with its
        // default selection.
        popupWindow.beforeShow(contentView,price);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    protected void beforeShow(View contentView, String price) {
        Button btn_buy = contentView.findViewById(R.id.btn_buy);
        btn_buy.setText("确认支付¥" + price);
        btn_buy.setOnClickListener(this);
        LinearLayout ll_zhifubao = contentView.findViewById(R.id.ll_zhifubao);
        ll_zhifubao.setOnClickListener(this);
        LinearLayout ll_weixin = contentView.findViewById(R.id.ll_weixin);
        ll_weixin.setOnClickListener(this);
        iv_zhifubao_select = contentView.findViewById(R.id.iv_zhifubao_select);
        iv_weixin_select = contentView.findViewById(R.id.iv_weixin_select);
        ib_pay_close = contentView.findViewById(R.id.ib_pay_close);
        ib_pay_close.setOnClickListener(this);

        // The zhifubao row starts out selected.
        onselectpaytype(false);
    }

    /**
     * Exactly one of the two indicators is left selected: true selects weixin, false selects
     * zhifubao.
     */
    protected void onselectpaytype(boolean isWeixin) {
        if (isWeixin) {
            iv_zhifubao_select.setSelected(false);
            iv_weixin_select.setSelected(true);
        } else {
            iv_zhifubao_select.setSelected(true);
            iv_weixin_select.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zhifubao:
                onselectpaytype(false);
                break;
            case R.id.ll_weixin:
                onselectpaytype(true);
                break;
            case R.id.ib_pay_close:
                dismiss();
                break;
            case R.id.btn_buy:
                // The pay type is read back from the indicator's selected flag, because no other
                // field stores it.
                if (iv_weixin_select.isSelected()) {

                } else {
                    // The PayEvent carries no data, so subscribers only learn that payment was
                    // confirmed with the zhifubao row selected.
                    EventBus.getDefault().post(new PayEvent());
                    dismiss();
                }
                break;
        }
    }

}

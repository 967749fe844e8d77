/*
 * Lets a logged-in user choose a data package from a grid, pay for it through the Alipay SDK, and
 * see an animated count of remaining traffic. configApp registers for EventBus, fills the
 * remaining figure from the "remind" extra or from TrafficPresenter, and creates the
 * FlowPackagePresenter that loadDatas and onActivityResult then use to fetch packages with the
 * stored token. A grid tap stores selectFlowPack and shows its prices; a PayEvent reaching
 * payAction turns that selection into an OrderBody. The returned auth info goes to AuthTask on a
 * worker thread, and mHandler handles the outcome on the main thread.
 */
package cn.selsafen.celldataking.ui.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.body.OrderBody;
import cn.selsafen.celldataking.common.SpUtils;
import cn.selsafen.celldataking.common.ToastUtils;
import cn.selsafen.celldataking.entity.FlowPackagesEntity;
import cn.selsafen.celldataking.entity.OrderEntity;
import cn.selsafen.celldataking.entity.PayEvent;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.entity.TrafficLastEntity;
import cn.selsafen.celldataking.entity.VpnAuthEntity;
import cn.selsafen.celldataking.entity.WeekTrafficEntity;
import cn.selsafen.celldataking.event.RechargeEvent;
import cn.selsafen.celldataking.pay.AuthResult;
import cn.selsafen.celldataking.pay.PayResult;
import cn.selsafen.celldataking.presenter.FlowPackagePresenter;
import cn.selsafen.celldataking.presenter.TrafficPresenter;
import cn.selsafen.celldataking.presenter.impl.FlowPackagePresenterImpl;
import cn.selsafen.celldataking.presenter.impl.TrafficPresenterImpl;
import cn.selsafen.celldataking.ui.adapter.AmountAdapter;
import cn.selsafen.celldataking.utils.AppUtils;
import cn.selsafen.celldataking.view.FlowPackageView;
import cn.selsafen.celldataking.view.TrafficView;
import cn.selsafen.celldataking.widget.BuyPopup;
import cn.selsafen.celldataking.widget.RaiseNumberAnimTextView;

import com.alipay.sdk.app.AuthTask;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 流量充值
 */

public class RechargeActivity extends BaseActivity implements FlowPackageView, TrafficView {
    @BindView(R.id.gv_amount)
    GridView gvAmount;
    @BindView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @BindView(R.id.tv_pack_price)
    TextView tvPackPrice;
    @BindView(R.id.ll_buy_des)
    LinearLayout llBuyDes;
    @BindView(R.id.tv_pack_desc)
    TextView tvPackDesc;
    /**
     * Shows remaining traffic; its text is also the start value of the next count animation, so it
     * should hold a plain integer or be empty.
     */
    @BindView(R.id.tv_flow_remind)
    RaiseNumberAnimTextView tv_flow_remind;
    /**
     * The same list instance is handed to amountAdapter, so getFlowPackage fills it in place and
     * only needs notifyDataSetChanged rather than a new adapter.
     */
    private List<FlowPackagesEntity> flowPackagesEntities;
    private AmountAdapter amountAdapter;
    private FlowPackagePresenter mPresenter;
    private TrafficPresenter mTrafficPresenter;
    /**
     * Null until a grid item is tapped; payAction places no order while it is null, and the
     * payment-success branch reads it for analytics.
     */
    private FlowPackagesEntity selectFlowPack;
    private static final int REQUESTCODE = 101;
    /**
     * What tells mHandler which kind of result a Message carries; pay always posts its result
     * under SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @OnClick(R.id.imgbtn_back)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.tv_record)
    public void toRecord() {
        // Logs the navigation through AppUtils before opening the purchase record list.
        AppUtils.addAction(mContext, "rechargeAct-recordAct");
        startActivity(new Intent(this, FlowRecordActivity.class));
    }

    @OnClick(R.id.btn_buy)
    public void btnBuy() {
        // The popup is anchored to the buy button and gets the sale price currently shown, which
        // the grid tap sets; the purchase goes on in payAction once a PayEvent arrives.
        BuyPopup.Create(RechargeActivity.this, findViewById(R.id.btn_buy), tvPackPrice.getText().toString());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_recharge;
    }

    @Override
    public void loadDatas() {
        if (AppUtils.isLogin()) {
            // The token is read from the "user_info" store under "token_key", with an empty string
            // when absent.
            mPresenter.getFlowPackage(SpUtils.getSpString("user_info",
                    "token_key", ""));
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            // Without a login the package list is not requested here; onActivityResult requests it
            // once login returns RESULT_OK.
            startActivityForResult(intent, REQUESTCODE);
        }
    }

    @Override
    public void initViews() {
        flowPackagesEntities = new ArrayList<>();
        amountAdapter = new AmountAdapter(mContext, flowPackagesEntities, 0,
                R.layout.item_amount);
        // The grid starts empty and is filled when the presenter calls back getFlowPackage.
        gvAmount.setAdapter(amountAdapter);
        gvAmount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Marks the tapped position for the adapter and redraws so only that cell shows as
                // selected.
                amountAdapter.setSeclection(position);
                amountAdapter.notifyDataSetChanged();
                FlowPackagesEntity flowPackagesEntity = (FlowPackagesEntity) parent.getItemAtPosition(position);
                selectFlowPack = flowPackagesEntity;
                llBuyDes.setVisibility(View.VISIBLE);
                // tvPackPrice gets goods_sale_price, the text btnBuy later hands to BuyPopup,
                // while tvSalePrice gets goods_price drawn with a strike-through.
                tvPackPrice.setText(flowPackagesEntity.getGoods_sale_price());
                tvSalePrice.setText(flowPackagesEntity.getGoods_price());
                tvSalePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPackDesc.setText(flowPackagesEntity.getGoods_desc());
            }
        });
    }

    @Override
    public void configApp() {
        // Registered before any request so payAction can receive PayEvent; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        super.configApp();
        // A non-empty "remind" extra is shown as is and no TrafficPresenter is created, so
        // mTrafficPresenter stays null until a payment succeeds.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("remind"))) {
            tv_flow_remind.setText(getIntent().getStringExtra("remind"));
        } else {
            mTrafficPresenter = new TrafficPresenterImpl(this);
            mTrafficPresenter.getTrafficLast();
        }
        // Created last; loadDatas, onActivityResult and payAction all call it, so this must have
        // run before them.
        mPresenter = new FlowPackagePresenterImpl(this);
    }

    @Override
    public void setListener() {
    }


    @Override
    public void getFlowPackage(List<FlowPackagesEntity> _flowPackagesEntities) {
        // An empty list only shows a toast, leaving the grid as it was.
        if (_flowPackagesEntities.size() == 0) {
            ToastUtils.showToast("当前账号运营商流量包套餐为空");
            return;
        }
        Logger.d(_flowPackagesEntities.toString());
        // Appends rather than replaces, so each successful call adds its entries after any already
        // shown.
        flowPackagesEntities.addAll(_flowPackagesEntities);
        amountAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOrderInfo(OrderEntity orderEntity) {
        Logger.d(orderEntity.toString());
        // Only the order's authinfo string is needed to start payment.
        pay(orderEntity.getAuthinfo());
    }

    @Override
    public void connectError(Result result) {
        ToastUtils.showToast(result.getMsg());
    }

    /**
     * authV2 blocks until the SDK returns, so it runs on a new thread; the result map is posted to
     * mHandler so all UI work happens on the main thread.
     */
    private void pay(final String authInfo) {
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(RechargeActivity.this);
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // sendMessage hands the message to the main-thread handler; the worker thread ends
                // right after.
                mHandler.sendMessage(msg);

            }
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the packages with the token now stored, whatever the request code;
        // other results leave the grid empty.
        if (resultCode == RESULT_OK) {
            mPresenter.getFlowPackage(SpUtils.getSpString("user_info",
                    "token_key", ""));
        }

    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status string "9000" counts as success; every other value,
                    // including null, takes the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(RechargeActivity.this, "支付成功",
                                Toast.LENGTH_SHORT).show();
                        // Both stored flags in "flow_nofit_info" are set to true after a
                        // successful payment.
                        SpUtils.savaSpBoolean("flow_nofit_info", "flow_notif_5M", true);
                        SpUtils.savaSpBoolean("flow_nofit_info", "flow_notif_0M", true);
                        // configApp skips creating the traffic presenter when a "remind" extra was
                        // given, so it is created here on demand before refreshing.
                        if (mTrafficPresenter == null) {
                            mTrafficPresenter = new TrafficPresenterImpl(RechargeActivity.this);
                        }
                        // Refreshes the remaining figure here, then tells other EventBus
                        // subscribers that a recharge happened.
                        mTrafficPresenter.getTrafficLast();
                        EventBus.getDefault().post(new RechargeEvent());
                        Map<String, String> mapvalue = new HashMap<String, String>();
                        // selectFlowPack is set at this point because payAction only orders when
                        // it is non-null; the MB count is sent both as a string attribute and as
                        // the numeric event value.
                        mapvalue.put("flow_mb", "" + selectFlowPack.getGoods_flow_mb());
                        mapvalue.put("flow_sale_price", selectFlowPack.getGoods_sale_price());
                        MobclickAgent.onEventValue(RechargeActivity.this, "flow_pay", mapvalue, selectFlowPack.getGoods_flow_mb());
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(RechargeActivity.this, "支付失败",
                                Toast.LENGTH_SHORT).show();

                    }
                    break;
                }

                // Authorization success needs both status "9000" and result code "200"; the auth
                // code is shown in either toast.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(RechargeActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(RechargeActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Callbacks the view interfaces require; this screen takes no action on them.
     */
    @Override
    public void connectAuth(VpnAuthEntity vpnAuthEntity) {

    }


    @Override
    public void getTrafficLast(TrafficLastEntity trafficLastEntity) {
        // The new total comes from AppUtils.getCountRemind and is the animation's end value.
        int all = AppUtils.getCountRemind(trafficLastEntity);
        tv_flow_remind.setDuration(1000);
        tv_flow_remind.setAnimInterpolator(new DecelerateInterpolator());//减速插值器
        // Counts from the figure now shown, or 0 when the text is empty, to the new total over
        // 1000 ms with deceleration; for example "120" with a total of 500 runs 120 up to 500.
        tv_flow_remind.setNumberWithAnim(TextUtils.isEmpty(tv_flow_remind.getText().toString()) ? 0 : Integer.parseInt(tv_flow_remind.getText().toString()), all);
        //动画停止回调
        tv_flow_remind.setAnimEndListener(new RaiseNumberAnimTextView.AnimEndListener() {
            @Override
            public void onAnimFinish() {

            }
        });

    }

    @Override
    public void getWeekTrafficLast(WeekTrafficEntity weekTrafficEntity) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hintLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in configApp so no PayEvent is delivered after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; does nothing when no package has been tapped yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payAction(PayEvent payEvent) {
        Logger.d("payAction");
        if (selectFlowPack != null) {
            // Copies isp, flow size, goods id and goods type from the selection; the presenter
            // answers through getOrderInfo, which starts payment.
            OrderBody orderBody = new OrderBody();
            orderBody.setIsp(selectFlowPack.getIsp());
            orderBody.setGoods_flow_mb(selectFlowPack.getGoods_flow_mb());
            orderBody.setGoods_id(selectFlowPack.getGoods_id());
            orderBody.setGoods_type(selectFlowPack.getGoods_type());
            mPresenter.getOrderInfo(orderBody);
        }


    }

}

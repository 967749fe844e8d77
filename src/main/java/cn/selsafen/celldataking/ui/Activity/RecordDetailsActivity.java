/*
 * Shows the details of one purchase record passed in the "order" extra and lets the user resubmit
 * a failed recharge. initViews fills the fields and reveals btn_recharge only for a paid order
 * whose status is not "recharge_success"; patchOrder sends that order id to orderPatchOrder on an
 * io thread and updates the status on the main thread. Both methods do nothing when the extra is
 * missing, and finish reports RESULT_OK to the caller only when isRecharge is true.
 */
package cn.selsafen.celldataking.ui.Activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.api.ApiServer;
import cn.selsafen.celldataking.api.ClientObserver;
import cn.selsafen.celldataking.api.RetrofitUtils;
import cn.selsafen.celldataking.body.PatchOrderBody;
import cn.selsafen.celldataking.common.LogManager;
import cn.selsafen.celldataking.common.ToastUtils;
import cn.selsafen.celldataking.entity.PatchOrderEntity;
import cn.selsafen.celldataking.entity.PayOrderEntity;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_phonenum)
    TextView tv_phonenum;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.btn_recharge)
    Button btn_recharge;
    @BindView(R.id.tv_goods_mb)
    TextView tv_goods_mb;

    /**
     * Read by finish to decide whether the caller receives RESULT_OK.
     */
    private boolean isRecharge = false;

    @OnClick(R.id.imgbtn_back)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.btn_recharge)
    public void patchOrder() {
        // Without an "order" extra the button does nothing.
        if (getIntent().getSerializableExtra("order")!=null){
            PayOrderEntity payOrderEntity=(PayOrderEntity)getIntent().getSerializableExtra("order");
            ApiServer mApi = RetrofitUtils.getApiGsonServer();
            PatchOrderBody body=new PatchOrderBody();
            body.setOrderid(payOrderEntity.getOrderid());
            // The request runs on the io scheduler and is observed on the main thread, so the
            // success and failure callbacks may update views directly.
            mApi.orderPatchOrder(AppUtils.getHeader(), body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ClientObserver<PatchOrderEntity>() {
                        @Override
                        public void success(PatchOrderEntity result) {
                            LogManager.d("patchOrder success");
                            // On success the status reads as succeeded and the button is hidden so
                            // the same order cannot be resubmitted from this screen.
                            tv_status.setText("充值成功");
                            btn_recharge.setVisibility(View.GONE);
                            isRecharge = true;
                        }

                        @Override
                        public void fail(Result result) {
                            LogManager.d("sendFreeFlow false" + result.getMsg());
                            // On failure the button stays visible so the user can try again.
                            ToastUtils.showToast("充值失败，请稍后重试");
                        }

                        @Override
                        public void completed() {
                        }
                    });


        }

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_record_details;
    }

    @Override
    public void loadDatas() {

    }

    @Override
    public void initViews() {
        // Every field is filled from the extra; with no extra the layout's own content is left
        // unchanged.
        if (getIntent().getSerializableExtra("order")!=null){
            PayOrderEntity payOrderEntity=(PayOrderEntity)getIntent().getSerializableExtra("order");
            String goods_flow_mb="";
            // A goods id containing "_" yields its second segment plus "M", so an id like a_500
            // gives "500M"; otherwise goods_flow_mb is divided by 1024 and suffixed "G", so 2048
            // gives "2G".
            if (payOrderEntity.getGoods_id().contains("_")){
                goods_flow_mb=payOrderEntity.getGoods_id().split("_")[1]+"M";
            }else {
                goods_flow_mb= (payOrderEntity.getGoods_flow_mb()/1024) + "G";
            }
            tv_subject.setText("应急流量王 " + goods_flow_mb);
            // Goods type "2" is labelled as gifted traffic with amount -0.00, and the resubmit
            // button is never shown for it.
            if (payOrderEntity.getGoods_type().equals("2")) {
                tv_status.setText("赠送流量");
                tv_amount.setText("-0.00");
            } else {
                // Any order_status other than "recharge_success" counts as failed and reveals the
                // resubmit button.
                if (payOrderEntity.getOrder_status().equals("recharge_success")) {
                    tv_status.setText("充值成功");
                } else {
                    tv_status.setText("充值失败");
                    btn_recharge.setVisibility(View.VISIBLE);
                }
                tv_amount.setText("-" + payOrderEntity.getTotal_amount());
            }
            // The phone number comes from AppUtils, not from the order.
            tv_phonenum.setText(AppUtils.getPhone());
            //如果返回时间是空，就用时间戳转，如果有直接用返回时间。
            tv_create_time.setText(TextUtils.isEmpty(payOrderEntity.getGmt_create()) ?
                    AppUtils.getDateToString(payOrderEntity.getTimestamp(), "yyyy-MM-dd HH:mm:ss") : payOrderEntity.getGmt_create());
            tv_order_id.setText(payOrderEntity.getOrderid());
            // Reuses the size label computed above for the subject line.
            tv_goods_mb.setText(goods_flow_mb);
        }


    }

    @Override
    public void setListener() {

    }

    @Override
    public void finish() {
        // The result has to be set before super.finish for the caller to receive it.
        if (isRecharge) {
            setResult(RESULT_OK);
        }
        super.finish();

    }
}

/*
 * Adapter for payment-order history on CommAdapter; showView writes the product name, order
 * number, creation time and status into each row.
 */
package cn.selsafen.celldataking.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.entity.PayOrderEntity;
import cn.selsafen.celldataking.ui.adapter.base.CommAdapter;
import cn.selsafen.celldataking.utils.AppUtils;

import java.util.List;

public class RecoreAdapter extends CommAdapter<PayOrderEntity> {

    public RecoreAdapter(Context context, List<PayOrderEntity> list, int resLayout, int selectLayout) {
        super(context, list, resLayout, selectLayout);
    }

    @Override
    public void showView(int i, PayOrderEntity recoreEntity, ViewHolder viewHolder) {
        TextView tv_subject = (TextView) viewHolder.getViewById(R.id.tv_subject);
        TextView tv_orderid = (TextView) viewHolder.getViewById(R.id.tv_orderid);
        TextView tv_gmt_create = (TextView) viewHolder.getViewById(R.id.tv_gmt_create);
        TextView tv_status = (TextView) viewHolder.getViewById(R.id.tv_status);

        // A goods_id containing an underscore gives its second segment plus M, e.g. x_300 gives
        // 300M; otherwise goods_flow_mb is divided by 1024 and shown with G.
        tv_subject.setText("应急流量王 " +
                (recoreEntity.getGoods_id().contains("_")
                        ? recoreEntity.getGoods_id().split("_")[1] + "M"
                        : recoreEntity.getGoods_flow_mb() / 1024 + "G"));
        tv_orderid.setText("订单编号:" + recoreEntity.getOrderid());
        // When gmt_create is empty, the timestamp is formatted instead.
        tv_gmt_create.setText("创建时间:" + (TextUtils.isEmpty(recoreEntity.getGmt_create()) ? AppUtils.getDateToString(recoreEntity.getTimestamp(), "yyyy-MM-dd HH:mm:ss") : recoreEntity.getGmt_create()));

        // Goods type 2 is checked first, so such rows read as gifted traffic whatever the order
        // status; other rows show the amount only when the status is recharge_success, and the
        // failure text otherwise.
        if (recoreEntity.getGoods_type().equals("2")) {
            tv_status.setText("赠送流量");
        } else if(recoreEntity.getOrder_status().equals("recharge_success")){
            tv_status.setText("-" + recoreEntity.getTotal_amount() + "元");
        } else{
            tv_status.setText("充值失败");
        }
    }
}

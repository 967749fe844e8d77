/*
 * Adapter for purchasable data packages built on CommAdapter: showView fills each row's size and
 * price and highlights the single row whose position equals the stored selection.
 */
package cn.selsafen.celldataking.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.entity.FlowPackagesEntity;
import cn.selsafen.celldataking.ui.adapter.base.CommAdapter;

import java.util.List;

public class AmountAdapter extends CommAdapter<FlowPackagesEntity> {

    /**
     * Selected row position; -1 matches no row, so every row starts unselected.
     */
    private int clickTemp = -1;

    public AmountAdapter(Context context, List<FlowPackagesEntity> list, int resLayout, int selectLayout) {
        super(context, list, resLayout, selectLayout);
    }

    @Override
    public void showView(int i, FlowPackagesEntity flowPackagesEntity, ViewHolder viewHolder) {
        LinearLayout ll_amount = (LinearLayout) viewHolder.getViewById(R.id.ll_amount);
        LinearLayout ll_sale = (LinearLayout) viewHolder.getViewById(R.id.ll_sale);
        TextView tv_sale = (TextView) viewHolder.getViewById(R.id.tv_sale);
        TextView tv_name = (TextView) viewHolder.getViewById(R.id.tv_name);
        TextView tv_desc = (TextView) viewHolder.getViewById(R.id.tv_desc);
        // Sizes of 1000 MB and up read as 1G, smaller ones as the plain number plus M, e.g. 500
        // becomes 500M.
        tv_name.setText(flowPackagesEntity.getVirtual_flow_mb()>=1000?"1G":flowPackagesEntity.getVirtual_flow_mb()+"M");
        tv_desc.setText(flowPackagesEntity.getGoods_sale_price());
        // The sale badge is hidden on every row.
        ll_sale.setVisibility(View.GONE);
        if (clickTemp == i) {
            ll_amount.setBackground(mContext.getResources().getDrawable(R.drawable.shape_buy_amount_selected));
        } else {
            ll_amount.setBackground(mContext.getResources().getDrawable(R.drawable.shape_buy_amount_unselected));
        }
        tv_name.setSelected(clickTemp == i);
        tv_desc.setSelected(clickTemp == i);
    }

    public void setSeclection(int position) {
        // Only the stored position changes here; a row's highlight updates the next time showView
        // runs for it.
        clickTemp = position;
    }
}

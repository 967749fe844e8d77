/*
 * Shows the user's order records in a list fetched through a presenter, and opens a detail screen
 * for a tapped order. The presenter is created in configApp and is then used by loadDatas and
 * again after the detail screen returns, so configApp must run before either of them. Results come
 * back through the RecordView callbacks: getRecordList replaces the list adapter, and connectError
 * shows the server message.
 */
package cn.selsafen.celldataking.ui.Activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.common.ToastUtils;
import cn.selsafen.celldataking.entity.PayOrderEntity;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.presenter.RecordPresenter;
import cn.selsafen.celldataking.presenter.impl.RecordPresenterImpl;
import cn.selsafen.celldataking.ui.adapter.RecoreAdapter;
import cn.selsafen.celldataking.utils.AppUtils;
import cn.selsafen.celldataking.view.RecordView;

import com.orhanobut.logger.Logger;

import java.util.List;

public class FlowRecordActivity extends BaseActivity implements RecordView {
    @BindView(R.id.lv_records)
    ListView lvRecords;
    /**
     * Created in configApp and null until then, so any call that reaches the presenter depends on
     * configApp having run.
     */
    private RecordPresenter mPresenter;
    /**
     * A new instance replaces this one on every list result; the existing adapter is never updated
     * in place.
     */
    private RecoreAdapter recoreAdapter;

    @OnClick(R.id.imgbtn_back)
    public void goBack() {
        finish();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void configApp() {
        super.configApp();
        mPresenter = new RecordPresenterImpl(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_flow_record;
    }

    @Override
    public void loadDatas() {
        mPresenter.getRecordList();
    }

    @Override
    public void initViews() {
        lvRecords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Records the navigation step before the tapped item is read.
                AppUtils.addAction(mContext, "recordAct-recordDetailsAct");
                // The cast holds because the adapter is built from the PayOrderEntity list passed
                // to getRecordList.
                PayOrderEntity order = (PayOrderEntity) adapterView.getItemAtPosition(i);
                Intent intent = new Intent(FlowRecordActivity.this, RecordDetailsActivity.class);
                intent.putExtra("order", order);
                // Request code 10 is matched in onActivityResult so that the list reloads when the
                // detail screen closes.
                startActivityForResult(intent, 10);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the list reloads however the detail screen ended,
        // including plain back navigation.
        if (requestCode == 10) {
            mPresenter.getRecordList();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hintLoading() {

    }

    @Override
    public void getRecordList(List<PayOrderEntity> payOrderEntities) {
        Logger.d(payOrderEntities);
        // An empty list still falls through to set a new adapter, so the toast appears and the
        // list view is emptied instead of keeping older records.
        if (payOrderEntities.size() == 0) {
            ToastUtils.showToast("暂未相关订单记录！");
        }
        recoreAdapter = new RecoreAdapter(FlowRecordActivity.this, payOrderEntities, 0, R.layout.item_record);
        lvRecords.setAdapter(recoreAdapter);
    }

    @Override
    public void connectError(Result result) {
        ToastUtils.showToast(result.getMsg());
    }


}

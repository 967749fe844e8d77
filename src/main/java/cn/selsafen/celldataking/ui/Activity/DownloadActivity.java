/*
 * Screen that inflates activity_download and has ButterKnife bind its RecyclerView, but every
 * setup hook is empty, so the list is never filled.
 */
package cn.selsafen.celldataking.ui.Activity;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.selsafen.celldataking.R;

public class DownloadActivity extends BaseActivity {

    private static final String TAG = "DownloadActivity";
    /**
     * Assigned by the generated binding from rl_downLoad; it stays null until that binding runs.
     */
    @BindView(R.id.rl_downLoad)
    RecyclerView rlDownLoad;

    @Override
    public void initViews() {

    }

    @Override
    protected int getContentView() {

        return R.layout.activity_download;
    }

    @Override
    public void loadDatas() {

    }

    @Override
    public void setListener() {

    }
}

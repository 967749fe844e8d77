/*
 * Row holder for a download entry that drives one DownloadProgressButton, found by id in the row.
 * Callers record the download id and position through update or the setters. They then call one
 * update method to show the finished label, the paused state or progress. Progress is derived from
 * bytes so far over the total.
 */
package cn.selsafen.celldataking.ui.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.widget.DownloadProgressButton;

public class AdBaseRecyViewHolder extends RecyclerView.ViewHolder {

    private DownloadProgressButton taskActionBtn;
    private int id;
    private int position;

    public AdBaseRecyViewHolder(View view) {
        super(view);
        assignViews();
    }

    private View findViewById(int viewId) {
        return itemView.findViewById(viewId);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void update(int downId, int pos) {
        this.id = downId;
        this.position = pos;
    }

    public void updateDownloaded() {
        taskActionBtn.setCurrentText("\u7acb\u5373\u5b89\u88c5");
    }

    public void updateNotDownloaded(int status, long sofar, long total) {
        // Progress is drawn only when both counts are positive, so the division never runs on a
        // zero total. For example, 50 of 200 gives 0.25 and shows 25.
        if (sofar > 0 && total > 0) {
            final float percent = sofar
                    / (float) total;
            taskActionBtn.setState(DownloadProgressButton.STATE_DOWNLOADING);
            taskActionBtn.setProgressText("", percent * 100);
        }

        // This runs after the progress step, so status -2 replaces the downloading state set
        // above. Other statuses leave that state as it is.
        switch (status) {
            // 已暂停
            case -2:
                taskActionBtn.setState(DownloadProgressButton.STATE_PAUSE);
                taskActionBtn.setCurrentText("\u7ee7\u7eed\u4e0b\u8f7d");
                break;
            default:
                break;
        }

    }

    public void updateDownloading(int status, long sofar, long total) {
        // The percent is computed in float, so 30 of 120 gives 0.25 and the button shows 25; an
        // unknown total shows 0.
        final float percent = total > 0 ? sofar
                / (float) total : 0;
        taskActionBtn.setState(DownloadProgressButton.STATE_DOWNLOADING);
        taskActionBtn.setProgressText("", percent * 100);
        taskActionBtn.setText(R.string.downloa_pause);
    }

    private void assignViews() {
        taskActionBtn = (DownloadProgressButton) findViewById(R.id.tvAdIconDownLoad);
    }

}

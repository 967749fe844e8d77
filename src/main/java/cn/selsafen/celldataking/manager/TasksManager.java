package cn.selsafen.celldataking.manager;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import cn.selsafen.celldataking.BaseApp;
import cn.selsafen.celldataking.ui.adapter.base.AdBaseRecyViewHolder;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.File;

/**
 * Ties each running FileDownloader task to the list row that shows it: the row is the task's tag,
 * which the download listener reads. Every task started is kept in the tasksmanger table.
 */
public class TasksManager {
    private static TasksManager instance;
    private final SparseArray<BaseDownloadTask> taskSparseArray = new SparseArray<>();
    private TasksManagerDBOpenHelper dbOpenHelper;

    public static synchronized TasksManager getInstance() {
        if (instance == null) {
            instance = new TasksManager();
        }
        return instance;
    }

    public void addTaskForViewHolder(BaseDownloadTask task) {
        taskSparseArray.put(task.getId(), task);
        if (dbOpenHelper == null) {
            dbOpenHelper = new TasksManagerDBOpenHelper(BaseApp.getInstance());
        }
        ContentValues values = new ContentValues();
        values.put("id", task.getId());
        values.put("name", new File(task.getPath()).getName());
        values.put("url", task.getUrl());
        values.put("path", task.getPath());
        dbOpenHelper.getWritableDatabase().insertWithOnConflict("tasksmanger", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Makes the row the tag of the task with that id, so the listener updates this row.
     */
    public void updateViewHolder(int id, RecyclerView.ViewHolder holder) {
        BaseDownloadTask task = taskSparseArray.get(id);
        if (task != null) {
            ((AdBaseRecyViewHolder) holder).update(id, holder.getAdapterPosition());
            task.setTag(holder);
        }
    }

    public void removeTaskForViewHolder(int id) {
        taskSparseArray.remove(id);
    }

    public void onDestroy() {
        taskSparseArray.clear();
        if (dbOpenHelper != null) {
            dbOpenHelper.close();
            dbOpenHelper = null;
        }
    }
}

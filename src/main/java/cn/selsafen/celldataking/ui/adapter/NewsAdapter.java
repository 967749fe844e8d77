/*
 * Turns a list of NewsEntity.AdsBean items into RecyclerView rows of six layouts: three news
 * templates and three matching ad templates, chosen by whether the item has an ad id and by its
 * template id. Binding fills titles, images, labels and counts. For ad items with click type 2 it
 * also wires a download button that asks for storage permission, starts a FileDownloader task into
 * the apk folder on external storage, pauses it or opens the finished APK. Download callbacks
 * reach a row through the task id stored on its holder, and an install receiver matches new
 * packages against the last clicked ad's APK.
 */
package cn.selsafen.celldataking.ui.adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.common.FileIOUtils;
import cn.selsafen.celldataking.common.LogManager;
import cn.selsafen.celldataking.common.ToastUtils;
import cn.selsafen.celldataking.entity.NewsEntity;
import cn.selsafen.celldataking.manager.TasksManager;
import cn.selsafen.celldataking.ui.adapter.base.AdBaseRecyViewHolder;
import cn.selsafen.celldataking.utils.AppUtils;
import cn.selsafen.celldataking.utils.RuntimeRationale;
import cn.selsafen.celldataking.utils.TimeUtils;
import cn.selsafen.celldataking.widget.DownloadProgressButton;
import cn.selsafen.celldataking.widget.LoweImageView;

import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so holders arrive as RecyclerView.ViewHolder and
 * onBindViewHolder picks the concrete holder class with instanceof.
 */
public class NewsAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the ad
     * codes 3 to 5 mirror the news codes 0 to 2 in the same layout order.
     */
    public static final int TYPE_PULL_IMAGE = 0;//上 图片 下 文字
    public static final int TYPE_RIGHT_IMAGE = 1;//右 图片 左 文字
    public static final int TYPE_THREE_IMAGE = 2;//三图
    public static final int TYPE_AD_PULL_IMAGE = 3;//上 图片 下 文字广告
    public static final int TYPE_AD_RIGHT_IMAGE = 4;//右 图片 左 文字广告
    public static final int TYPE_AD_THREE_IMAGE = 5;//三图广告

    /**
     * Used for Glide, string lookups, permission requests and receiver registration; the install
     * branch casts it to Activity, so it must be an Activity whenever download ads are shown.
     */
    private Context mContext;
    private List<NewsEntity.AdsBean> mData;//这里是用到了泛型哈
    /**
     * Optional; while it is null, onBindViewHolder attaches no click or long-click handlers.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * The ad whose download button was clicked last, across all rows; InstalledReceiver checks
     * installs only against this one ad, and startInstalledReceiver does nothing while it is null.
     */
    private NewsEntity.AdsBean adDownloadBean;
    /**
     * Key of the ad that each download task carries, so its reports go to that ad.
     */
    private static final int AD_BEAN_TAG = 1;

    /**
     * Takes effect only for rows bound after the call, because the handlers are attached in
     * onBindViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list is stored as passed, so later changes by the caller appear once the adapter is
     * notified.
     */
    public NewsAdapter(List<NewsEntity.AdsBean> mData, Context mContext) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PULL_IMAGE) {//上 图片 下 文字
            View view = View.inflate(parent.getContext(), R.layout.item_pull_img, null);
            return new PullImageHolder(view);
        } else if (viewType == TYPE_RIGHT_IMAGE) {//右 图片 左 文字
            View view = View.inflate(parent.getContext(), R.layout.item_right_img, null);
            return new RightImageHolder(view);
        } else if (viewType == TYPE_THREE_IMAGE) {//三图模板
            View view = View.inflate(parent.getContext(), R.layout.item_three_img, null);
            return new ThreeImageHolder(view);
        } else if (viewType == TYPE_AD_PULL_IMAGE) {//上 图片 下 文字广告
            View view = View.inflate(parent.getContext(), R.layout.ad_pull_img, null);
            return new AdPullImageHolder(view);
        } else if (viewType == TYPE_AD_THREE_IMAGE) {//三图广告
            View view = View.inflate(parent.getContext(), R.layout.ad_three_img, null);
            return new AdThreeImageHolder(view);
        } else {//右图广告
            View view = View.inflate(parent.getContext(), R.layout.ad_right_img, null);
            return new AdRightImageHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Read once for the ad branches; the news branches call mData.get(position) again, which
        // returns the same item.
        final NewsEntity.AdsBean bean=mData.get(position);
        // Click handlers go on every news row and on ad rows whose click type is not 2; download
        // ads (click type 2) are driven by their button instead.
        if (TextUtils.isEmpty(bean.getAdID())||bean.getClicktype()!=2) {
            if (null != onItemClickListener) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time from getLayoutPosition instead of
                        // being captured from position, so it stays right after items move.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemLongClick(holder.itemView, pos);
                        // Returning false leaves the long press unconsumed, so the view may still
                        // deliver a normal click when the finger lifts.
                        return false;
                    }
                });
            }
        }

       // Each URL in getViews is passed to AppUtils.adClient on every bind, so a row scrolled off
       // and back calls them again; a null or empty list is skipped.
       if (mData.get(position).getViews()!=null && mData.get(position).getViews().size()!=0){
         for (String view: mData.get(position).getViews()){
             AppUtils.adClient(view);
         }
        }



        // The holder class, fixed by getItemViewType and onCreateViewHolder, decides which branch
        // fills the row; each branch touches only its own holder's fields.
        if (holder instanceof PullImageHolder) {

            PullImageHolder pullImageHolder = (PullImageHolder) holder;
            pullImageHolder.tvRichTitle.setText(mData.get(position).getTitle());
            // Items already looked at get a lighter grey title (#999999) than unread ones
            // (#333333); both cases set a colour because holders are recycled.
            if (mData.get(position).isLook()) {
                pullImageHolder.tvRichTitle.setTextColor(Color.parseColor("#999999"));
            } else {
                pullImageHolder.tvRichTitle.setTextColor(Color.parseColor("#333333"));
            }
            // Only the first material is shown, and an empty list issues no load; getMaterials
            // must not return null.
            if (mData.get(position).getMaterials().size() > 0) {
                Glide.with(mContext)
                        .load(mData.get(position).getMaterials().get(0).getUrl())
                        .error(R.mipmap.new_pic_load_error)
                        .into(pullImageHolder.ivRichImg);
            }

            // A null or empty label hides the tag view; the other branch must set VISIBLE again
            // because a recycled holder may have been hidden earlier.
            if (TextUtils.isEmpty(mData.get(position).getLabel())){
                pullImageHolder.tvRichLable.setVisibility(View.GONE);

            }else {
                pullImageHolder.tvRichLable.setVisibility(View.VISIBLE);
                pullImageHolder.tvRichLable.setText(mData.get(position).getLabel());
            }

            pullImageHolder.tvRichSource.setText(mData.get(position).getSource());
            // The count gets the suffix 评论 (comments) appended, so a count of 12 shows as 12评论.
            pullImageHolder.tvRichComentCount.setText(mData.get(position).getComment_count()+"评论");
            // getBehot_time holds seconds; it is widened to long before the multiply, so
            // 1500000000 becomes 1500000000000 ms for millis2Date without int overflow.
            pullImageHolder.tvRichComentPublishTime.setText(TimeUtils.getTimeFormatText(TimeUtils.millis2Date((long)mData.get(position).getBehot_time()*1000L)));
        } else if (holder instanceof RightImageHolder) {

            RightImageHolder rightImageHolder = (RightImageHolder) holder;
            rightImageHolder.tvIconTitle.setText(mData.get(position).getTitle());
            if (mData.get(position).isLook()) {
                rightImageHolder.tvIconTitle.setTextColor(Color.parseColor("#999999"));
            } else {
                rightImageHolder.tvIconTitle.setTextColor(Color.parseColor("#333333"));
            }
            if (mData.get(position).getMaterials().size() > 0) {
                // Unlike the top-image row, this image is decoded as a bitmap and center-cropped
                // to the view's bounds.
                Glide.with(mContext)
                        .load(mData.get(position).getMaterials().get(0).getUrl())
                        .asBitmap()
                        .centerCrop()
                        .error(R.mipmap.new_pic_load_error)
                        .into(rightImageHolder.ivIconImg);
            }

            if (TextUtils.isEmpty(mData.get(position).getLabel())){
                rightImageHolder.tvIconLable.setVisibility(View.GONE);

            }else {
                rightImageHolder.tvIconLable.setVisibility(View.VISIBLE);
                rightImageHolder.tvIconLable.setText(mData.get(position).getLabel());
            }
            rightImageHolder.tvIconSource.setText(mData.get(position).getSource());
            rightImageHolder.tvIconComentCount.setText(mData.get(position).getComment_count()+"评论");
            rightImageHolder.tvIconComentPublishTime.setText(TimeUtils.getTimeFormatText(TimeUtils.millis2Date((long)mData.get(position).getBehot_time()*1000L)));
        } else if (holder instanceof ThreeImageHolder) {

            if (mData.get(position).isLook()) {
                ((ThreeImageHolder) holder).tvMultiTitle.setTextColor(Color.parseColor("#999999"));
            } else {
                ((ThreeImageHolder) holder).tvMultiTitle.setTextColor(Color.parseColor("#333333"));
            }
            ThreeImageHolder threeImageHolder = (ThreeImageHolder) holder;

            threeImageHolder.tvMultiTitle.setText(mData.get(position).getTitle());

            // All three images load only when exactly three materials exist; with two or four none
            // are loaded, so the row never shows a partial set.
            if (mData.get(position).getMaterials().size() == 3) {//有三张图片 才显示三张图片
                Glide.with(mContext)
                        .load(mData.get(position).getMaterials().get(0).getUrl())
                        .asBitmap()
                        .centerCrop()
                        .error(R.mipmap.new_pic_load_error)
                        .into(threeImageHolder.ivMultiImg1);

                Glide.with(mContext)
                        .load(mData.get(position).getMaterials().get(1).getUrl())
                        .asBitmap()
                        .centerCrop()
                        .error(R.mipmap.new_pic_load_error)
                        .into(threeImageHolder.ivMultiImg2);

                Glide.with(mContext)
                        .load(mData.get(position).getMaterials().get(2).getUrl())
                        .asBitmap()
                        .centerCrop()
                        .error(R.mipmap.new_pic_load_error)
                        .into(threeImageHolder.ivMultiImg3);
            }

            if (TextUtils.isEmpty(mData.get(position).getLabel())){
                threeImageHolder.tvMultLable.setVisibility(View.GONE);

            }else {
               threeImageHolder.tvMultLable.setVisibility(View.VISIBLE);
               threeImageHolder.tvMultLable.setText(mData.get(position).getLabel());
            }

            threeImageHolder.tvMultSource.setText(mData.get(position).getSource());
            threeImageHolder.tvMultComentCount.setText(mData.get(position).getComment_count()+"评论");
            threeImageHolder.tvMultComentPublishTime.setText(TimeUtils.getTimeFormatText(TimeUtils.millis2Date((long)mData.get(position).getBehot_time()*1000L)));

        } else if (holder instanceof AdPullImageHolder) {
            // Declared final so the click and permission callbacks below can reach the holder; the
            // ad branches read the item through bean.
            final AdPullImageHolder adPullImageHolder = (AdPullImageHolder) holder;
            adPullImageHolder.tvAdRichTitle.setText(bean.getTitle());
            if (bean.isLook()) {
                adPullImageHolder.tvAdRichTitle.setTextColor(Color.parseColor("#999999"));
            } else {
                adPullImageHolder.tvAdRichTitle.setTextColor(Color.parseColor("#333333"));
            }

            // Same first-material rule as the news row: an empty list loads nothing.
            if (bean.getMaterials().size() > 0) {
                Glide.with(mContext)
                        .load(bean.getMaterials().get(0).getUrl())
                        .error(R.mipmap.new_pic_load_error)
                        .into(adPullImageHolder.ivAdRichImg);
            }

            // Click type 2 marks a downloadable ad: the download area is shown and the button
            // wired. Any other type hides that area.
            switch (bean.getClicktype()){
                case 2: //下载
                    final DownloadProgressButton tvAdRichDownLoad=adPullImageHolder.tvAdRichDownLoad;
                    adPullImageHolder.rlAdRichDownLoad.setVisibility(View.VISIBLE);
                    adPullImageHolder.tvAdRichContent.setText(bean.getContent());
                    // The starting label depends on whether the APK is already on disk: present
                    // gives the install label, absent gives the start label and normal state.
                    // Example: apk name Game and ad id 42 look for selsafen/apk/Game42.apk under
                    // external storage.
                    final String apkFile =Environment.getExternalStorageDirectory().getAbsolutePath() +"/selsafen/apk/"+ apkFileName(bean);
                    // A failure of the existence check is only printed, and the button keeps the
                    // label it already had.
                    try {
                        File file = new File(apkFile);
                        if (FileIOUtils.isFileExists(file)) {
                            tvAdRichDownLoad.setCurrentText(mContext.getString(R.string.downloa_install));
                        }else {
                            tvAdRichDownLoad.setCurrentText(mContext.getString(R.string.downloa_start));
                            tvAdRichDownLoad.setState(DownloadProgressButton.STATE_NORMAL);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tvAdRichDownLoad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records this ad for startInstalledReceiver and InstalledReceiver;
                            // any later click on another row's button overwrites it.
                            adDownloadBean=bean;
                            final String fileName=apkFileName(bean);
                            final String apkPath =Environment.getExternalStorageDirectory().getAbsolutePath() +"/selsafen/apk/";
                            final String apkFile =apkPath + fileName;
                            // The button label acts as the state: the start or pause label starts
                            // a download after permissions; the install label opens the APK; any
                            // other label pauses the task whose id this holder holds.
                            if (!tvAdRichDownLoad.getText().equals(mContext.getString(R.string.downloa_start)) && !tvAdRichDownLoad.getText().equals(mContext.getString(R.string.downloa_pause))) {
                                if (tvAdRichDownLoad.getText().equals(mContext.getString(R.string.downloa_install))){
                                    // Opens the file through AppUtils.openAPKFile with mContext
                                    // cast to Activity, passes each check_installs URL to
                                    // AppUtils.adClient, then registers the install receiver so
                                    // the coming package install can be matched.
                                    AppUtils.openAPKFile((Activity) mContext, apkFile);
                                    if (bean.getCheck_installs()!=null) {
                                        for (String url: bean.getCheck_installs()) {
                                            AppUtils.adClient(url);
                                        }
                                    }
                                    startInstalledReceiver();
                                }else {
                                    Logger.d("BaseDownloadTask" + "tas" + "kid2" + adPullImageHolder.getId());
                                    // Pauses by the task id saved on this holder when the download
                                    // started; the paused callback then updates the row and
                                    // removes the task from TasksManager.
                                    FileDownloader.getImpl().pause(adPullImageHolder.getId());
                                }
                            } else {

                                // Storage read and write are requested at runtime; the download
                                // itself starts only inside onGranted.
                                AndPermission.with(mContext)
                                        .runtime()
                                        .permission("android.permission.READ_EXTERNAL_STORAGE",
                                                "android.permission.WRITE_EXTERNAL_STORAGE")
                                        .rationale(new RuntimeRationale())
                                        .onGranted(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                // Without mounted external storage nothing is
                                                // downloaded and a toast says that no SD card was
                                                // detected.
                                                if (Environment.getExternalStorageState().equals(
                                                        Environment.MEDIA_MOUNTED)) {
                                                    File file = new File(apkPath);
                                                    // Creates the apk folder if it is missing, so the
                                                    // task can write apkFile into it.
                                                    if (!file.exists()) {
                                                        file.mkdirs();
                                                    }

                                                    // An empty download URL shows a toast asking to
                                                    // retry later instead of starting a task.
                                                    if (!TextUtils.isEmpty(bean.getCurl())) {

                                                        // The task writes straight to apkFile, asks for up
                                                        // to 100 progress callbacks, carries the ad under
                                                        // AD_BEAN_TAG for the started and completed
                                                        // callbacks, and reports to the shared
                                                        // taskDownloadListener.
                                                        BaseDownloadTask task = FileDownloader.getImpl().create(bean.getCurl())
                                                                .setPath(apkFile)
                                                                .setCallbackProgressTimes(100)
                                                                .setTag(AD_BEAN_TAG, bean)
                                                                .setListener(taskDownloadListener);
                                                        Logger.d("BaseDownloadTask" + "task" + "id" + task.getId());
                                                        // The holder takes the new task's id so that
                                                        // checkCurrentHolder accepts this task's callbacks
                                                        // and the pause branch targets it; a holder reused
                                                        // for another ad takes that ad's id when it starts.
                                                        if (adPullImageHolder.getId() != task.getId()) {
                                                            //保存在adapter的viewHolder
                                                            adPullImageHolder.setId(task.getId());
                                                        }
                                                        //保存在task的map中
                                                        TasksManager.getInstance().addTaskForViewHolder(task);

                                                        //更新holder的状态
                                                        TasksManager.getInstance().updateViewHolder(adPullImageHolder.getId(), holder);

                                                        // Started only after the holder id and the
                                                        // TasksManager entries are set, so the first
                                                        // callback already finds a matching holder.
                                                        task.start();
                                                        Logger.d("FileDownloaderId" + " start" + task.getId());
                                                    } else {
                                                        ToastUtils.showToast("下载地址为空，请稍后重试");
                                                    }
                                                } else {
                                                    ToastUtils.showToast("下载失败,没有检测到SD卡");
                                                }
                                            }
                                        })
                                        .onDenied(new Action<List<String>>() {
                                            @Override
                                            public void onAction(@NonNull List<String> permissions) {
                                                LogManager.d("权限拒绝" + permissions.toString());
                                                // A plain denial is only logged; the toast saying
                                                // that the permissions are needed appears only when
                                                // a permission counts as always denied.
                                                if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                                                    ToastUtils.showToast("允许相关权限方可下载程序");
                                                }
                                            }
                                        }).start();


                            }
                        }
                    });
                    break;
                default:
                    // Hiding the area here keeps a recycled holder from showing a previous
                    // download ad's button.
                    adPullImageHolder.rlAdRichDownLoad.setVisibility(View.GONE);
                    break;
            }

        } else if (holder instanceof AdRightImageHolder) {

            // Same flow as the top-image ad row, using the side-image fields; only the layout and
            // field names differ.
            final AdRightImageHolder adRightImageHolder = (AdRightImageHolder) holder;
            // Concatenating with "" turns a null title into the text "null" instead of passing
            // null to setText.
            adRightImageHolder.tvAdIconTitle.setText(""+bean.getTitle());
            if (bean.isLook()) {
                adRightImageHolder.tvAdIconTitle.setTextColor(Color.parseColor("#999999"));
            } else {
                adRightImageHolder.tvAdIconTitle.setTextColor(Color.parseColor("#333333"));
            }

            // The label view is made visible for every side-image ad, and this branch sets no text
            // on it.
            adRightImageHolder.tvAdIconLable.setVisibility(View.VISIBLE);

            if (bean.getMaterials().size() > 0) {
                Glide.with(mContext)
                        .load(bean.getMaterials().get(0).getUrl())
                        .asBitmap()
                        .centerCrop()
                        .error(R.mipmap.new_pic_load_error)
                        .into(adRightImageHolder.ivAdIconImg);
            }

            switch (bean.getClicktype()){
                case 2:
                    final DownloadProgressButton tvAdIconDownLoad=adRightImageHolder.tvAdIconDownLoad;
                    adRightImageHolder.rlAdIconDownLoad.setVisibility(View.VISIBLE);
                    adRightImageHolder.tvAdIconContent.setText(bean.getContent());
                    // The same on-disk check as in the top-image ad row picks the starting label
                    // and state.
                    final String apkFile =Environment.getExternalStorageDirectory().getAbsolutePath() +"/selsafen/apk/"+ apkFileName(bean);
                    try {
                        File file = new File(apkFile);
                        if (FileIOUtils.isFileExists(file)) {
                            tvAdIconDownLoad.setCurrentText(mContext.getString(R.string.downloa_install));
                        }else {
                            tvAdIconDownLoad.setCurrentText(mContext.getString(R.string.downloa_start));
                            tvAdIconDownLoad.setState(DownloadProgressButton.STATE_NORMAL);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    tvAdIconDownLoad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Overwrites the shared adDownloadBean, as in the other ad rows, so
                            // only the most recent click is matched on install.
                            adDownloadBean=bean;
                            final String fileName=apkFileName(bean);
                            final String apkPath =Environment.getExternalStorageDirectory().getAbsolutePath() +"/selsafen/apk/";
                            final String apkFile =apkPath + fileName;
                            if (!tvAdIconDownLoad.getText().equals(mContext.getString(R.string.downloa_start)) && !tvAdIconDownLoad.getText().equals(mContext.getString(R.string.downloa_pause))) {
                                if (tvAdIconDownLoad.getText().equals(mContext.getString(R.string.downloa_install))){
                                    AppUtils.openAPKFile((Activity) mContext, apkFile);
                                    if (bean.getCheck_installs()!=null) {
                                        for (String url: bean.getCheck_installs()) {
                                            AppUtils.adClient(url);
                                        }
                                    }
                                    startInstalledReceiver();
                                }else {
                                    Logger.d("BaseDownloadTask" + "tas" + "kid2" + adRightImageHolder.getId());
                                    // Pause targets the id this side-image holder received when
                                    // its download started.
                                    FileDownloader.getImpl().pause(adRightImageHolder.getId());
                                }
                            } else {

                                AndPermission.with(mContext)
                                        .runtime()
                                        .permission("android.permission.READ_EXTERNAL_STORAGE",
                                                "android.permission.WRITE_EXTERNAL_STORAGE")
                                        .rationale(new RuntimeRationale())
                                        .onGranted(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                if (Environment.getExternalStorageState().equals(
                                                        Environment.MEDIA_MOUNTED)) {
                                                    File file = new File(apkPath);
                                                    if (!file.exists()) {
                                                        file.mkdirs();
                                                    }

                                                    if (!TextUtils.isEmpty(bean.getCurl())) {

                                                        // Built exactly as in the top-image ad row; its
                                                        // callbacks reach this holder only while the
                                                        // holder's id still equals the task's.
                                                        BaseDownloadTask task = FileDownloader.getImpl().create(bean.getCurl())
                                                                .setPath(apkFile)
                                                                .setCallbackProgressTimes(100)
                                                                .setTag(AD_BEAN_TAG, bean)
                                                                .setListener(taskDownloadListener);
                                                        Logger.d("BaseDownloadTask" + "task" + "id" + task.getId());
                                                        if (adRightImageHolder.getId() != task.getId()) {
                                                            //保存在adapter的viewHolder
                                                            adRightImageHolder.setId(task.getId());
                                                        }
                                                        //保存在task的map中
                                                        TasksManager.getInstance().addTaskForViewHolder(task);

                                                        //更新holder的状态
                                                        TasksManager.getInstance().updateViewHolder(adRightImageHolder.getId(), holder);

                                                        // As before, the task starts only after the holder
                                                        // and TasksManager know its id.
                                                        task.start();
                                                        Logger.d("FileDownloaderId" + " start" + task.getId());
                                                    } else {
                                                        ToastUtils.showToast("下载地址为空，请稍后重试");
                                                    }
                                                } else {
                                                    ToastUtils.showToast("下载失败,没有检测到SD卡");
                                                }
                                            }
                                        })
                                        .onDenied(new Action<List<String>>() {
                                            @Override
                                            public void onAction(@NonNull List<String> permissions) {
                                                LogManager.d("权限拒绝" + permissions.toString());
                                                if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                                                    ToastUtils.showToast("允许相关权限方可下载程序");
                                                }
                                            }
                                        }).start();


                            }
                        }
                    });
                    break;
                default:
                    // Non-download ads hide the area so recycled rows do not keep a stale button.
                    adRightImageHolder.rlAdIconDownLoad.setVisibility(View.GONE);
                    break;
            }

        } else if (holder instanceof AdThreeImageHolder) {

            if (bean.isLook()) {
                ((AdThreeImageHolder) holder).tvAdMultiTitle.setTextColor(Color.parseColor("#999999"));
            } else {
                ((AdThreeImageHolder) holder).tvAdMultiTitle.setTextColor(Color.parseColor("#333333"));
            }
            // The local name threeImageHolder is reused for the ad holder; the inner classes below
            // capture it, so it must stay effectively final.
            AdThreeImageHolder threeImageHolder = (AdThreeImageHolder) holder;

            threeImageHolder.tvAdMultiTitle.setText(bean.getTitle());

            // Same three-or-nothing rule as the news three-image row.
            if (bean.getMaterials().size() == 3) {//有三张图片 才显示三张图片
                Glide.with(mContext)
                        .load(bean.getMaterials().get(0).getUrl())
                        .asBitmap()
                        .centerCrop()
                        .error(R.mipmap.new_pic_load_error)
                        .into(threeImageHolder.ivAdMultiImg1);

                Glide.with(mContext)
                        .load(bean.getMaterials().get(1).getUrl())
                        .asBitmap()
                        .centerCrop()
                        .error(R.mipmap.new_pic_load_error)
                        .into(threeImageHolder.ivAdMultiImg2);

                Glide.with(mContext)
                        .load(bean.getMaterials().get(2).getUrl())
                        .asBitmap()
                        .centerCrop()
                        .error(R.mipmap.new_pic_load_error)
                        .into(threeImageHolder.ivAdMultiImg3);
            }


            switch (bean.getClicktype()){
                case 2:
                    final DownloadProgressButton tvAdMultDownLoad=threeImageHolder.tvAdMultDownLoad;
                    threeImageHolder.rlAdMultDownLoad.setVisibility(View.VISIBLE);
                    threeImageHolder.tvAdMultContent.setText(bean.getContent());
                    // The same APK path rule decides whether this row starts with the install
                    // label or the start label.
                    final String apkFile =Environment.getExternalStorageDirectory().getAbsolutePath() +"/selsafen/apk/"+ apkFileName(bean);
                    try {
                        File file = new File(apkFile);
                        if (FileIOUtils.isFileExists(file)) {
                            tvAdMultDownLoad.setCurrentText(mContext.getString(R.string.downloa_install));
                        }else {
                            tvAdMultDownLoad.setCurrentText(mContext.getString(R.string.downloa_start));
                            tvAdMultDownLoad.setState(DownloadProgressButton.STATE_NORMAL);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    tvAdMultDownLoad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Like the other ad buttons, the click first records this ad in
                            // adDownloadBean.
                            adDownloadBean=bean;
                            final String fileName=apkFileName(bean);
                            final String apkPath =Environment.getExternalStorageDirectory().getAbsolutePath() +"/selsafen/apk/";
                            final String apkFile =apkPath + fileName;
                            if (!tvAdMultDownLoad.getText().equals(mContext.getString(R.string.downloa_start)) && !tvAdMultDownLoad.getText().equals(mContext.getString(R.string.downloa_pause))) {
                                if (tvAdMultDownLoad.getText().equals(mContext.getString(R.string.downloa_install))){
                                    AppUtils.openAPKFile((Activity) mContext, apkFile);

                                    if (bean.getCheck_installs()!=null) {
                                        for (String url: bean.getCheck_installs()) {
                                            AppUtils.adClient(url);
                                        }
                                    }
                                    startInstalledReceiver();
                                }else {
                                    Logger.d("BaseDownloadTask" + "tas" + "kid2" + threeImageHolder.getId());
                                    // Pauses the task by the id stored on this three-image holder.
                                    FileDownloader.getImpl().pause(threeImageHolder.getId());
                                }
                            } else {

                                AndPermission.with(mContext)
                                        .runtime()
                                        .permission("android.permission.READ_EXTERNAL_STORAGE",
                                                "android.permission.WRITE_EXTERNAL_STORAGE")
                                        .rationale(new RuntimeRationale())
                                        .onGranted(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                if (Environment.getExternalStorageState().equals(
                                                        Environment.MEDIA_MOUNTED)) {
                                                    File file = new File(apkPath);
                                                    if (!file.exists()) {
                                                        file.mkdirs();
                                                    }

                                                    if (!TextUtils.isEmpty(bean.getCurl())) {

                                                        BaseDownloadTask task = FileDownloader.getImpl().create(bean.getCurl())
                                                                .setPath(apkFile)
                                                                .setCallbackProgressTimes(100)
                                                                .setTag(AD_BEAN_TAG, bean)
                                                                .setListener(taskDownloadListener);
                                                        Logger.d("BaseDownloadTask" + "task" + "id" + task.getId());
                                                        // Holder and task ids are aligned before the task is
                                                        // registered and started, as in the other two ad
                                                        // rows.
                                                        if (threeImageHolder.getId() != task.getId()) {
                                                            //保存在adapter的viewHolder
                                                            threeImageHolder.setId(task.getId());
                                                        }
                                                        //保存在task的map中
                                                        TasksManager.getInstance().addTaskForViewHolder(task);

                                                        //更新holder的状态
                                                        TasksManager.getInstance().updateViewHolder(threeImageHolder.getId(), holder);

                                                        task.start();
                                                        Logger.d("FileDownloaderId" + " start" + task.getId());
                                                    } else {
                                                        ToastUtils.showToast("下载地址为空，请稍后重试");
                                                    }
                                                } else {
                                                    ToastUtils.showToast("下载失败,没有检测到SD卡");
                                                }
                                            }
                                        })
                                        .onDenied(new Action<List<String>>() {
                                            @Override
                                            public void onAction(@NonNull List<String> permissions) {
                                                LogManager.d("权限拒绝" + permissions.toString());
                                                if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                                                    ToastUtils.showToast("允许相关权限方可下载程序");
                                                }
                                            }
                                        }).start();


                            }
                        }
                    });
                    break;
                default:
                    // Any click type other than 2 hides the download area of this row.
                    threeImageHolder.rlAdMultDownLoad.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Builds the name from the APK name followed by the ad id; wrapping it in File and taking
     * getName keeps only the last path segment, so apk name a/Game and id 42 give Game42.apk.
     * getApk_info must not return null.
     */
    private static String apkFileName(NewsEntity.AdsBean bean) {
        return new File(bean.getApk_info().getName() + bean.getAdID() + ".apk").getName();
    }

    /**
     * One listener is shared by every task this adapter starts; each callback maps the task back
     * to a row through checkCurrentHolder and ignores the task when that row now belongs to
     * another one.
     */
    private FileDownloadListener taskDownloadListener = new FileDownloadSampleListener() {

        // Reads the task's plain tag, separate from the AD_BEAN_TAG slot, as the row holder (it
        // must be an AdBaseRecyViewHolder) and returns it only while its id equals the task id; a
        // holder that has since started another task gives null.
        private AdBaseRecyViewHolder checkCurrentHolder(final BaseDownloadTask task) {
            final AdBaseRecyViewHolder tag = (AdBaseRecyViewHolder) task.getTag();
            if (tag.getId() != task.getId()) {
                return null;
            }

            return tag;
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            // Pending, connected and progress all call updateDownloading with the current byte
            // counts; only the status constant differs.
            final AdBaseRecyViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            Logger.d("FileDownloadListener" + "pending");
            tag.updateDownloading( FileDownloadStatus.pending, soFarBytes, totalBytes);
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            // The started reports do not depend on the row: check_downloads URLs are passed to
            // adClient even when the holder no longer matches.
            final AdBaseRecyViewHolder tag = checkCurrentHolder(task);
            Logger.d("FileDownloadListener" + "started");
            // The ad comes from the keyed tag set when the task was built, not from
            // adDownloadBean, so it is this task's ad even if another button was clicked since.
            final NewsEntity.AdsBean adBean = (NewsEntity.AdsBean) task.getTag(AD_BEAN_TAG);
            if (adBean!=null && adBean.getCheck_downloads()!=null) {
                for (String url: adBean.getCheck_downloads()) {
                    Logger.d("adCheck" + "---:" + "getCheck_downloads" + url);
                    AppUtils.adClient(url);
                }
            }

            if (tag == null) {
                return;
            }

        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            final AdBaseRecyViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            Logger.d("FileDownloadListener" + "connected");
            tag.updateDownloading( FileDownloadStatus.connected, soFarBytes, totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            final AdBaseRecyViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            Logger.d("FileDownloadListener" + "progress");
            // Called up to the number of times set by setCallbackProgressTimes, not for every
            // received chunk.
            tag.updateDownloading( FileDownloadStatus.progress, soFarBytes, totalBytes);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            // Logged before the holder check, so the failures of tasks whose row moved on still
            // appear in the log.
            Logger.d("FileDownloadListener" + "error" + e.toString());
            final AdBaseRecyViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            // The byte counts come from the task's large-file counters because this callback
            // receives none; the row returns to a not-downloaded state and TasksManager drops the
            // task.
            tag.updateNotDownloaded( FileDownloadStatus.error, task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
            TasksManager.getInstance().removeTaskForViewHolder(task.getId());
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            Logger.d("FileDownloadListener" + "paused");
            final AdBaseRecyViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            // Same cleanup as on error; a later start builds a new task and registers it again.
            tag.updateNotDownloaded( FileDownloadStatus.paused, soFarBytes, totalBytes);
            TasksManager.getInstance().removeTaskForViewHolder(task.getId());
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            Logger.d("FileDownloadListener" + "completed");
            final AdBaseRecyViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            // check_downloadeds URLs are sent only while the row still matches, unlike the started
            // reports, which go out regardless.
            final NewsEntity.AdsBean adBean = (NewsEntity.AdsBean) task.getTag(AD_BEAN_TAG);
            if (adBean!=null && adBean.getCheck_downloadeds()!=null) {
                for (String url: adBean.getCheck_downloadeds()) {
                    Logger.d("adCheck" + "---:" + "getCheck_downloadeds" + url);
                    AppUtils.adClient(url);
                }
            }
            // The row switches to its downloaded state before TasksManager drops the task.
            tag.updateDownloaded();
            TasksManager.getInstance().removeTaskForViewHolder(task.getId());
        }
    };

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }


    /**
     * 决定元素的布局使用哪种类型
     *
     * @param position
     */
    @Override
    public int getItemViewType(int position) {
        // Example: no ad id with template LockFeedsIcon gives TYPE_RIGHT_IMAGE (1); ad id 42 with
        // the same template gives TYPE_AD_RIGHT_IMAGE (4). getTemplate must not return null.
        NewsEntity.AdsBean bean=mData.get(position);
        // A null or empty ad id marks a news item; any other value marks an ad.
        if (TextUtils.isEmpty(bean.getAdID())) {
            if ("LockFeedsRich".equals(bean.getTemplate().getId())) {
                return TYPE_PULL_IMAGE;
            } else if ("LockFeedsIcon".equals(bean.getTemplate().getId())) {
                return TYPE_RIGHT_IMAGE;
            } else if ("LockFeedsMulti".equals(bean.getTemplate().getId())) {
                return TYPE_THREE_IMAGE;
            }
        }else {
            if ("LockFeedsRich".equals(bean.getTemplate().getId())) {
                return TYPE_AD_PULL_IMAGE;
            } else if ("LockFeedsIcon".equals(bean.getTemplate().getId())) {
                return TYPE_AD_RIGHT_IMAGE;
            } else if ("LockFeedsMulti".equals(bean.getTemplate().getId())) {
                return TYPE_AD_THREE_IMAGE;
            }
        }
        // An unknown template id, for news or ads, falls back to the plain top-image news layout,
        // so such an ad shows without a download button.
        return TYPE_PULL_IMAGE;
    }


    /**
     * Non-null only between startInstalledReceiver and unregisterInstalledReceiver; that null
     * check prevents a second registration.
     */
    private InstalledReceiver installedReceiver;

    /**
     * Hears every package install and reacts only to the package found in the last clicked ad's
     * APK.
     */
    private class InstalledReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only package-added broadcasts; this check ties the handler to that
            // action.
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                // The data string has the form package:<name>, which is why the archive's package
                // name gets the same prefix before the comparison.
                String packageName = intent.getDataString();
                // Reads the package name out of the APK file on disk; no clicked ad, or a file
                // that yields no package info, gives null and nothing is sent. Example: an archive
                // with package com.example.game matches the data package:com.example.game.
                PackageInfo apk = adDownloadBean == null ? null : context.getPackageManager().getPackageArchiveInfo(
                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/selsafen/apk/" + apkFileName(adDownloadBean), 0);
                // Only the install of the ad's own app is reported.
                if (apk != null && ("package:" + apk.packageName).equals(packageName)){
                    // Installed and activation URLs are both sent when the install is seen; each
                    // list is skipped when null.
                    if (adDownloadBean.getCheck_installeds()!=null ) {
                        for (String url : adDownloadBean.getCheck_installeds() ) {
                            AppUtils.adClient(url);
                        }
                    }
                    if (adDownloadBean.getCheck_activations()!=null) {
                        for (String url : adDownloadBean.getCheck_activations()) {
                            AppUtils.adClient(url);
                        }
                    }

                }
            }

        }
    }

    /**
     * Registers at most once, and only after some ad's button was clicked; it runs right after the
     * APK is opened so the install broadcast is caught, and the receiver stays registered until
     * unregisterInstalledReceiver.
     */
    public void startInstalledReceiver() {
        if (installedReceiver == null && adDownloadBean!=null) {
            installedReceiver = new InstalledReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            mContext.registerReceiver(installedReceiver, filter);
        }
    }

    /**
     * No code in this adapter calls this, so its owner must call it before mContext goes away;
     * calling it with nothing registered does nothing.
     */
    public void unregisterInstalledReceiver() {
        if (installedReceiver != null) {
            mContext.unregisterReceiver(installedReceiver);
            // Cleared so that a later startInstalledReceiver can register a fresh receiver.
            installedReceiver = null;
        }
    }


    //上 图片 下 文字 holder
    public class PullImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivRichImg)
        ImageView ivRichImg;
        @BindView(R.id.tvRichTitle)
        TextView tvRichTitle;
        @BindView(R.id.tvRichLable)
        TextView tvRichLable;
        @BindView(R.id.tvRichSource)
        TextView tvRichSource;
        @BindView(R.id.tvRichComentCount)
        TextView tvRichComentCount;
        @BindView(R.id.tvRichComentPublishTime)
        TextView tvRichComentPublishTime;

        public PullImageHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields through
            // NewsAdapter$PullImageHolder_ViewBinding; the fields stay package-private so that
            // class can assign them.
            ButterKnife.bind(this, view);
        }
    }


    //右 图片 左 文字 holder
    public class RightImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvIconTitle)
        TextView tvIconTitle;
        @BindView(R.id.ivIconImg)
        ImageView ivIconImg;
        @BindView(R.id.tvIconLable)
        TextView tvIconLable;
        @BindView(R.id.tvIconSource)
        TextView tvIconSource;
        @BindView(R.id.tvIconComentCount)
        TextView tvIconComentCount;
        @BindView(R.id.tvIconComentPublishTime)
        TextView tvIconComentPublishTime;

        public RightImageHolder(View view) {
            super(view);
            // Binding happens once per holder; onBindViewHolder only rewrites the contents of
            // these views.
            ButterKnife.bind(this, view);
        }
    }


    //三图 holder
    public class ThreeImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvMultiTitle)
        TextView tvMultiTitle;
        @BindView(R.id.ivMultiImg1)
        LoweImageView ivMultiImg1;
        @BindView(R.id.ivMultiImg2)
        LoweImageView ivMultiImg2;
        @BindView(R.id.ivMultiImg3)
        LoweImageView ivMultiImg3;
        @BindView(R.id.tvMultLable)
        TextView tvMultLable;
        @BindView(R.id.tvMultSource)
        TextView tvMultSource;
        @BindView(R.id.tvMultComentCount)
        TextView tvMultComentCount;
        @BindView(R.id.tvMultComentPublishTime)
        TextView tvMultComentPublishTime;

        public ThreeImageHolder(View view) {
            super(view);
            // Fields must be bound here before onBindViewHolder sets the title colour and images.
            ButterKnife.bind(this, view);
        }
    }

    //上 图片 下 文字广告 holder
    public class AdPullImageHolder extends AdBaseRecyViewHolder {
        @BindView(R.id.ivAdRichImg)
        LoweImageView ivAdRichImg;
        @BindView(R.id.tvAdRichTitle)
        TextView tvAdRichTitle;
        @BindView(R.id.tvAdRichLable)
        TextView tvAdRichLable;
        @BindView(R.id.tvAdRichSource)
        TextView tvAdRichSource;
        @BindView(R.id.rlAdRichDownLoad)
        RelativeLayout rlAdRichDownLoad;
        /**
         * Bound to id tvAdIconDownLoad like the buttons of the other two ad holders; the field
         * names differ but the id does not.
         */
        @BindView(R.id.tvAdIconDownLoad)
        DownloadProgressButton tvAdRichDownLoad;
        @BindView(R.id.tvAdRichContent)
        TextView tvAdRichContent;


        /**
         * Extends AdBaseRecyViewHolder for the task id (getId and setId) and the update methods
         * that the download listener calls.
         */
        public AdPullImageHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //右 图片 左 文字广告 holder
    public class AdRightImageHolder extends AdBaseRecyViewHolder{
        @BindView(R.id.tvAdIconTitle)
        TextView tvAdIconTitle;
        @BindView(R.id.ivAdIconImg)
        LoweImageView ivAdIconImg;
        @BindView(R.id.tvAdIconLable)
        TextView tvAdIconLable;
        @BindView(R.id.tvAdIconSource)
        TextView tvAdIconSource;
        @BindView(R.id.rlAdIconDownLoad)
        RelativeLayout rlAdIconDownLoad;
        @BindView(R.id.tvAdIconDownLoad)
        DownloadProgressButton tvAdIconDownLoad;
        @BindView(R.id.tvAdIconContent)
        TextView tvAdIconContent;

        public AdRightImageHolder(@NonNull View view) {
            super(view);
            // After binding, the holder's id still has to be set by a download start before
            // listener callbacks reach it.
            ButterKnife.bind(this, view);
        }
    }

    //三 图广告
    public class AdThreeImageHolder extends AdBaseRecyViewHolder{

        @BindView(R.id.tvAdMultiTitle)
        TextView tvAdMultiTitle;
        @BindView(R.id.ivAdMultiImg1)
        LoweImageView ivAdMultiImg1;
        @BindView(R.id.ivAdMultiImg2)
        LoweImageView ivAdMultiImg2;
        @BindView(R.id.ivAdMultiImg3)
        LoweImageView ivAdMultiImg3;
        @BindView(R.id.tvAdMultLable)
        TextView tvAdMultLable;
        @BindView(R.id.tvAdMultSource)
        TextView tvAdMultSource;
        @BindView(R.id.tvAdMultComentCount)
        TextView tvAdMultComentCount;
        @BindView(R.id.tvAdMultComentPublishTime)
        TextView tvAdMultComentPublishTime;
        @BindView(R.id.rlAdMultDownLoad)
        RelativeLayout rlAdMultDownLoad;
        /**
         * Shares id tvAdIconDownLoad with the other ad buttons, so ad_three_img must define a view
         * with that id.
         */
        @BindView(R.id.tvAdIconDownLoad)
        DownloadProgressButton tvAdMultDownLoad;
        @BindView(R.id.tvAdMultContent)
        TextView tvAdMultContent;

        public AdThreeImageHolder(View view) {
            super(view);
            // Binds the eleven fields that the three-image ad branch of onBindViewHolder uses.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the row view and its layout position at click time; it is attached only to rows
     * that are not download ads.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
        void onItemLongClick(View view, int postion);
    }
}

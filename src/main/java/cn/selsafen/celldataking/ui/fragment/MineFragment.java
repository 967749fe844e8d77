/*
 * Profile screen that shows the login state, a masked phone number, an operator label and the
 * remaining traffic. Clicks on its rows record actions and open other screens. Screens that can
 * change the login are started for a result, so the header is rebuilt when they return OK.
 * Remaining traffic comes from TrafficPresenter through the TrafficView callbacks, and a
 * RechargeEvent on the EventBus requests it again. The fragment registers on the bus in
 * configFragment and unregisters in onDestroy.
 */
package cn.selsafen.celldataking.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.common.SpUtils;
import cn.selsafen.celldataking.common.ToastUtils;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.entity.TrafficLastEntity;
import cn.selsafen.celldataking.entity.VpnAuthEntity;
import cn.selsafen.celldataking.entity.WeekTrafficEntity;
import cn.selsafen.celldataking.event.RechargeEvent;
import cn.selsafen.celldataking.presenter.TrafficPresenter;
import cn.selsafen.celldataking.presenter.impl.TrafficPresenterImpl;
import cn.selsafen.celldataking.statusbar.Eyes;
import cn.selsafen.celldataking.ui.Activity.FlowDetailsActivity;
import cn.selsafen.celldataking.ui.Activity.FlowRecordActivity;
import cn.selsafen.celldataking.ui.Activity.LoginActivity;
import cn.selsafen.celldataking.ui.Activity.QuestionActivity;
import cn.selsafen.celldataking.ui.Activity.SetActivity;
import cn.selsafen.celldataking.utils.AppUtils;
import cn.selsafen.celldataking.utils.OperatorUtils;
import cn.selsafen.celldataking.view.TrafficView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements TrafficView {
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.tv_flow)
    TextView tv_flow;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    private TrafficPresenter mPresenter;
    /**
     * Both request codes lead to the same refresh, because onActivityResult does not check which
     * one returned.
     */
    private static final int REQUESTCODE = 101;
    private static final int SETREQUESTCODE = 102;

    @OnClick(R.id.ll_question)
    public void question() {
        MobclickAgent.onEvent(mContext, "user_question");
        AppUtils.addAction(mContext, "mineAct-questionAct");
        startActivity(new Intent(mContext, QuestionActivity.class));
    }

    @OnClick(R.id.ll_invite)
    public void share() {
        UMWeb web = new UMWeb(getResources().getString(R.string.share_url));
        web.setTitle(getResources().getString(R.string.app_name));//标题
        web.setThumb(new UMImage(mContext, R.mipmap.push_icon));  //缩略图
        web.setDescription(getResources().getString(R.string.share_titile) + "--" + getResources().getString(R.string.share_content));//描述
        // The share sheet offers three targets and reports back through umShareListener. Only the
        // success and failure callbacks do anything.
        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setCallback(umShareListener)
                .open();
    }

    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * 在准备分享的时候回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * 在app自定义分享，分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            MobclickAgent.onEvent(mContext, "share");
        }

        /**
         * 在app自定义分享，分享失败的回调
         * @param platform 平台类型
         * @param throwable 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            // The failure toast appends the throwable's message. A null throwable shows no toast.
            if (throwable != null) {
                ToastUtils.showToast(" \u5206\u4eab\u5931\u8d25" + throwable.getMessage());
            }
        }

        /**
         * 在app自定义分享，分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    @OnClick(R.id.ll_set)
    public void toSetActivity() {
        AppUtils.addAction(mContext, "mineAct-setAct");
        startActivityForResult(new Intent(mContext, SetActivity.class), SETREQUESTCODE);
    }

    @OnClick(R.id.ll_recharge)
    public void intentRecord(){
        // Records require a login. Otherwise the login screen is started for a result, so the
        // header refreshes on success, and the user taps again to reach the records.
        if(AppUtils.isLogin()){
            AppUtils.addAction(mContext, "mineAct-recordAct");
            startActivity(new Intent(mContext, FlowRecordActivity.class));
        }else{
            startActivityForResult(new Intent(mContext, LoginActivity.class),REQUESTCODE);
        }
    }

    @OnClick(R.id.linear_layout_login)
    public void doLogin() {
        // Logged-in users go to traffic details. Others get the login screen, with the same
        // refresh on return as in intentRecord.
        if(AppUtils.isLogin()){
            startActivity(new Intent(mContext, FlowDetailsActivity.class));
        }else{
            startActivityForResult(new Intent(mContext, LoginActivity.class),REQUESTCODE);
        }
    }

    @OnClick(R.id.ll_flow)
    public void toFlowDetailsActivity() {
        AppUtils.addAction(mContext, "mineAct-flowDetailsAct");
        startActivity(new Intent(mContext, FlowDetailsActivity.class));
    }

    @OnClick(R.id.ll_feedback)
    public void toFeedBack() {
        AppUtils.addAction(mContext, "mineAct-feedbackAct");
        MobclickAgent.onEvent(mContext, "user_feedback");
        FeedbackAPI.openFeedbackActivity();
    }

    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // When the user is logged in, this calls mPresenter, so mPresenter must already exist
        // here; configFragment creates it.
        changLogiUi();
    }

    @Override
    protected void loadDatas() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    public void configFragment() {
        super.configFragment();
        // This registration pairs with the unregister in onDestroy, and RechargeSusscess is the
        // subscriber method the bus delivers to.
        EventBus.getDefault().register(this);
        mPresenter = new TrafficPresenterImpl(this);
        Eyes.setStatusBarLightMode((Activity) mContext, Color.WHITE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here. A canceled return leaves the header as it was.
        if (resultCode == Activity.RESULT_OK) {
            changLogiUi();
        }
    }

    /**
     * When logged in, this treats the stored user name as the phone number, derives the operator
     * label from it, shows the avatar and requests remaining traffic. When logged out, it hides
     * the avatar, shows prompts and clears the traffic text.
     */
    private void changLogiUi() {
        if (AppUtils.isLogin()) {
            iv_head.setVisibility(View.VISIBLE);
            String userLnfo = SpUtils.getSpString("user_info", "user_name", "");
            tvOperator.setText(OperatorUtils.execute(userLnfo) + "\u7528\u6237");
            String phone = userLnfo;
            // Only an 11-character value is masked: characters 0–2 and 7–10 stay and the middle
            // four become stars. For example, 12345678901 becomes 123****8901. Values of any other
            // length are shown unchanged.
            if (phone.length() == 11) {
                phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            }
            tvPhone.setText(phone);
            mPresenter.getTrafficLast();
        } else {
            iv_head.setVisibility(View.GONE);
            tvPhone.setText(mContext.getResources().getString(R.string.login_login));
            tvOperator.setText(mContext.getResources().getString(R.string.fast_login_prompt));
            tv_flow.setText("");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, the status bar color and the header are reapplied, so a login
        // made on another screen shows up here.
        if (!hidden) {
            Eyes.setStatusBarLightMode((Activity) mContext, Color.WHITE);
            changLogiUi();
            AppUtils.addAction(mContext, "openMineAct");
        }
    }


    @Override
    public void getTrafficLast(TrafficLastEntity entity) {
        // The result can arrive after unbind has set tv_flow to null, so tv_flow is checked before
        // use. The remaining count is shown with an M suffix.
        if (tv_flow != null) {
            tv_flow.setText(AppUtils.getCountRemind(entity) + "M");
        }
    }

    @Override
    public void getWeekTrafficLast(WeekTrafficEntity entity) {

    }

    @Override
    public void connectAuth(VpnAuthEntity entity) {

    }

    @Override
    public void connectError(Result result) {
        // A failed request clears the traffic text instead of leaving an old value on screen.
        if (tv_flow != null) {
            tv_flow.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RechargeSusscess(RechargeEvent event) {
        Logger.d("RechargeSusscess");
        // mPresenter is assigned just after the bus registration in configFragment, and this check
        // covers the time before it is set.
        if (mPresenter != null) {
            mPresenter.getTrafficLast();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 展示加载
     */
    @Override
    public void showLoading() {

    }

    /**
     * 取消加载
     */
    @Override
    public void hintLoading() {

    }
}

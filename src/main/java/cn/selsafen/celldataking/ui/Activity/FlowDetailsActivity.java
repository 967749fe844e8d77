/*
 * Shows the user's traffic: a pie of used versus remaining total, progress bars for the monthly,
 * daily and purchased allowances, and a bar chart of recent daily use. configApp registers with
 * EventBus and creates the presenter, initViews styles both charts, and loadDatas asks the
 * presenter for the totals and the weekly list. The presenter answers through the TrafficView
 * callbacks getTrafficLast and getWeekTrafficLast, which fill the views and charts. A
 * RechargeEvent makes the screen request the totals again, and onDestroy unregisters from
 * EventBus.
 */
package cn.selsafen.celldataking.ui.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.common.ToastUtils;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.entity.TrafficLastEntity;
import cn.selsafen.celldataking.entity.VpnAuthEntity;
import cn.selsafen.celldataking.entity.WeekTrafficEntity;
import cn.selsafen.celldataking.event.RechargeEvent;
import cn.selsafen.celldataking.presenter.TrafficPresenter;
import cn.selsafen.celldataking.presenter.impl.TrafficPresenterImpl;
import cn.selsafen.celldataking.utils.AppUtils;
import cn.selsafen.celldataking.utils.FlowAxisValueFormatter;
import cn.selsafen.celldataking.view.TrafficView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlowDetailsActivity extends BaseActivity implements OnChartValueSelectedListener, TrafficView {
    @BindView(R.id.flow_pieChart)
    PieChart mChart;
    @BindView(R.id.flow_barChart)
    BarChart mBarChart;
    @BindView(R.id.tv_count_remind)
    TextView tvCountRemind;
    @BindView(R.id.tv_count_used)
    TextView tvCountUsed;
    @BindView(R.id.tv_tc_remind)
    TextView tvTcRemind;
    @BindView(R.id.tv_zs_day_remind)
    TextView tv_zs_day_remind;
    @BindView(R.id.tv_zs_day_count)
    TextView tv_zs_day_count;
    @BindView(R.id.fb_zs_day)
    ProgressBar fb_zs_day;
    @BindView(R.id.tv_zs_day_progress)
    TextView tv_zs_day_progress;
    @BindView(R.id.fb_zs_app)
    ProgressBar fb_zs_app;
    @BindView(R.id.tv_zs_app_progress)
    TextView tv_zs_app_progress;
    @BindView(R.id.tv_zs_app_remind)
    TextView tv_zs_app_remind;
    @BindView(R.id.tv_zs_app_count)
    TextView tv_zs_app_count;
    @BindView(R.id.tv_tc_count)
    TextView tvTcCount;
    @BindView(R.id.pb_tc)
    ProgressBar pbTC;
    @BindView(R.id.tv_tc_progress)
    TextView tv_tc_progress;


    /**
     * Created in configApp, so loadDatas depends on configApp having run first; the event handler
     * recreates it if it is still null.
     */
    private TrafficPresenter mPresenter;


    @OnClick(R.id.btn_recharge)
    public void intentRecharge(){
        // Passes the remaining count as currently displayed, so it is whatever getTrafficLast last
        // wrote, or the layout's own text if no response has arrived yet.
        AppUtils.addAction(mContext, "flowDetailsAct-rechargeAct");
        Intent intentRecharge = new Intent(mContext, RechargeActivity.class);
        intentRecharge.putExtra("remind",tvCountRemind.getText().toString());
        startActivity(intentRecharge);
    }

    @OnClick(R.id.btn_get_flow)
    public void getFlow(){
        ToastUtils.showToast("暂缓开通");
    }

    @OnClick(R.id.imgbtn_back)
    public void goBack(){
        finish();
    }

    @Override
    public void loadDatas() {
        // Two separate requests; each answer arrives on its own callback and updates a separate
        // part of the screen, so their order does not matter.
        mPresenter.getTrafficLast();
        mPresenter.getWeekTrafficLast();
    }

    @Override
    public void configApp() {
        super.configApp();
        // Paired with the unregister in onDestroy; without it RechargeSusscess would never be
        // called.
        EventBus.getDefault().register(this);
        mPresenter = new TrafficPresenterImpl(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_flow_details;
    }

    @Override
    public void initViews() {
        initPieChart();

        initBarChart();
    }

    private void initPieChart() {
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        // This later call replaces the offsets set above, so the pie ends with 20 on the left and
        // right and none on the top and bottom.
        mChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        // add a selection listener
        mChart.setOnChartValueSelectedListener(this);

        mChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);

        mChart.setNoDataText("暂未数据");
    }

    /**
     * count is drawn as the blue slice and mult as the grey one; mult is added first, so it takes
     * the first colour. With percent values and PercentFormatter each slice shows its share, e.g.
     * count 120 and mult 30 give 80 % and 20 %.
     */
    private void setPieChartData(int count, int mult) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        entries.add(new PieEntry((float) mult, ""));
        entries.add(new PieEntry((float) count, ""));

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        colors.add(Color.parseColor("#999999"));
        colors.add(Color.parseColor("#0285F0"));
        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(8f);
        data.setValueTextColor(Color.WHITE);
        data.setDrawValues(true);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();
    }

    private void initBarChart() {
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(true);

        mBarChart.getDescription().setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mBarChart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        mBarChart.setPinchZoom(false);

        mBarChart.setDrawGridBackground(false);
        // Touch, drag and scale are all disabled, so the bar chart never reacts to gestures.
        mBarChart.setTouchEnabled(false);
        mBarChart.setDragEnabled(false);
        mBarChart.setScaleEnabled(false);
        //设置x轴和y轴是否有放缩效果，默认有放缩功能
        mBarChart.setPinchZoom(false);

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setLabelCount(7);

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setLabelCount(7, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        leftAxis.setGridColor(Color.parseColor("#999999"));
        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        Legend l = mBarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
        mBarChart.setNoDataText("暂未数据");
    }

    /**
     * Each list item becomes one bar at x = its index. Extra and normal consumption are each
     * divided by 1024 before they are summed, so remainders are dropped per part: 1000 and 1000
     * give 0 + 0 = 0, although together they exceed 1024.
     */
    private void setBarCharData(WeekTrafficEntity entity) {
        final ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        List<String> xAxisValues = new ArrayList<>();
        for (int i = 0; i < entity.getList().size(); i++) {
            values.add(new BarEntry(
                    i,
                    entity.getList().get(i).getExtraConsume() / 1024L + entity.getList().get(i).getConsume() / 1024L
            ));
            // Drops the first five characters of getYmd, so a yyyy-MM-dd string is labelled MM-dd;
            // a value shorter than five characters would throw.
            xAxisValues.add(entity.getList().get(i).getYmd().substring(5, entity.getList().get(i).getYmd().length()));
        }
        FlowAxisValueFormatter xAxisFormatter = new FlowAxisValueFormatter(xAxisValues);
        mBarChart.getXAxis().setValueFormatter(xAxisFormatter);

        // When a data set already exists, its values are replaced in place and the chart is told
        // the data changed, so repeated responses update one set instead of adding another.
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;

            set1 = new BarDataSet(values, "通用流量");

            set1.setDrawIcons(false);

            set1.setColors(Color.parseColor("#0285F0"));


            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.6f);

            mBarChart.setData(data);
        }
        mBarChart.invalidate();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hintLoading() {

    }

    @Override
    public void connectError(Result result) {

    }

    @Override
    public void connectAuth(VpnAuthEntity entity) {

    }

    @Override
    public void getTrafficLast(TrafficLastEntity entity) {
        // entity.toString() runs before the login check, so entity must be non-null even when the
        // user is logged out; when logged out, nothing on screen changes.
        Logger.d(entity.toString());
        if(!AppUtils.isLogin()){
            return ;
        }

        // g_count is the remaining total as AppUtils computes it; used is bought plus given minus
        // that, e.g. 100 bought, 50 given and 120 remaining show 30 used.
        int g_count = AppUtils.getCountRemind(entity);
        int count= entity.getTotal_buy()+entity.getTotal_give();
        tvCountRemind.setText(g_count+"");
        tvCountUsed.setText((count-g_count)+"");

        // The cast binds before the division, so raw consumption is truncated to int and then
        // divided by 1024 into the unit shown with an M suffix. The monthly figures below are
        // measured against a fixed 700, not g_zs.
        int consume = (int) entity.getConsume() / 1024;
        int g_dayZS=0;
        int g_zs=0;
        int g_mult=0;
        // The monthly gift takes priority over the new-user gift; if both are zero, g_zs stays 0
        // and the app progress bar is left untouched.
        if (entity.getGive_user_monthly_700mb() != 0) {
            g_zs = entity.getGive_user_monthly_700mb();
        } else if (entity.getNew_user_700mb() != 0) {
            g_zs=entity.getNew_user_700mb();
        }

        // consume now becomes the remaining monthly amount: 300 used leaves 400, and anything from
        // 700 up leaves 0, which the overrun branch below tests for.
        if (700 < consume) {
            consume = 0;

        } else {
            consume = 700 - consume;

        }
        tv_zs_app_remind.setText(consume+"M");
        tv_zs_app_count.setText(g_zs+"M");
        if(0!=g_zs){
            // Integer percentage, e.g. 400 left of a 700 gift gives 57; the zero check avoids
            // division by zero.
            fb_zs_app.setProgress(consume*100/g_zs);
            tv_zs_app_progress.setText(consume*100/g_zs+"%");
        }

        int count_dayZS = entity.getGive_user_daily_10mb();

        // The daily remainder is the daily gift minus extra consumption in the same unit, clamped
        // at 0: a gift of 10 with 4 used leaves 6, and with 15 used leaves 0.
        g_dayZS = count_dayZS - (int) entity.getExtraConsume() / 1024;
        if (g_dayZS < 0) {
            g_dayZS = 0;
        }else {
            g_dayZS=count_dayZS - (int) entity.getExtraConsume() / 1024;
        }

        // From here g_zs means the purchased total rather than the monthly gift, and the purchased
        // progress bar and count use it.
        g_zs= entity.getTotal_buy();
        // While daily allowance remains, the purchased amount is untouched; otherwise the daily
        // overrun is charged to it, e.g. daily 10, bought 100 and extra 15 give 95, clamped at 0.
        if(0<g_dayZS){
            g_mult = g_zs;
        }else{
            g_mult = count_dayZS + g_zs - (int) entity.getExtraConsume() / 1024;
            if (g_mult < 0) {
                g_mult = 0;
            }else {
                g_mult = count_dayZS + g_zs - (int) entity.getExtraConsume() / 1024;
            }
        }
        // once the monthly allowance is used up, its overuse is taken from the daily and then the purchased traffic
        if(0==consume){
            // The monthly overrun (consumption minus 700) is charged first to the daily remainder
            // and any deficit then to the purchased remainder: daily 6 with 710 consumed gives -4,
            // so purchased 100 becomes 96 and daily becomes 0.
            if(0!=g_dayZS){
                g_dayZS=g_dayZS+700;
                g_dayZS=g_dayZS-(int) entity.getConsume() / 1024;
                if(g_dayZS<0){
                    g_mult=g_dayZS+g_mult;
                    if(g_mult<0){
                        g_mult=0;
                        g_dayZS=0;
                    }else{
                        g_dayZS=0;
                    }
                }
            }else{
                // With no daily remainder, the whole overrun goes to the purchased remainder, e.g.
                // 95 with 720 consumed leaves 75; if nothing purchased is left, both stay 0.
                if(0<g_mult){
                    g_mult=g_mult+700;
                    g_mult=g_mult-(int) entity.getConsume() / 1024;
                    if(g_mult<0){
                        g_mult=0;
                        g_dayZS=0;
                    }else{
                        g_dayZS=0;
                    }
                }else {
                    g_dayZS=0;
                }
            }
        }
        tv_zs_day_remind.setText(g_dayZS+"M");
        tv_zs_day_count.setText(count_dayZS+"M");
        if( 0!=count_dayZS){
            // Percentage of the daily gift left, e.g. 6 of 10 gives 60; this is skipped when the
            // daily gift is 0.
            fb_zs_day.setProgress(g_dayZS*100/count_dayZS);
            tv_zs_day_progress.setText(g_dayZS*100/count_dayZS+"%");
        }
        tvTcCount.setText(g_zs+"M");
        tvTcRemind.setText(g_mult+"M");
        if(0!= g_zs){
            // Same integer percentage for the purchased amount, e.g. 95 of 100 gives 95.
            pbTC.setProgress(g_mult*100/ g_zs);
            tv_tc_progress.setText(g_mult*100/g_zs+"%");
        }
        // Passes remaining then used, which setPieChartData draws blue and grey.
        setPieChartData(g_count,count-g_count);
    }

    @Override
    public void getWeekTrafficLast(WeekTrafficEntity entity) {
        Logger.d(entity.toString());
        setBarCharData(entity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in configApp, so a destroyed screen receives no more
        // RechargeEvents.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RechargeSusscess(RechargeEvent event) {
        Logger.d("RechargeSusscess");
        if (mPresenter == null) {
            mPresenter = new TrafficPresenterImpl(this);
        }
        mPresenter.getTrafficLast();
    }
}

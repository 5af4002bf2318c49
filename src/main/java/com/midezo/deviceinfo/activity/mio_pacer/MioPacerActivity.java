/*
 * Shows one day's step count, target, distance, calories and a circular progress against the
 * target. Controls move a day back or forward, pick a day from a calendar and set today's target.
 * selectDate holds the shown day, and every navigation path updates it, decides whether it counts
 * as today, enables or disables the next-day button and the target editor, and asks
 * MicPacerPersenter for that day's record. The presenter answers through viewGetSetpSuccess,
 * viewGetSetpFailed and viewSetSuccessTragetCount, which fill the widgets.
 */
package com.midezo.deviceinfo.activity.mio_pacer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.moc_pacerborad.MocBoradActivity;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.MicPacerResponse;
import com.midezo.deviceinfo.customview.CalendarPopView;
import com.midezo.deviceinfo.customview.CalendarView;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.midezo.deviceinfo.utils.UIUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.CircleProgreseView;
import com.lk.baselibrary.customview.CommonDialog;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.customview.TxDialog;
import com.lk.baselibrary.jcevent.OnDaysSelectionCalendarListener;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.ScreenUtil;
import com.lk.baselibrary.utils.dialog.CalendarDialog;
import com.lk.baselibrary.utils.dialog.DialogUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import javax.inject.Inject;

/**
 * Acts as the contract view, the title bar listener and the CalendarPopView item listener at once,
 * so all three feed the same selectDate state.
 */
public class MioPacerActivity extends BasePresenterActivity<MicPacerPersenter> implements MocPacerContract.IView,
        TitlebarView.BtnClickListener, CalendarView.OnItemClickListener {
    /**
     * Supplies the user's openid and access token and the current device's imei, which every
     * request below needs.
     */
    @Inject
    DataCache cache;
    @BindView(R.id.circle_progress_view)
    CircleProgreseView circleProgressView;
    @BindView(R.id.tv_mic_current_count)
    TextView tvMicCurrentCount;
    @BindView(R.id.tv_traget_mic_count)
    TextView tvTragetMicCount;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_calorie)
    TextView tvCalorie;
    @BindView(R.id.cl_choose_day)
    RelativeLayout clChooseDay;
    @BindView(R.id.tv_toady)
    TextView tvToady;
    @BindView(R.id.rl_mini_foot)
    RelativeLayout rlMicFoot;
    @Inject
    GreenDaoManager greenDaoManager;
    Random random;

    /**
     * View callbacks the screen does not use are left as no-ops; only short toasts and intent
     * jumps do anything.
     */
    @Override
    public void showLongToast(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showLoading(int msg) {

    }

    @Override
    public void jump2activity(Class clazz) {

    }

    @Override
    public void jump2activityWithData(String key, Parcelable data, Class clazz) {
    }

    /**
     * Messages from the presenter, such as server errors and failure notices, surface through this
     * toast.
     */
    @Override
    public void showShortToast(String message) {
        ToastUtil.showShortToast(message);
    }


    @Override
    public void jump2activity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void finishSelf() {
        super.finishSelf();
    }

    /**
     * Parses the yyyy-MM-dd strings from returnDate back into a Date at local midnight. It is
     * created in onCreate, before any click can reach it.
     */
    private SimpleDateFormat sdf;
    @BindView(R.id.iv_edit_traget)
    ImageView ivEditTraget;
    @BindView(R.id.ll_set_traget_step)
    LinearLayout llSetTragetSetp;
    //自定义弹窗
    private CommonDialog mInputDialog;
    /**
     * Its checked state is sent as "1" or "0" with every target request, and viewGetSetpSuccess
     * sets it from the reply's switch number.
     */
    @BindView(R.id.switch_status)
    Switch aSwitch;

    int value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mio_pacer);
        // Views are bound and Dagger injection runs before the first query, because that query
        // needs mPresenter, cache and llNextDay.
        ButterKnife.bind(this);
        DaggerMocPacerComponent.builder().appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        // selectDate is a field initialised to the current time before onCreate runs, so the first
        // query is for today.
        String currentdate = DateFormat.format("yyyy-MM-dd", selectDate).toString();
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Today is the latest day the screen moves to, so stepping forward starts disabled.
        llNextDay.setEnabled(false);
        titlebarView.setRightBtnText(false, R.string.mio_pacer_broad);
        //点击右上角板块
        titlebarView.setTitleBarClickListener(this);

        //初始化日历
        calendarPopView = new CalendarPopView(this, MioPacerActivity.this);
        //查询运动数据情况
        mPresenter.queryExecuteMicCount(cache.getUser().getOpenid(), cache.getUser()
                .getAccesstoken(), currentdate, cache.getDevice().getImei());

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlMicFoot.getLayoutParams();
        // Pushes the footer down by a fifth of the screen height, for example 384 px on a screen
        // 1920 px tall.
        layoutParams.topMargin = ScreenUtil.getPhoneHeight(this) / 5;
        rlMicFoot.setLayoutParams(layoutParams);

    }

    @Override
    public void rightClick() {

        jump2activity(new Intent(this, MocBoradActivity.class));

    }

    @Override
    public void leftClick() {
    }

    /**
     * 设置目标步数弹窗
     */
    @Override
    public void showTragetMocCountDialog() {
        // The dialog is built only once and kept. Later calls only show it again, with its click
        // listener and text watcher still attached.
        if (mInputDialog == null) {
            mInputDialog = DialogUtils.showInputNumDialog(this, UIUtils.getString(this, R.string.input_target_steps),
                    UIUtils.getString(this, R.string.target_steps), new CommonDialog.OnDialogPostiveClick() {
                        @Override
                        public void postiveClick(String et_input_content, CommonDialog commonDialog, int tag) {

                            // Blank or negative input is rejected with a toast, and a valid number
                            // is sent as a target change with isSwitch false. The dialog is
                            // dismissed in both cases.
                            if (et_input_content == null||et_input_content.length()<=0||Integer.parseInt(et_input_content)<0) {
                                Toast.makeText(context,"请输入正确的目标步数",Toast.LENGTH_SHORT).show();
                            } else {
                                executeSet(et_input_content,false);
                            }
                            commonDialog.dismiss();
                        }
                    }, true);

            TextWatcher countWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (mInputDialog != null) {
                        // Updates the character counter on every edit and enables confirm only
                        // while the text is non-empty.
                        mInputDialog.getTvHintCount().setText(String.valueOf(mInputDialog.getEtContent().getText().length()));
                        //有输入内容时才可确认
                        mInputDialog.setPostiveSelected(mInputDialog.getEtContent().getText().length() > 0 ? true : false);
                    }
                }
            };
            // Eight characters at most, so the largest entry, 99999999, still fits an int for
            // parseInt.
            mInputDialog.setEtMaxLength(8);
            mInputDialog.getEtContent().addTextChangedListener(countWatcher);


        } else {
            mInputDialog.show();
        }
    }

    /**
     * Sends the target together with the switch's current state. isSwitch decides the presenter's
     * action and whether viewSetSuccessTragetCount toasts and queries again.
     */
    private void executeSet( String et_input_content,boolean isSwitch) {
        if (TextUtils.isEmpty(et_input_content)) {
            showShortToast("请先输入目标步数");
        } else {
            mPresenter.setTragetMicCount( Integer.parseInt(et_input_content),cache.getUser().getOpenid(),cache.getUser().getAccesstoken(),
                    cache.getDevice().getImei(),aSwitch.isChecked()?"1":"0",isSwitch);
        }
    }


    @BindView(R.id.ll_choosedate)
    LinearLayout lLChooseDate;
    private CalendarPopView calendarPopView;
    private Date selectDate = new Date();
    private Set<Long> longSet=new HashSet<>(); //已经绘制消息点的日子
    private long selectTimeInMillis = System.currentTimeMillis();
    private CalendarDialog mCalendarDialog;
    private TxDialog txDialog;
    private long currentTimeInMillis;

    /**
     * 显示时间弹窗
     */
    private void showTimeDialog() {

        // A new dialog is created on each open. The single-day callback closes it and runs the
        // same today and next-day rules as OnItemClick, then queries the picked day.
        mCalendarDialog = new CalendarDialog(this, new OnDaysSelectionCalendarListener() {
            @Override
            public void onDaysSelected(List<Long> daysNormaled) {

            }

            @Override
            public void onDaysSelected(Long day) {
                mCalendarDialog.dismiss();
                selectDate = new Date(day);
                // A day counts as today when it lies within 24 hours of now in either direction.
                // At 15:00, today's midnight is 15 h away and counts; yesterday's midnight is 39 h
                // away and does not.
                boolean isToday = Math.abs(selectDate.getTime() - new Date().getTime()) < DateUtils.DAY_IN_MILLIS ? true : false;
                if (isToday || selectDate.getTime() > new Date().getTime()) {
                    llNextDay.setEnabled(false);
                } else {
                    llNextDay.setEnabled(true);
                }

                if (isToday) {
                    tvToady.setText("今天");
                } else {
                    tvToady.setText(DateFormat.format("yyyy-MM-dd", selectDate).toString());
                }
                setTragetEnable(isToday);
                mPresenter.queryExecuteMicCount(cache.getUser().getOpenid(), cache.getUser()
                                .getAccesstoken(), DateFormat.format("yyyy-MM-dd", selectDate).toString(),
                        cache.getDevice().getImei());
                calendarPopView.dismiss();
            }
        });
        // Hands the set of marked days to the calendar before it opens.
        mCalendarDialog.setData(longSet);
        mCalendarDialog.show();
    }

    /**
     * One handler serves the target row, the previous and next day buttons and the date picker,
     * branching on the clicked view's id.
     */
    @OnClick({R.id.ll_set_traget_step, R.id.ll_lastday, R.id.ll_nextday, R.id.ll_choosedate,R.id.switch_status})
    public void setUpTraget(View v) {
        if (v.getId() == R.id.ll_set_traget_step) {
            // The target editor opens only for the day that counts as today; any other day gets a
            // toast instead.
            boolean isTragetDays = Math.abs(selectDate.getTime() - new Date().getTime()) < DateUtils.DAY_IN_MILLIS ? true : false;
            if (isTragetDays) {
                showTragetMocCountDialog();
            } else {
                ToastUtil.showLongToast("仅可设置今日目标步数");
            }
        } else if (v.getId() == R.id.ll_lastday) {
            //设置圆圈进度为0
            circleProgressView.setProgress(0);
            // Progress is cleared before the earlier day's data arrives. Stepping back always
            // leaves a later day to return to, so next-day is enabled first and only disabled
            // again below if needed.
            llNextDay.setEnabled(true);

            try {
                // returnDate moves selectDate back a day as a string, and sdf parses it back, so
                // selectDate lands on that day's midnight.
                selectDate = sdf.parse(returnDate("last"));
                //如果选择的时间在一天之内，或选择的时间大于当前时间
                boolean isToday = Math.abs(selectDate.getTime() - new Date().getTime()) < DateUtils.DAY_IN_MILLIS ? true : false;
                if (selectDate.getTime() >= new Date().getTime() || isToday) {
                    llNextDay.setEnabled(false);
                }
                // Only the day counting as today keeps the target editor active.
                if (isToday) {
                    setTragetEnable(true);
                } else {
                    setTragetEnable(false);
                }
            } catch (ParseException e) {
                // If parsing fails, selectDate keeps its old value, and the query after the try
                // repeats the current day.
                e.printStackTrace();
            }
            // Unlike the next-day branch, the label here always shows the date string, even when
            // the new day counts as today.
            mPresenter.queryExecuteMicCount(cache.getUser().getOpenid(), cache.getUser()
                            .getAccesstoken(), DateFormat.format("yyyy-MM-dd", selectDate).toString(),
                    cache.getDevice().getImei());
            tvToady.setText(DateFormat.format("yyyy-MM-dd", selectDate).toString());
        } else if (v.getId() == R.id.ll_nextday) {
            try {
                // Same conversion as the previous-day branch, but the query sits inside the try,
                // so a parse failure sends no request.
                selectDate = sdf.parse(returnDate("next"));
                boolean isToday = Math.abs(selectDate.getTime() - new Date().getTime()) < DateUtils.DAY_IN_MILLIS ? true : false;
                if (isToday || selectDate.getTime() > new Date().getTime()) {
                    llNextDay.setEnabled(false);
                } else {
                    llNextDay.setEnabled(true);
                }

                if (isToday) {
                    tvToady.setText("今天");
                } else {
                    tvToady.setText(DateFormat.format("yyyy-MM-dd", selectDate).toString());
                }
                setTragetEnable(isToday);
                mPresenter.queryExecuteMicCount(cache.getUser().getOpenid(), cache.getUser()
                                .getAccesstoken(), DateFormat.format("yyyy-MM-dd", selectDate).toString(),
                        cache.getDevice().getImei());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.ll_choosedate) {
            //日历选择点击事件
            showTimeDialog();
        } else if (v.getId()==R.id.switch_status){
            String et_input_content = tvTragetMicCount.getText().toString();
            if (et_input_content == null||et_input_content.length()<=0||Integer.parseInt(et_input_content)<0) {
                Toast.makeText(context,"请输入正确的目标步数",Toast.LENGTH_SHORT).show();
            } else {
                executeSet(et_input_content,true);
            }
        }
    }

    /**
     * Shows the edit icon and enables the target row only for today. Other days hide the icon and
     * disable the row, so taps on it do nothing.
     */
    private void setTragetEnable(boolean isToday) {
        if (isToday) {
            ivEditTraget.setVisibility(View.VISIBLE);
            llSetTragetSetp.setEnabled(true);
        } else {
            ivEditTraget.setVisibility(View.GONE);
            llSetTragetSetp.setEnabled(false);
        }
    }

    @BindView(R.id.ll_lastday)
    LinearLayout llLastDay;
    @BindView(R.id.ll_nextday)
    LinearLayout llNextDay;

    /**
     * 当前日期的前一天或者后一天的时间
     * @param type
     * @return
     */
    public String returnDate(String type) {
        // Shifts selectDate by 86,400,000 ms, forward for "next" and back for "last", and formats
        // the result as yyyy-MM-dd. From a day's midnight, "last" gives the previous day's
        // midnight. Any other type formats time 0.
        long timeInMillis = selectDate.getTime();
        long lastMillis = type.equals("last") ? timeInMillis - 1000 * 60 * 60 * 24 : 0L;

        return DateFormat.format("yyyy-MM-dd", type.equals("next") ? timeInMillis + 1000 * 60 * 60 * 24 : lastMillis).toString();
    }

    @Override
    public int getTitleText() {
        return R.string.mio_pacer_titile;
    }

    @Override
    public void viewSetSuccessTragetCount(String tragetStepCount,boolean isSwitch) {


        // Posted to the UI thread, so it may be called from any thread.
        MioPacerActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvTragetMicCount.setText(tragetStepCount);
                // A saved target, as opposed to a switch toggle, triggers a fresh query so the
                // progress circle is recomputed against the new target.
                if(!isSwitch){
                    showShortToast("今日目标步数设置成功");
                    mPresenter.queryExecuteMicCount(cache.getUser().getOpenid(), cache.getUser()
                                    .getAccesstoken(), DateFormat.format("yyyy-MM-dd", selectDate).toString(),
                            cache.getDevice().getImei());
                }
            }
        });

    }

    @Override
    public void OnItemClick(Date date) {
        // Called by CalendarPopView with the chosen day. It applies the same today rules as the
        // other navigation paths and closes the popup after issuing the query.
        selectDate = date;
        boolean isToday = Math.abs(date.getTime() - new Date().getTime()) < DateUtils.DAY_IN_MILLIS ? true : false;
        if (isToday || selectDate.getTime() > new Date().getTime()) {
            llNextDay.setEnabled(false);
        } else {
            llNextDay.setEnabled(true);
        }

        if (isToday) {
            tvToady.setText("今天");
        } else {
            tvToady.setText(DateFormat.format("yyyy-MM-dd", selectDate).toString());
        }
        setTragetEnable(isToday);
        mPresenter.queryExecuteMicCount(cache.getUser().getOpenid(), cache.getUser()
                        .getAccesstoken(), DateFormat.format("yyyy-MM-dd", date).toString(),
                cache.getDevice().getImei());
        calendarPopView.dismiss();
    }

    @Override
    public void viewGetSetpSuccess(MicPacerResponse micPacerResponse) {
        //得到返回的步子
        tvMicCurrentCount.setText(micPacerResponse.getData() != null && micPacerResponse.getData().getNum() != 0 ? micPacerResponse.getData().getNum() + "" : "0");
        // Missing data or zero values display as zero. Steps and target are plain integers, while
        // calorie and distance go through Double.toString, so zero shows as "0.0".
        tvTragetMicCount.setText(micPacerResponse.getData() != null && micPacerResponse.getData().getTarget() != 0 ? micPacerResponse.getData().getTarget()
                + "" : "0");
        tvCalorie.setText(Double.toString(micPacerResponse.getData() != null && micPacerResponse.getData().getCalorie() != 0.0 ? micPacerResponse.getData().getCalorie() : 0));
        tvDistance.setText(Double.toString(micPacerResponse.getData() != null && micPacerResponse.getData().getDistance() != 0.0 ? micPacerResponse.getData().getDistance() : 0));
        // A switch number of 1 turns the switch on; any other value turns it off.
        if (micPacerResponse.getSwitchNum()==1){
            aSwitch.setChecked(true);
        }else{
            aSwitch.setChecked(false);
        }

        // Progress is steps divided by target, rounded to two decimals by DecimalFormat and scaled
        // to a whole percent: 4567 of 10000 gives 0.4567, then "0.46", then 46. Nothing caps it,
        // so 12000 of 10000 gives 120.
        if(micPacerResponse.getData() != null && micPacerResponse.getData().getTarget()>0){
            int steps = micPacerResponse.getData().getNum();
            int tragetCount=micPacerResponse.getData().getTarget();
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
            double ratio = Double.parseDouble(df.format(steps / (float) tragetCount));
            int percent = (int) Math.round(ratio * 100);
            LogUtil.d("CircleProgress", percent + "");
            //设置当前的进度
            circleProgressView.setProgress(percent);
        }else{
                // With no data or no positive target, the circle is set to 0.
                int steps = micPacerResponse.getData() != null ? micPacerResponse.getData().getNum() : 0;
                int tragetCount=micPacerResponse.getData() != null ? micPacerResponse.getData().getTarget() : 0;
                DecimalFormat df = new DecimalFormat("0.00");
                if(tragetCount>0){
                    double ratio = Double.parseDouble(df.format(steps / (float) tragetCount));
                    int percent = (int) (ratio * 100);
                    LogUtil.d("CircleProgress", percent + "");
                }
                //设置当前的进度
                circleProgressView.setProgress(0);
                }
    }

    @Override
    public void viewGetSetpFailed(MicPacerResponse micPacerResponse) {
        // Any failed reply clears every number and the circle, so figures from the previously
        // shown day do not stay on screen.
        tvMicCurrentCount.setText("0");
        tvTragetMicCount.setText("0");
        tvCalorie.setText("0.0");
        tvDistance.setText("0.0");
        circleProgressView.setProgress(0);
    }


}

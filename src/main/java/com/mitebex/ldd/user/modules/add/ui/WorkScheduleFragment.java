/*
 * Holds a form for a new work schedule entry (title, note, event time and a reminder choice) and
 * posts it to the schedule service. On setup the time label shows the current time rounded up to
 * the next ten minutes, and the reminder defaults to ten minutes ahead. The time and reminder
 * items open pickers that write eventTime, advanceType, advanceTimeType and intervalTime. Submit
 * falls back to the default time, derives remindTime from eventTime and intervalTime, and sends
 * the request only when the title is not empty. A saved result goes to
 * ContractPlanFragment.showSaved and the hosting activity is finished.
 */
package com.mitebex.ldd.user.modules.add.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseFragment;
import com.mitebex.ldd.user.netservice.dataservice.ScheduleService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.utils.Utils;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.KeyBoardShowListener;
import com.mitebex.ldd.user.view.WheelView;
import com.mitebex.ldd.user.view.timeview.DateChooseWheelViewDialog;
import com.rey.material.app.BottomSheetDialog;

import java.util.Arrays;
import java.util.Calendar;

/**
 * 工作日程
 */
public class WorkScheduleFragment extends BaseFragment {

    private static final String TAG = "WorkScheduleFragment";


    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.item_time)
    ItemBarView itemTime;
    @BindView(R.id.item_remind)
    ItemBarView itemRemind;

    private BottomSheetDialog remindDialog;
    private View outerView;
    /**
     * The position of each label is the reminder code that setAdvanceTimeType stores, so the order
     * and wording here must match that switch.
     */
    private String[] remindOptions = new String[]{"不提醒", "到时提醒", "提前十分钟", "提前十五分钟", "提前半小时", "提前一小时", "提前一天"};

    private TextView tvNotifyTime, tvNotifyTitle;
    /**
     * remindTime is recomputed on every submit; eventTime stays empty until the time picker
     * returns a value or submit copies tempTime into it.
     */
    private String remindTime;
    private String eventTime;
    private String tempTime;
    /**
     * advanceType holds the label under the wheel; it stays null until the reminder dialog is
     * first opened.
     */
    private String advanceType;
    private String description;
    private String title;

    /**
     * These are working copies filled by getCurdateTime and moved forward by setRunTime; nowMonth
     * is 1-based.
     */
    private int nowYear, nowMonth, nowDay, nowHour, nowMinite;
    /**
     * advanceTimeType is the code sent with the request, and intervalTime is the minute count
     * given to DateUtil.reduceMin when remindTime is built.
     */
    private int advanceTimeType;
    /**
     * eventType is never reassigned in this class, so every request and every showSaved call gets
     * 0.
     */
    private int eventType = 0;
    private int intervalTime = 0;
    private String tempTip;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_schedule;
    }

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        // These are the right-hand labels of the two items, and later code updates what the user
        // sees through them.
        tvNotifyTime = itemTime.getTvRight();
        tvNotifyTitle = itemRemind.getTvRight();

        // tempTime is kept apart from eventTime so submit can tell whether the user picked a time.
        tempTime = getCurdateTime();
        LOG.INFO(TAG, "eventTime=" + tempTime);
        tvNotifyTime.setText(tempTime);
        // Type 2 matches remindOptions[2] and the "提前十分钟" code in setAdvanceTimeType.
        tvNotifyTitle.setText("提前十分钟");
        advanceTimeType = 2;
        intervalTime = 10;

        // Register a callback to be invoked when the visibility of the keyboard is change.
        new KeyBoardShowListener(getActivity()).setKeyboardListener(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isShow) {
                // While the keyboard is up, taps on the reminder item are ignored; the item is
                // enabled again once the keyboard hides.
                if (isShow) {
                    itemRemind.setEnabled(false);
                    LOG.INFO(TAG,"弹出。。。。。。。。。。。。。。。。。");
                } else {
                    itemRemind.setEnabled(true);
                    LOG.INFO(TAG,"消失。。。。。。。。。。。。。。。。。");
                }
            }
        }, getActivity());
    }

    /**
     * 注意闰年
     * 当前时间向上取整到下一个整十分钟
     */
    private String getCurdateTime() {
        Calendar cal = Calendar.getInstance();
        nowYear = cal.get(Calendar.YEAR);//年
        nowMonth = cal.get(Calendar.MONTH) + 1;//月
        nowDay = cal.get(Calendar.DAY_OF_MONTH);//日

        nowHour = cal.get(Calendar.HOUR_OF_DAY);//时
        nowMinite = cal.get(Calendar.MINUTE);//分

        // The month length is needed only to know whether today is the last day, where rolling
        // past 23:50 must move to day 1 of the next month.
        boolean isRunNian = isRunNian(nowYear);
        switch (nowMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                setRunTime(31);
                break;
            case 2:
                if (isRunNian) {
                    setRunTime(29);
                } else {
                    setRunTime(28);
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                setRunTime(30);
                break;
        }

        // Each part below 10 gets a leading zero: month 3 and minute 5 become "03" and "05",
        // giving a string shaped like yyyy-MM-dd HH:mm.
        String curMonth = nowMonth >= 0 && nowMonth <= 9 ? "0" + nowMonth : nowMonth + "";
        String curDay = nowDay >= 0 && nowDay <= 9 ? "0" + nowDay : nowDay + "";
        String h = nowHour >= 0 && nowHour <= 9 ? "0" + nowHour : nowHour + "";
        String m = nowMinite >= 0 && nowMinite <= 9 ? "0" + nowMinite : nowMinite + "";
        return nowYear + "-" + curMonth + "-" + curDay + " " + h + ":" + m;
    }

    /**
     * nowDayNum is the number of days in the current month. Minutes 0 to 49 move to the next
     * multiple of ten strictly above, so 14:37 becomes 14:40 and 14:40 becomes 14:50. Minutes 50
     * to 59 become minute 0 of the next hour, and at 23:5x the day advances. On the last day the
     * date goes to day 1 of the next month, so day 31 of month 12 at 23:55 becomes day 1 of month
     * 1 of the next year at 00:00.
     */
    private void setRunTime(int nowDayNum) {
        if (nowDay == nowDayNum) {
            if (nowHour == 23) {
                if (nowMinite >= 50 && nowMinite <= 59) {
                    nowMinite = 0;
                    nowHour = 0;
                    nowDay = 1;
                    if (nowMonth == 12) {
                        nowMonth = 1;
                        nowYear++;
                    } else {
                        nowMonth = nowMonth + 1;
                    }
                } else {
                    // From 23:00 to 23:49 only the minute moves, so hour and date stay as they
                    // are.
                    nowMinite = nowMinite / 10 * 10 + 10;
                }
            } else {
                if (nowMinite >= 50 && nowMinite <= 59) {
                    nowMinite = 0;
                    nowHour = nowHour + 1;
                } else {
                    nowMinite = nowMinite / 10 * 10 + 10;
                }
            }
        } else {
            if (nowHour == 23) {
                if (nowMinite >= 50 && nowMinite <= 59) {
                    nowMinite = 0;
                    nowHour = 0;
                    nowDay = nowDay + 1;
                } else {
                    nowMinite = nowMinite / 10 * 10 + 10;
                }
            } else {
                if (nowMinite >= 50 && nowMinite <= 59) {
                    nowMinite = 0;
                    nowHour = nowHour + 1;
                } else {
                    nowMinite = nowMinite / 10 * 10 + 10;
                }
            }
        }
    }

    /*
    判断是否是闰年的依据为：
        (a)公历年份是4的倍数，且不是100的倍数，为闰年(如2004年就是闰年,1900年不是闰年)；
        (b)公历年份是整百数，且必须是400的倍数才是闰年（如2000年是闰年，1900年不是闰年）；
     */
    private boolean isRunNian(int year) {
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    @Override
    @OnClick({R.id.btn_submit, R.id.item_time, R.id.item_remind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                description = etNote.getText().toString();
                title = etTitle.getText().toString();

                // With no picked time, the default shown since setup is submitted, so the request
                // matches the label on screen.
                if (StringUtil.isEmpty(eventTime)) {
                    eventTime = tempTime;
                }
                // remindTime is computed before the title check, so it is refreshed even when
                // submit is refused.
                getRemindTime();

                if (StringUtil.isEmpty(title)) {
                    ToastUtil.setToast("标题不能为空");
                } else {
                    submitSchedule();
                }
                break;
            case R.id.item_time:
                showTime();
                break;
            case R.id.item_remind:
                showComDialog();
                break;
        }
    }

    private void getRemindTime() {
        // eventTime is parsed, shifted by DateUtil.reduceMin with intervalTime, and formatted
        // back. intervalTime is 10 by default, 0 for the two no-lead options, and 1440 for one
        // day.
        remindTime = DateUtil.ConverToString(DateUtil.reduceMin(DateUtil.ConverToDate(eventTime), intervalTime));
        LOG.INFO(TAG, "remindTime=" + remindTime);
    }

    private void submitSchedule() {
        // The loading dialog is dismissed first thing in onComplete, on both the error and the
        // success path.
        showNetDialog(getResources().getString(R.string.tv_loading));

        // The two empty strings and eventType 0 are fixed in this call; the other values come from
        // fields filled by onClick and the pickers.
        ScheduleService.submitSchedule(RequestParams.submitWorkSchedule(title, "", "", eventTime, remindTime, advanceTimeType, eventType, description)).subscribe(new DefaultHttpSubscriber() {
            @Override
            public void onComplete(Object object, ApiException exception) {
                super.onComplete(object, exception);
                dismissNetDialog();
                // On error only the message is shown and the form stays open, so the user can
                // submit again.
                if (exception != null) {
                    ToastUtil.setToast(exception.getMessage());
                    return;
                }
                // If both object and exception are null, only the loading dialog closes.
                if (object != null) {
                    ContractPlanFragment.showSaved(getActivity(), object, eventType);
                    getActivity().finish();
                }
            }
        });
    }

    private void showTime() {
        // The callback replaces the label and eventTime only for a non-empty time, so an empty
        // result keeps the previous choice.
        DateChooseWheelViewDialog dateChooseDialog = new DateChooseWheelViewDialog(getActivity(), new DateChooseWheelViewDialog.DateChooseInterface() {
            @Override
            public void getDateTime(String time, boolean longTimeChecked) {
                LOG.INFO(TAG, "time=" + time);
                if (!StringUtil.isEmpty(time)) {
                    tvNotifyTime.setText(time);
                    eventTime = time;
                }
            }
        }, 1);

        dateChooseDialog.showDateChooseDialog();
    }

    /**
     * Rebuilds the picker view each time the dialog opens, so the wheel and advanceType start back
     * at remindOptions[2].
     */
    private void initWheelView() {
        // It is inflated with no parent because showComDialog hands it to the bottom sheet as
        // content.
        outerView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_com_choose, null);
        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        Button sureBtn = (Button) outerView.findViewById(R.id.sure_btn);//确定
        Button cancelBtn = (Button) outerView.findViewById(R.id.date_choose_close_btn);//取消

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type, interval and label change only on the confirm button, so a cancelled
                // choice keeps the one shown.
                setAdvanceTimeType(advanceType);
                tvNotifyTitle.setText(advanceType);
                dismissBottomDialog();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissBottomDialog();
            }
        });

        // Selection 2 and advanceType remindOptions[2] must stay in step with each other.
        wv.setOffset(2);
        wv.setItems(Arrays.asList(remindOptions));
        wv.setSeletion(2);
        advanceType = remindOptions[2];
        // This tracks the label as the wheel moves, but only the confirm button applies it; an
        // empty item leaves advanceType unchanged.
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                if (!StringUtil.isEmpty(item)) {
                    advanceType = item;
                }
            }
        });
    }

    private void setAdvanceTimeType(String item) {
        // Each case must match a remindOptions entry exactly. The code equals that entry's index, and an
        // unknown label leaves both values unchanged.
        switch (item) {
            case "不提醒":
                advanceTimeType = 0;
                intervalTime = 0;
                break;
            case "到时提醒":
                advanceTimeType = 1;
                intervalTime = 0;
                break;
            case "提前十分钟":
                advanceTimeType = 2;
                intervalTime = 10;
                break;
            case "提前十五分钟":
                advanceTimeType = 3;
                intervalTime = 15;
                break;
            case "提前半小时":
                advanceTimeType = 4;
                intervalTime = 30;
                break;
            case "提前一小时":
                advanceTimeType = 5;
                intervalTime = 60;
                break;
            case "提前一天":
                advanceTimeType = 6;
                // 24 * 60 = 1440 minutes, one day.
                intervalTime = 24 * 60;
                break;
        }
    }

    /**
     * Only the dialog's own buttons call this, while remindDialog is set; clearing it afterwards
     * means showComDialog builds a fresh sheet each time.
     */
    public void dismissBottomDialog() {
        if (remindDialog.isShowing()) {
            remindDialog.dismiss();
        }
        remindDialog = null;
    }


    /**
     * initWheelView must run first because it fills outerView, which becomes the sheet's content;
     * the 245 height goes through Utils.px before use.
     */
    private void showComDialog() {
        initWheelView();

        remindDialog = new BottomSheetDialog(getActivity());
        remindDialog.contentView(outerView)
                .heightParam(Utils.px(245))
                .inDuration(250)
                .outDuration(250)
                .inInterpolator(new DecelerateInterpolator())
                .outInterpolator(new DecelerateInterpolator())
                .cancelable(true)
                .show();
    }

    /**
     * Title and description are re-read from the fields, then true is returned if any of the four
     * values is non-empty. advanceType becomes non-empty as soon as the reminder dialog has been
     * opened, even if it was cancelled, and eventTime once a time was picked or submit ran.
     */
    public boolean isEdit() {
        title = etTitle.getText().toString();
        description = etNote.getText().toString();
        return !StringUtil.isEmpty(title) || !StringUtil.isEmpty(eventTime) || !StringUtil.isEmpty(advanceType) || !StringUtil.isEmpty(description);
    }
}

/*
 * Collects a customer, an event time, a reminder option, a theme and a note, then saves them as a
 * schedule. initView fills in defaults: the next ten-minute mark for the time and index 2 for the
 * reminder. Row clicks open the customer picker, a date wheel or a reminder bottom sheet, and each
 * of these writes back into the shared fields memberId, eventTime and advanceTimeType. submit
 * validates the fields, computes the reminder time, posts the schedule, opens its detail through
 * showSaved and finishes the host activity.
 */
package com.mitebex.ldd.user.modules.add.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseFragment;
import com.mitebex.ldd.user.modules.schedule.entry.CourseOrderDetail;
import com.mitebex.ldd.user.modules.schedule.ui.SchedulesDetailActivity;
import com.mitebex.ldd.user.netservice.dataservice.ScheduleService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.utils.Utils;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.WheelView;
import com.mitebex.ldd.user.view.timeview.DateChooseWheelViewDialog;
import com.rey.material.app.BottomSheetDialog;

import java.util.Arrays;
import java.util.Calendar;

/**
 * 联系计划: a contact with a customer planned for a time (schedule/saveSchedule, eventType 1).
 * The customer is picked in ContractRecordActivity (type "add"); AddScheduleActivity hands it
 * back through updateUI.
 */
public class ContractPlanFragment extends BaseFragment {

    /**
     * Parallel to intervals: remindOptions[i] is the label and intervals[i] the minutes before the
     * event, so the two arrays must keep the same length and order.
     */
    private static final String[] remindOptions = {"不提醒", "到时提醒", "提前十分钟", "提前十五分钟", "提前半小时", "提前一小时", "提前一天"};
    /**
     * Indices 0 and 1 both subtract 0 minutes; index 6 subtracts 24 * 60 = 1440 minutes, one day.
     */
    private static final int[] intervals = {0, 0, 10, 15, 30, 60, 24 * 60};

    private ItemBarView itemCustomer, itemTime, itemRemind;
    private EditText etTheme, etNote;
    private BottomSheetDialog remindDialog;

    private String memberId;
    private String eventTime;
    /**
     * Index into remindOptions and intervals, and it is also sent to the server as-is; the default
     * 2 means ten minutes ahead.
     */
    private int advanceTimeType = 2;
    /**
     * Scratch choice while the reminder wheel is open; it only moves into advanceTimeType when the
     * confirm button is pressed.
     */
    private int pickedType = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contract_plan;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        View root = decorView;
        itemCustomer = root.findViewById(R.id.item_customer);
        itemTime = root.findViewById(R.id.item_time);
        itemRemind = root.findViewById(R.id.item_remind);
        etTheme = root.findViewById(R.id.et_theme);
        etNote = root.findViewById(R.id.et_note);
        // The fragment itself listens, and onClick dispatches on the view id.
        for (int id : new int[]{R.id.item_customer, R.id.item_time, R.id.item_remind, R.id.btn_submit}) {
            root.findViewById(id).setOnClickListener(this);
        }
        // Now rounded up to the next ten minutes, as the work schedule tab does.
        Calendar cal = Calendar.getInstance();
        // Example: at 14:37, 37 % 10 = 7, so 3 minutes are added and the time becomes 14:40. At
        // exactly 14:40 a full 10 minutes are added, giving 14:50. Seconds are left as they are.
        cal.add(Calendar.MINUTE, 10 - cal.get(Calendar.MINUTE) % 10);
        // submit parses eventTime back with DateUtil.ConverToDate, so every value stored here must
        // be in a form that converter reads.
        eventTime = DateUtil.ConverToString(cal.getTime());
        itemTime.getTvRight().setText(eventTime);
        itemRemind.getTvRight().setText(remindOptions[advanceTimeType]);
    }

    /**
     * Must be called after initView, since itemCustomer is bound there.
     */
    public void updateUI(String userName, String memberId) {
        this.memberId = memberId;
        itemCustomer.getTvRight().setText(userName);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_customer:
                // The pick is not returned as an activity result; it comes back through updateUI.
                startActivity(new Intent(getActivity(), ContractRecordActivity.class).putExtra("type", "add"));
                break;
            case R.id.item_time:
                new DateChooseWheelViewDialog(getActivity(), new DateChooseWheelViewDialog.DateChooseInterface() {
                    @Override
                    public void getDateTime(String time, boolean longTimeChecked) {
                        // An empty result keeps the previous time.
                        if (!StringUtil.isEmpty(time)) {
                            eventTime = time;
                            itemTime.getTvRight().setText(time);
                        }
                    }
                }, 1).showDateChooseDialog();
                break;
            case R.id.item_remind:
                showRemindDialog();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String theme = etTheme.getText().toString();
        // The customer is checked before the theme; the note is optional.
        if (StringUtil.isEmpty(memberId)) {
            ToastUtil.setToast("请选择客户");
            return;
        }
        if (StringUtil.isEmpty(theme)) {
            ToastUtil.setToast("主题不能为空");
            return;
        }
        // Example: with eventTime 14:40 and advanceTimeType 2, 10 minutes are subtracted, so
        // remindTime is 14:30. For types 0 and 1, remindTime equals eventTime.
        String remindTime = DateUtil.ConverToString(DateUtil.reduceMin(DateUtil.ConverToDate(eventTime), intervals[advanceTimeType]));
        showNetDialog(getResources().getString(R.string.tv_loading));
        // The 1 passed here is the same eventType later given to showSaved, so the detail screen
        // opens with the type the schedule was saved under.
        ScheduleService.submitSchedule(RequestParams.submitWorkSchedule("", memberId, theme, eventTime, remindTime, advanceTimeType, 1, etNote.getText().toString())).subscribe(new DefaultHttpSubscriber() {
            @Override
            public void onComplete(Object object, ApiException exception) {
                super.onComplete(object, exception);
                dismissNetDialog();
                // On error the message is shown and the screen stays open for another try; a null
                // result with no error only closes the loading dialog.
                if (exception != null) {
                    ToastUtil.setToast(exception.getMessage());
                } else if (object != null) {
                    showSaved(getActivity(), object, 1);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Opens the saved schedule's detail (SchedulesDetailActivity, extras id and eventType); the
     * save answers with the stored schedule as its content.
     */
    static void showSaved(Activity activity, Object saved, int eventType) {
        // Static and package-visible so other screens in this package can reuse it with their own
        // eventType; saved must be a CourseOrderDetail or the cast throws.
        Bundle bundle = new Bundle();
        bundle.putString("id", ((CourseOrderDetail) saved).getCourseData().id);
        bundle.putInt("eventType", eventType);
        JumpUtils.JumpTo(activity, SchedulesDetailActivity.class, bundle);
    }

    private void showRemindDialog() {
        View outerView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_com_choose, null);
        WheelView wv = outerView.findViewById(R.id.wheel_view_wv);
        Button sureBtn = outerView.findViewById(R.id.sure_btn);
        Button cancelBtn = outerView.findViewById(R.id.date_choose_close_btn);
        // Reset to the current choice on every open, because onSelected may not fire if the wheel
        // is not moved, and confirming should then keep the current option.
        pickedType = advanceTimeType;
        wv.setOffset(2);
        wv.setItems(Arrays.asList(remindOptions));
        wv.setSeletion(advanceTimeType);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // indexOf returns -1 for an unknown item, and the confirm handler ignores that
                // case.
                pickedType = Arrays.asList(remindOptions).indexOf(item);
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickedType >= 0) {
                    advanceTimeType = pickedType;
                    itemRemind.getTvRight().setText(remindOptions[advanceTimeType]);
                }
                remindDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
            }
        });
        // A new dialog is built on each open, and the field is reassigned before show so the
        // button listeners dismiss the one being displayed.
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
     * True if the customer, theme or note has content.
     */
    public boolean isEdit() {
        // Time and reminder are not counted because they always hold defaults.
        return !StringUtil.isEmpty(memberId) || !StringUtil.isEmpty(etTheme.getText().toString()) || !StringUtil.isEmpty(etNote.getText().toString());
    }
}

/*
 * Sets a per-circle daily reminder on or off and picks its time. On start it loads the saved
 * ClockRemindBean for circleId from DhDB. If none exists, it saves a new bean built from the
 * remindtime extra and the toggle's current state. Each toggle change or picked time is saved to
 * that bean first. The alarm is then scheduled or cancelled through RemindComp, using circleId as
 * an integer id. onDestroy fires "clockInRemind" on the EventBus.
 */
package net.duohuo.magappx.circle.clockin;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.TimeZone;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.comp.RemindComp;
import net.duohuo.magappx.circle.clockin.model.ClockRemindBean;
import net.duohuo.magappx.common.base.MagBaseActivity;

@SchemeName("clockInRemind")
public class ClockInRemindActivity extends MagBaseActivity {

    @BindView(R.id.clockIn_re_tb)
    ToggleButton clockInReTb;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @Extra()
    String circleId;
    /**
     * Reminder time in minutes after midnight, with a default of "0", which is 00:00.
     */
    @Extra(def="0")
    String remindtime;

    /**
     * The time that the picker opens with. A saved bean takes priority over the extra.
     */
    int hour = 0;
    int minute = 0;

    @Inject
    DhDB db;

    ClockRemindBean clockRemindBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clockinremind_activity);
        initView();
    }

    private void initView() {
        getNavigator().setTitle("设置提醒");
        clockRemindBean = db.queryFrist(ClockRemindBean.class, "circleId = ?",circleId);
        // For example, remindtime "510" gives hour 510/60 = 8 and minute 510%60 = 30.
        hour = Integer.parseInt(remindtime)/60;
        minute = Integer.parseInt(remindtime)%60;

        if(clockRemindBean != null){
            clockInReTb.setChecked(clockRemindBean.isRemind());
            // For example, 8 and 5 are shown as "08:05".
            tvRemind.setText(String.format("%02d:%02d", clockRemindBean.hour, clockRemindBean.minute));
            hour = clockRemindBean.hour;
            minute = clockRemindBean.minute;
        }else{
            // In this branch tvRemind keeps its layout text, and the new bean copies the time
            // taken from the extra.
            clockRemindBean = new ClockRemindBean();
            clockRemindBean.setCircleId(circleId);
            clockRemindBean.setRemind(clockInReTb.isChecked() ? 1 : 0);
            clockRemindBean.setHour(hour);
            clockRemindBean.setMinute(minute);
            db.save(clockRemindBean);
        }
    }



    @OnClick(R.id.tv_remind)
    public void showTimerPicer() {
        // The time can only be picked while the reminder is switched on.
        if (clockInReTb.isChecked() == true) {
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT,
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                            tvRemind.setText(String.format("%02d:%02d", hourOfDay, minuteOfHour));
                            hour = hourOfDay;
                            minute = minuteOfHour;
                            // The new time is saved to the bean first, and only then is the alarm
                            // rebuilt for it.
                            clockRemindBean.setMinute(minute);
                            clockRemindBean.setHour(hour);
                            db.save(clockRemindBean);
                            addRemind();
                        }
                    }
                    , hour, minute, true);
            timePickerDialog.show();
        }
    }

    /*打开或关闭开关*/
    @OnClick(R.id.clockIn_re_tb)
    public void onCheck() {
        // The on/off state is saved before the alarm is added or removed, so the database matches
        // the switch even if scheduling throws.
        clockRemindBean.setRemind(clockInReTb.isChecked() ? 1 : 0);
        db.save(clockRemindBean);
        if (clockInReTb.isChecked()) {
            addRemind();
        } else {
            removeRemind();
        }
    }

    //添加提醒到通知栏
    private void addRemind() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.setTimeZone(TimeZone.getDefault());//设置默认时区
        // Only hour and minute change; addAlarm moves a time that has already passed to tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY, hour);//设置提醒时间
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);//设置秒
        calendar.set(Calendar.MILLISECOND, 0);//设置毫秒

        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        // circleId is parsed to an int and used as the alarm id, the same id that removeRemind
        // cancels. A circleId that is not a number throws NumberFormatException.
        RemindComp.addAlarm(getActivity(), calendar, Integer.parseInt(circleId), bundle);
    }

    private void removeRemind() {
        RemindComp.cancelAlarm(getActivity(), Integer.parseInt(circleId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Ioc.get(EventBus.class).fireEvent("clockInRemind");
    }
}

/*
 * Shows and edits the user's notification settings: a master push switch, chat, weather, praise
 * and comment toggles, and a quiet-hours switch with start and end times. onCreate opens the
 * "push" preferences file and reads the stored quiet-hours bounds, and onStart's setState copies
 * every stored value into the widgets each time the screen becomes visible. Each click handler
 * reads the toggle's already-changed checked state and writes it back to its store. The push,
 * weather and quiet-hours controls also reconfigure PushAgent. Quiet-hours times are kept as
 * minutes since midnight and are split into hour and minute only when shown or passed to
 * PushAgent.
 */
package net.duohuo.magappx.main.user;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

@SchemeName("infoNotification")
public class InfoNotificationActivity extends MagBaseActivity {
    @BindView(R.id.info_push)
    ToggleButton infoPushV;
    @BindView(R.id.privacy_chat)
    ToggleButton privacyChatV;
    @BindView(R.id.weather_notify)
    ToggleButton weatherNotify;
    @BindView(R.id.praise_notify)
    ToggleButton praiseNotify;
    @BindView(R.id.comment_notify)
    ToggleButton commentNotify;
    @BindView(R.id.no_notify)
    ToggleButton noNotify;
    @BindView(R.id.no_notify_time_start)
    TextView noNotifyTimeStart;
    @BindView(R.id.no_notify_time_end)
    TextView noNotifyTimeEnd;
    /**
     * Holds only the master push flag, under key "notify"; the other toggles are stored through
     * SharedPreferencesUtil or AppPreference.
     */
    private SharedPreferences noticePreference;
    /**
     * Initial hour and minute for the two time pickers; nothing in this class assigns them after
     * construction, so both pickers open at 00:00.
     */
    private int startHour = 0;
    private int startMinute = 0;
    private int endHour = 0;
    private int endMinute = 0;
    /**
     * Quiet-hours bounds in minutes since midnight, e.g. 1350 means 22:30; loaded in onCreate and
     * updated after a valid picker choice.
     */
    private int startTime = 0;
    private int endTime = 0;
    @Inject
    AppPreference preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_notification);
        // MODE_MULTI_PROCESS makes these preferences reread changes written by another process of
        // the app.
        noticePreference = getSharedPreferences("push", MODE_MULTI_PROCESS);
        // Read in onCreate, which runs before onStart, so setState and the click handlers see the
        // stored bounds.
        startTime = Ioc.get(SharedPreferencesUtil.class).getStartTime();
        endTime = Ioc.get(SharedPreferencesUtil.class).getEndTime();
        setDataNavi();
    }

    /**
     * Persists the master push flag asynchronously with apply(); setState reads it back with a
     * default of true, so push counts as on until it is first switched off.
     */
    private void setPreference(boolean set) {
        SharedPreferences.Editor editor = noticePreference.edit();
        editor.putBoolean("notify", set);
        editor.apply();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshing in onStart rather than onCreate lets the toggles reflect values changed
        // elsewhere while this screen was stopped.
        setState();
    }

    public void setState() {
        // Zero-pads hour and minute: startTime 5 gives "00" and "05", shown as 00:05, and 1350
        // gives 22:30.
        String hour = startTime / 60 < 10 ? "0" + startTime / 60 : startTime / 60 + "";
        String minute = startTime % 60 < 10 ? "0" + startTime % 60 : startTime % 60 + "";
        noNotifyTimeStart.setText(hour + ":" + minute);
        String hourEnd = endTime / 60 < 10 ? "0" + endTime / 60 : endTime / 60 + "";
        String minuteEnd = endTime % 60 < 10 ? "0" + endTime % 60 : endTime % 60 + "";
        noNotifyTimeEnd.setText(hourEnd + ":" + minuteEnd);
        // The weather toggle reads the injected AppPreference field, while the others go through
        // SharedPreferencesUtil or the "push" file.
        infoPushV.setChecked(noticePreference.getBoolean("notify", true));
        praiseNotify.setChecked(Ioc.get(SharedPreferencesUtil.class).getPraiseNotify());
        privacyChatV.setChecked(Ioc.get(SharedPreferencesUtil.class).getChatNotify());
        weatherNotify.setChecked(preference.weatherPush);
        commentNotify.setChecked(Ioc.get(SharedPreferencesUtil.class).getCommentNotify());
        noNotify.setChecked(Ioc.get(SharedPreferencesUtil.class).getNoNotify());
    }

    private void setDataNavi() {
        setTitle("消息通知");
    }

    @OnClick(R.id.info_push)
    void infoPushClick() {
        // By the time the click handler runs, the ToggleButton has already flipped, so isChecked
        // is the new state the user asked for.
        final boolean check = infoPushV.isChecked();
        setPreference(check);
        // The local flag is saved first, so the stored state changes even if the PushAgent call
        // below throws; any exception is swallowed, and both callbacks ignore their outcome.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        try {
            if (check) {
                mPushAgent.enable(new IUmengCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(String s, String s1) {

                    }
                });
            } else {
                mPushAgent.disable(new IUmengCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(String s, String s1) {

                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.weather_notify)
    void weatherPushClick() {
        boolean isCheck = weatherNotify.isChecked();
        this.preference.weatherPush = isCheck;
        // Commits the flag, then adds or removes the "weather" push tag; neither callback checks
        // isSuccess, so the local flag does not depend on the tag call.
        this.preference.commit();
        PushAgent mPushAgent = PushAgent.getInstance(this);
        if (isCheck) {

            mPushAgent.getTagManager().add(new TagManager.TCallBack() {

                @Override
                public void onMessage(boolean isSuccess, ITagManager.Result result) {
                }

            }, "weather");
        } else {

            mPushAgent.getTagManager().delete(new TagManager.TCallBack() {

                @Override
                public void onMessage(boolean isSuccess, ITagManager.Result result) {
                }

            }, "weather");
        }
    }

    /**
     * Only persists the comment flag; no PushAgent call is made for it.
     */
    @OnClick(R.id.comment_notify)
    void commentPushClick() {
        boolean isCheck = commentNotify.isChecked();
        Ioc.get(SharedPreferencesUtil.class).setCommentNotify(isCheck);
    }

    @OnClick(R.id.no_notify)
    public void noNotifyClick() {
        boolean check = noNotify.isChecked();
        Ioc.get(SharedPreferencesUtil.class).setNoNotify(check);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // When the switch is turned on, the stored bounds are split into hours and minutes; the
        // padded strings parse back to the plain numbers, e.g. 1350 becomes 22 and 30.
        if (check) {
            String startH = startTime / 60 < 10 ? "0" + startTime / 60 : startTime / 60 + "";
            String startM = startTime % 60 < 10 ? "0" + startTime % 60 : startTime % 60 + "";
            String endH = endTime / 60 < 10 ? "0" + endTime / 60 : endTime / 60 + "";
            String endM = endTime % 60 < 10 ? "0" + endTime % 60 : endTime % 60 + "";
            mPushAgent.setNoDisturbMode(Integer.parseInt(startH), Integer.parseInt(startM), Integer.parseInt(endH), Integer.parseInt(endM));
        } else {
            // 关闭免打扰模式
            mPushAgent.setNoDisturbMode(0, 0, 0, 0);
        }
    }

    /**
     * Bound to the praise toggle; stores only the praise flag.
     */
    @OnClick(R.id.praise_notify)
    void systemNotifyClick() {
        boolean isCheck = praiseNotify.isChecked();
        Ioc.get(SharedPreferencesUtil.class).setPraiseNotify(isCheck);
    }

    /**
     * Stores only the chat flag, with no server or PushAgent call.
     */
    @OnClick(R.id.privacy_chat)
    void privacyChatClick() {
        boolean isCheck = privacyChatV.isChecked();
        Ioc.get(SharedPreferencesUtil.class).setChatNotify(isCheck);
    }

    @OnClick(R.id.no_notify_time_start)
    void timeStartClick() {
        // Times can be edited only while quiet hours are on; otherwise the click does nothing.
        if (noNotify.isChecked()) {
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // Rejects a start equal to the current end, e.g. end 1350 with 22:30 picked
                    // (22*60+30 = 1350); a toast is shown and nothing is saved or sent.
                    if (endTime == hourOfDay * 60 + minute) {
                        showToast("起始时间与结束时间不能一致");
                        return;
                    }
                    String startH = hourOfDay < 10 ? "0" + hourOfDay : hourOfDay + "";
                    String startM = minute < 10 ? "0" + minute : minute + "";
                    String hourEnd = endTime / 60 < 10 ? "0" + endTime / 60 : endTime / 60 + "";
                    String minuteEnd = endTime % 60 < 10 ? "0" + endTime % 60 : endTime % 60 + "";
                    PushAgent mPushAgent = PushAgent.getInstance(getActivity());
                    // PushAgent gets the new start with the unchanged end; after that, the label,
                    // the stored value and the field are updated, in that order.
                    mPushAgent.setNoDisturbMode(Integer.parseInt(startH), Integer.parseInt(startM), Integer.parseInt(hourEnd), Integer.parseInt(minuteEnd));
                    noNotifyTimeStart.setText(startH + ":" + startM);
                    Ioc.get(SharedPreferencesUtil.class).setStartTime(hourOfDay * 60 + minute);
                    startTime = hourOfDay * 60 + minute;
                }
            }, startHour, startMinute, true);
            timePickerDialog.show();
        }
    }

    @OnClick(R.id.no_notify_time_end)
    void timeEndClick() {
        if (noNotify.isChecked()) {
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // Mirrors timeStartClick with the roles swapped: an end equal to startTime is
                    // rejected; otherwise the new end is sent with the unchanged start and then
                    // saved.
                    if (startTime == hourOfDay * 60 + minute) {
                        showToast("起始时间与结束时间不能一致");
                        return;
                    }
                    String endH = hourOfDay < 10 ? "0" + hourOfDay : hourOfDay + "";
                    String endM = minute < 10 ? "0" + minute : minute + "";
                    String startH = startTime / 60 < 10 ? "0" + startTime / 60 : startTime / 60 + "";
                    String startM = startTime % 60 < 10 ? "0" + startTime % 60 : startTime % 60 + "";
                    PushAgent mPushAgent = PushAgent.getInstance(getActivity());
                    mPushAgent.setNoDisturbMode(Integer.parseInt(startH), Integer.parseInt(startM), Integer.parseInt(endH), Integer.parseInt(endM));
                    noNotifyTimeEnd.setText(endH + ":" + endM);
                    Ioc.get(SharedPreferencesUtil.class).setEndTime(hourOfDay * 60 + minute);
                    endTime = hourOfDay * 60 + minute;
                }
            }, endHour, endMinute, true);
            timePickerDialog.show();
        }
    }
}

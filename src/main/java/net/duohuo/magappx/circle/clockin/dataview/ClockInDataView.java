/*
 * Drives the clock-in circle header. bindView fills the icon, name, description and punch button
 * from ClockInModel. Click handlers built once in the constructor open the rank, finish and remind
 * pages, and the record page after login. The punch button runs clock, which after login either
 * sends the user to pick a task or submits the punch for this instance's circle and task ids. When
 * the punch succeeds, the registered OnClockListener is told.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.model.ClockInModel;
import net.duohuo.magappx.main.login.UserApi;

/**
 * 打卡圈头部：图标、名称、简介、打卡按钮和排行榜入口；打卡成功后通知页面刷新
 */
public class ClockInDataView extends DataView<ClockInModel> {

    /**
     * Called only when the punch request reports success; there is no failure callback.
     */
    public interface OnClockListener {
        void clockSuccess();
    }

    /**
     * circleId and taskId are fixed per instance. An empty taskId switches clock to task selection
     * instead of punching.
     */
    String circleId;
    String taskId;
    OnClockListener onClockListener;

    FrescoImageView iconV;
    TextView nameV;
    TextView desV;
    TextView clockV;

    /**
     * context must be an Activity, because the record and punch handlers cast it for
     * UserApi.afterLogin.
     */
    public ClockInDataView(Context context, String circleId, String taskId) {
        super(context, R.layout.clockin_head_view);
        this.circleId = circleId;
        this.taskId = taskId;
        View view = getRootView();
        iconV = (FrescoImageView) view.findViewById(R.id.icon);
        nameV = (TextView) view.findViewById(R.id.name);
        desV = (TextView) view.findViewById(R.id.des);
        clockV = (TextView) view.findViewById(R.id.clock);
        clockV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clock();
            }
        });
        view.findViewById(R.id.rank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlSchemeProxy.rankList(getContext()).circleId(ClockInDataView.this.circleId).go();
            }
        });
        view.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlSchemeProxy.finisList(getContext()).circleId(ClockInDataView.this.circleId).go();
            }
        });
        view.findViewById(R.id.remind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remind page needs remindTime from the bound model, so taps made before
                // bindView are ignored.
                if (getData() != null) {
                    UrlSchemeProxy.clockInRemind(getContext()).circleId(ClockInDataView.this.circleId).remindtime(getData().remindTime).go();
                }
            }
        });
        view.findViewById(R.id.record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        UrlSchemeProxy.recordPost(getContext()).circleId(ClockInDataView.this.circleId).go();
                    }
                });
            }
        });
    }

    public void setOnClockListener(OnClockListener onClockListener) {
        this.onClockListener = onClockListener;
    }

    @Override
    public void bindView(ClockInModel data) {
        iconV.loadView(data.getIcon(), R.color.image_def);
        nameV.setText(data.getName());
        desV.setText(data.getDes());
        // Once the model reports a punch, the button shows the done label and is disabled, so no
        // second punch can start from it.
        clockV.setText(data.isPunch() ? "已打卡" : "打卡");
        clockV.setEnabled(!data.isPunch());
    }

    private void clock() {
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // 没有指定任务时先选任务，任务页点"完成"后由打卡页打卡
                if (TextUtils.isEmpty(taskId)) {
                    // Without bound data there is no typeValue to pass, so nothing opens. In both
                    // cases the method returns here without punching.
                    if (getData() != null) {
                        UrlSchemeProxy.clockInTask(getContext()).typeV(getData().typeValue).circleId(circleId).go();
                    }
                    return;
                }
                Net net = Net.url("http://apps.portal.example/mag/circle/v1/PunchCard/addPunchCardRecord");
                // The request sends circle_id and task_id. A non-success result, or a missing
                // listener, ends without any callback.
                net.param("circle_id", circleId);
                net.param("task_id", taskId);
                net.get(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        if (result.success() && onClockListener != null) {
                            onClockListener.clockSuccess();
                        }
                    }
                });
            }
        });
    }
}

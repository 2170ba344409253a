/*
 * Lists the punch-card tasks for the typeV extra in one page. Tapping a row opens that task's
 * detail for a result, and this screen closes on any RESULT_OK. buildList turns the response into
 * the adapter's rows and keeps them in the lists field. onLoadSuccess parses the same response
 * again into a final local list, which the click listener it installs reads by position.
 */
package net.duohuo.magappx.circle.clockin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.dataview.ClockInTaskDataView;
import net.duohuo.magappx.circle.clockin.model.ClockInTasklists;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 任务列表
 */
@SchemeName("clockInTask")
public class ClockInTaskActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack,DataPage.DataBuilder {
    @BindView(R.id.task_listview)
    MagListView taskListview;
    @Extra
    String typeV;
    @Extra
    String circleId;

    DataPageAdapter adapter;

    /**
     * Holds the last successful parse. After a failed response, buildList returns the previous
     * value, which is null before any success.
     */
    private List<ClockInTasklists> lists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clockintask_activity);
        initView();
    }

    private void initView() {
        getNavigator().setTitle("请选择打卡任务");

        adapter = new DataPageAdapter(this, "http://apps.example/mag/circle/v1/PunchCard/getTaskList",
                ClockInTasklists.class, ClockInTaskDataView.class);
        adapter.param("type_value",typeV);
        adapter.addOnLoadSuccessCallBack(this);
        adapter.setDataBuilder(this);
        // Single-page mode, so next() makes one request for the whole task list.
        adapter.singlePage();
        adapter.next();
        taskListview.setAdapter(adapter);
    }

    @Override
    public void onLoadSuccess(Task task, int currentPage) {
        if(task.getResult().success()) {
            // The listener reads this local copy, not the field. Each successful load installs a
            // new listener over the old one.
            final List<ClockInTasklists> lists = JSON.parseArray(task.getResult().getList().toJSONString(), ClockInTasklists.class);

            taskListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position minus the list's header rows (none here); requestCode 4113 is
                    // matched by no check in onActivityResult.
                    UrlSchemeProxy.taskDetail(ClockInTaskActivity.this).link(lists.get(position-taskListview.getHeaderViewsCount()).getLink())
                            .title(lists.get(position-taskListview.getHeaderViewsCount()).getTitle()).circleId(circleId).taskId(lists.get(position-taskListview.getHeaderViewsCount()).getId()).goForResult(4113);;
                }
            });

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK finishes this screen, whatever the requestCode is.
        if(resultCode == Activity.RESULT_OK){
            finish();
        }
    }
    @Override
    public List buildList(Result result, int currentPage) {
        if (result.success()) {
          lists = JSON.parseArray(result.getList().toJSONString(), ClockInTasklists.class);
        }
        return lists;
    }


}

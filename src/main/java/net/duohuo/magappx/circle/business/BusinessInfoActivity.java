/*
 * Shows the detail screen of a circle in one of two layouts, chosen by whether fid is empty.
 * Without fid, onCreate builds a show info view and a join bar, requests the circle's data once
 * and fills both from a parsed ShowInfo. With fid, it shows the thread box and loads a single page
 * through a DataPageAdapter. There, buildList turns the response's children into list rows, and
 * onLoadSuccess parses the same response as a ThreadInfoModel for the top view and the join bar.
 * Both paths mark the parsed model as business and pass the join state plus circleId to the join
 * bar.
 */
package net.duohuo.magappx.circle.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.dataview.CircleJoinBottomView;
import net.duohuo.magappx.circle.circle.model.CircleSortItem;
import net.duohuo.magappx.circle.circle.model.JoinInfo;
import net.duohuo.magappx.circle.forum.dataview.ThreadInfoTopView;
import net.duohuo.magappx.circle.forum.model.ThreadInfoModel;
import net.duohuo.magappx.circle.show.dataview.ShowInfoDataView;
import net.duohuo.magappx.circle.show.model.ShowInfo;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.LinearListView;

@SchemeName("businessInfo")
public class BusinessInfoActivity extends MagBaseActivity implements DataPage.DataBuilder, DataPage.OnLoadSuccessCallBack{

    /**
     * Both extras are set by BusinessInfoActivity$$Proxy.inject from the intent.
     */
    @Extra
    String circleId;
    @Extra
    String fid;

    ShowInfoDataView showInfoDataView;
    ThreadInfoTopView circleInfoTopView;

    CircleJoinBottomView joinBottomView;

    /**
     * Nullable in binding, yet setDataTop adds views to it without a check, so layouts used
     * without fid must contain show_top.
     */
    @Nullable @BindView(R.id.show_top)
    LinearLayout showTopV;

    @BindView(R.id.show_box)
    View showBoxV;
    @BindView(R.id.thread_box)
    View threadBoxV;
    @Nullable @BindView(R.id.childs) LinearListView childsV;
    DataPageAdapter adapter;
    private boolean hasFid;
    @Nullable @BindView(R.id.child_title) TextView childTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_info);
        setDataNavi();
        // Both null and an empty string count as no fid and lead to the show path.
        hasFid = !TextUtils.isEmpty(fid);
        if(hasFid){
            threadBoxV.setVisibility(View.VISIBLE);
            showBoxV.setVisibility(View.GONE);
            setDataList();
        }else{
            // Only this path uses showTopV, and only the other path uses childsV and childTitle.
            setDataTop();
        }
    }

    private void setDataNavi() {
        getNavigator().setTitle("详情");
    }

    private void setDataTop() {
        showInfoDataView = new ShowInfoDataView(this);
        // Views are added in call order, so the info view sits above the join bar inside showTopV.
        showTopV.addView(showInfoDataView.getRootView());

        joinBottomView = new CircleJoinBottomView(this);

        showTopV.addView(joinBottomView.getRootView());
        Net net = Net.url("http://apps.host.example/mag/circle/v1/show/circleView");
        net.param("circle_id",circleId);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // A failed result leaves both views unfilled, and nothing retries the request.
                if(result.success()){
                    ShowInfo showInfo = JSON.parseObject(result.getData().toJSONString(),ShowInfo.class);
                    showInfo.setBusiness(true);
                    joinBottomView.setData(new JoinInfo(showInfo.isjoined(),circleId));
                    showInfoDataView.setData(showInfo);
                }
            }
        });
    }

    private void setDataList() {
        // Unlike the show path, these views attach to the existing root view instead of being
        // added to a container.
        circleInfoTopView = new ThreadInfoTopView(this,getRootView());
        joinBottomView = new CircleJoinBottomView(this, getRootView());


        adapter = new DataPageAdapter(getActivity(), "http://apps.host.example/mag/circle/v1/forum/forumDetail", "circle_sort_item");
        adapter.param("fid",fid);
        adapter.param("circle_id",circleId);
        adapter.setDataBuilder(this);
        // singlePage limits loading to one page. next() then starts that load, and the adapter is
        // attached to the list only afterwards.
        adapter.singlePage();
        adapter.addOnLoadSuccessCallBack(this);
        adapter.next();
        childsV.setAdapter(adapter);
    }



    @Override
    public List buildList(Result result, int page) {
        return JSON.parseArray(result.getData().getJSONArray("children").toJSONString(),CircleSortItem.class);
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        // The single page arrives as page 1. The child title is hidden when the adapter holds no
        // children.
        if(page==1) {
            childTitle.setVisibility(adapter.getCount()>0?View.VISIBLE:View.GONE);

            // The whole data object is parsed again, this time as a ThreadInfoModel for the header
            // and join state.
            ThreadInfoModel circleInfoModel = JSON.parseObject(task.getResult().getData().toJSONString(),ThreadInfoModel.class);
            circleInfoModel.setBusiness(true);
            joinBottomView.setData(new JoinInfo( circleInfoModel.isjoined(),circleId));
            circleInfoTopView.setData(circleInfoModel);
        }
    }
}

/*
 * Shows a paged, cached list of users for one topic, requested with the topic id passed in as an
 * extra, under a header view. The adapter reports each loaded page back through onLoadSuccess.
 * Only the first page's response is also read for an "initiator" object, which fills the header.
 */
package net.duohuo.magappx.circle.show;

import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.dataview.AnimateDataView;
import net.duohuo.magappx.circle.show.dataview.AnimateHeadDataView;
import net.duohuo.magappx.circle.show.model.AnimateItem;
import net.duohuo.magappx.circle.show.model.InitiatorItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("animateList")
public class AnimateListActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {
    private DataPageAdapter adapter;

    @Extra
    String topicId;
    @BindView(R.id.listview)
    MagListView listview;
    AnimateHeadDataView headDataView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.list_activity);

        setTitle("话题活跃榜");
        // Each row is parsed as AnimateItem and drawn by AnimateDataView. Caching, the topic_id
        // parameter and the success callback are all set before next() asks for the first page.
        adapter = new DataPageAdapter(getActivity(), "http://apps.example/mag/circle/v1/Show/pageTopicUserList", AnimateItem.class, AnimateDataView.class);
        adapter.cache();
        adapter.param("topic_id", topicId);

        listview.setBackgroundResource(R.color.white);

        adapter.addOnLoadSuccessCallBack(this);
        listview.setAdapter(adapter);
        adapter.next();

        headDataView = new AnimateHeadDataView(this);
        listview.addHeaderView(headDataView.getRootView());

    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        // Only page 1 carries header data, and later pages leave the header as it is.
        if (page == 1) {
            if (task.getResult() != null && task.getResult().success()) {
                // The initiator object is turned back into a string so fastjson can bind it to
                // InitiatorItem.
                String initiatorStr = task.getResult().json().getJSONObject("initiator").toJSONString();
                InitiatorItem headItem = JSON.parseObject(initiatorStr, InitiatorItem.class);
                headDataView.setData(headItem);
            }
        }
    }
}

/*
 * Shows a paged topic list that loads more as it scrolls, and opens the link of a tapped entry.
 * The isMyTopic extra picks both the title and the endpoint. onCreate sets circle_id and user_id
 * in either mode, attaches the adapter to the list view and then asks for the first page.
 */
package net.duohuo.magappx.circle.show;

import android.os.Bundle;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.model.IconName;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 话题列表：isMyTopic 为 true 时是用户 userId 加入的话题，否则是圈子 circleId 的全部话题；点击打开话题
 */
@SchemeName("topiclist")
public class ShowAllTopicActivity extends MagBaseActivity {

    @Extra
    String circleId;
    @Extra
    String userId;
    @Extra
    String isAllTopic;
    @Extra
    String isMyTopic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        // Only the exact string "true" selects the joined-topics endpoint. Null or any other
        // value, including "TRUE", falls back to the circle's full topic list.
        boolean mine = "true".equals(isMyTopic);
        setTitle(mine ? "我的话题" : "全部话题");
        DataPageAdapter adapter = new DataPageAdapter(this, mine ? API.User.joinTopic : API.Show.topicAll, "icon_name_line");
        adapter.param("circle_id", circleId);
        adapter.param("user_id", userId);
        adapter.setOnItemClickListener(new BeanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // Tapped rows that are not IconName beans are ignored.
                if (data instanceof IconName) {
                    UrlScheme.toUrl(getActivity(), ((IconName) data).getLink());
                }
            }
        });
        MagListView listView = (MagListView) findViewById(R.id.listview);
        listView.setAutoLoad();
        listView.setAdapter(adapter);
        // The first page is requested only after the adapter is attached to the list.
        adapter.next();
    }
}

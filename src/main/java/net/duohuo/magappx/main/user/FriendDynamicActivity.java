/*
 * Shows a paged feed of a user's activity. A DataPageAdapter loads pages from the userActivityPage
 * endpoint with the userId extra and type 2, turns the items into FriendDynamicBean and renders
 * each one with FriendDynamicDataView. The title falls back to a default when the title extra is
 * empty. An empty-state view inflated from a ViewStub is customised and attached to the list.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.user.dataview.FriendDynamicDataView;
import net.duohuo.magappx.main.user.model.FriendDynamicBean;

@SchemeName("friendTimeline")
public class FriendDynamicActivity extends MagBaseActivity {
    @BindView(R.id.listview)
    MagListView listView;
    @Extra
    String userId;
    @Extra
    String title;
    @BindColor(R.color.grey_bg)
    int grey_bg;
    List list = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setTitle(TextUtils.isEmpty(title) ? "好友动态" : title);
        listView.setBackgroundColor(grey_bg);
        DataPageAdapter adapter = new DataPageAdapter(this, "http://site.example/mag/user/v1/User/userActivityPage", FriendDynamicBean.class, FriendDynamicDataView.class);
        adapter.param("user_id", userId);
        adapter.param("type",2);
        // The params and cache() are set before next(), so the first request already carries them.
        adapter.cache();
        adapter.next();
        listView.setAdapter(adapter);

        ViewStub vs = (ViewStub) findViewById(R.id.empty_box);
        // inflate must come first, because listview_empty and its image and text exist only after
        // the stub is replaced.
        vs.inflate();
        View emptyView = findViewById(R.id.listview_empty);
        ImageView emptyImageV = (ImageView) findViewById(R.id.list_empty_image);
        TextView emptyTextV = (TextView) emptyView.findViewById(R.id.list_empty_text);
        emptyImageV.setImageResource(R.drawable.defaultpage_friend_status);
        emptyTextV.setText("还没有任何好友动态 ");
        // The list shows the customised empty view whenever the adapter has no items.
        listView.setEmptyView(emptyView);

    }


}

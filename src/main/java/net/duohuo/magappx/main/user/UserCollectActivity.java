/*
 * Shows the favourites of the user given by the userId extra, fetched page by page from
 * userCollect, with each row a UserCollectItem drawn by UserCollectDataView.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.widget.ListView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.user.dataview.UserCollectDataView;
import net.duohuo.magappx.main.user.model.UserCollectItem;

/**
 * 用户 userId 的收藏列表
 */
@SchemeName("userCollect")
public class UserCollectActivity extends MagBaseActivity {

    /**
     * Passed through unchanged as the user_id parameter.
     */
    @Extra
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        setTitle("我的收藏");
        DataPageAdapter adapter = new DataPageAdapter(getActivity(), API.User.userCollect, UserCollectItem.class, UserCollectDataView.class);
        // Set before next(), so the load it starts already carries user_id.
        adapter.param("user_id", userId);
        adapter.next();
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
    }
}

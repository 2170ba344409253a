/*
 * Lists the people a user follows, so one can be picked for an @ mention. The adapter pages
 * through API.Chat.followList with user_id. Each row is an AtFansDataView that, on tap, puts the
 * chosen name and id into the result intent and finishes. The caller must start it for a result to
 * receive the choice.
 */
package net.duohuo.magappx.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.bean.FansData;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 从关注的人中选一个@，返回 atName 和 atUerId
 */
@SchemeName("atFans")
public class AtFansActivity extends MagBaseActivity {

    /**
     * Injected from the route; it is sent as the user_id parameter of the follow list request.
     */
    @Extra
    String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setTitle("选择要@的人");
        // Each page of results is parsed into FansData and shown with AtFansDataView.
        DataPageAdapter adapter = new DataPageAdapter(this, API.Chat.followList, FansData.class, AtFansDataView.class);
        adapter.param("user_id", user_id);
        MagListView listView = (MagListView) findViewById(R.id.listview);
        // Enables automatic loading of later pages while scrolling.
        listView.setAutoLoad();
        listView.setAdapter(adapter);
        // Requests the first page; nothing is shown until this call.
        adapter.next();
    }

    static class AtFansDataView extends DataView<FansData> {

        AtFansDataView(Context context) {
            super(context);
            // Inflates action_sheet_item by hand with a null parent, so layout params come from
            // the layout's own root.
            setView(LayoutInflater.from(context).inflate(R.layout.action_sheet_item, null));
        }

        @Override
        public void bindView(final FansData data) {
            ((TextView) layout.findViewById(R.id.name)).setText(data.getName());
            // The listener is set on every bind, replacing the one from the row's previous data.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent();
                    it.putExtra("atName", data.getName());
                    // The key spelling atUerId must stay as is, because CommentPopWindow reads
                    // exactly this key.
                    it.putExtra("atUerId", data.getUser_id());
                    ((Activity) context).setResult(RESULT_OK, it);
                    ((Activity) context).finish();
                }
            });
        }
    }
}

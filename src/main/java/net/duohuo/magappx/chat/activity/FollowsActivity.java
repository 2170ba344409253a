/*
 * Lists the users returned by the MyFollowsList endpoint for one user id. It shares the fans
 * screen's layout, item bean and row view. The user_id extra is used when it is non-empty;
 * otherwise the logged-in user's id is used. The first page to load successfully supplies
 * follow_count for the title, and that count is stored in the fansCount field.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.FansData;
import net.duohuo.magappx.chat.dataview.FansShowDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("followlist")
public class FollowsActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack{

    @Extra(name = "user_id")
    String user_id;

    @Extra(name = "action_name")
    String action_name;

    @Extra(name = "fans_count")
    String fansCount;

    @BindView(R.id.fans_listView)
    MagListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        // This covers both a null and an empty extra. The fallback id is turned into text with
        // +"".
        if(TextUtils.isEmpty(user_id)){
            user_id = Ioc.get(UserPreference.class).getUserId()+"";
        }
        initView();
    }

    private void initView() {
        DataPageAdapter adapter = new DataPageAdapter(FollowsActivity.this, "http://service.example/mag/user/v1/UserNotify/MyFollowsList",FansData.class, FansShowDataView.class);
        adapter.param("user_id",user_id);
        adapter.param("step",20);
        adapter.addOnLoadSuccessCallBack(this);
        // next() comes after the params and the callback are set, because it starts the first
        // request, which needs both.
        adapter.cache();
        adapter.next();
        listView.setAdapter(adapter);
        ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
        // The inflated layout is used as-is, with no custom image or text set on it.
        View view = stub.inflate();
        listView.setEmptyView(view);
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        Result  result = task.getResult();
        try {
            if(result!=null){
                // Later pages keep the title set by page 1. A follow_count of "7" gives "关注(7)",
                // and an empty value gives "关注".
                if(page == 1){
                    fansCount = task.getResult().json().getString("follow_count");
                    setTitle(TextUtils.isEmpty(fansCount)?"关注":"关注("+fansCount+")");
                }
            }
        }catch (Exception e){

        }
    }
}

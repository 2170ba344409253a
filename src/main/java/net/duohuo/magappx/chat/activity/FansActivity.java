/*
 * Lists the users returned by the myFansList endpoint for one user id. That id is the user_id
 * extra or, when the extra is empty, the logged-in user's id from UserPreference. onCreate
 * resolves the id and then calls initView, which builds a paged DataPageAdapter, attaches it to
 * the list and installs an empty-state view. The adapter reports each loaded page to
 * onLoadSuccess, and only the first page's fans_count value is written into the title.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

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

@SchemeName("fanslist")
public class FansActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack{

    @Extra(name = "action_name")
    String action_name;

    @Extra(name = "user_id")
    String user_id;

    @Extra(name = "fans_count")
    String fansCount;

    @BindView(R.id.fans_listView)
    MagListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        // TextUtils.isEmpty treats both a missing extra (null) and "" as empty. The numeric id is
        // turned into a string by concatenation, so an id of 42 becomes "42".
        if(TextUtils.isEmpty(user_id)){
            user_id = Ioc.get(UserPreference.class).getUserId()+"";
        }
        initView();
    }

    private void initView() {
        DataPageAdapter adapter = new DataPageAdapter(FansActivity.this, "http://service.example/mag/user/v1/UserNotify/myFansList",FansData.class, FansShowDataView.class);
        // Values given to param go with the adapter's page requests, so user_id and step must be
        // set before next() starts the first load.
        adapter.param("user_id",user_id);
        adapter.param("step",20);
        // The callback is registered before next() so that the first page's success reaches
        // onLoadSuccess and sets the title.
        adapter.addOnLoadSuccessCallBack(this);
        adapter.cache();
        adapter.next();
        listView.setAdapter(adapter);
        // The stub is inflated once here. A ViewStub removes itself from its parent on inflate, so
        // a second inflate of the same stub would throw.
        ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
        View view = stub.inflate();
        ImageView emptyImageV = (ImageView) view.findViewById(R.id.list_empty_image);
        TextView emptyTextV = (TextView) view.findViewById(R.id.list_empty_text);
        emptyImageV.setImageResource(R.drawable.fans_empty);
        emptyTextV.setText("积极发布内容，更容易获得粉丝哦");
        listView.setEmptyView(view);
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        Result  result = task.getResult();
        try {
            if(result!=null){
                // Only page 1 touches the title, so loading later pages does not change it. For
                // example, fans_count "12" gives "粉丝(12)", while an empty value gives plain "粉丝".
                if(page == 1){
                    //动态获取粉丝数量赋入标题
                    fansCount = task.getResult().json().getString("fans_count");
                    setTitle(TextUtils.isEmpty(fansCount)?"粉丝":"粉丝("+fansCount+")");
                }
            }
        }catch (Exception e){

        }
    }
}

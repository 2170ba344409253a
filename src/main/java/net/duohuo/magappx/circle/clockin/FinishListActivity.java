/*
 * Shows a circle's task completion ranking as a single-page list, and fills a header with the
 * current user's avatar, name and progress from the same response. The adapter requests the
 * ranking for circleId and calls onLoadSuccess after each load. The header is filled only when
 * that load succeeded and its from value is 1.
 */
package net.duohuo.magappx.circle.clockin;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.dataview.FinishListDataView;
import net.duohuo.magappx.circle.clockin.model.Finishlits;
import net.duohuo.magappx.circle.clockin.model.MyFinishList;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.UserNameDataView;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("finisList")
public class FinishListActivity  extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {

    @Extra
    String circleId;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.finish_listview)
    MagListView finishListview;

    DataPageAdapter adapter;
    UserNameDataView nameDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finishlist_activity);
        // The name view wraps the name_box layout and is filled in onLoadSuccess.
        nameDataView = new UserNameDataView(this, findViewById(R.id.name_box));
        initView();
    }


    private void initView() {
        adapter = new DataPageAdapter(this, "http://apps.portal.example/mag/circle/v1/PunchCard/taskRank", Finishlits.class, FinishListDataView.class);
        adapter.param("circle_id", circleId);
        // Registered before next(), so the first load's result reaches onLoadSuccess.
        adapter.addOnLoadSuccessCallBack(this);
        adapter.next();
        adapter.singlePage();   //一页都加载
        finishListview.setAdapter(adapter);
        // The more-row is hidden because all entries arrive in one page.
        finishListview.hideMoreView();
        getNavigator().setTitle("完成榜");
    }

    @Override
    public void onLoadSuccess(Task task, int from) {
        if (task.getResult().success() && from == 1) {
            // The whole response text is parsed again into MyFinishList. A last punch time, a
            // punch count of 3 and a task total of 7 give the time, two spaces, then "打卡完成3/7".
            MyFinishList myFinishList = JSON.parseObject(task.getResult().plain(), MyFinishList.class);
            ivAvatar.setImageURI(myFinishList.getUser_head());
            nameDataView.setData(myFinishList);
            tvContent.setText(myFinishList.getLast_punch_card_time()
                    + "  " + "打卡完成" + myFinishList.getPunch_card_num() + "/" + myFinishList.getTask_num());
        }
    }
}

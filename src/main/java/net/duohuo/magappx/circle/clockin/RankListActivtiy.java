/*
 * Shows a leaderboard for one circle with two tabs, above a header with the current user's own
 * standing. A single DataPageAdapter fetches one page from the ranking endpoint. This activity is
 * that adapter's data builder, turning each response list into RankInfo rows, and its load-success
 * callback, filling the user header from the same response. Switching tabs reuses the adapter,
 * changing only the type parameter and reloading; the switch also shows or hides the user's rank
 * number.
 */
package net.duohuo.magappx.circle.clockin;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.dataview.RankListDataView;
import net.duohuo.magappx.circle.clockin.model.MyRankList;
import net.duohuo.magappx.circle.clockin.model.RankInfo;
import net.duohuo.magappx.circle.show.dataview.ShowListHeadTab;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("rankList")
public class RankListActivtiy extends MagBaseActivity implements ShowListHeadTab.OnTabChangeListener,DataPage.OnLoadSuccessCallBack,DataPage.DataBuilder {
    /**
     * Circle whose ranking is requested; empty when the intent does not carry it.
     */
    @Extra(def = "")
    String circleId;
    ShowListHeadTab tabs;
    @BindView(R.id.rank_listview)
    MagListView  rankListview;
    @BindView(R.id.tabs_box)
    LinearLayout  tabsLayout;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.level)
    SimpleDraweeView level;
    @BindView(R.id.tv_rankNum)
    TextView tvRankNum;


    @Extra(def = "")
    String pushCardNum;
    DataPageAdapter adapter;
    /**
     * Last parsed row list; buildList returns it, so it is kept between calls.
     */
    private List<RankInfo> lists;
    private RankInfo rankInfo;
    private ArrayList<RankInfo> rankinfos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ranklist_activity);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {

        getNavigator().setTitle("排行榜");
        // Tab 0 is the first label and requests type 1; tab 1 is the second label and requests
        // type 2, see onTabChange.
        tabs = new ShowListHeadTab(this, "总榜", "周榜");
        tabs.setOnTabChangeListener(this);
        tabs.tabsAddTo(tabsLayout);
        // The tab strip is added as a list header so it scrolls together with the ranking rows.
        rankListview.addHeaderView( tabs.getRootView());
        adapter = new DataPageAdapter(this, "http://apps.news-portal.example/mag/circle/v1/PunchCard/habitAllRank", RankInfo.class,RankListDataView.class);
        adapter.param("circle_id", circleId);
        // Type 1 matches tab 0, which is the tab selected at start.
        adapter.param("type",1);
        adapter.setDataBuilder(this);
        // Only one page is loaded, which is why the load-more footer is hidden below.
        adapter.singlePage();
        adapter.addOnLoadSuccessCallBack(this);
        // Parameters, builder and callback are all set before next() so the first request carries
        // them and its result passes through buildList and onLoadSuccess.
        adapter.next();
        rankListview.setAdapter(adapter);
        rankListview.hideMoreView();
        rankListview.hideTopBottom();


    }

    @Override
    public void onTabChange(int tab) {

        // Both branches set the same URL and circle id and differ only in type and in whether the
        // rank number is shown; reattaching and refreshing restarts the list from the new type's
        // first page.
        if( tab==1){
            tvRankNum.setVisibility(View.GONE);
            adapter.setUrl("http://apps.news-portal.example/mag/circle/v1/PunchCard/habitAllRank");
            adapter.param("type",2);
            adapter.param("circle_id", circleId);
            rankListview.setAdapter(adapter);
            adapter.refresh();
        }else  if( tab==0){
            tvRankNum.setVisibility(View.VISIBLE);
            adapter.setUrl("http://apps.news-portal.example/mag/circle/v1/PunchCard/habitAllRank");
            adapter.param("type",1);
            adapter.param("circle_id", circleId);
            rankListview.setAdapter(adapter);
            adapter.refresh();
        }
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        // The whole response body is also read as a MyRankList, so one reply carries both the list
        // rows and the current user's own summary.
        MyRankList myRankList = JSON.parseObject(task.getResult().plain(), MyRankList.class);
        ivAvatar.setImageURI(myRankList.getUser_head());
        tvName.setText(myRankList.getUser_name());
        tvContent.setText("打卡"+myRankList.getPunch_card_num()+"次，获得"+myRankList.getGold_coins_num());
        // A rank of 0 means the user has no place, so placeholder text is shown instead of the
        // number.
        if (myRankList.getRank_num()==0){
            tvRankNum.setText("暂无排名");
        }else{
            tvRankNum.setText(""+myRankList.getRank_num());
        }
        FrescoResizeUtil.loadPic(level,myRankList.getGroup_ico_src());
    }

    /**
     * Converts a response into rows; only page 1 of a successful result is parsed, which fits the
     * single-page setup.
     */
    @Override
    public List buildList(Result result, int page) {
        if(result.success()){
            if(page==1){
                rankinfos = new ArrayList<>();
                lists = JSON.parseArray(result.getList().toJSONString(), RankInfo.class);
                for(int i = 0;i<lists.size();i++){
                    rankInfo = lists.get(i);
                    // Rows ranked 1 to 3 get a highlighted background and record their index. For
                    // example, rankings 1,2,3,4 give showbg true with positions 0,1,2 for the
                    // first three, and showbg false for the fourth.
                    if(lists.get(i).getRanking()<=3){
                        rankInfo.setShowbg(true);
                        rankInfo.setPosition(i);
                    }else{
                        rankInfo.setShowbg(false);
                    }
                }
            }
        }
        return lists;
    }
}

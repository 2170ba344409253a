/*
 * Lists a circle's members with a header for the master and managers, a title row with the member
 * count, and auto-loading member rows fetched from API.Business.businessFans for circle_id. On
 * page 1, buildList compares the master and managers with the current user to set the edit flags
 * and masterId, then stamps them on every member. onLoadSuccess parses the same page-1 result
 * again to fill the title and header, and it reads the flags buildList set. A
 * "businessManagerChange" bus event reloads the list, and onDestroy unregisters that listener.
 */
package net.duohuo.magappx.circle.show;

import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.business.dataview.BusinessMemberDataView;
import net.duohuo.magappx.circle.business.dataview.BusinessMemberHeadDataView;
import net.duohuo.magappx.circle.business.model.BusinessMemberHeadBean;
import net.duohuo.magappx.circle.circle.dataview.CircleTitleDataView;
import net.duohuo.magappx.circle.show.model.ShowMember;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.model.Title;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("showMember")
public class ShowMemberActivity extends MagBaseActivity implements
    DataPage.OnLoadSuccessCallBack {

  /**
   * Filled in by the proxy from the intent, and sent as the adapter's circle_id parameter.
   */
  @Extra
  String circle_id;

  @Inject
  EventBus bus;

  @BindView(R.id.listview)
  MagListView listView;

  @Inject
  UserPreference preference;

  BusinessMemberHeadDataView businessHeadDataView;

  CircleTitleDataView titleDataView;

  Title title;

  /**
   * isEditDelete is set for the master or any manager, and isEditAdmin only for the master. The
   * shown code only ever sets them to true, so they stay true across refreshes.
   */
  private boolean isEditDelete = false;
  private boolean isEditAdmin = false;
  /**
   * Stays at -1 until a page-1 result carries a master, and is then copied onto every member.
   */
  private int masterId = -1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.list_activity);
    setDataNavi();
    setDataList();
  }

  private void setDataNavi() {
    getNavigator().setTitle("成员");
  }

  /**
   * This one header bean is reused: each successful page-1 load overwrites its master and manager
   * list.
   */
  BusinessMemberHeadBean headBean = new BusinessMemberHeadBean();

  private void setDataList() {
    listView.setBackgroundResource(R.color.white);
    businessHeadDataView = new BusinessMemberHeadDataView(this);
    titleDataView = new CircleTitleDataView(this);

    title = new Title();

    // The master/manager header goes above the title row, giving the list two header views.
    listView.addHeaderView(businessHeadDataView.getRootView());
    listView.addHeaderView(titleDataView.getRootView());
    final DataPageAdapter adapter = new DataPageAdapter(getActivity(),
        API.Business.businessFans, ShowMember.class,
        BusinessMemberDataView.class);
    adapter.param("circle_id", circle_id);
    adapter.addOnLoadSuccessCallBack(this);
    adapter.setDataBuilder(new DataPage.DataBuilder() {
      @Override
      public List buildList(Result result, int page) {
        List<ShowMember> lists = new ArrayList<>();
        List<ShowMember> showMembers =null;
        // A failed result gives an empty list.
        if (result.success()){
          showMembers = JSON.parseArray(result.getList().toJSONString(), ShowMember.class);
          // Master and manager data is read only on page 1, and later pages reuse the flags set
          // then. Example: for current user 7 and master 7, both flags become true and masterId is
          // 7. If instead master is 3 and 7 is listed as a manager, only isEditDelete becomes
          // true, and masterId is 3.
          if(page == 1){
            ShowMember master = result.json().getObject("master", ShowMember.class);
            if (master != null ){
              if (master.getUserId() == preference.getUserId()){
                isEditDelete = true;
                isEditAdmin = true;
              }
              masterId = master.getUserId();
            }
            // If the result has no "manager" array, getString returns null and so does parseArray.
            List<ShowMember> managers = JSON.parseArray(result.json()
                .getString("manager"), ShowMember.class);
            if(managers != null) {
              for (int i = 0; i < managers.size(); i++) {
                ShowMember manager = managers.get(i);
                if (manager.getUserId() == preference.getUserId()){
                  isEditDelete = true;
                }
              }
            }
          }

          // Every member on the page gets the same flags and masterId.
          for(int i = 0; i < showMembers.size(); i++){
            ShowMember mem = showMembers.get(i);
            mem.setEditAdmin(isEditAdmin);
            mem.setEditDelete(isEditDelete);
            mem.setMasterId(masterId);
            lists.add(mem);
          }
        }
        return lists;
      }
    });

    // 在 data builder 之后再请求: 第一页在工作线程按 builder 解析, 先请求时可能没有 builder, 圈主/管理员看不到管理按钮
    adapter.next();
    listView.setAutoLoad();
    listView.setAdapter(adapter);
    // The listener is registered under the class's simple name, which is the same key onDestroy
    // uses to remove it. On the event, the progress view is hidden and the list reloads.
    bus.registerListener("businessManagerChange", getClass().getSimpleName(), new OnEventListener() {

      @Override
      public boolean doInUI(Event event) {
        adapter.hideProgress();
        adapter.refresh();
        return super.doInUI(event);
      }
    });
  }

  @Override
  public void onLoadSuccess(Task task, int page) {
    // Only a successful page 1 updates the title and header; later pages leave them as they are.
    if (task.getResult().success() && page == 1) {
      List<ShowMember> members = JSON.parseArray(task.getResult().getList().toJSONString(), ShowMember.class);//成员列表
      // The count is the size of this page's member list. For example, 20 rows on page 1 puts 20
      // into the title text.
      title.setTitle("共有" + (members == null ? 0 : members.size()) + "名成员(按照成员活跃度排名)");
      // modCount is -1 for an empty page and 0 otherwise.
      title.setModCount(members.size() == 0 ? -1 : 0);
      titleDataView.setData(title);

      ShowMember master = task.getResult().json().getObject("master", ShowMember.class);//群主
      headBean.setMaster(master);
      List<ShowMember> managers = JSON.parseArray(task.getResult().json()
          .getString("manager"), ShowMember.class);//管理员列表

      // When managers is null or empty the loop is skipped, and the header gets that null or empty
      // list.
      boolean isShowMember = managers != null && managers.size() > 0 ?true:false;
      if (isShowMember) {
        for (int i = 0; i < managers.size(); i++) {
          ShowMember manager = managers.get(i);
          // Managers take the circle id from the first member, when the page has at least one
          // member.
          if (members != null && members.size() > 0) {
            manager.setCircleId(members.get(0).getCircleId());
          }
          manager.setManager(true);
          // Managers receive the edit flags only when the current user is the master; otherwise
          // their parsed values stand.
          if(isEditAdmin) {
            manager.setEditDelete(isEditDelete);
            manager.setEditAdmin(isEditAdmin);
          }
          // Every manager carries the master's user id.
          manager.setMasterId(master.getUserId());
        }
      }
      headBean.setManager(managers);
      businessHeadDataView.setData(headBean);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The null check covers the case where bus was never injected.
    if(bus!=null){
      bus.unregisterListener("businessManagerChange", getClass().getSimpleName());
    }
  }
}

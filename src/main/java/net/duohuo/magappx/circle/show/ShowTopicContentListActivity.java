/*
 * Shows one topic as a list of posts with two tabs, latest and most applauded, which share one
 * MagListView by swapping between two paging adapters. On create, the latest adapter starts
 * loading at once. A separate request later fills the topic header, the share data and the circle
 * and topic names used when posting. As the list scrolls, the tab strip, added as a list header,
 * is either moved into tabs_box or reset. The floating post button slides out while scrolling and
 * comes back when idle. Posts made from the camera or album screens refresh the latest list on
 * return.
 */
package net.duohuo.magappx.circle.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.dataview.ShowItemDataViewOld;
import net.duohuo.magappx.circle.show.dataview.ShowListHeadTab;
import net.duohuo.magappx.circle.show.dataview.ShowTopicHeadTwoDataView;
import net.duohuo.magappx.circle.show.dataview.TopicApplaudDataView;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.circle.show.model.TopicApplaudItem;
import net.duohuo.magappx.circle.show.model.TopicInfo;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.UserApi;

@SchemeName("topicContentList")
public class ShowTopicContentListActivity extends MagBaseActivity
    implements ShowListHeadTab.OnTabChangeListener, AbsListView.OnScrollListener {

  @Extra
  String topicId;
  /**
   * Serves the latest tab from apis[0] and is the adapter shown at start.
   */
  DataPageAdapter adapter;
  /**
   * Serves the most applauded tab from apis[1]; each of its rows holds up to two items.
   */
  DataPageAdapter picPageAdapter;
  String[] apis =
      {"http://apps.example/mag/circle/v1/show/contentTopicNewv2",
          "http://apps.example/mag/circle/v1/Show/contentTopicApplaud"};

  @BindView(R.id.listview)
  MagListView listview;
  @BindView(R.id.floatButton)
  ImageView floatButtonV;

  ShowTopicHeadTwoDataView headDataView;

  /**
   * Stays null until topic info loads; the share card reads it.
   */
  TopicInfo model;

  // 与下面发帖时的请求码一致, 发帖回来后刷新列表
  private static final int code_image_came = 4096 + 3;
  private static final int code_image_pick = 4096 + 6;
  /**
   * circleId, circleTitle and topicTitle are copied from the topic info response and passed to the
   * post screens.
   */
  String circleId;
  String circleTitle;
  String topicTitle;
  ShowListHeadTab tabs;
  @BindView(R.id.tabs_box)
  ViewGroup tabsLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.include_list_topic_activity);
    adapter = new DataPageAdapter(getActivity(), apis[0], ShowItem.class, ShowItemDataViewOld.class);
    adapter.param("topic_id", topicId);
    // Turns one page of the latest list into typed items, returning null when the request failed
    // or the list is empty.
    adapter.setDataBuilder(new DataPage.DataBuilder() {

      @Override
      public List buildList(Result result, int page) {
        if (result.success()) {
          JSONArray jsonArray = result.json().getJSONArray("list");
          if (jsonArray.size() > 0) {
            // Only the first page decides the wrapper: if its first item has style_type "pintu",
            // every row is wrapped in dataview_wrap_layout; otherwise the wrapper is cleared with
            // zero ids.
            if (page == 1) {
              JSONObject showItemJo = jsonArray.getJSONObject(0);
              if (showItemJo.getString("style_type") != null
                  && showItemJo.getString("style_type").equals("pintu")) {
                showItemJo.put("_type", "pintu");
                adapter.setWrapLayout(R.layout.dataview_wrap_layout, R.id.container);
              } else {
                adapter.setWrapLayout(0, 0);
              }
            }
            // Every "pintu" item on the page, not only the first, is tagged with _type "pintu"
            // before the array is parsed.
            for (int i = 0; i < jsonArray.size(); i++) {
              JSONObject showItemJo = jsonArray.getJSONObject(i);
              if (showItemJo.getString("style_type") != null
                  && showItemJo.getString("style_type").equals("pintu")) {
                showItemJo.put("_type", "pintu");
              }
            }
            String array = jsonArray.toJSONString();
            return TypeBean.parseList(array, ShowItem.class);
          }
        }
        return null;
      }
    });
    // The latest list starts loading immediately; picPageAdapter below gets no next() here, so its
    // first load comes from refresh when tab 1 is chosen.
    adapter.cache();
    adapter.next();

    picPageAdapter = new DataPageAdapter(getActivity(), apis[1],
        TopicApplaudItem.class, TopicApplaudDataView.class);
    picPageAdapter.setDataBuilder(new DataPage.DataBuilder() {
      @Override
      public List buildList(Result result, int page) {
        if (result.success()) {
          JSONArray jsonArray = result.json().getJSONArray("list");
          if (jsonArray.size() > 0) {
            JSONArray array = new JSONArray();
            try {
              // Fill the last row if it holds only one item
              if (picPageAdapter.getValues().size() > 0) {
                // The last loaded row is read through the adapter; if it holds one item, the first
                // new item is moved into it and removed from this page. Example: last row [a] and
                // new page [b, c, d] give row [a, b] plus a new row [c, d].
                TypeBean item = (TypeBean) picPageAdapter.getTItem(picPageAdapter.getCount() - 1);
                if (((TopicApplaudItem) item.getData()).getFlowItem().size() == 1) {
                  ((TopicApplaudItem) item.getData()).getFlowItem()
                      .add(JSON.parseObject(jsonArray.getJSONObject(0).toJSONString(),
                          TopicApplaudItem.FlowItemBean.class));
                  jsonArray.remove(0);
                }
              }
            } catch (Exception e) {

            }

            // Group items into rows of two
            for (int i = 0; i < jsonArray.size() + jsonArray.size() % 2; i += 2) {
              // The loop bound rounds an odd count up, so 5 items run i = 0, 2, 4 and give rows
              // [0,1], [2,3], [4], while 4 items give [0,1], [2,3]; the bounds check below leaves
              // the last row single for odd counts.
              JSONObject jo = new JSONObject();
              JSONArray ziArray = new JSONArray();
              array.add(jo);
              jo.put("flow_item", ziArray);
              ziArray.add(jsonArray.getJSONObject(i));
              if (i + 1 < jsonArray.size()) {
                ziArray.add(jsonArray.getJSONObject(i + 1));
              }
            }
            jsonArray = array;

            // If the fill step took the only item, array is empty here and an empty list, not
            // null, is returned.
            String arrayStr = jsonArray.toJSONString();
            return TypeBean.parseList(arrayStr, TopicApplaudItem.class);
          }

        }
        return null;
      }
    });
    picPageAdapter.cache();
    picPageAdapter.param("topic_id", topicId);

    // The tab strip is added after the topic head, making it the last header added; onTabChange
    // scrolls to it by header count.
    headDataView = new ShowTopicHeadTwoDataView(this);
    listview.addHeaderView(headDataView.getRootView());
    tabs = new ShowListHeadTab(this, "最新", "最赞");
    // Tabs stay invisible until topic info loads successfully.
    tabs.setVisible(View.INVISIBLE);
    tabs.setOnTabChangeListener(this);
    listview.addHeaderView(tabs.getRootView());
    listview.setAdapter(adapter);
    listview.setOnScrollListener(this);
    listview.setBackgroundResource(R.color.white);

    Net net =
        Net.url("http://apps.example/mag/circle/v1/Show/topicInfov2");
    net.param("topic_id", topicId);
    net.get(new Task<Result>() {
      @Override
      public void onResult(Result result) {
        // On success the response fills the header, the share data and the names used by the post
        // actions; on failure none of these are set and the tabs stay invisible.
        if (result.success() && result.getData() != null) {
          String plain = result.getData().toJSONString();
          model = JSON.parseObject(plain, TopicInfo.class);
          share = JSON.parseObject(result.getData().getJSONObject("sharedata").toJSONString(),
              Share.class);
          share.platforms = "ALL";
          circleTitle = model.getCircleName();
          circleId = model.getCircleId();
          topicTitle = model.getName();
          setTitle("话题");
          headDataView.setData(model);
          tabs.setVisible(View.VISIBLE);
        }

      }
    });
    setDataNavi();
  }

  private Share share;

  private void setDataNavi() {
    // The share action does nothing until share has been set by the topic info response.
    getNavigator().setActionText("分享", new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (share != null) {
          SharePopWindow window = new SharePopWindow(getActivity());
          window.setShare(share);
          window.setTopicStyle();
          window.setCallBack(new SharePopWindow.CallBack() {

            @Override
            public void onShareSuccess(String share_media) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onReport() {

            }

            @Override
            public void onCard() {
              // The card needs model for its images, name and rules, so it is skipped if topic
              // info never loaded.
              if (model != null) {
                UrlSchemeProxy.shareCard(getActivity())
                    .topicTag("1")
                    .linkUrl(share.url)
                    .topicHeadBgUrl(model.getCoverPicTburl())
                    .topicHeadUrl(model.getIconTburl())
                    .topicTitle(model.getName())
                    .activityRules(model.getActivityRules())
                    .go();
              }
            }
          });
          window.show(getActivity());
        }
      }

    });

  }


  @Override
  public void onTabChange(int tab) {
    // Tab 1 shows the applauded list and any other value shows the latest list; each switch calls
    // refresh on the adapter it puts in place.
    if (tab == 1) {
      listview.setAdapter(picPageAdapter);
      picPageAdapter.refresh();
    } else {
      listview.setAdapter(adapter);
      adapter.refresh();
    }
    // Selecting header count minus one scrolls so the last header, the tab strip, sits at the top;
    // with only these two headers this selects position 1.
    listview.setSelection(listview.getHeaderViewsCount() - 1);
  }


  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // Idle brings the float button back; any other state, such as touch scrolling or flinging,
    // slides it out.
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
      switchIn();
    } else {
      switchOut();
    }
  }

  @OnClick(R.id.floatButton)
  public void floatButtonClick() {
    // setAction runs from the callback handed to UserApi.afterLogin.
    UserApi.afterLogin(this, new UserApi.LoginCallBack() {
      @Override
      public void onLogin() {
        setAction();
      }
    });
  }

  private void setAction() {
    ActionSheet sheet = new ActionSheet(getActivity());
    View firstV = LayoutInflater.from(getActivity())
        .inflate(R.layout.action_sheet_item_select_pic, null);
    ((TextView) firstV.findViewById(R.id.name)).setText("拍摄");
    ((TextView) firstV.findViewById(R.id.des)).setText("照片或小视频");
    View secondV = LayoutInflater.from(getActivity())
        .inflate(R.layout.action_sheet_item_select_pic, null);
    ((TextView) secondV.findViewById(R.id.name)).setText("从相册选择");
    ((TextView) secondV.findViewById(R.id.des)).setText("照片或小视频");
    View thirdV = LayoutInflater.from(getActivity())
        .inflate(R.layout.action_sheet_item_select_pic, null);
    ((TextView) thirdV.findViewById(R.id.name)).setText("长文");
    ((TextView) thirdV.findViewById(R.id.des)).setText("编辑多图文");
    // The sheet is the click listener for all three items; the switch cases 0 to 2 line up with
    // the tags "0" to "2" set on the camera, album and long text items.
    firstV.setOnClickListener(sheet);
    firstV.setTag("0");
    secondV.setTag("1");
    thirdV.setTag("2");
    secondV.setOnClickListener(sheet);
    sheet.addItemView(firstV);
    sheet.addItemView(secondV);
    sheet.addItemView(thirdV);
    thirdV.setOnClickListener(sheet);
    sheet.show(getActivity());
    sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
      @Override
      public void onAction(Integer item) {
        // The topic name is wrapped in #, so "Travel" becomes "#Travel#", which is passed as the
        // topic title of the new post.
        String newTopicTitle = "#" + topicTitle + "#";
        switch (item) {
          case 0:
            UrlSchemeProxy.showPost(getActivity())
                .addVideoFromCamera(true)
                .circle_id(circleId)
                .circleTitle(circleTitle)
                .topicTitle(newTopicTitle)
                .goForResult(code_image_came);
            break;
          case 1:
            UrlSchemeProxy.showPost(getActivity())
                .addPicFromPick(true)
                .circle_id(circleId)
                .circleTitle(circleTitle)
                .topicTitle(newTopicTitle)
                .goForResult(code_image_pick);
            break;
          // Long text opens with go(), not goForResult with one of the two codes, so returning
          // from it is not among the cases onActivityResult refreshes for.
          case 2:
            UrlSchemeProxy.longcontentPost(getActivity())
                .circleId(circleId)
                .title(circleTitle)
                .topicTitle(newTopicTitle)
                .go();
            break;
          default:
            break;
        }
      }
    });
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    // resetTabs runs only while isOutParent is false and the first visible row is still a header;
    // with two headers, firstVisibleItem 0 or 1 passes, since 1 + 1 <= 2. Every other scroll,
    // including all scrolls while isOutParent is true, calls tabsAddTo(tabsLayout).
    if (!tabs.isOutParent() && firstVisibleItem + 1 <= listview.getHeaderViewsCount()) {
      tabs.resetTabs();
    } else {
      tabs.tabsAddTo(tabsLayout);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      // Only these two request codes, which the post screens above are launched with, refresh the
      // latest tab.
      if (requestCode == code_image_came || requestCode == code_image_pick) {
        if (adapter != null) {
          // Only the latest adapter is refreshed, even when the applauded tab is showing.
          adapter.hideProgress();
          adapter.refresh();
        }
      }
    }
  }

  /**
   * Tracks whether the float button is out, so repeated scroll-state callbacks start at most one
   * slide per change.
   */
  boolean isSwitchOut = false;

  public void switchIn() {
    if (isSwitchOut) {
      isSwitchOut = false;
      // Runs from -50dp to 0, and the listener maps each value v to translationX -3v, so the
      // button moves from 150dp right back to 0; at density 3 that is 450px down to 0.
      ValueAnimator animator =
          ValueAnimator.ofFloat(-IUtil.dip2px(getActivity(), 50), 0);
      animator.setTarget(floatButtonV);
      animator.setDuration(300).start();
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        public void onAnimationUpdate(ValueAnimator animation) {
          ViewHelper.setTranslationX(floatButtonV,
              -(Float) animation.getAnimatedValue() * 3);
        }
      });
    }
  }

  public void switchOut() {
    if (!isSwitchOut) {
      isSwitchOut = true;
      // The reverse of switchIn: translation goes from 0 to three times 50dp, pushing the button
      // to the right.
      ValueAnimator animator =
          ValueAnimator.ofFloat(0, -IUtil.dip2px(getActivity(), 50));
      animator.setTarget(floatButtonV);
      animator.setDuration(300).start();
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        public void onAnimationUpdate(ValueAnimator animation) {
          ViewHelper.setTranslationX(floatButtonV,
              -(Float) animation.getAnimatedValue() * 3);
        }
      });
    }
  }
}

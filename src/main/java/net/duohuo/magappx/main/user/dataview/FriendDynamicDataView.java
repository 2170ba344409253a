/*
 * Renders one friend activity entry and handles taps on the entry, the avatar and the like box.
 * The entry shows the user, forum name, counts, title, pictures and like state. Liking posts to an
 * add or cancel endpoint chosen by the entry's type and current state. After a successful reply,
 * the captured entry flips its like flag, adjusts the count by one and calls notifyChange. Nested
 * data views created in the constructor draw the name and picture areas, and bindView feeds them.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.PicBoxDataView;
import net.duohuo.magappx.common.dataview.UserNameDataView;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.User;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.user.FriendDynamicActivity;
import net.duohuo.magappx.main.user.UserHomeActivity;
import net.duohuo.magappx.main.user.model.FriendDynamicBean;

public class FriendDynamicDataView extends DataView<FriendDynamicBean> {

  @BindView(R.id.head)
  FrescoImageView headV;
  @BindView(R.id.user_name)
  TextView nameV;
  @BindView(R.id.sex)
  FrescoImageView sexV;
  @BindView(R.id.theme)
  TextView themeV;
  @BindView(R.id.comment_count)
  TextView commentCountV;
  @BindView(net.duohuo.core.R.id.title)
  TextView titleV;
  @BindView(R.id.applauds_count)
  TextView applaudsCountV;

  @BindView(R.id.applaudbox)
  View applaudboxV;
  @BindView(R.id.applaudicon)
  ImageView applaudiconV;
  @BindView(net.duohuo.core.R.id.time)
  TextView timeV;
  @BindView(R.id.typeinfor)
  TextView typeinforV;
  @BindView(R.id.friend_dynamic_box)
  @ClickAlpha
  View friendDynamicBoxV;

  UserNameDataView nameDataView;
  PicBoxDataView picBoxDataView;

  int width;

  public FriendDynamicDataView(Context c) {
    super(c);
    View root = LayoutInflater.from(c).inflate(R.layout.friend_dynamic_item, null);
    nameDataView = new UserNameDataView(c, root.findViewById(R.id.name_box));
    setView(root);
    picBoxDataView = new PicBoxDataView(c, root.findViewById(R.id.pic_box));
    // Pictures are laid out across the display width minus 110 dp, e.g. 1080 - 330 = 750 px at
    // density 3.
    picBoxDataView.width(IUtil.getDisplayWidth() - IUtil.dip2px(c, 110));
  }

  User user = new User();

  @Override
  public void bindView(FriendDynamicBean showItem) {
    // A null item leaves every view as it was.
    if (showItem != null) {
      nameDataView.setData(showItem.getUser());
      if (showItem.getUser() != null) {
        headV.loadView(showItem.getUser().getHead(), R.color.image_def, true);
      }
      themeV.setText(showItem.getForumName());
      // An empty read count shows "0阅读" and a null comment count shows 0, so click "" with
      // commentCount null gives "0阅读·0评论". A non-empty click is shown as it is, with no unit
      // appended.
      commentCountV.setText((TextUtils.isEmpty(showItem.getClick()) ? "0阅读" : showItem.getClick()) + "·" + (showItem.getCommentCount() == null ? 0 : showItem.getCommentCount()) + "评论");
      // Zero likes shows the label "赞" instead of the number.
      applaudsCountV.setText(showItem.getApplaudCount() == 0 ? "赞" : showItem.getApplaudCount() + "");
      titleV.setText(TextFaceUtil.parseTopicLink(showItem.getTitle()));
      timeV.setText(showItem.getCreateTimeStr());

      // for video posts the pictures show the video thumbnail
      String videoUrl = showItem.getVideoUrl();
      if (!TextUtils.isEmpty(videoUrl)) {
        List<Pic> pics = showItem.pics;
        if (pics != null && pics.size() > 0) {
          for (int j = 0; j < pics.size(); j++) {
            Pic pic = pics.get(j);
            pic.setVideoThumbnail(videoUrl);
          }
        }
      }
      picBoxDataView.setData(showItem.pics);
      // Type info text is set only when the view is hosted in UserHomeActivity or
      // FriendDynamicActivity; elsewhere typeinforV is not touched here.
      if (context instanceof UserHomeActivity ||
          context instanceof FriendDynamicActivity) {
        typeinforV.setText(showItem.getType_info());
      }
      // Like state drives both the count color and the icon, so both change together whenever the
      // item is bound.
      applaudsCountV.setTextColor(context.getResources().getColor(showItem.is_applaud() ? R.color.link : R.color.grey_light));
      applaudiconV.setImageResource(showItem.is_applaud() ? R.drawable.list_icon_zan_on : R.drawable.list_icon_zan);
    }
  }

  @OnClick({R.id.friend_dynamic_box})
  public void friendDynamicBoxClick() {
    FriendDynamicBean userHomeItem = getData();
    if (userHomeItem != null) {
      // The link is opened as stored, without passing through API.fixUrl.
      String link = userHomeItem.getLink();
      if (!TextUtils.isEmpty(link)) {
        UrlScheme.toUrl(context, link);
      }
    }
  }

  @OnClick({R.id.head})
  public void headBoxClick() {
    FriendDynamicBean userHomeItem = getData();
    if (userHomeItem != null) {
      // The string concatenation makes this id never empty when a user is present, so the isEmpty
      // check below passes then. A null user gives an empty id.
      String id = userHomeItem.getUser() == null ? "" : userHomeItem.getUser().getId() + "";
      if (!TextUtils.isEmpty(id)) {
        UrlSchemeProxy.userHome(context)
            .userId(id)
            .go();
      }
    }
  }

  @OnClick({R.id.applaudbox})
  public void onApplaud() {
    // The current flag picks cancel versus add, and the type picks the endpoint. Types other than
    // punchCard, forum and show send no request.
    if (getData().is_applaud()) {
      if ("punchCard".equals(getData().getType())) {
        addApplaud("http://apps.example/mag/circle/v1/PunchCard/contentCancelApplaud");
      } else if ("forum".equals(getData().getType())) {
        addApplaud("http://apps.example/mag/circle/v1/Forum/contentCancelApplaud");
      } else if ("show".equals(getData().getType())) {
        addApplaud("http://apps.example/mag/circle/v1/show/contentCancelApplaud");
      }
    } else {
      if ("punchCard".equals(getData().getType())) {
        addApplaud("http://apps.example/mag/circle/v1/PunchCard/contentAddApplaud");
      } else if ("forum".equals(getData().getType())) {
        addApplaud("http://apps.example/mag/circle/v1/Forum/contentAddApplaud");
      } else if ("show".equals(getData().getType())) {
        addApplaud("http://apps.example/mag/circle/v1/show/contentAddApplaud");
      }
    }
  }

  private void addApplaud(String url) {
    Net net = Net.url(url);
    // forum posts are addressed by thread id, other types by content id
    net.param("content_id", "forum".equals(getData().getType()) ? getData().getTid() : getData().getId());
    final FriendDynamicBean item = getData();
    net.post(new Task<Result>() {
      @Override
      public void onResult(Result result) {
        // A failed result leaves the item unchanged. On success, an item that is not liked with 5
        // likes becomes liked with 6, and a liked one with 6 becomes not liked with 5.
        if (result.success()) {
          // The item captured when the request was sent is updated, even if the view has been
          // rebound to another item in the meantime.
          item.setIs_applaud(!item.is_applaud());
          if (item.is_applaud()) {
            item.setApplaudCount(item.getApplaudCount() + 1);
          } else {
            item.setApplaudCount(item.getApplaudCount() - 1);
          }
          // Called only on success, after both the flag and the count are updated.
          notifyChange();
        }
      }
    });
  }

}

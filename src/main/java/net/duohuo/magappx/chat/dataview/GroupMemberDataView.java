/*
 * Shows one member of a group as an avatar, a name and a level icon. It reuses the fans-show row
 * layout, so the view ids match those of FansShowDataView. Tapping the row opens that member's
 * home page through UrlSchemeProxy, using the user id of the bean bound at tap time.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupMemberBean;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

public class GroupMemberDataView extends DataView<GroupMemberBean> {

  @BindView(R.id.friend_fans_avatar)
  SimpleDraweeView friendFansAvatar;
  @BindView(R.id.friend_fans_name)
  TextView friendFansName;
  @BindView(R.id.fans_item)
  LinearLayout fansItem;
  @BindView(R.id.level)
  SimpleDraweeView levelV;

  public GroupMemberDataView(Context context) {
    super(context);

    // The fans_show layout is reused, so the ids bound below are the same ones the fans row uses.
    View v = LayoutInflater.from(context).inflate(R.layout.dataview_fans_show, null);
    setView(v);
  }

  @Override
  public void bindView(GroupMemberBean groupMemberBean) {
    friendFansAvatar.setImageURI(groupMemberBean.getHead());
    // The name is parsed as HTML, so markup in it is rendered as styled text rather than shown as
    // raw tags.
    friendFansName.setText(Html.fromHtml(groupMemberBean.getName()));
    // The level icon is loaded through FrescoResizeUtil instead of setImageURI, which is used for
    // the avatar above.
    FrescoResizeUtil.loadPic(levelV, groupMemberBean.getLevel());

  }

  @OnClick(R.id.fans_item)
  void onclick() {

    UrlSchemeProxy.userHome(context).userId(getData().getUser_id()).go();

  }


}

/*
 * Shows one fan from FansData as avatar, name and level badge. Tapping the row opens that user's
 * home page through the URL scheme proxy.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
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
import net.duohuo.magappx.chat.bean.FansData;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

public class FansShowDataView extends DataView<FansData> {

  @BindView(R.id.level)
  SimpleDraweeView levelV;
  @BindView(R.id.friend_fans_avatar)
  SimpleDraweeView friendFansAvatar;
  @BindView(R.id.friend_fans_name)
  TextView friendFansName;

  @BindView(R.id.fans_item)
  LinearLayout fansItem;
  public FansShowDataView(Context context) {
    super(context);
    // Inflated without a parent and set as the root the bound fields refer to.
    View view = LayoutInflater.from(context).inflate(R.layout.dataview_fans_show, null);
    setView(view);
  }

  @Override
  public void bindView(FansData fansData) {
    // Avatar and name are read through getData(), while the level uses the fansData parameter.
    friendFansAvatar.setImageURI(getData().getHead());
    friendFansName.setText( getData().getName());
    // The level is passed on without an empty check.
    FrescoResizeUtil.loadPic(levelV,fansData.getLevel());
  }

  /**
   * Butter Knife wires this to the fans_item row; it uses the user_id of the currently bound data.
   */
  @OnClick(R.id.fans_item)
  void onClick(){
    UrlSchemeProxy.userHome(context).userId(getData().getUser_id()).go();
  }
}

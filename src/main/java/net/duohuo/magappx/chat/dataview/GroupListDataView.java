/*
 * Shows one row of the group list: the group's avatar and name. Each bind also saves the group's
 * name under its id in shared preferences. Tapping the row opens ChatView in group mode for the
 * bound group.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupListBean;
import net.duohuo.magappx.openimui.chat.ChatView;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

public class GroupListDataView extends DataView<GroupListBean> {

  @BindView(R.id.group_avatar)
  SimpleDraweeView groupAvatar;
  @BindView(R.id.group_name)
  TextView groupName;
  @BindView(R.id.group_list_layout)
  LinearLayout groupListLayout;

  public GroupListDataView(Context context) {
    super(context);

    // Inflated with no parent; the layout is attached to this data view through setView().
    View v = LayoutInflater.from(context).inflate(R.layout.dataview_group_list, null);
    setView(v);
  }

  @Override
  public void bindView(GroupListBean groupListBean) {
    groupAvatar.setImageURI(groupListBean.getPic_tburl());
    groupName.setText(groupListBean.getGroupName());
    // This write happens on every bind, so each time a row is shown the stored name for that group
    // id is replaced with the bean's current name.
    Ioc.get(SharedPreferencesUtil.class).setGroupName( groupListBean.getGroupId(), groupListBean.getGroupName());
  }

  @OnClick(R.id.group_list_layout)
  void onclick() {

    // The id and name are read from getData() when the tap happens, so the intent describes
    // whichever bean was bound last.
    Intent intent = new Intent(context, ChatView.class);
    intent.putExtra("id", getData().getGroupId());
    // The group flag set to true tells ChatView that the id is a group id.
    intent.putExtra("group",true);
    intent.putExtra("name",getData().getGroupName());
    context.startActivity(intent);
  }

}

/*
 * Renders one row of the right-hand circle list, which is either a section title or a circle entry
 * with an icon, a name, a description and a join or exit icon. Tapping the entry opens its link
 * through UrlScheme. Tapping either icon runs addClick, which waits for login, asks for
 * confirmation only when leaving, and then calls isAdd. isAdd posts the attention or
 * cancel-attention request, flips joined on the data at once and calls notifyChange to rebind; the
 * reply only fires circle_tree_change.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.R;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.ioc.IocContainer;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.model.CircleListRightItem;
import net.duohuo.magappx.main.login.UserApi;

public class CircleListRightDataView extends DataView<CircleListRightItem> {

  @BindView(R.id.title)
  TextView title;
  @BindView(net.duohuo.magapp.R.id.item_view)
  View itemView;
  @BindView(net.duohuo.magapp.R.id.default_view)
  View defaultView;
  @BindView(net.duohuo.magapp.R.id.default_text)
  TextView defaultText;
  @BindView(R.id.icon)
  FrescoImageView head;
  @BindView(net.duohuo.magapp.R.id.name)
  TextView name;
  @BindView(net.duohuo.magapp.R.id.des)
  TextView des;
  @BindView(net.duohuo.magapp.R.id.list_line)
  View listLine;
  @BindView(net.duohuo.magapp.R.id.msg_dot)
  View msgDot;
  @BindView(R.id.add)
  ImageView addView;
  @BindView(net.duohuo.magapp.R.id.exit)
  ImageView exitView;

  public CircleListRightDataView(Context context) {
    super(context);
    View view = View.inflate(context, net.duohuo.magapp.R.layout.listview_right_item, null);
    setView(view);
  }


  @Override
  public void bindView(CircleListRightItem data) {
    // The placeholder text embeds the app's tab_circle string and is rebuilt on every bind, but it
    // is shown only when data.isDefault() is true.
    defaultText.setText("寻找并加入你喜欢的 [" + getContext().getResources().getString(net.duohuo.magapp.R.string.tab_circle) + "] 吧");
    defaultView.setVisibility(data.isDefault() ? View.VISIBLE : View.GONE);

    // An item with a title acts as a header, so the title shows and the circle row and its divider
    // are hidden. An empty or null title gives a normal circle row.
    if (TextUtils.isEmpty(data.getTitle())) {
      title.setVisibility(View.GONE);
      itemView.setVisibility(View.VISIBLE);
      listLine.setVisibility(View.VISIBLE);
    } else {
      title.setVisibility(View.VISIBLE);
      itemView.setVisibility(View.GONE);
      listLine.setVisibility(View.GONE);
      title.setText(data.getTitle());
    }

    // msgDot is hidden on every bind, so it never stays visible from an earlier bind.
    msgDot.setVisibility(View.GONE);
    head.loadView(data.getIconUrl(), net.duohuo.magapp.R.color.image_def);
    name.setText(data.getName());
    des.setText(data.getDes());

    // Exactly one of the add and exit icons is visible, and joined decides which.
    addView.setVisibility(data.joined ? View.GONE : View.VISIBLE);
    exitView.setVisibility(data.joined ? View.VISIBLE : View.GONE);
  }

  @OnClick(net.duohuo.magapp.R.id.item_view)
  public void itemViewClick() {
    // With an empty or null link the tap does nothing.
    if (TextUtils.isEmpty(getData().getLink())) {
      return;
    }

    UrlScheme.toUrl(getContext(), getData().getLink());
  }

  @OnClick({R.id.add, net.duohuo.magapp.R.id.exit})
  public void addClick() {
    UserApi.afterLogin((Activity) getContext(), new UserApi.LoginCallBack() {
      @Override
      public void onLogin() {
        if (getData().joined) {
          IocContainer.getShare().get(IDialog.class).showDialog(getContext(), "", "确定要退出？", "取消", "确定", new DialogCallBack() {
            @Override
            public void onClick(int which) {
              // Leaving needs confirmation; the add path does not.
              if (which == DialogInterface.BUTTON_POSITIVE) {
                isAdd();
              }
            }
          });
        } else {
          isAdd();
        }
      }
    });
  }

  public void isAdd() {
    // The endpoint is picked from joined before it is flipped below, so a joined circle sends the
    // cancel request. joined and the icons change without waiting for the reply, and the event
    // fires whatever the result.
    Net net = Net.url(getData().joined ? "http://apps.portal.example/mag/circle/v1/show/circleCancleAttention" : "http://apps.portal.example/mag/circle/v1/show/circleAttention");
    net.param("circle_id", getData().getId());
    net.post(new Task<Result>() {
      @Override
      public void onResult(Result result) {
        Ioc.get(EventBus.class).fireEvent("circle_tree_change");
      }
    });

    getData().joined = !getData().joined;
    notifyChange();
  }
}

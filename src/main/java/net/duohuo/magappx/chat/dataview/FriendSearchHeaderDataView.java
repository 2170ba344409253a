/*
 * Header for a friends list. It inflates the search-header layout and hands that layout's option
 * container to a nested FriendOptionDataView. Each OptionData bound to the header is passed
 * straight to the nested view. Tapping the search entry opens people search through
 * UrlSchemeProxy.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.OptionData;

public class FriendSearchHeaderDataView extends DataView<OptionData> {

  @BindView(R.id.friend_search)
  @ClickAlpha
  LinearLayout friendSearch;
  @BindView(R.id.friend_fans_tv)
  TextView friendFansTv;
  @BindView(R.id.friend_fans)
  LinearLayout friendFans;
  @BindView(R.id.data_view_option)
  LinearLayout dataViewOption;

  private FriendOptionDataView optionDataView;

  public FriendSearchHeaderDataView(Context context) {
    super(context);

    // With a null parent, the layout_ attributes on the inflated root are not applied until the
    // view is added to a container.
    View v = LayoutInflater.from(context).inflate(R.layout.dataview_search_header, null);
    setView(v);

    // The nested view is given the option container from this same inflated layout, so both views
    // share one view tree.
    optionDataView = new FriendOptionDataView(context,v.findViewById(R.id.data_view_option));

    getRootView().setVisibility(View.VISIBLE);
  }

  @Override
  public void bindView(OptionData data) {
    // The header's own fields, such as friendFansTv, are not touched here; only the nested option
    // view receives the data.
    optionDataView.setData(data);
  }


  @OnClick(R.id.friend_search)
  void onclick() {

    UrlSchemeProxy.searchPeople(context).go();

  }

}

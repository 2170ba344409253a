/*
 * Heads a topic search list. With null data it hides item_view and titles the section 圈子热门话题. With
 * an IconName it titles the section 相关话题 and shows a create-topic entry with the name and a
 * link-coloured hint. A tap on item_view goes to both the OnItemClick callback and the DataView
 * onItemClickListener when each is set and data is present. View ids come partly from the core R
 * and partly from the app R.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.R;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magappx.common.dataview.model.IconName;

public class SearchTopicHeadDataView extends DataView<IconName> {
  @BindView(net.duohuo.magapp.R.id.item_view)
  View itemV;
  @BindView(net.duohuo.magapp.R.id.name)
  TextView nameV;
  @BindView(R.id.icon)
  FrescoImageView iconV;
  @BindView(R.id.info)
  TextView infoV;
  @BindView(R.id.title)
  TextView titleV;
  public SearchTopicHeadDataView(Context context) {
    super(context);
    View v = LayoutInflater.from(context).inflate(net.duohuo.magapp.R.layout.data_view_search_topic_head, null);
    setView(v);
  }

  @Override
  public void bindView(IconName data) {
      // isNull drives both the visibility and the title. For example, null gives GONE and 圈子热门话题,
      // while data gives VISIBLE and 相关话题.
      boolean isNull = data == null;
    itemV.setVisibility(isNull? View.GONE : View.VISIBLE);
    titleV.setText(isNull? "圈子热门话题" : "相关话题");
    if(!isNull) {
      iconV.setImageURI(Uri.parse("res://" +context.getPackageName() +"/2130838208"), net.duohuo.magapp.R.color.image_def);
      nameV.setText(data.getName());
      infoV.setText("点击创建新话题");
      infoV.setTextColor(context.getResources().getColor(net.duohuo.magapp.R.color.text_link));
    }
  }

  @OnClick(net.duohuo.magapp.R.id.item_view)
  public void onClick(){
    // One tap can fire both callbacks. Each one is skipped when it is unset or when no data is
    // bound.
    if(onItemClick != null && getData() != null) {
      onItemClick.onItemClickListener(getData());
    }
    // SearchTopicActivity 设的是 DataView 的 onItemClickListener(上面的 onItemClick 无人设置), 点"创建新话题"由这里回调
    if(onItemClickListener != null && getData() != null) {
      // The position is always passed as 0.
      onItemClickListener.onItemClick(getData(), 0);
    }
  }

  /**
   * This callback is optional and stays null unless setOnItemClick is called.
   */
  private OnItemClick onItemClick;

  public void setOnItemClick(OnItemClick onItemClick) {
    this.onItemClick = onItemClick;
  }

  public interface OnItemClick {
    void onItemClickListener(Object data);
  }
}

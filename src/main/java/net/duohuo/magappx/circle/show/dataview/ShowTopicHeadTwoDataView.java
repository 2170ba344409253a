/*
 * Fills the topic page header from a TopicInfo. The constructor inflates show_topic_head and
 * caches its five child views once. Each bindView call then pushes the cover, icon, name,
 * description and circle name into those views.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.model.TopicInfo;

/**
 * 话题页头部：封面、图标、话题名、简介、所属圈子
 */
public class ShowTopicHeadTwoDataView extends DataView<TopicInfo> {

    FrescoImageView coverV;
    FrescoImageView iconV;
    TextView nameV;
    TextView desV;
    TextView circleV;

    public ShowTopicHeadTwoDataView(Context context) {
        super(context, R.layout.show_topic_head);
        View view = getRootView();
        coverV = (FrescoImageView) view.findViewById(R.id.cover);
        iconV = (FrescoImageView) view.findViewById(R.id.icon);
        nameV = (TextView) view.findViewById(R.id.name);
        desV = (TextView) view.findViewById(R.id.des);
        circleV = (TextView) view.findViewById(R.id.circle_name);
    }

    @Override
    public void bindView(TopicInfo data) {
        // Cover and icon both load thumbnail URLs, and each passes image_def as the default
        // resource.
        coverV.loadView(data.getCoverPicTburl(), R.color.image_def);
        iconV.loadView(data.getIconTburl(), R.color.image_def);
        // The name is wrapped in hash marks, so a topic named 旅行 is shown as #旅行#.
        nameV.setText("#" + data.getName() + "#");
        // The description is read from the public field because TopicInfo has no getter for it.
        desV.setText(data.des);
        circleV.setText(data.getCircleName());
    }
}

package net.duohuo.magappx.circle.show;

/**
 * 圈子的全部话题（showAllTopics），同话题列表
 */
public class ShowAllTopicsActivity extends ShowAllTopicActivity {
}

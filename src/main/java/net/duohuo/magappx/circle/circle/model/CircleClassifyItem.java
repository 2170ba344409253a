package net.duohuo.magappx.circle.circle.model;

/**
 * circle_classify 类型的数据：圈子分类
 */
public class CircleClassifyItem {
}

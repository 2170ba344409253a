package net.duohuo.magappx.circle.circle;

/**
 * 树状样式的圈子首页（groupTree）: 与分类样式的圈子首页相同
 */
public class CircleFragmentTree extends CircleFragmentGroup {
}

package net.duohuo.magappx.circle.circle;

import net.duohuo.magappx.main.indextab.TabFragment;

/**
 * 树状样式的圈子首页（groupTree）
 */
public class CircleFragmentTree extends TabFragment {
}

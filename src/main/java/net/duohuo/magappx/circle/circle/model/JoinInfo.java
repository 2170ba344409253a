/*
 * Pairs a circle id with whether that circle is joined; both values are given to the constructor.
 */
package net.duohuo.magappx.circle.circle.model;

/**
 * 圈子的加入状态，给底部加入栏用
 */
public class JoinInfo {

    public boolean isJoined;

    public String circle_id;

    public JoinInfo(boolean isJoined, String circleId) {
        this.isJoined = isJoined;
        this.circle_id = circleId;
    }
}

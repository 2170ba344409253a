/*
 * Circle member parsed by fastjson, with user_id and circle_id mapped by JSONField. The private
 * permission fields are not annotated and start as false or 0 until set.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 圈子成员；manager、editAdmin、editDelete、circleId、masterId 由成员页按当前用户的权限设置
 */
public class ShowMember {

    /**
     * The user id is an int here, while circleId is a string.
     */
    @JSONField(name = "user_id")
    public int userId;
    public String name;
    public String head;
    @JSONField(name = "circle_id")
    public String circleId;
    /**
     * This field and the next three default to false and 0, so a member reads as an ordinary
     * member with no edit rights until set.
     */
    private boolean manager;
    private boolean editAdmin;
    private boolean editDelete;
    /**
     * Kept as an int, matching userId, so it can be compared directly with a member's user id.
     */
    private int masterId;

    public int getUserId() {
        return userId;
    }

    public String getHead() {
        return head;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public boolean isManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public boolean isEditAdmin() {
        return editAdmin;
    }

    public void setEditAdmin(boolean editAdmin) {
        this.editAdmin = editAdmin;
    }

    public boolean isEditDelete() {
        return editDelete;
    }

    public void setEditDelete(boolean editDelete) {
        this.editDelete = editDelete;
    }

    public int getMasterId() {
        return masterId;
    }

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }
}

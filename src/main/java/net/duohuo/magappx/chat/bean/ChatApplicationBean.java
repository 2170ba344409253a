/*
 * One chat request holding the applicant, their message and a status, where 0 means pending;
 * setStatus is the only setter, so status is the only field changed in place.
 */
package net.duohuo.magappx.chat.bean;

/**
 * 聊天申请, status 0 为待同意
 */
public class ChatApplicationBean {
    public int id;
    public String name;
    public String head;
    public String apply_message;
    public int status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getApply_message() {
        return apply_message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

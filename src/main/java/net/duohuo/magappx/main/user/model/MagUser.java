/*
 * Row type stored in DhDB; AccountManageActivity finds rows by userId and groups them by parentId.
 */
package net.duohuo.magappx.main.user.model;

/**
 * 本机保存的登录账号(多账号切换)
 */
public class MagUser {
    /**
     * Lookups in AccountManageActivity go by userId, not by this field.
     */
    public int id;
    public int userId;
    public String name;
    public String head;
    public String pswd;
    public String token;
    /**
     * Accounts that share a parentId are listed together, and a newly found sibling gets the
     * current group's id.
     */
    public int parentId;
    public boolean active;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setPswd(String pswd) {
        this.pswd = pswd;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}

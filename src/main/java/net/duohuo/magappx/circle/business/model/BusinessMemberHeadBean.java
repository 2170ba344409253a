/*
 * Holds a circle's master and its list of managers, each a ShowMember, behind plain getters and
 * setters; either is null until set.
 */
package net.duohuo.magappx.circle.business.model;

import java.util.List;

import net.duohuo.magappx.circle.show.model.ShowMember;

/**
 * 圈主和管理员
 */
public class BusinessMemberHeadBean {

    private ShowMember master;
    private List<ShowMember> manager;

    public ShowMember getMaster() {
        return master;
    }

    public void setMaster(ShowMember master) {
        this.master = master;
    }

    public List<ShowMember> getManager() {
        return manager;
    }

    public void setManager(List<ShowMember> manager) {
        this.manager = manager;
    }
}

/*
 * A board entry identified by fid, with icon, name and description exposed through plain getters
 * as well as public fields.
 */
package net.duohuo.magappx.circle.circle.model;

/**
 * 版块（子版块 children）
 */
public class CircleSortItem {

    public String fid;
    public String icon;
    public String name;
    public String des;

    public String getFid() {
        return fid;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }
}

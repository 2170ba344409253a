/*
 * Holds the ShowInfo profile fields plus a fid value, which getFid returns.
 */
package net.duohuo.magappx.circle.forum.model;

import net.duohuo.magappx.circle.show.model.ShowInfo;

/**
 * 版块资料，比圈子资料多 fid
 */
public class ThreadInfoModel extends ShowInfo {

    public String fid;

    public String getFid() {
        return fid;
    }
}

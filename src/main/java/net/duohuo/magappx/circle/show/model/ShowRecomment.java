/*
 * Recommended show in a circle header, exposing only public fields with no getters, so readers
 * access them directly.
 */
package net.duohuo.magappx.circle.show.model;

import net.duohuo.magappx.common.dataview.model.User;

/**
 * 圈子头部推荐的秀
 */
public class ShowRecomment {

    public String id;
    public User user;
    public String pic_tburl;
    public String videoUrl;
    public boolean is_applaud;
    public String link;
}

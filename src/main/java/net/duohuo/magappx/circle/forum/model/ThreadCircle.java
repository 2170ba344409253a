/*
 * A forum's header data as mapped by fastjson: identity, description, join state, share data,
 * thread types, sort categories, order options and member lists. TypesBean and its subclass
 * TypesBeanXX carry a local select flag that the list header flips on taps. Their toString returns
 * the name, so they show as text wherever objects are turned into strings; OrdersBean does the
 * same for order options.
 */
package net.duohuo.magappx.circle.forum.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import net.duohuo.magappx.common.comp.share.Share;

/**
 * 版块（圈子）头部数据：信息、加入状态、分享、主题类别、分类信息、排序、版主和粉丝
 */
public class ThreadCircle {

    public int id;
    public String fid;
    public String name;
    public String icon;
    public String info;
    @JSONField(name = "simple_des")
    public String simpleDes;
    /**
     * Has a setter, so the join state can be changed in place.
     */
    @JSONField(name = "is_joined")
    public boolean joined;
    @JSONField(name = "share_info")
    public ShareInfo shareInfo;
    @JSONField(name = "card_share")
    public Share cardShare;
    public TypesBeanX types;
    public SortsBean sorts;
    /**
     * Each option has a name, which toString returns, and a value.
     */
    public List<OrdersBean> orders;
    public List<Member> member;

    public int getId() {
        return id;
    }

    public String getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getInfo() {
        return info;
    }

    public String getSimpleDes() {
        return simpleDes;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public Share getCardShare() {
        return cardShare;
    }

    public TypesBeanX getTypes() {
        return types;
    }

    public SortsBean getSorts() {
        return sorts;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public List<Member> getMember() {
        return member;
    }

    /**
     * 分享信息，各圈子、版块共用
     */
    public static class ShareInfo {
        @JSONField(name = "share_pic")
        public String sharePic;
        public String title;
        public String des;
        @JSONField(name = "share_url")
        public String shareUrl;

        public String getSharePic() {
            return sharePic;
        }

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }

    /**
     * 排序
     */
    public static class OrdersBean {
        public String name;
        public String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        /**
         * Returns the name so that anything calling toString shows the label; it is null when the
         * name is missing.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * 主题类别
     */
    public static class TypesBeanX {
        public List<TypesBean> types;

        public List<TypesBean> getTypes() {
            return types;
        }

        public static class TypesBean {
            public int id;
            public String name;
            //本地：是否选中
            public boolean select;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * Returns the name, which TypesBeanXX also inherits, so categories display by name.
             */
            @Override
            public String toString() {
                return name;
            }
        }
    }

    /**
     * 分类信息
     */
    public static class SortsBean {
        public List<TypesBeanXX> types;

        public List<TypesBeanXX> getTypes() {
            return types;
        }

        /**
         * 字段同主题类别
         */
        public static class TypesBeanXX extends TypesBeanX.TypesBean {
        }
    }

    /**
     * 版主和粉丝
     */
    public static class Member {
        /**
         * Moderators carry a head and a name; fans carry only a head.
         */
        public List<Moderators> moderators;
        @JSONField(name = "fans_list")
        public List<FansList> fansList;

        public List<Moderators> getModerators() {
            return moderators;
        }

        public List<FansList> getFansList() {
            return fansList;
        }

        public static class Moderators {
            public String head;
            public String name;

            public String getHead() {
                return head;
            }

            public String getName() {
                return name;
            }
        }

        public static class FansList {
            public String head;

            public String getHead() {
                return head;
            }
        }
    }
}

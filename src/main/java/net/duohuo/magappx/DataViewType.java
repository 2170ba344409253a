/*
 * Maps each item type string in server data to two classes: the bean it is parsed into and the
 * view that renders it. Both bindings go through the TypeBeanRegister instance, with register for
 * the bean and registerDataView for the view, each pair under the same key string. init holds
 * every registration and runs during application startup, just after fastjson is given the
 * TypeBean deserializer. A key's string value, not its constant's name, is what the data must
 * carry, and many keys appear only as literals inside init.
 */
package net.duohuo.magappx;

import net.duohuo.core.dataview.TypeBeanRegister;
import net.duohuo.magappx.circle.circle.dataview.CircleClassifyView;
import net.duohuo.magappx.circle.circle.dataview.CircleDataView;
import net.duohuo.magappx.circle.circle.dataview.CircleSortView;
import net.duohuo.magappx.circle.circle.dataview.CircleTitleDataView;
import net.duohuo.magappx.circle.circle.dataview.CircleUserDataView;
import net.duohuo.magappx.circle.circle.model.CircleClassifyItem;
import net.duohuo.magappx.circle.circle.model.CircleItem;
import net.duohuo.magappx.circle.circle.model.CircleSortItem;
import net.duohuo.magappx.circle.forum.dataview.ForumMemeberDataView;
import net.duohuo.magappx.circle.forum.dataview.FroumDataViewStyleFriend;
import net.duohuo.magappx.circle.forum.dataview.FroumDataViewStyleNormal;
import net.duohuo.magappx.circle.forum.dataview.FroumDataViewStyleWeiBo;
import net.duohuo.magappx.circle.forum.dataview.ThreadItemDataView;
import net.duohuo.magappx.circle.forum.model.ForumDataItem;
import net.duohuo.magappx.circle.forum.model.ForumMemberItem;
import net.duohuo.magappx.circle.forum.model.ThreadContent;
import net.duohuo.magappx.circle.show.dataview.ShowItemDataView;
import net.duohuo.magappx.circle.show.dataview.ShowItemDataViewOld;
import net.duohuo.magappx.circle.show.dataview.ShowMemberDataView;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.circle.show.model.ShowMember;
import net.duohuo.magappx.common.dataview.BlankDataView;
import net.duohuo.magappx.common.dataview.CombPicDataView;
import net.duohuo.magappx.common.dataview.CommentDataView;
import net.duohuo.magappx.common.dataview.IconNagatorScrollDataView;
import net.duohuo.magappx.common.dataview.IconNameItemLineDataView;
import net.duohuo.magappx.common.dataview.IconNavigatorDataView;
import net.duohuo.magappx.common.dataview.PanelTitleDataView;
import net.duohuo.magappx.common.dataview.PicAdDataView;
import net.duohuo.magappx.common.dataview.PicLinkLineScrollDataView;
import net.duohuo.magappx.common.dataview.PicNavigatorDataView;
import net.duohuo.magappx.common.dataview.PicNavigatorScrollDataView;
import net.duohuo.magappx.common.dataview.PicSlideDataView;
import net.duohuo.magappx.common.dataview.RolllingNoticeDataView;
import net.duohuo.magappx.common.dataview.TextNavigatorDataView;
import net.duohuo.magappx.common.dataview.UserToolDataView;
import net.duohuo.magappx.common.dataview.WeatherDataView;
import net.duohuo.magappx.common.dataview.model.CombPicItem;
import net.duohuo.magappx.common.dataview.model.Comment;
import net.duohuo.magappx.common.dataview.model.IconName;
import net.duohuo.magappx.common.dataview.model.IconNavigatorItem;
import net.duohuo.magappx.common.dataview.model.IconNavigatorScrollItem;
import net.duohuo.magappx.common.dataview.model.NavigatorTextItem;
import net.duohuo.magappx.common.dataview.model.PicAdItem;
import net.duohuo.magappx.common.dataview.model.PicLinkLine;
import net.duohuo.magappx.common.dataview.model.PicNavigatorItem;
import net.duohuo.magappx.common.dataview.model.PicNavigatorScrollItem;
import net.duohuo.magappx.common.dataview.model.PicSlideItem;
import net.duohuo.magappx.common.dataview.model.RollingNoticeItem;
import net.duohuo.magappx.common.dataview.model.Title;
import net.duohuo.magappx.common.dataview.model.UserToolItem;
import net.duohuo.magappx.common.dataview.model.WeatherItem;
import net.duohuo.magappx.find.dataview.FindItemDataView;
import net.duohuo.magappx.find.model.FindItem;
import net.duohuo.magappx.info.dataview.InfoDataView;
import net.duohuo.magappx.info.model.InfoItem;

/**
 * Keeps no state of its own; the constants only name keys, and everything registered lives in
 * TypeBeanRegister.
 */
public class DataViewType {
    //首页滑屏栏目
    public static final String pic_line_scroll = "pic_line_scroll";
    //空白
    public static final String blank = "blank";
    //面板标题及说明
    public static final String panel_title = "panel_title";
    //圈子项
    public static final String circle_item = "circle_item";
    /**
     * Only a view class is registered for this key, while circle_item gets both CircleItem and
     * CircleDataView.
     */
    public static final String circle_item_user = "circle_item_user";
    //秀场项
    public static final String show_item = "show_item";
    //评论
    public static final String comment = "comment";

    //论坛
    //主题内容
    public static final String thread_item = "thread_item";
    //分类
    public static final String circle_classify = "circle_classify";
    //板块
    public static final String circle_sort_item = "circle_sort_item";

    //头像和名称，用于关注和赞
    public static final String forum_member = "forum_member";

    //秀场成员头像和名称
    public static final String show_memeber = "show_memeber";

    //圈子标题
    public static final String circle_title = "circle_title";
    /**
     * The constant is named weather_item, but the key registered and matched is "weather_module",
     * so weather data must carry that string.
     */
    public static final String weather_item = "weather_module";

    public static final String icon_name_line = "icon_name_line";

    //发现
    public static final String find_item = "find_item";
    public static final String info_item = "info_item";


    /**
     * Registers one bean class and one view class per key, except blank and circle_item_user,
     * which get only a view. Several keys share a bean class: Title for panel_title and
     * circle_title, ShowItem for show_item and pintu, and ForumDataItem for weibo, friends and
     * normal. For those keys the view class alone decides how the same parsed data looks.
     */
    public static void init(){
        // Every call below goes through this one reference, so all keys end up in the same
        // register.
        TypeBeanRegister typeBeanRegister = TypeBeanRegister.instance();
        // For example, an item typed "pic_line_scroll" is parsed as PicLinkLine and drawn by
        // PicLinkLineScrollDataView.
        typeBeanRegister.registerDataView(pic_line_scroll, PicLinkLineScrollDataView.class);
        typeBeanRegister.register(pic_line_scroll, PicLinkLine.class);

        // Nothing is bound with register for blank, so no bean class exists under this key.
        typeBeanRegister.registerDataView(blank, BlankDataView.class);

        typeBeanRegister.registerDataView(panel_title, PanelTitleDataView.class);
        typeBeanRegister.register(panel_title, Title.class);

        typeBeanRegister.registerDataView(circle_item, CircleDataView.class);
        typeBeanRegister.registerDataView(circle_item_user, CircleUserDataView.class);
        typeBeanRegister.register(circle_item, CircleItem.class);

        // show_item renders ShowItem through ShowItemDataViewOld, while the pintu key below
        // renders the same ShowItem bean through ShowItemDataView.
        typeBeanRegister.registerDataView(show_item, ShowItemDataViewOld.class);
        typeBeanRegister.register(show_item, ShowItem.class);

        typeBeanRegister.register(comment, Comment.class);
        typeBeanRegister.registerDataView(comment, CommentDataView.class);

        // Worked case: a "thread_item" entry becomes a ThreadContent bean displayed by
        // ThreadItemDataView.
        typeBeanRegister.register(thread_item, ThreadContent.class);
        typeBeanRegister.registerDataView(thread_item, ThreadItemDataView.class);

        typeBeanRegister.register(circle_classify, CircleClassifyItem.class);
        typeBeanRegister.registerDataView(circle_classify, CircleClassifyView.class);

        typeBeanRegister.register(circle_sort_item, CircleSortItem.class);
        typeBeanRegister.registerDataView(circle_sort_item, CircleSortView.class);


        typeBeanRegister.register(forum_member, ForumMemberItem.class);
        typeBeanRegister.registerDataView(forum_member, ForumMemeberDataView.class);

        typeBeanRegister.register(show_memeber, ShowMember.class);
        typeBeanRegister.registerDataView(show_memeber, ShowMemberDataView.class);

        // Reuses Title from panel_title; CircleTitleDataView is what makes circle titles render
        // differently.
        typeBeanRegister.register(circle_title, Title.class);
        typeBeanRegister.registerDataView(circle_title, CircleTitleDataView.class);

        // Registered under "weather_module", the value of weather_item.
        typeBeanRegister.register(weather_item, WeatherItem.class);
        typeBeanRegister.registerDataView(weather_item, WeatherDataView.class);

        typeBeanRegister.registerDataView(icon_name_line, IconNameItemLineDataView.class);
        typeBeanRegister.register(icon_name_line, IconName.class);

        typeBeanRegister.register(find_item, FindItem.class);
        typeBeanRegister.registerDataView(find_item, FindItemDataView.class);

        typeBeanRegister.register(info_item, InfoItem.class);
        typeBeanRegister.registerDataView(info_item, InfoDataView.class);

        // From here on keys are inline literals with no constant in this class. Code elsewhere
        // that matches them must spell the strings exactly, such as "pic_slide" or
        // "rolling_notice".
        typeBeanRegister.register("pic_slide", PicSlideItem.class);
        typeBeanRegister.registerDataView("pic_slide", PicSlideDataView.class);

        typeBeanRegister.register("rolling_notice", RollingNoticeItem.class);
        typeBeanRegister.registerDataView("rolling_notice", RolllingNoticeDataView.class);

        typeBeanRegister.register("text_navigation", NavigatorTextItem.class);
        typeBeanRegister.registerDataView("text_navigation", TextNavigatorDataView.class);

        typeBeanRegister.register("pic_navigation_scroll", PicNavigatorScrollItem.class);
        typeBeanRegister.registerDataView("pic_navigation_scroll", PicNavigatorScrollDataView.class);

        typeBeanRegister.register("pic_navigation", PicNavigatorItem.class);
        typeBeanRegister.registerDataView("pic_navigation", PicNavigatorDataView.class);

        typeBeanRegister.register("comb_pic_box", CombPicItem.class);
        typeBeanRegister.registerDataView("comb_pic_box", CombPicDataView.class);

        typeBeanRegister.register("user_tool", UserToolItem.class);
        typeBeanRegister.registerDataView("user_tool", UserToolDataView.class);

        typeBeanRegister.register("icon_navigation", IconNavigatorItem.class);
        typeBeanRegister.registerDataView("icon_navigation", IconNavigatorDataView.class);

        typeBeanRegister.register("icon_navigation_scroll", IconNavigatorScrollItem.class);
        typeBeanRegister.registerDataView("icon_navigation_scroll", IconNagatorScrollDataView.class);

        //广告
        typeBeanRegister.register("pic_ad", PicAdItem.class);
        typeBeanRegister.registerDataView("pic_ad", PicAdDataView.class);

        //拼图
        typeBeanRegister.register("pintu", ShowItem.class);
        // pintu reuses ShowItem, the bean of show_item, but renders through ShowItemDataView
        // rather than ShowItemDataViewOld.
        typeBeanRegister.registerDataView("pintu", ShowItemDataView.class);

        //帖子
        typeBeanRegister.register("weibo", ForumDataItem.class);
        // weibo, friends and normal all parse into ForumDataItem. The key alone chooses the WeiBo,
        // Friend or Normal style view, so one post bean can appear in three layouts.
        typeBeanRegister.registerDataView("weibo", FroumDataViewStyleWeiBo.class);

        typeBeanRegister.register("friends", ForumDataItem.class);
        typeBeanRegister.registerDataView("friends", FroumDataViewStyleFriend.class);

        typeBeanRegister.register("normal", ForumDataItem.class);
        typeBeanRegister.registerDataView("normal", FroumDataViewStyleNormal.class);
    }

}

/*
 * Keeps the client's server addresses and event keys in one place, plus two helpers that shape
 * outgoing requests. Nearly every address is basePre joined with a route path, and the addresses
 * are grouped into nested classes by feature area, so moving the server means editing basePre
 * alone; a few entries point to fixed external hosts instead. fixUrl turns server-relative paths
 * from responses into full addresses against the same basePre. getUserAgent builds a pipe-joined
 * identity string from app resources, the device ID and an optional login token, and it needs the
 * application context from Ioc to be ready before it is called. Event holds plain string keys that
 * senders and listeners match by value.
 */
package net.duohuo.magappx;

import android.text.TextUtils;

import com.ta.utdid2.device.UTDevice;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magapp.R;

/**
 * Only static members are declared, so the class acts as a namespace and nothing here reads
 * instance state.
 */
public class API {

    /**
     * Every derived route concatenates this value with a path that has no leading slash, so the
     * trailing slash here supplies the separator: mag/user/v1/user/login becomes basePre followed
     * directly by that path. Because basePre is a static final String set from a literal, each
     * final field of the form basePre plus a literal is a compile-time constant that Java inlines
     * into any class reading it, so after changing basePre every such class must be rebuilt, not
     * only this one.
     */
    public static final String basePre = "https://apps.localnews.example/";

    /**
     * Handles three cases in order: null or empty input yields the empty string, never null, so
     * callers can use the result without a null check; input beginning with a slash gets basePre
     * prepended; anything else is returned unchanged.
     */
    public static String fixUrl(String url) {
        // TextUtils.isEmpty treats null and zero length alike, so both take this branch.
        if (TextUtils.isEmpty(url)) {
            return "";
        } else if (url.startsWith("/")) {
            // The leading slash is kept, so /a/b yields basePre immediately followed by /a/b, with
            // no trimming of either side.
            return API.basePre + url;
        }
        // Absolute addresses end here, and so does a relative path without a leading slash such as
        // a/b, which is not resolved against basePre.
        return url;
    }

    /**
     * Builds a string of seven or eight fields joined by |, in fixed slot order: a fixed tag,
     * build version, OS and device, app code, device ID, two digests from StrUtil.md5, then the
     * token when present. Resources and the device ID are read through Ioc.getApplicationContext
     * on every call with nothing cached, so each call repeats those lookups. A null token is
     * accepted and treated as absent.
     */
    public static String getUserAgent(String token) {
        // The array length decides whether a token field is emitted at all, because the join
        // covers every slot: with a token the result has eight fields and seven separators,
        // without one it has seven fields and six separators.
        String[] keyName;
        //User-Agent

        //数组的最后一个元素是用户用TOKEN
        if (!TextUtils.isEmpty(token) && !token.equals("null")) {
            // A token counts as absent when it is null, empty or the literal text null, so a token
            // that was stringified from a null value is handled like no token. Example: token abc
            // gives eight slots with abc in slot 7.
            keyName = new String[8];
            // Slot 7 is set here, and slots 0 to 6 are filled below for both branches.
            keyName[7] = token;
        } else {
            // Seven slots means indices 0 through 6, exactly the slots assigned below, so no slot
            // is left null in either branch.
            keyName = new String[7];
        }
        // Slot 0 is a fixed literal, so every result starts with the same tag followed by |.
        keyName[0] = "MAGAPPX"; //默认头部

        // The suffix after the build_version resource is a literal, so it stays the same across
        // builds unless edited here; a resource value v gives v followed by that suffix.
        keyName[1] = Ioc.getApplicationContext().getString(R.string.build_version) + "-1.2.0-43"; //编译版本号

        // Parts inside this slot are separated by spaces rather than |, so the field count stays
        // fixed whatever the OS release, brand or model strings hold, as long as none of them
        // contains |.
        keyName[2] = "Android " + android.os.Build.VERSION.RELEASE + " " + android.os.Build.BRAND + " " + android.os.Build.MODEL; //系统版本号以及机型

        keyName[3] = Ioc.getApplicationContext().getString(R.string.app_code); //APP ID

        // Slot 4 must be assigned before slots 5 and 6, which read it back from the array.
        keyName[4] = UTDevice.getUtdid(Ioc.getApplicationContext());//设备ID

        // Reads slots 3 and 4, so it depends on the assignments above; if they had not run, Java
        // string concatenation would insert the text null in their place. The input is app code,
        // the literal magapp, device ID, then the app_sign_secret resource, joined with no
        // separators.
        keyName[5] = StrUtil.md5(keyName[3] + "magapp" + keyName[4] + Ioc.getApplicationContext().getString(R.string.app_sign_secret)); //APP HASH

        // Same input layout as slot 5 but ending in a literal compiled into the code instead of a
        // resource, so this digest varies only with app code and device ID.
        keyName[6] = StrUtil.md5(keyName[3] + "magapp" + keyName[4] + "SIGN_SALT_PLACEHOLDER"); //固定盐校验

        // StrUtil.join receives the whole array with | as separator; since both branches fill
        // every index, no slot contributes a null.
        return StrUtil.join(keyName, "|");
    }


    /**
     * Routes for accounts, login, relations, cards and profile settings. Entries ending in = or
     * ?time= are prefixes, and callers append the value, such as the time parameter after piccode
     * or the device value after fastLogin. Fields declared without final are not compile-time
     * constants; they are computed when the class initializes and can be reassigned at runtime,
     * unlike their final neighbours.
     */
    public static class User {
        //注册
        public static final String register = basePre + "mag/user/v1/user/register";
        //手机号注册发送验证码
        public static final String registerPhoneCode = basePre + "mag/user/v1/user/registerPhoneCode";
        public static final String registerPhoneCodeValidate = basePre + "mag/user/v1/user/registerPhoneCodeValidate";
        //登录
        public static final String login = basePre + "mag/user/v1/user/login";
        //登出
        public static final String loginOut = basePre + "mag/user/v1/User/logout";
        //捆绑手机信息
        public static final String bindPhoneCode = basePre + "mag/user/v1/User/bindPhoneCode";
        //捆绑手机信息
        public static final String bindPhone = basePre + "mag/user/v1/User/bindPhone";
        //修改密码
        public static final String changePassword = basePre + "mag/user/v1/user/changePassword";
        //修改头像
        public static final String changUserHead = basePre + "mag/user/v1/user/changUserHead";
        //修改背景图
        public static final String changeUserBackPic = basePre + "mag/user/v1/User/changeHeadpic";
        //完善信息
        public static final String updateUser = basePre + "mag/user/v1/user/updateUser";
        //打开关于我们
        public static final String about = basePre + "mag/user/v1/user/about";
        //用户协议
        public static final String agreement = basePre + "mag/user/v1/user/userAgreement";
        //获取图形校验码
        public static final String piccode = basePre + "captcha?time=";
        //获取图形校验码
        public static final String getpiccode = basePre + "captcha.html?time=";

        //个人用户主页
        public static final String myHome = basePre + "mag/user/v1/user/userHome";

        //别人个人用户主页
        public static final String userDetailInfo = basePre + "mag/user/v1/user/myInfo";

        //等级详情
        public static final String levelDetail = basePre + "mag/user/v1/user/level";
        //个人中心
        public static final String myCenter = basePre + "mag/user/v1/user/myCenter";

        //打开积分
        public static final String score = basePre + "mag/user/v1/user/scoreview?user_id=";
        //申请好友(类似关注)
        public static final String applyFriend = basePre + "mag/user/v1/UserRelation/applyFriend";
        //添加粉丝
        public static final String fansAdd = basePre + "mag/user/v1/UserRelation/fansAdd";
        //删除粉丝
        public static final String fansRemove = basePre + "mag/user/v1/UserRelation/removeRelation";
        //设置第三方微信登录绑定
        public static final String bindWx = basePre + "mag/user/v1/user/bindWx";
        //设置第三方QQ登录绑定
        public static final String bindQQ = basePre + "mag/user/v1/user/bindQQ";
        //校验图形验证码
        public static final String verifyPic = basePre + "mag/user/v1/User/verifyPicSecurityCode";

        //设置用户隐私聊天开关
        public static final String setApplyChat = basePre + "mag/user/v1/user/privacyChatSetting";
        //手机号登录
        public static final String phone_login = basePre + "mag/user/v1/user/phoneLogin";
        //手机号登陆验证码
        public static final String phone_login_code = basePre + "mag/user/v1/user/phoneLoginCode";
        //微信登录
        public static final String wxLogin = basePre + "mag/user/v1/user/wxLogin";
        //QQ登录
        public static final String qqLogin = basePre + "mag/user/v1/user/qqLogin";

        //修改密码发送验证码
        public static final String changePasswordPhoneCode = basePre + "mag/user/v1/User/changePswdPhoneCode";
        //判断用户是否允许被聊天
        public static final String checkChat = basePre + "mag/user/v1/User/checkChat";
        //获取用户的全部信息
        public static final String getAllInfo = basePre + "mag/user/v1/User/getUserInfo";

        //获取我加入的话题列表
        public static final String joinTopic = basePre + "mag/user/v1/user/userShowTopic";
        //获取我加入的圈子列表
        public static final String joinCircle = basePre + "mag/user/v1/user/userCircle";
        //获取我的收藏列表
        public static final String userCollect = basePre + "mag/user/v1/User/userCollectList";
        //获取我签署的合作列表
        public static final String cooperation = basePre + "mag/user/v1/user/business";
        //获取动态列表
        public static final String userDynamic = basePre + "mag/user/v1/User/userActivityPage";
        //设置个人主页的是否可见
        public static String setHomeVisible = basePre + "mag/user/v1/user/homePageSetting";
        //关于用户组
        public static String aboutusergroup = basePre + "mag/user/v1/user/aboutusergroup?themecolor=";
        //第三方登陆跳转
        public static final String loginByQQConnectJump = basePre + "mag/user/v1/user/loginByQQConnectJump";
        //第三方登陆授权
        public static final String loginByQQConnectCheck = basePre + "mag/user/v1/user/loginByQQConnectCheck";

        //查看子账号列表
        public static String listAccount = basePre + "mag/user/v1/User/listAccount";
        //添加子账户
        public static String addChildrenAccount = basePre + "mag/user/v1/User/addChildAccount";
        //子账号登陆
        public static String childAccountLogin = basePre + "mag/user/v1/User/childAccountLogin";
        //删除子账号
        public static String delAccount = basePre + "mag/user/v1/User/delAccount";
        //置顶子账号
        public static String toTopAccount = basePre + "mag/user/v1/User/toTopAccount";
        //拉黑某用户
        public static String addUserToBlack = basePre + "mag/user/v1/user/blackAdd";


        //卡包相关
        //获取用户拥有的卡片列表
        public static final String userCardList = basePre + "mag/user/v1/Card/getUserCardList";
        //获取商家拥有的卡片列表
        public static final String merchantCardRecord = basePre + "mag/user/v1/Card/merchantCardList";
        //领取卡片页面
        public static final String cardView = basePre + "mag/user/v1/card/receiveCardView";

        //发送卡片领取信息
        public static final String sendCard = basePre + "mag/user/v1/Card/cardGiveSend";

        //领取卡片
        public static final String receiveCard = basePre + "mag/user/v1/Card/receiveCard";
        //平台vip卡券分页
        public static final String vipCardPage = basePre + "mag/user/v1/Card/vipCardPage";
        //商家优惠券分页
        public static final String couponPage = basePre + "mag/user/v1/Card/couponPage";

        //设备码快速登陆
        public static final String fastLogin = basePre + "plugin/user/user/deviceLogin?device=";

        //获取设备码验证状态
        public static final String fastLoginState = basePre + "plugin/user/user/checkDeviceStatus?device=";

    }

    //消息相关
    public static class Chat {
        //附近的人列表
        public static final String nearByList = basePre + "mag/user/v1/UserNotify/userNearbyList";
        //搜索  标签、群组 简单信息
        public static final String searchIndex = basePre + "mag/user/v1/UserNotify/searchIndex";
        //获取客服对话信息
        public static final String serviceChat = basePre + "mag/user/v1/UserNotify/cmsServiceChat";
        //获取客服对话信息分页列表
        public static final String serviceChatPage = basePre + "mag/user/v1/UserNotify/cmsServiceChatPage";
        //清除我的位置信息
        public static final String exitLocation = basePre + "mag/user/v1/UserNotify/clearLocation";
        //新的粉丝
        public static final String fansList = basePre + "mag/user/v1/UserNotify/myFansList";
        //我的关注
        public static final String followList = basePre + "mag/user/v1/UserNotify/MyFollowsList";
        //新的朋友请求
        public static final String listFriend = basePre + "mag/user/v1/UserRelation/listFriendApply";
        //同意对方申请-建立关系
        public static final String applyAgree = basePre + "mag/user/v1/UserRelation/applyAgree";
        //删除对方申请
        public static final String delFriendApply = basePre + "mag/user/v1/UserRelation/delFriendApply";
        //获取所有黑名单
        public static final String blackAlls = basePre + "mag/user/v1/User/blacks";
        //拉入黑名单
        public static final String blackAdd = basePre + "mag/user/v1/User/blackAdd";
        //移除黑名单
        public static final String blackDelete = basePre + "mag/user/v1/User/blackDelete";
        //我的好友列表
        public static final String myFriend = basePre + "mag/user/v1/UserRelation/listMyFriend";
        //批量查询用户
        public static final String loadUsers = basePre + "mag/user/v1/User/LoadUsers";
        //搜索用户
        public static final String userSearch = basePre + "mag/user/v1/User/userSearch";
        //消息中心首页
        public static final String messageIndex = basePre + "mag/user/v1/UserNotify/userNotifyIndex";
        //我的消息列表
        public static final String userMsgList = basePre + "mag/user/v1/UserNotify/userMessageGroupList";
        //点赞评论提醒列表
        public static final String remindList = basePre + "mag/user/v1/UserNotify/remindList";
        //点赞评论列表
        public static final String notifyList = basePre + "mag/user/v1/UserNotify/notifyList";
        //小助手消息列表
        public static final String assistant = basePre + "mag/operative/v1/assistant/pullAssistantMsg";
        //分页加载小助手消息列表
        public static final String oldassistant = basePre + "mag/operative/v1/assistant/pullOldAssistantMsg";

        //具体私信列表
        public static final String letterMessage = basePre + "mag/user/v1/UserNotify/userMessageList";
        //发送私信
        public static final String sendMessage = basePre + "mag/user/v1/UserNotify/userMessageSendMsg";
        //删除私信
        public static final String letterDelete = basePre + "mag/user/v1/UserNotify/userMessageDelUser";
        //获取群组列表
        public static final String groupList = basePre + "mag/easemob/ChatGroups/listJoinedChatGroups";
        //获取活动群公告
        public static final String groupContent = basePre + "mag/easemob/ChatGroups/getChatGroupAnnouncement";
        //群组详情
        public static final String groupDetail = basePre + "mag/easemob/ChatGroups/getChatGroupInfo";
        //群成员
        public static final String groupMembers = basePre + "mag/easemob/ChatGroups/pageChatGroupUser";
        //发布群公告
        public static final String groupAnnouncementSend = basePre + "mag/easemob/ChatGroups/publicAnnouncement";
        //同步聊天用户信息
        public static final String syncChatInfor = basePre + "mag/easemob/ChatGroups/updateUserInfo";
        //群黑名单列表
        public static final String groupBlackList = basePre + "mag/easemob/ChatGroups/listChatGroupBlocksUser";
        //群内拉黑
        public static final String groupBlackAdd = basePre + "mag/easemob/ChatGroups/addBlocksUser";
        //群内移除拉黑
        public static final String groupBlackRemove = basePre + "mag/easemob/ChatGroups/deleteBlocksUser";
        //获取群头像
        public static final String groupAvatar = basePre + "mag/easemob/ChatGroups/getChatGroupPic";
        //最近访客
        public static final String visitor = basePre + "mag/user/v1/User/listUserVisitor";
    }

    //资讯
    public static class Info {
        public static final String PicSlidePlace = basePre + "mag/operative/v1/ad/listNotEndByPlace";
        /**
         * Same path as Common.rolling, so both constants name one route and a path change has to
         * be made in both.
         */
        public static final String list = basePre + "mag/info/v1/info/infoListByCatId";
        public static final String catInfo = basePre + "mag/info/v1/info/catInfo";

    }

    /**
     * Declared without static, which makes Find an inner class; it may still hold these static
     * fields because each is a constant variable, and callers read them as API.Find.find_index
     * with no API instance.
     */
    public class Find {

        public static final String find_index = basePre + "mag/find/v1/find/cityLifeList";

        public static final String find_act_list = basePre + "mag/activity/v1/activity/activityList";

        public static final String find_act_all_list = basePre + "mag/activity/v1/activity/activityListAll";
    }

    //圈子
    public static class Circle {
        public static final String index = basePre + "mag/circle/v1/circle/CircleIndex";
        /**
         * searchCircle and circleNewList hold the same path, so both resolve to one route; editing
         * one leaves the other unchanged.
         */
        public static final String searchCircle = basePre + "mag/circle/v1/circle/circleNewList";
        public static final String circleClassifyList = basePre + "mag/circle/v1/circle/circleClassifyList";
        public static final String circleGroup = basePre + "mag/circle/v1/circle/circleGroup";
        public static final String circleHotList = basePre + "mag/circle/v1/circle/circleHotList";
        public static final String circleRecommend = basePre + "mag/circle/v1/circle/circleRecommend";
        public static final String circleNewList = basePre + "mag/circle/v1/circle/circleNewList";
        /**
         * The field name differs from the route: circleNormalList maps to the circleList path.
         */
        public static final String circleNormalList = basePre + "mag/circle/v1/circle/circleList";
        //我的圈子置顶接口
        public static final String toTopMyCircle = basePre + "mag/circle/v1/circle/toTopMyCircle";

        /**
         * A full external address for the public Google Places nearby search, not built from
         * basePre, so neither fixUrl nor a basePre change affects it; query parameters are not
         * part of the constant.
         */
        public static final String searchForGoogle = "https://maps.googleapis.com/maps/api/place/nearbysearch/json";

        public static final String searchCircleInfo = basePre + "mag/circle/v1/Circle/seekCircle";

        public static final String pageAllContent = basePre + "mag/circle/v1/circle/pageAllContent";

        /**
         * Absolute on a host other than basePre, so a basePre change does not move it;
         * Show.contentUser uses the same path on basePre, and the two constants are not
         * interchangeable.
         */
        public static final String contentUser = "https://vendor-platform.example/mag/circle/v1/show/contentUser";

        public static final String circleTree = basePre + "mag/circle/v1/Circle/circleTree";
    }

    //动态
    public static class Show {
        //我的圈子动态
        public static final String show_info = basePre + "mag/circle/v1/show/circleView";

        //热门内容
        public static final String contentHot = basePre + "mag/circle/v1/show/contentHot";

        //最热内容
        public static final String contentHot2 = basePre + "mag/circle/v1/show/contentHotv2";

        //图片最热 内容
        public static final String contentPic = basePre + "mag/circle/v1/show/contentPic";

        //话题精华内容
        public static final String contentTopicHot = basePre + "mag/circle/v1/show/contentTopicHot";

        //话题最新内容
        public static final String contentTopicNew = basePre + "mag/circle/v1/show/contentTopicNew";

        /**
         * v2 variant of contentTopicNew; both remain, so the caller picks the variant by which
         * constant it reads.
         */
        public static final String contentTopicNewv2 = basePre + "mag/circle/v1/show/contentTopicNewv2";

        //最新内容
        public static final String contentNew = basePre + "mag/circle/v1/show/contentNew";
        /**
         * Its path spells Show with a capital letter, unlike contentNew; the string is sent
         * exactly as written.
         */
        public static final String contentNewv2 = basePre + "mag/circle/v1/Show/contentNewv2";

        //用户动态
        public static final String contentUser = basePre + "mag/circle/v1/show/contentUser";

        //点赞
        public static final String addApplaud = basePre + "mag/circle/v1/show/contentAddApplaud";
        /**
         * Undo counterpart of addApplaud for content; the comment-level pair follows as
         * applaudComment and cancelApplaudComment.
         */
        public static final String cancelApplaud = basePre + "mag/circle/v1/show/contentCancelApplaud";

        public static final String applaudComment = basePre + "mag/circle/v1/show/applaudComment";
        public static final String cancelApplaudComment = basePre + "mag/circle/v1/show/cancelApplaudComment";

        //浏览
        public static final String contentView = basePre + "mag/circle/v1/show/showView";
        /**
         * v2 counterpart of contentView, kept alongside it rather than replacing it.
         */
        public static final String showViewv2 = basePre + "mag/circle/v1/Show/showViewv2";
        //评论
        public static final String commentList = basePre + "mag/circle/v1/show/showComment";
        /**
         * v2 counterpart of commentList; as with the other v2 entries, both routes stay available.
         */
        public static final String commentListv2 = basePre + "mag/circle/v1/Show/showCommentv2";
        //发布评论
        public static final String commentAdd = basePre + "mag/circle/v1/show/contentAddComment";
        //发布动态
        public static final String show_post = basePre + "mag/circle/v1/Show/contentAdd";
        //话题参与用户列表
        public final static String topicAnimateList = basePre + "mag/circle/v1/Show/pageTopicUserList";
        //活动成员
        public final static String showMember = basePre + "mag/circle/v1/show/circleUser";
        //圈子成员
        public final static String circleMember = basePre + "mag/circle/v1/show/circleUser";
        //圈子关注
        public final static String circleAttention = basePre + "mag/circle/v1/show/circleAttention";
        //取消圈子关注
        public final static String cancelAttention = basePre + "mag/circle/v1/show/circleCancleAttention";
        //圈子信息
        public static final String circleInfo = basePre + "mag/circle/v1/show/circleInfo";

        //全部话题
        public final static String topicAll = basePre + "mag/circle/v1/show/topicPage";
        public final static String contentTextAdd = basePre + "mag/circle/v1/Show/contentTextAdd";
        //话题详情
        public final static String topicInfo = basePre + "mag/circle/v1/show/topicInfo";
        public final static String topicInfoV2 = basePre + "mag/circle/v1/Show/topicInfov2";
        //推荐话题
        public static final String recommendTopic = basePre + "mag/circle/v1/Show/topicRecommend";
        //搜索话题
        public static final String circleSearch = basePre + "mag/circle/v1/Show/topicSearch";
        //删除动态
        public static final String showDel = basePre + "mag/circle/v1/Show/showDel";
        //删除评论
        public static final String deleteComment = basePre + "mag/circle/v1/Show/commentDelete";

        //点赞列表
        public final static String allPraisePerson = basePre + "mag/circle/v1/show/applaudPage";
        //审核状态展示和修改
        public final static String auditComment = basePre + "mag/circle/v1/show/auditComment";
        /**
         * Shares the audit heading above with auditComment; one route covers comments and this one
         * covers content.
         */
        public final static String auditContent = basePre + "mag/circle/v1/show/auditContent";
        //话题内容参与点赞
        public static final String contentTopicApplaud = basePre + "mag/circle/v1/Show/contentTopicApplaud";

    }

    /**
     * Forum routes; thread_list already points at the forumViewv2 path even though its name
     * carries no version.
     */
    public static class Forum {
        //论坛列表
        public static final String thread_list = basePre + "mag/circle/v1/forum/forumViewv2";
        //论坛详情
        public static final String thread_form_detail = basePre + "mag/circle/v1/forum/forumDetail";
        //发帖
        public static final String thread_post = basePre + "mag/circle/v1/Forum/threadAdd";
        //论坛分类
        public static final String forumClassified = basePre + "mag/circle/v1/forum/forumClassified";
        //论坛成员
        public static final String forumMember = basePre + "mag/circle/v1/forum/forumFansList";
        //论坛-帖子附加字段接口
        public static final String threadAddColumnInfo = basePre + "mag/circle/v1/Forum/threadAddColumnInfo";
        //帖子点赞
        public static final String contentAddApplaud = basePre + "mag/circle/v1/Forum/contentAddApplaud";
        //取消点赞
        public static final String contentCancelApplaud = basePre + "mag/circle/v1/Forum/contentCancelApplaud";
    }

    /**
     * Punch-card routes, all under the PunchCard path segment; like Show they split content,
     * comment and applause actions into separate add, cancel and delete routes.
     */
    public static class Clock {
        //打卡圈子信息
        public final static String clockRing = basePre + "mag/circle/v1/PunchCard/circleInfo";
        //最新打卡内容
        public final static String clockIncontentNew = basePre + "mag/circle/v1/PunchCard/contentNew";
        //打卡内容详情
        public final static String clockIncontentList = basePre + "mag/circle/v1/PunchCard/contentView";
        //打卡评论列表
        public final static String clockInshowComment = basePre + "mag/circle/v1/PunchCard/showComment";
        //热门打卡内容
        public final static String clockIncontentHot = basePre + "mag/circle/v1/PunchCard/contentHot";
        //打卡
        public final static String punchCard = basePre + "mag/circle/v1/PunchCard/addPunchCardRecord";
        //发布打卡评论
        public final static String clockInAddComment = basePre + "mag/circle/v1/PunchCard/contentAddComment";
        //发布打卡内容
        public final static String contentAdd = basePre + "mag/circle/v1/PunchCard/contentAdd";
        //评论点赞
        public final static String clockInapplaudComment = basePre + "mag/circle/v1/PunchCard/applaudComment";
        //取消评论点赞
        public final static String clockIncancelapplaudComment = basePre + "mag/circle/v1/PunchCard/cancelApplaudComment";
        //删除评论
        public final static String clockIncommentDel = basePre + "mag/circle/v1/PunchCard/commentDelete";
        //点赞
        public final static String clockInAddApplaud = basePre + "mag/circle/v1/PunchCard/contentAddApplaud";
        //删除打卡内容
        public final static String contentDel = basePre + "mag/circle/v1/PunchCard/contentDel";
        //任务排行
        public final static String taskRank = basePre + "mag/circle/v1/PunchCard/taskRank";

        //习惯排行
        public final static String habitRank = basePre + "mag/circle/v1/PunchCard/habitAllRank";
        //取消点赞
        public final static String clockInCancelApplaud = basePre + "mag/circle/v1/PunchCard/contentCancelApplaud";

        //获取今日任务列表
        public final static String getTaskLists = basePre + "mag/circle/v1/PunchCard/getTaskList";

    }

    //公用
    public static class Common {
        //获取系统配置信息
        public static final String config = basePre + "mag/index/v1/index/config";
        //获取首页系统配置
        public static final String page = basePre + "mag/index/v1/index/pages";
        //切片分类路径
        public static final String rolling = basePre + "mag/info/v1/info/infoListByCatId";
        //通用的默认配置广告位
        public static final String ad = basePre + "/mag/operative/v1/ad/listNotEndByPlace";
        //收藏
        public static final String collect = basePre + "mag/user/v1/User/userCollectAdd";
        //取消收藏
        public static final String cancleCollect = basePre + "mag/user/v1/User/cancelCollect";
        //检测是否收藏
        public static final String checkcollect = basePre + "mag/user/v1/User/isCollect";
        //分享成功回调
        public static final String successCallBack = basePre + "mag/user/v1/share/successCallBack";
        //举报
        public static final String report = basePre + "mag/user/v1/User/userReport";
        //Token
        public static final String token = basePre + "mag/cloud/cloud/getUnionToken";
        //短视频上传
        public static final String qiniu_video_save = basePre + "core/attachment/Attachment/uploadQiNiuVideo";
        /**
         * Counterpart of qiniu_video_save for the other storage backend; each backend has its own
         * save and token routes in this class.
         */
        public static final String oss_video_save = basePre + "core/attachment/Attachment/uploadOssVideo";
        //七牛上传图片
        public static final String qiniu_save = basePre + "core/attachment/attachment/uploadQiNiuPicNew";
        /**
         * Picture save for the oss_ backend, beside qiniu_save, mirroring the two video save
         * routes above.
         */
        public static final String oss_save = basePre + "core/attachment/attachment/uploadOssPic";
        //七牛Token
        public static final String qiniu_token = basePre + "core/attachment/attachment/getQiNiuToken";
        //oss Token
        public static final String oss_token = basePre + "core/attachment/Attachment/getOssStsInfo";
        //版本更新
        public static final String checkForUpdate = basePre + "mag/index/v1/index/checkForUpdate";
        //红包页面
        public static final String redPacketPage = basePre + "mag/operative/v1/redPacket/redpacket";
        //创建订单
        public static final String orderCreate = basePre + "core/pay/pay/payOrder";
        /**
         * Wallet payment route, listed right after orderCreate; nothing in this class links the
         * two routes.
         */
        public static final String orderPay = basePre + "core/pay/pay/walletPay";

        //获取用户余额
        public static final String getUserAsset = basePre + "mag/user/v1/userAsset/getUserAsset";

        //领取红包
        public static final String receiveRedPacket = basePre + "mag/operative/v1/redPacket/receiveRedPacket";

        //发送红包
        public static final String readPackSend = basePre + "mag/operative/v1/redPacket/sendRedPacket";

        //工具配置
        public static final String tools = basePre + "mag/config/v1/Tools/toolsAllGet";

        //首页天气显示
        public static final String getIndexWeather = basePre + "mag/index/v1/Index/getIndexWeather";
        public static final String wapManage = basePre + "/mag/circle/v1/adminCircle/wapManage";

    }

    /**
     * Absolute addresses on an external service host, unaffected by basePre; these fields are not
     * final, so they are evaluated at class initialization and not inlined into callers.
     */
    public static class YouZan {
        //有赞初始化接口
        public static String initToken = "https://uic.youzan.com/sso/open/initToken";
        //登陆有赞同步登陆信息
        public static String loginYouZan = "https://uic.youzan.com/sso/open/login";
        //退出有赞同步退出
        public static String loginOutYouZan = "https://uic.youzan.com/sso/open/logout";

    }

    /**
     * Merchant routes; none is final, so unlike the final groups they are evaluated at class load
     * and callers read the current field value each time.
     */
    public static class Business {
        //商家主页
        public static String merchantCircleHome = basePre + "mag/user/v1/Merchant/businessCircleHome";
        //商家主页首包接口
        public static String businessHomePage = basePre + "mag/user/v1/Merchant/businessHome";
        //商家分店
        public static String businessStore = basePre + "mag/user/v1/Merchant/businessShopsAddress";
        //商家热门相册
        public static String businessPhoto = basePre + "mag/user/v1/Merchant/businessPhotoAlbum";
        //所有商家圈
        public static String businessCircle = basePre + "mag/user/v1/Merchant/businessCircleList";
        //商家所有优惠券
        public static String businessAllCoupon = basePre + "mag/user/v1/Merchant/couponList";
        //全部商家
        public static String businessAllBusiness = basePre + "mag/user/v1/Merchant/businessList";
        //商家粉丝列表
        public static String businessFans = basePre + "mag/user/v1/Merchant/businessCircleFansPage";

        //添加管理员
        public static String addManager = basePre + "mag/user/v1/Merchant/addManager";
        //删除管理员
        public static String delManager = basePre + "mag/user/v1/Merchant/delManager";
        //拉黑商家粉丝
        public static String delBusinessFans = basePre + "mag/user/v1/Merchant/delCircleFans";
    }

    /**
     * All keys are final literals and so are compile-time constants inlined into reading classes.
     * Keys are matched by string value, not by field name, so renaming a field is harmless while
     * changing a value breaks matching with any code that holds the old literal.
     */
    public static class Event {//常用EVENT事件
        public static final String change_sign = "change_sign";
        public static final String change_pwd = "change_pwd";
        public static final String chat_msg_come = "chat_msg_come";
        public static final String chat_login_sucess = "chat_login_sucess";
        public static final String chat_account_Conflict = "chat_account_Conflict";
        public static final String refresh_msg_count = "refresh_msg_count";//刷新信息
        public static final String send_card_success = "send_card_success";
        public static final String send_card_success_close = "send_card_success_close";//关闭赠卡选择
        /**
         * Field name and value differ here; listeners must match the value circle_tree_change.
         */
        public static final String ciccleTree = "circle_tree_change";//圈子树变化
        public static final String recordOk = "recordOk";
        public static final String clockInSuccess = "clockInSuccess";
        public static final String clockInRemind = "clockInRemind";
        public static final String clockInContentDetail = "clockInContentDetail";
        public static final String announcementSend = "announcementSend";
        public static final String index_page_change = "index_page_change";
        public static final String clickAll = "clickAll";
        public static final String find_page_change = "index_page_change";
        /**
         * The value is sign_out, not the field name.
         */
        public static final String signOut = "sign_out";
        public static final String switchAcccount = "switchAcccount";
        public static final String addAccount = "addAccount";
        public static final String collect = "collect";
        //商家管理员变化
        public static final String businessManagerChange = "businessManagerChange";
        /**
         * An event key, distinct from the route User.changUserHead despite the similar name.
         */
        public static final String changeUserHead = "changeUserHead";

        public static final String loginSuccess = "loginSuccess";
        /**
         * An event key only; User.loginOut with the same field name is a server address.
         */
        public static final String loginOut  = "loginOut";
        public static final String showInfo = "showInfo";
        public static final String youzanLoginSuccess = "youzanLoginSuccess";
        /**
         * Shares its name with the route Show.show_post but is a separate plain key whose value is
         * just show_post.
         */
        public static final String  show_post = "show_post";
        public static final String user_tools_change = "user_tools_change";
        public static final String  threadPost = "threadPost";
        public static final String login_main_index = "login_main_index";
        public static final String common_web_destory = "common_web_destory";
        public static final String circle_join_change = "circle_join_change";
        public static final String circle_look_pic = "circle_look_pic";
        public static final String agreeOrdelApply = "agreeOrdelApply";
    }

}

/*
 * A bottom dialog with a row of share-platform buttons and a row of actions. The constructor
 * inflates the panel, routes every button to onClick and sets up a transparent, bottom-aligned
 * dialog. Callers then set the Share, toggle rows and store callbacks before show. onClick
 * dismisses first, then dispatches: platform buttons go to share through ShareAction, action
 * buttons go to callbacks, copy writes the link to the clipboard, and collect toggles through the
 * network. setCollect fetches isCollect and toCollect flips it after each successful request, so
 * setCollect must come before a collect tap.
 */
package net.duohuo.magappx.common.comp.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;

/**
 * 底部分享面板：上排为分享平台，下排为刷新、复制链接、举报等操作；
 * 收藏、管理、删除在设置了对应回调后出现
 */
public class SharePopWindow implements View.OnClickListener {

    /**
     * onShareSuccess receives the platform as media.toString(). When callBack is null, the card,
     * refresh and report buttons only close the panel.
     */
    public interface CallBack {
        void onShareSuccess(String platform);

        void onRefresh();

        void onReport();

        void onCard();
    }

    public interface ManageCallBack {
        void onManage();
    }

    public interface CollectCallBack {
        void onCollect();

        void onUnColect();
    }

    public interface DeleteCallBack {
        void onDelte();
    }

    Activity activity;
    Dialog dialog;
    View root;
    Share share;
    Collect collect;
    /**
     * False until the checkcollect reply arrives, so a tap before then sends an add request.
     */
    boolean isCollect;
    CallBack callBack;
    ManageCallBack manageCallBack;
    CollectCallBack collectCallBack;
    DeleteCallBack deleteCallBack;

    public SharePopWindow(Activity activity) {
        // The default keeps the actions row.
        this(activity, false);
    }

    /**
     * @param onlyShare 为 true 时只有分享平台，没有操作行
     */
    public SharePopWindow(Activity activity, boolean onlyShare) {
        this.activity = activity;
        root = LayoutInflater.from(activity).inflate(R.layout.share_pop_window, null);
        // Every id must exist in share_pop_window, or setOnClickListener throws on a null view.
        int[] ids = {R.id.share_wx, R.id.share_wxcircle, R.id.share_qq, R.id.share_qzone, R.id.share_sina, R.id.share_card,
                R.id.share_collect, R.id.share_manage, R.id.share_delete, R.id.share_refresh, R.id.share_copy, R.id.share_report, R.id.share_cancel};
        for (int id : ids) {
            root.findViewById(id).setOnClickListener(this);
        }
        if (onlyShare) {
            // Hides the divider as well as the actions row.
            hideLine();
            root.findViewById(R.id.share_actions).setVisibility(View.GONE);
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // The transparent background leaves only the panel drawn; bottom gravity and AnimBottom
        // place it at the screen edge with its animation.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes().windowAnimations = R.style.AnimBottom;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    /**
     * 话题/圈子列表的样式：可分享卡片，没有举报
     */
    public void setTopicStyle() {
        // The two styles are not inverses: this one only shows the card and hides report, while
        // the clockin style also forces refresh visible.
        root.findViewById(R.id.share_card).setVisibility(View.VISIBLE);
        hideReport();
    }

    /**
     * 打卡详情的样式：刷新和举报，没有分享卡片
     */
    public void setClockinStyle() {
        root.findViewById(R.id.share_card).setVisibility(View.GONE);
        root.findViewById(R.id.share_refresh).setVisibility(View.VISIBLE);
        root.findViewById(R.id.share_report).setVisibility(View.VISIBLE);
    }

    public void hideCopyLink() {
        root.findViewById(R.id.share_copy).setVisibility(View.GONE);
    }

    public void hideRefresh() {
        root.findViewById(R.id.share_refresh).setVisibility(View.GONE);
    }

    public void hideReport() {
        root.findViewById(R.id.share_report).setVisibility(View.GONE);
    }

    public void hideLine() {
        root.findViewById(R.id.share_line).setVisibility(View.GONE);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Setting the manage or delete handler is also what shows that button, so each appears only
     * together with a handler.
     */
    public void setManageCallBack(ManageCallBack manageCallBack) {
        this.manageCallBack = manageCallBack;
        root.findViewById(R.id.share_manage).setVisibility(View.VISIBLE);
    }

    public void setCollectCallBack(CollectCallBack collectCallBack) {
        // Does not show the collect button; setCollect does.
        this.collectCallBack = collectCallBack;
    }

    public void addDelete(DeleteCallBack deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
        root.findViewById(R.id.share_delete).setVisibility(View.VISIBLE);
    }

    /**
     * 显示收藏按钮，并查询是否已收藏
     */
    public void setCollect(Collect collect) {
        this.collect = collect;
        root.findViewById(R.id.share_collect).setVisibility(View.VISIBLE);
        // A quiet check with no progress dialog. A reply with is_collect 1 means collected; any
        // other value or a failure keeps the current state and label.
        Net net = Net.url(API.Common.checkcollect);
        net.param("key", collect.key);
        net.showProgress(false);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success() && result.getData() != null) {
                    isCollect = result.getData().getIntValue("is_collect") == 1;
                    ((TextView) root.findViewById(R.id.share_collect)).setText(isCollect ? "取消收藏" : "收藏");
                }
            }
        });
    }

    public void show(Activity activity) {
        dialog.show();
        // Setting match_parent width after show makes the panel span the screen instead of the
        // dialog's default width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means every button closes the panel, even when its handler is absent.
        dialog.dismiss();
        int id = v.getId();
        if (id == R.id.share_wx) {
            share(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.share_wxcircle) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.share_qq) {
            share(SHARE_MEDIA.QQ);
        } else if (id == R.id.share_qzone) {
            share(SHARE_MEDIA.QZONE);
        } else if (id == R.id.share_sina) {
            share(SHARE_MEDIA.SINA);
        } else if (id == R.id.share_card) {
            if (callBack != null) callBack.onCard();
        } else if (id == R.id.share_refresh) {
            if (callBack != null) callBack.onRefresh();
        } else if (id == R.id.share_report) {
            if (callBack != null) callBack.onReport();
        } else if (id == R.id.share_manage) {
            manageCallBack.onManage();
        } else if (id == R.id.share_delete) {
            deleteCallBack.onDelte();
        } else if (id == R.id.share_copy) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // With no Share set, an empty string is copied.
            clipboard.setPrimaryClip(ClipData.newPlainText("url", share == null ? "" : share.url));
            Ioc.get(IDialog.class).showToastShort(activity, "已复制链接");
        } else if (id == R.id.share_collect) {
            toCollect();
        }
    }

    void share(final SHARE_MEDIA platform) {
        // With no Share set, platform taps only close the panel.
        if (share == null) {
            return;
        }
        ShareAction action = new ShareAction(activity).setPlatform(platform);
        // Type 1 shares the bitmap alone; any other type shares a web card with pic as its
        // thumbnail.
        if (share.type == 1) {
            action.withMedia(new UMImage(activity, share.mBitmap));
        } else {
            UMWeb web = new UMWeb(share.url);
            web.setTitle(share.title);
            web.setDescription(share.description);
            web.setThumb(new UMImage(activity, share.pic));
            action.withMedia(web);
        }
        action.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                // The toast and callback fire only on success; cancellation is silent and errors
                // show only a toast.
                Ioc.get(IDialog.class).showToastShort(activity, "分享成功");
                if (callBack != null) {
                    callBack.onShareSuccess(media.toString());
                }
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                Ioc.get(IDialog.class).showToastShort(activity, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
            }
        }).share();
    }

    void toCollect() {
        // The endpoint follows the state before the request. Adding sends the item's metadata,
        // while cancelling sends only the key.
        Net net = Net.url(isCollect ? API.Common.cancleCollect : API.Common.collect);
        net.param("key", collect.key);
        if (!isCollect) {
            net.param("title", collect.title);
            net.param("link", collect.link);
            net.param("cat_name", collect.catName);
            net.param("pic", collect.pic);
            net.param("user_id", collect.userId);
        }
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (!result.success()) {
                    return;
                }
                // Flips only on success, so a failed request leaves isCollect unchanged.
                isCollect = !isCollect;
                Ioc.get(IDialog.class).showToastShort(activity, isCollect ? "收藏成功" : "已取消收藏");
                if (collectCallBack != null) {
                    if (isCollect) {
                        collectCallBack.onCollect();
                    } else {
                        collectCallBack.onUnColect();
                    }
                }
            }
        });
    }
}

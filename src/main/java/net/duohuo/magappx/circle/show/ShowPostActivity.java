/*
 * Builds a post from text, pictures or a single video, and an optional location, then sends it
 * through the inherited post helper. onCreate prefills the text and may open the album picker or
 * the recorder at once. Results from those screens, the position screen and topic search all come
 * back through onActivityResult, which updates mediatype, the location fields or the text box.
 * toPost checks content and upload state and builds the request from that shared state, with
 * mediatype deciding whether the video or the picture list is sent.
 */
package net.duohuo.magappx.circle.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import java.io.File;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.net.Net;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.forum.BasePostActivity;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.comp.picpick.PicUploadLayout;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.FlowLayout;
import net.duohuo.magappx.common.view.LayoutChangeLayout;
import net.duohuo.magappx.common.view.VideoUploadView;

/**
 * 发秀：文字（表情、@、#话题#）、图片或视频、位置，发到圈子 circle_id；成功后返回 RESULT_OK 并通知列表刷新，
 * jumpTo 为 true 时打开新内容。add* 参数为 true 时进入即选图/拍摄
 */
@SchemeName("showPost")
public class ShowPostActivity extends BasePostActivity {

    /**
     * These request codes are told apart in onActivityResult; code_location, 0x1004, equals 4100,
     * so all four differ.
     */
    static final int code_pick = 4098;
    static final int code_record = 4099;
    static final int code_topic = 4101;
    static final int code_location = 0x1004;

    @Extra
    String addPicFromPick;
    @Extra
    String addPicFromCamera;
    @Extra
    String addVideoFromCamera;
    @Extra
    String addVideoFromLocal;
    @Extra
    String circle_id;
    @Extra
    String circleTitle;
    @Extra
    String jumpTo;
    @Extra
    String hint;
    @Extra
    String topicContentStr;
    @Extra
    String token;
    @Extra
    String topicTitle;

    FlowLayout topicFlowLayoutV;
    PicUploadLayout picUploadLayoutV;
    LayoutChangeLayout commentBar;
    FaceLayout facelayout;
    TextView locPlaceV;
    VideoUploadView videoThumbnailV;
    EditText contentV;
    View videoLayoutV;
    View picselectV;

    /**
     * Address chosen on the position screen. When it is null or empty no location is sent, and lng
     * and lat are sent only alongside it.
     */
    String location;
    double lng;
    double lat;
    //1 图片 2 视频
    int mediatype = 1;
    /**
     * Text length after the last change, used by onContentTextChanged to tell newly typed text
     * from a deletion.
     */
    int lastLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_post);
        setTitle(circleTitle);
        getNavigator().setActionText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPost();
            }
        });
        facelayout.setShowPost(true);
        facelayout.bindContentView(contentV);
        if (!TextUtils.isEmpty(hint)) {
            contentV.setHint(hint);
        }
        // A topic title takes priority and gets a trailing space, e.g. "abc" becomes "abc ". With
        // no title, topicContentStr is used as is.
        String text = !TextUtils.isEmpty(topicTitle) ? topicTitle + " " : topicContentStr;
        if (!TextUtils.isEmpty(text)) {
            contentV.setText(TextFaceUtil.parseTopicLink(text));
            contentV.setSelection(contentV.length());
        }
        // The baseline is taken after the prefill, so onContentTextChanged compares only against
        // what is added afterwards.
        lastLength = contentV.length();
        videoLayoutV.setVisibility(View.GONE);
        // The pick and local-video flags both open the album picker, and the camera flags both
        // open the recorder. If several flags are set, the pick flags win.
        if ("true".equals(addPicFromPick) || "true".equals(addVideoFromLocal)) {
            picDefSelect();
        } else if ("true".equals(addPicFromCamera) || "true".equals(addVideoFromCamera)) {
            videoLayoutClick();
        }
    }

    public void videoLayoutClick() {
        UrlSchemeProxy.videoRecord(this).goForResult(code_record);
    }

    public void picDefSelect() {
        startActivityForResult(new Intent(this, PicPickAlbumActivity.class), code_pick);
    }

    public void topicLayoutClick(View v) {
        UrlSchemeProxy.search_topic(this).circle_id(circle_id).goForResult(code_topic);
    }

    /**
     * Toggles the face panel and hides the soft keyboard while the panel is shown.
     */
    public void onFace(View v) {
        if (facelayout.isShow()) {
            facelayout.hide();
        } else {
            facelayout.show();
            IUtil.hideSoftInput(contentV);
        }
    }

    public void locationClick() {
        startActivityForResult(new Intent(this, ShowPositionActivity.class), code_location);
    }

    /**
     * 新输入"#"时去选话题
     */
    public void onContentTextChanged() {
        String text = contentV.getText().toString();
        // Opens topic search only when the text grew and now ends with '#'. E.g. "hi" (2) to "hi#"
        // (3) triggers it, but deleting "hi#x" (4) back to "hi#" (3) does not.
        if (text.length() > lastLength && text.endsWith("#")) {
            UrlSchemeProxy.search_topic(this).circle_id(circle_id).isInput("yes").goForResult(code_topic);
        }
        lastLength = text.length();
    }

    private void toPost() {
        String content = contentV.getText().toString();
        // The post is rejected only when the text, the picture list and the video are all empty;
        // any one of them is enough.
        if (TextUtils.isEmpty(content) && picUploadLayoutV.getPics().isEmpty() && videoThumbnailV.getPic() == null) {
            showToast("请添加内容或图片!");
            return;
        }
        // This runs after the empty check, so an empty post gets the content message first, and a
        // post with content waits until every upload has finished.
        if (!picUploadLayoutV.isUploaded() || !videoThumbnailV.checkUploadVideoOk()) {
            showToast("文件正在上传，请稍候...");
            return;
        }
        Net net = Net.url(API.Show.show_post);
        net.param("circle_id", circle_id);
        net.param("content", content);
        // In video mode the video's thumbnail aid is sent as pics instead of the picture list. If
        // mediatype is 2 but no video is set, the picture aids are sent.
        if (mediatype == 2 && videoThumbnailV.getPic() != null) {
            net.param("video", videoThumbnailV.getPic().videoAid);
            net.param("pics", videoThumbnailV.getPic().thumbAid);
        } else {
            net.param("pics", picUploadLayoutV.getPicAids());
        }
        if (!TextUtils.isEmpty(location)) {
            net.param("location", location);
            net.param("lng", lng);
            net.param("lat", lat);
        }
        if (!TextUtils.isEmpty(token)) {
            net.param("token", token);
        }
        post(net, content, API.Event.show_post, jumpTo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored, so the current media and text
        // stay as they are.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == code_pick) {
            // The album picker can return a video. Its "result" extra is a JSON array, and the
            // first entry is shown as the video.
            if (data.getIntExtra("mediatype", 0) == 2) {
                showVideo(JSONArray.parseArray(data.getStringExtra("result")).getString(0));
            } else {
                mediatype = 1;
                picUploadLayoutV.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == code_record) {
            // The recorder returns either a video path or a photo path, and video is checked
            // first.
            if (!TextUtils.isEmpty(data.getStringExtra("video"))) {
                showVideo(data.getStringExtra("video"));
            } else if (!TextUtils.isEmpty(data.getStringExtra("photo"))) {
                mediatype = 1;
                picUploadLayoutV.setPicFilePath(data.getStringExtra("photo"));
                picUploadLayoutV.addPicFile();
            }
        } else if (requestCode == code_location) {
            // Only type 1 keeps the address; any other type clears it. lng and lat are still
            // stored, but toPost leaves all three out when the address is null.
            location = data.getIntExtra("type", 0) == 1 ? data.getStringExtra("address") : null;
            lng = data.getDoubleExtra("lng", 0);
            lat = data.getDoubleExtra("lat", 0);
            // The label goes back to the default text when the location is cleared.
            locPlaceV.setText(location == null ? "所在位置" : location);
        } else if (requestCode == code_topic) {
            String text = contentV.getText().toString();
            // If the search sets doDeal and the text ends with the '#' that opened it, that '#' is
            // removed before the chosen name is appended between spaces. E.g. "hi#" with name "x"
            // becomes "hi x ".
            if (data.getBooleanExtra("doDeal", false) && text.endsWith("#")) {
                text = text.substring(0, text.length() - 1);
            }
            contentV.setText(TextFaceUtil.parseTopicLink(text + " " + data.getStringExtra("name") + " "));
            contentV.setSelection(contentV.length());
        } else if (requestCode == IntentUtils.code_select_name_click) {
            addAtUser(contentV, data);
        }
    }

    private void showVideo(String path) {
        // Switches to video mode, so toPost sends the video and its thumbnail instead of the
        // picture list. The picture layout is then replaced by the video layout.
        mediatype = 2;
        picUploadLayoutV.setVisibility(View.GONE);
        videoLayoutV.setVisibility(View.VISIBLE);
        videoThumbnailV.displayVideo(new File(path));
    }
}

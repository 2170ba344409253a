/*
 * Full-screen player that downloads and plays the video at url through VideoPicView, passing the
 * preview image url when there is one. It replays when playback ends and shows a toast on a
 * playback error. Swipe-back is disabled, and the title bar's left button closes the screen.
 */
package net.duohuo.magappx.video.videoplay;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.Extra;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.video.videoplay.view.VideoPicView;

import okhttp3.Call;

public class VideoPicActivity extends MagBaseActivity {

    @BindView(R.id.videoPicView)
    VideoPicView videoPicView;
    @Extra(def = "http://203.0.113.17/17/z/z/y/u/zzyuasjwufnqerzvyxgkuigrkcatxr/hc.yinyuetai.com/D046015255134077DDB3ACA0D7E68D45.flv")
    String url;
    @Extra(def = "")
    String urlPic;
    private String videoName;
    private Call call;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videopic_view);
        setSwipeBackEnable(false);
        // isEmpty treats a null urlPic like an empty one, so downVideo always gets a non-null
        // picture argument.
        if (!TextUtils.isEmpty(urlPic)) {
            videoPicView.downVideo(url, urlPic);
        } else {
            videoPicView.downVideo(url, "");
        }

        // Replay the video once playback finishes
        videoPicView.setOnPlayFinishListener(new VideoPicView.OnPlayFinishListener() {
            @Override
            public void OnFinish() {
                // The replay passes no picture url.
                videoPicView.downVideo(url, "");
            }
        });

        videoPicView.setOnPlayErrorListener(new VideoPicView.OnPlayErrorListener() {
            @Override
            public void OnError() {
                showToast("该视频文件暂时无法播放");
            }
        });
    }

    @OnClick(R.id.mNLTitleLeft)
    public void onClick() {
        finish();
    }
}

/*
 * Stacks a video view, a cover image and a centered progress spinner, so the cover hides the video
 * until playback starts. downVideo shows the cover, then plays the local copy of the video if one
 * exists, or downloads it first. play hides the spinner and the cover and starts the video.
 * Completion and player errors are reported to the listeners the caller sets, and download
 * failures go through the same error path.
 */
package net.duohuo.magappx.video.videoplay.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import java.io.File;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magapp.R;

/**
 * 视频播放: 先显示封面并下载视频(已下载的直接用), 下载完播放; 播放结束或出错时通知监听
 */
public class VideoPicView extends FrameLayout {

    VideoView videoView;
    FrescoImageView coverV;
    ProgressBar progressV;
    OnPlayFinishListener onPlayFinishListener;
    OnPlayErrorListener onPlayErrorListener;

    public VideoPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        // Added first, so the cover and the spinner added after it draw on top.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverV = new FrescoImageView(context);
        addView(coverV, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressV = new ProgressBar(context);
        addView(progressV, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onPlayFinishListener != null) {
                    onPlayFinishListener.OnFinish();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playError();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and the finish listener is not told about a failed play.
                return true;
            }
        });
    }

    public void downVideo(String videoUrl, String coverPicUrl) {
        // Without a cover url the cover keeps whatever visibility and image it already had.
        if (!TextUtils.isEmpty(coverPicUrl)) {
            coverV.setVisibility(View.VISIBLE);
            coverV.loadView(coverPicUrl, R.color.image_def);
        }
        // The cache file is named by the MD5 of the url, so the same url always maps to the same
        // file and a second call plays without downloading.
        final File file = new File(FileUtil.getDirVideo("/.MagVideo/"), StrUtil.md5(videoUrl));
        // A cached file plays at once, and the spinner is never shown on this path.
        if (file.exists()) {
            play(file);
            return;
        }
        progressV.setVisibility(View.VISIBLE);
        Net.url(videoUrl).showProgress(false).download(file.getAbsolutePath(), new Task() {
            @Override
            public void onResult(Object result) {
                play(file);
            }

            @Override
            public void onError() {
                // The partial file is deleted so the existence check above does not later take it
                // for a finished download.
                file.delete();
                playError();
            }
        });
    }

    private void play(File file) {
        progressV.setVisibility(View.GONE);
        coverV.setVisibility(View.GONE);
        videoView.setVideoPath(file.getAbsolutePath());
        videoView.start();
    }

    private void playError() {
        // The cover stays visible after an error, because only play hides it.
        progressV.setVisibility(View.GONE);
        if (onPlayErrorListener != null) {
            onPlayErrorListener.OnError();
        }
    }

    public void setOnPlayFinishListener(OnPlayFinishListener onPlayFinishListener) {
        this.onPlayFinishListener = onPlayFinishListener;
    }

    public void setOnPlayErrorListener(OnPlayErrorListener onPlayErrorListener) {
        this.onPlayErrorListener = onPlayErrorListener;
    }

    public interface OnPlayFinishListener {
        void OnFinish();
    }

    public interface OnPlayErrorListener {
        void OnError();
    }
}

/*
 * Press-and-hold button that records a voice clip. A press starts a recording through the shared
 * AudioManager and registers this button as its listener; wellPrepared then marks recording and
 * stores the start time. Moving past the top, left or right edge arms cancel. Lifting either
 * deletes the file, or releases the recorder and passes the duration and path to the callback.
 */
package net.duohuo.magappx.chat.util.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import net.duohuo.core.util.FileUtil;

/**
 * 按住说话: 按下开始录音, 松开结束并回调录音时长和文件; 上滑到按钮外松开则取消
 */
public class AudioRecorderButton extends Button implements AudioManager.AudioStateListener {

    private AudioManager audioManager;
    private AudioFinishRecorderCallBack finishRecorderCallBack;
    /**
     * True only between a successful start and the next up or cancel event, so the finish logic
     * never runs after a failed start.
     */
    private boolean recording;
    private boolean wantCancel;
    /**
     * Milliseconds, set in wellPrepared when recording really begins rather than at touch down.
     */
    private long startTime;

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setFinishRecorderCallBack(AudioFinishRecorderCallBack callBack) {
        this.finishRecorderCallBack = callBack;
    }

    @Override
    public void wellPrepared() {
        recording = true;
        startTime = System.currentTimeMillis();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                wantCancel = false;
                setText("松开 结束");
                // The singleton is fetched on every press; its directory stays whatever the first
                // call passed.
                audioManager = AudioManager.getInstance(FileUtil.getDir("audio"));
                audioManager.mAudioStateListener = this;
                audioManager.prepareAudio();
                break;
            case MotionEvent.ACTION_MOVE:
                // Coordinates are relative to the button. With width 300: x = -5, x = 310 or y =
                // -1 cancels, while y = 500 with x = 100 does not, so sliding below the button
                // never cancels.
                wantCancel = event.getY() < 0 || event.getX() < 0 || event.getX() > getWidth();
                setText(wantCancel ? "松开手指，取消发送" : "松开 结束");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setText("按住 说话");
                // When prepareAudio failed, wellPrepared never ran, so there is nothing to stop or
                // report.
                if (!recording) {
                    break;
                }
                recording = false;
                // Example: 2500 ms between start and lift gives 2.5 seconds.
                float seconds = (System.currentTimeMillis() - startTime) / 1000f;
                // A system ACTION_CANCEL also discards the recording, even if the finger stayed
                // inside.
                if (wantCancel || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    audioManager.cancel();
                } else {
                    // Released before the callback so the file is finished when the receiver reads
                    // it.
                    audioManager.release();
                    if (finishRecorderCallBack != null) {
                        finishRecorderCallBack.onFinish(seconds, audioManager.getCurrentFilePath());
                    }
                }
                break;
        }
        // Returning true for every event keeps move and up events coming to this view.
        return true;
    }

    public interface AudioFinishRecorderCallBack {
        void onFinish(float seconds, String filePath);
    }
}

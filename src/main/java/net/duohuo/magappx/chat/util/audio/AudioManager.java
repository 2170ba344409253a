/*
 * Records microphone audio into a new AMR file for each recording, in a directory fixed by the
 * first getInstance call. prepareAudio creates the file, starts the recorder and then notifies the
 * listener. release stops recording and keeps the file; cancel also deletes the file and clears
 * the path. The path of the last recording can be read through getCurrentFilePath until cancel or
 * the next prepareAudio.
 */
package net.duohuo.magappx.chat.util.audio;

import android.media.MediaRecorder;

import java.io.File;

/**
 * 录音(amr), 由 AudioRecorderButton 使用
 */
public class AudioManager {

    /**
     * Shared instance. getInstance creates it on the first call only, so the dir passed to any
     * later call is ignored.
     */
    public static AudioManager mInstance;

    /**
     * Called back only after the recorder has actually started.
     */
    public AudioStateListener mAudioStateListener;

    private MediaRecorder mediaRecorder;
    private File dir;
    private String currentFilePath;

    private AudioManager(File dir) {
        this.dir = dir;
    }

    public static AudioManager getInstance(File dir) {
        if (mInstance == null) {
            mInstance = new AudioManager(dir);
        }
        return mInstance;
    }

    public void prepareAudio() {
        try {
            dir.mkdirs();
            // The file name is the current time in milliseconds plus ".amr", so each recording
            // gets its own file in dir.
            currentFilePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setOutputFile(currentFilePath);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.prepare();
            mediaRecorder.start();
            // If any step above throws, this is skipped, so the listener never learns of a start
            // that failed.
            if (mAudioStateListener != null) {
                mAudioStateListener.wellPrepared();
            }
        } catch (Exception e) {
            release();
        }
    }

    public void release() {
        if (mediaRecorder != null) {
            try {
                // stop throws when the recorder never started or stopped with no data. The
                // exception is swallowed so the recorder is still released.
                mediaRecorder.stop();
            } catch (Exception e) {
            }
            mediaRecorder.release();
            // Clearing the field makes a second release or cancel skip the recorder entirely.
            mediaRecorder = null;
        }
    }

    /**
     * 取消时删除录好的文件
     */
    public void cancel() {
        // The recorder is released before the delete, so the file is no longer being written.
        release();
        if (currentFilePath != null) {
            // The path is also cleared, so getCurrentFilePath returns null after a cancel.
            new File(currentFilePath).delete();
            currentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return currentFilePath;
    }

    public interface AudioStateListener {
        void wellPrepared();
    }
}

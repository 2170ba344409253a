/*
 * Plays one audio file at a time through a single shared MediaPlayer. Each playSound call resets
 * the player, which cuts off whatever was playing, then loads and starts the new file.
 */
package net.duohuo.magappx.chat.util.audio;

import android.media.MediaPlayer;

/**
 * 播放语音消息, 同一时间只播一条
 */
public class MediaPlayerManager {

    private static MediaPlayer mediaPlayer;

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // reset returns the player to its idle state, so setDataSource may be called again.
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // On any failure the completion listener is invoked directly, so the caller gets the
            // same end signal either way.
            onCompletionListener.onCompletion(mediaPlayer);
        }
    }
}

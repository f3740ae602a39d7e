/*
 * Every method forwards to one VideoView created in the constructor, so the path, the play state
 * and the error callback all live in that view. getVideoView hands the view out for calls that are
 * not forwarded here.
 */
package com.velratix.cardealer.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Frame around a centred VideoView. load opens the video without playing it; pause toggles
 * between pause and play.
 */
public class CommonVideoView extends FrameLayout {

    public interface VideoPlayErrorListener {
        boolean errorProcess(MediaPlayer mp, int what, int extra);
    }

    private final VideoView mVideoView;

    public CommonVideoView(Context context) {
        // The constructors chain into the three-argument one, so the VideoView is added whether
        // the view is inflated or built in code.
        this(context, null);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public VideoView getVideoView() {
        return mVideoView;
    }

    public void load(String path) {
        mVideoView.setVideoPath(path);
    }

    public void pause() {
        // Branches on isPlaying, so the first call after load starts playback and the next one
        // pauses it.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        } else {
            mVideoView.start();
        }
    }

    public void setErrorListener(VideoPlayErrorListener listener) {
        // The method reference adapts the interface to MediaPlayer.OnErrorListener, so the
        // listener must not be null. Returning false lets VideoView report the error to the user
        // itself.
        mVideoView.setOnErrorListener(listener::errorProcess);
    }
}

/*
 * Stand-in for SuperPlayer's com.superplayer.library.SuperPlayer (video player library, not
 * served): a plain FrameLayout around an android.widget.VideoView with a title line. It takes
 * the URL and the play/pause/resume/destroy calls of the hosting activity, runs the onComplete
 * action when a video ends, and on Back leaves landscape (full screen) first.
 */
package com.superplayer.library;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

public class SuperPlayer extends FrameLayout {

    private final VideoView videoView;
    private final TextView titleView;
    private Runnable completeAction;
    private boolean playing;
    private boolean pausedByHost;
    private boolean landscape;

    public SuperPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playing = false;
                if (completeAction != null) completeAction.run();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playing = false;
                return true;
            }
        });
    }

    public SuperPlayer setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /** "fitParent", "16:9", ...: ignored, the VideoView keeps the video's own aspect. */
    public SuperPlayer setScaleType(String scaleType) {
        return this;
    }

    /** Width 0 means match the parent. */
    public SuperPlayer setPlayerWH(int width, int height) {
        setLayoutParams(new ViewGroup.LayoutParams(width <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width,
                height <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height));
        return this;
    }

    public SuperPlayer setShowTopControl(boolean show) {
        titleView.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    /** No gestures (seek/volume by swiping) in the stand-in. */
    public SuperPlayer setSupportGesture(boolean support) {
        return this;
    }

    /** Shows the player's own child with this id, if it has one. */
    public SuperPlayer showView(int viewId) {
        View view = findViewById(viewId);
        if (view != null) view.setVisibility(VISIBLE);
        return this;
    }

    public SuperPlayer onComplete(Runnable action) {
        completeAction = action;
        return this;
    }

    public void play(String url) {
        if (url == null || url.isEmpty()) return;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void onPause() {
        if (playing) {
            videoView.pause();
            pausedByHost = true;
        }
    }

    public void onResume() {
        if (pausedByHost) {
            videoView.start();
            pausedByHost = false;
        }
    }

    public void onDestroy() {
        videoView.stopPlayback();
        playing = false;
        pausedByHost = false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** In landscape, Back returns to portrait and is consumed; otherwise it is not. */
    public boolean onBackPressed() {
        if (landscape && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }
}

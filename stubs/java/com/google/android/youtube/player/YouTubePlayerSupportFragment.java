// Stand-in for the YouTube Android Player API's player fragment: it plays nothing, its view shows
// as text the state of its player (cued, playing, paused or released) and the cued video id.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private TextView screen;
    private String videoId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        screen.setGravity(Gravity.CENTER);
        screen.setTextColor(Color.WHITE);
        screen.setBackgroundColor(Color.BLACK);
        return screen;
    }

    /** Like the real one, reports success to the listener after this call returns. */
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        // The developer key is ignored and success always follows, unlike the real fragment, which
        // can report initialization failure.
        final YouTubePlayer player = new YouTubePlayer() {
            public void cueVideo(String id) {
                videoId = id;
                show("Cued");
            }

            public void play() {
                show("Playing");
            }

            public void pause() {
                show("Paused");
            }

            public void release() {
                show("Released");
            }
        };
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerSupportFragment.this, player, false);
            }
        });
    }

    private void show(String state) {
        if (screen != null) {
            screen.setText(state + ": " + videoId);
        }
    }
}

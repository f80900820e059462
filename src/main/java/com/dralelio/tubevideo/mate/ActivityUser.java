/*
 * Shows a user screen whose rl_recently and rl_far rows each open ActivityListVideo, passing
 * RECENTLY or FAVORITE as the int "data" extra so that one list screen serves both modes.
 */
package com.dralelio.tubevideo.mate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Opens the video list in one of two modes, passed to ActivityListVideo under the "data" extra as
 * RECENTLY or FAVORITE.
 */
public class ActivityUser extends AppCompatActivity implements View.OnClickListener {
    public final static int RECENTLY = 1;
    public final static int FAVORITE = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        initView();
    }

    /**
     * Registers this activity as the click listener for three rows; onClick then routes each click
     * by the clicked view's id.
     */
    private void initView(){
        findViewById(R.id.rl_recently).setOnClickListener(this);
        findViewById(R.id.rl_setting).setOnClickListener(this);
        findViewById(R.id.rl_far).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both cases build the same intent and differ only in the mode value, so the receiving
        // screen must read "data" as an int.
        switch (v.getId()){
            case R.id.rl_recently:
                Intent newRe = new Intent(this,ActivityListVideo.class);
                newRe.putExtra("data",RECENTLY);
                startActivity(newRe);
                break;
            case R.id.rl_far:
                Intent newFavorite = new Intent(this,ActivityListVideo.class);
                newFavorite.putExtra("data",FAVORITE);
                startActivity(newFavorite);
                break;
        }
    }
}

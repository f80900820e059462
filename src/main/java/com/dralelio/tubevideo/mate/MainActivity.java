/*
 * Hosts a three-tab pager of video lists above a YouTube player box that slides in and out as the
 * user taps items, switches tabs, closes the box or presses back. The player arrives
 * asynchronously through onInitializationSuccess, so each player call is guarded for null. The
 * visibility of llVideo is the shared state: tab changes, the close button, back presses and
 * onItemClick all read or change it. resumeVideo records whether leaving the first tab hid a
 * visible box, so that returning can bring it back. Visibility is also saved and restored across
 * recreation under the "data" key.
 */
package com.dralelio.tubevideo.mate;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.madrid.lona.abc.AFC;
import com.madrid.lona.abc.RateDialog;
import com.dralelio.tubevideo.mate.adapter.AdapterMain;

public class MainActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * Null until the YouTube fragment finishes initializing, and stays null if initialization
     * fails.
     */
    private YouTubePlayer player;
    /**
     * Set only when switching away from page 0 hides a visible box, and cleared when page 0 shows
     * it again.
     */
    private boolean resumeVideo;
    private LinearLayout llVideo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initView();
        setSupportActionBar(findViewById(R.id.toolbar));
        AFC.add(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_user){
            startActivity(new Intent(this,ActivityUser.class));
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);

        ViewPager vpMain = findViewById(R.id.vp_main);
        vpMain.setAdapter(new AdapterMain(getSupportFragmentManager()));
        TabLayout tab = findViewById(R.id.tab);
        tab.setupWithViewPager(vpMain);
        vpMain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: with the box visible on page 0, swiping to page 1 sets resumeVideo,
                // pauses and hides the box. Swiping on to page 2 finds the box already hidden and
                // does nothing. Going back to page 0 shows the box and resumes play.
                if(position!=0){
                    if(llVideo.getVisibility()==View.VISIBLE){
                        resumeVideo = true;
                        if (player != null) {
                            player.pause();
                        }
                        llVideo.setVisibility(View.INVISIBLE);
                        llVideo.startAnimation(AnimationUtils.loadAnimation(MainActivity.this,R.anim.down));
                    }
                }else{
                    if(resumeVideo){
                        resumeVideo = false;
                        llVideo.setVisibility(View.VISIBLE);
                        llVideo.startAnimation(AnimationUtils.loadAnimation(MainActivity.this,R.anim.up));
                        if (player != null) {
                            player.play();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Hides the box without setting resumeVideo, so returning to page 0 later does not reopen
        // it.
        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.pause();
                }
                llVideo.setVisibility(View.INVISIBLE);
                llVideo.startAnimation(AnimationUtils.loadAnimation(MainActivity.this,R.anim.down));
            }
        });

        // llVideo is assigned below; the listeners above only read it when they fire, which is
        // after initView returns.
        YouTubePlayerSupportFragment f = (YouTubePlayerSupportFragment) getSupportFragmentManager().
                findFragmentById(R.id.video_view);
        f.initialize("YOUR_YOUTUBE_API_KEY", this);
        // Starts hidden; onItemClick or a restored state makes it visible.
        llVideo = findViewById(R.id.video_box);
        llVideo.setVisibility(View.INVISIBLE);
    }

    /**
     * cueVideo loads the video without starting playback. If the player is not ready yet, the box
     * still opens but no video is cued.
     */
    public void onItemClick(String id){
        if(llVideo.getVisibility()==View.INVISIBLE) {
            llVideo.setVisibility(View.VISIBLE);
            llVideo.startAnimation(AnimationUtils.loadAnimation(this, R.anim.up));
        }
        if (player != null) {
            player.cueVideo(id);
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        player = youTubePlayer;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the raw View visibility constant so that onRestoreInstanceState can reapply it
        // over the INVISIBLE state set in initView.
        outState.putInt("data",llVideo.getVisibility());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        llVideo.setVisibility(savedInstanceState.getInt("data"));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open player box. Only when the box is already hidden does the rate
        // dialog get a turn, and the activity handles back normally only when showRate returns
        // false.
        if(llVideo.getVisibility()==View.VISIBLE){
            if (player != null) {
                player.pause();
            }
            llVideo.setVisibility(View.INVISIBLE);
            llVideo.startAnimation(AnimationUtils.loadAnimation(this, R.anim.down));
        }else{
            if(!RateDialog.build(this).showRate()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player on teardown; this is skipped if initialization never succeeded.
        if (player != null) {
            player.release();
        }
    }
}

/*
 * Shows a playlist's videos page by page and cues a tapped one in the embedded YouTube player.
 * onCreate hands the shared itemVideos list to the adapter, starts player initialization and calls
 * getData. getData requests one page of playlistItems on a LoadVideo task, and its onPostExecute
 * appends the rows and keeps the response so the next request can carry its nextPageToken. The
 * adapter's loadMore callback asks for another page only while flagLoad is clear. getData sets
 * flagLoad, and only a page that has a further token clears it. Subclasses override getData to
 * fill itemVideos another way.
 */
package com.dralelio.tubevideo.mate;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.dralelio.tubevideo.mate.adapter.AdapterFeatured;
import com.dralelio.tubevideo.mate.asynctask.LoadVideo;
import com.dralelio.tubevideo.mate.dialog.DialogLoading;
import com.dralelio.tubevideo.mate.item.ItemGet;
import com.dralelio.tubevideo.mate.item.ItemSnipet;
import com.dralelio.tubevideo.mate.until.Constant;
import com.dralelio.tubevideo.mate.until.ShareUntil;

import java.util.ArrayList;

/**
 * Videos of the playlist whose id comes in the "data" extra, titled by the "title" extra, paged by
 * nextPageToken; a tap cues the video in this screen's player.
 */
public class ActivityPlaylist extends AppCompatActivity implements AdapterFeatured.OnClickFeatured, YouTubePlayer.OnInitializedListener {
    /**
     * The same list object goes to the adapter, so rows appear by adding here and then calling
     * notifyDataSetChanged.
     */
    protected ArrayList<ItemSnipet> itemVideos;
    protected AdapterFeatured adapterFeatured;
    protected ShareUntil shareUntil;
    /**
     * Null until the posted initialization callback runs, so taps before then only record the
     * video.
     */
    private YouTubePlayer player;
    /**
     * The last successful page; it is null before the first one, which is how getData knows to
     * leave out pageToken.
     */
    private ItemGet itemGet;
    private boolean flagLoad;
    private DialogLoading dialogLoading;
    private TextView tvLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(getIntent().getStringExtra("title"));
        itemVideos = new ArrayList<>();
        shareUntil = new ShareUntil(this);
        dialogLoading = new DialogLoading(this);
        tvLoading = findViewById(R.id.tv_loading);
        RecyclerView rvVideo = findViewById(R.id.lv_music);
        rvVideo.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapterFeatured = new AdapterFeatured(this, this, itemVideos);
        rvVideo.setAdapter(adapterFeatured);
        YouTubePlayerSupportFragment f = (YouTubePlayerSupportFragment) getSupportFragmentManager().
                findFragmentById(R.id.video_view);
        f.initialize(Constant.DEVELOPER_KEY, this);
        // Called last, because both this getData and the overriding one notify adapterFeatured.
        getData();
    }

    protected void getData() {
        // flagLoad stays set after a failed, empty or last page, so loadMore requests nothing more.
        flagLoad = true;
        // The modal spinner is only for the first page; later pages use tvLoading, which loadMore
        // makes visible.
        if (itemVideos.size() == 0) {
            dialogLoading.show();
        }
        String url = Constant.API_URL + "playlistItems?key=" + Constant.DEVELOPER_KEY + "&part=snippet&playlistId="
                + getIntent().getStringExtra("data") + "&maxResults=19";
        if (itemGet != null) {
            url += "&pageToken=" + itemGet.nextPageToken;
        }
        new LoadVideo() {
            @Override
            protected void onPostExecute(ItemGet getls) {
                super.onPostExecute(getls);
                // Both indicators are hidden before the null check, so a failed request still
                // clears them.
                dialogLoading.cancelDialog();
                tvLoading.setVisibility(View.GONE);
                if (getls == null || getls.arrVideo == null) {
                    return;
                }
                itemGet = getls;
                // A missing token marks the last page: flagLoad stays true and further loadMore
                // calls do nothing.
                flagLoad = getls.nextPageToken == null;
                for (ItemSnipet video : getls.arrVideo) {
                    // drop entries without thumbnails
                    if (video.snippet.thumbnails != null) {
                        itemVideos.add(video);
                    }
                }
                adapterFeatured.notifyDataSetChanged();
            }
        }.execute(url);
    }

    @Override
    public void loadMore() {
        if (!flagLoad) {
            tvLoading.setVisibility(View.VISIBLE);
            getData();
        }
    }

    @Override
    public void onItemClick(int pos) {
        // Recorded before cueing, so the tap reaches the recently list even when the player is not
        // ready yet.
        shareUntil.updateRecently(itemVideos.get(pos));
        if (player != null) {
            player.cueVideo(itemVideos.get(pos).snippet.resourceId.videoId);
        }
    }

    @Override
    public void onLikeClick(int pos) {
        shareUntil.toggleLike(itemVideos.get(pos));
        adapterFeatured.updateLike();
    }

    @Override
    public void onMenuClick(int pos) {

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        player = youTubePlayer;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }
}

/*
 * Robolectric tests for MainActivity and its tabs against the sample data. They cover the featured
 * list's paging and failure handling, the player box with its close button, tab switches and back
 * presses, the like icon, and the recently list. They also cover restoring state before the player
 * and first page are ready, and the playlist and chart tabs opening ActivityPlaylist with the
 * tapped id and title. start() opens the activity and waits for the 19-row first page of the
 * featured list, which most tests build on. The player() text tells which video was cued and
 * whether it is playing or paused.
 */
package com.dralelio.tubevideo.mate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelio.tubevideo.mate.fragment.FragmentFeatured;
import com.dralelio.tubevideo.mate.fragment.FragmentPlaylist;
import com.dralelio.tubevideo.mate.item.ItemSnipet;
import com.dralelio.tubevideo.mate.until.Constant;
import com.dralelio.tubevideo.mate.until.ShareUntil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {
    private MainActivity activity;

    private RecyclerView start() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView featured = list(FragmentFeatured.class, R.id.lv_music);
        waitFor(() -> count(featured) == 19);
        return featured;
    }

    /**
     * Returns the first attached fragment of the type, or fails the test when none is attached.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private RecyclerView list(Class<? extends Fragment> type, int id) {
        return fragment(type).getView().findViewById(id);
    }

    /**
     * Reads the player fragment's view, whose text is the player state and the cued id, such as
     * "Cued: feat02".
     */
    private String player() {
        return ((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.video_view).getView()).getText().toString();
    }

    private int videoBox() {
        return activity.findViewById(R.id.video_box).getVisibility();
    }

    /**
     * Maps stored videos to their ids, so list order can be compared as one string.
     */
    private static ArrayList<String> ids(ArrayList<ItemSnipet> videos) {
        ArrayList<String> ids = new ArrayList<>();
        for (ItemSnipet video : videos) {
            ids.add(video.snippet.resourceId.videoId);
        }
        return ids;
    }

    @Test
    public void startShowsTitleTabsAndPagesTheFeaturedList() throws Exception {
        RecyclerView featured = start();
        assertEquals(activity.getString(R.string.app_name), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        TabLayout tab = activity.findViewById(R.id.tab);
        assertEquals(3, tab.getTabCount());
        assertEquals("Featured", tab.getTabAt(0).getText());
        assertEquals("Playlist", tab.getTabAt(1).getText());
        assertEquals("Charts", tab.getTabAt(2).getText());
        // By now the first page has arrived, so the modal loading dialog must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        scrollToEnd(featured);
        // the second page holds feat20 and feat21, which has no thumbnails
        waitFor(() -> count(featured) == 20);
        // feat21 is dropped for its missing thumbnails, so row 19 is feat20 and the count is 20,
        // not 21.
        TextView last = row(featured, 19, R.id.tv_name_featured);
        assertEquals("Featured Song 20", last.getText().toString());
        // the last page has no nextPageToken: binding its last row starts no request
        scrollToEnd(featured);
        // This gives time for any request to run; the count staying at 20 shows that none was
        // started.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, count(featured));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_loading).getVisibility());
    }

    @Test
    public void failedLoadEndsLoading() throws Exception {
        // Every request now goes to a path the server does not serve, so each load fails.
        Constant.API_URL = api + "missing/";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        RecyclerView featured = list(FragmentFeatured.class, R.id.lv_music);
        // The failed first page leaves the list without an adapter.
        assertNull(featured.getAdapter());
        // Calling loadMore after the failure must leave tv_loading hidden.
        fragment(FragmentFeatured.class).loadMore();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_loading).getVisibility());
    }

    @Test
    public void tapPlaysVideoAndRecordsItFirstInRecently() throws Exception {
        RecyclerView featured = start();
        // The box stays invisible until a video is tapped.
        assertEquals(View.INVISIBLE, videoBox());
        row(featured, 1, 0).performClick();
        row(featured, 0, 0).performClick();
        // Trace: feat02 gives [feat02], feat01 gives [feat01, feat02], and feat02 again gives
        // [feat02, feat01]: no duplicates, newest first.
        row(featured, 1, 0).performClick();
        assertEquals(View.VISIBLE, videoBox());
        assertEquals("Cued: feat02", player());
        assertEquals("[feat02, feat01]", ids(new ShareUntil(activity).arrRecently()).toString());
    }

    @Test
    public void likeIconTogglesTheLikedList() throws Exception {
        RecyclerView featured = start();
        ShareUntil shareUntil = new ShareUntil(activity);
        // Row views are fetched again after each click, because the like update rebinds the rows.
        row(featured, 2, R.id.im_like_featured).performClick();
        assertEquals("[feat03]", ids(shareUntil.arrVideoLike()).toString());
        ImageView like = row(featured, 2, R.id.im_like_featured);
        assertEquals(R.drawable.ic_like_choose, shadowOf(like.getDrawable()).getCreatedFromResId());

        like.performClick();
        assertTrue(shareUntil.arrVideoLike().isEmpty());
        like = row(featured, 2, R.id.im_like_featured);
        assertEquals(R.drawable.ic_like, shadowOf(like.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void playerBoxClosesHidesWithTheTabAndBackShowsRateOnce() throws Exception {
        RecyclerView featured = start();
        row(featured, 0, 0).performClick();
        // Closing hides the box and pauses the player rather than releasing it.
        activity.findViewById(R.id.close_button).performClick();
        assertEquals(View.INVISIBLE, videoBox());
        assertEquals("Paused: feat01", player());

        row(featured, 0, 0).performClick();
        ViewPager pager = activity.findViewById(R.id.vp_main);
        // Leaving the featured tab hides the box and pauses; returning shows the box and plays
        // again.
        pager.setCurrentItem(1);
        assertEquals(View.INVISIBLE, videoBox());
        assertEquals("Paused: feat01", player());
        pager.setCurrentItem(0);
        assertEquals(View.VISIBLE, videoBox());
        assertEquals("Playing: feat01", player());

        // The first back press closes a visible box, the next shows the rate dialog once, and the
        // one after that finishes the activity.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, videoBox());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void controlsAndLeavingBeforeThePlayerAndFirstPageAreReadyDoNotCrash() throws Exception {
        start();
        // onItemClick takes a video id here; the tap shows the box before the state is saved.
        activity.onItemClick("feat01");
        Bundle state = new Bundle();
        activity.onSaveInstanceState(state);
        // restored with the box shown; the player and the first page are not ready until the main
        // looper runs
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create(state).start()
                .restoreInstanceState(state).postCreate(state).resume();
        activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.vp_main);
        // Each control is used while the new activity has no player and no first page yet; any
        // exception fails the test.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        activity.findViewById(R.id.close_button).performClick();
        activity.onItemClick("feat02");
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, videoBox());
        // The loads started before destroy finish during waitFor, and no dialog may still be
        // showing after them.
        controller.pause().stop().destroy();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void playlistTabPagesTheChannelAndOpensAPlaylist() throws Exception {
        start();
        ((ViewPager) activity.findViewById(R.id.vp_main)).setCurrentItem(1);
        RecyclerView loaded = list(FragmentPlaylist.class, R.id.lv_music);
        // The playlist grid pages like the featured list: 19 rows, then 20 after scrolling to the
        // end.
        waitFor(() -> count(loaded) == 19);
        scrollToEnd(loaded);
        waitFor(() -> count(loaded) == 20);
        // a recreated view shows the loaded grid
        Fragment fragment = fragment(FragmentPlaylist.class);
        // Detaching and attaching destroy and recreate the fragment's view, while the fragment
        // itself stays.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // Looked up again, since the old RecyclerView went away with the old view.
        RecyclerView playlists = list(FragmentPlaylist.class, R.id.lv_music);
        assertEquals(20, count(playlists));

        // Row 1 must open ActivityPlaylist with that playlist's id as data and its name as title.
        row(playlists, 1, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityPlaylist.class.getName(), intent.getComponent().getClassName());
        assertEquals("PL9tY0BWXOZFv8JKRhQtU4elLD73E3kvvo", intent.getStringExtra("data"));
        assertEquals("Pop", intent.getStringExtra("title"));
    }

    @Test
    public void chartsTabSwitchesListsAndOpensTheTappedChart() throws Exception {
        start();
        ((ViewPager) activity.findViewById(R.id.vp_main)).setCurrentItem(2);
        // Idling lets the pager create the charts tab's view before rv_chart is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView charts = activity.findViewById(R.id.rv_chart);
        assertEquals(10, count(charts));

        // tv_popular swaps the 10 global charts for 8 popular ones, and tv_global swaps them back.
        activity.findViewById(R.id.tv_popular).performClick();
        assertEquals(8, count(charts));
        row(charts, 1, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityPlaylist.class.getName(), intent.getComponent().getClassName());
        assertEquals("PL9tY0BWXOZFu712crop5LYYzvxm_aY4Yi", intent.getStringExtra("data"));
        assertEquals("Country", intent.getStringExtra("title"));

        activity.findViewById(R.id.tv_global).performClick();
        assertEquals(10, count(charts));
        row(charts, 0, 0).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("PLuUrokoVSxlcgocBXbDF76yWd3YKWpOH9", intent.getStringExtra("data"));
        assertEquals("Billboard Hot 200", intent.getStringExtra("title"));
    }

    @Test
    public void userActionOpensActivityUser() throws Exception {
        start();
        // The user menu item must start ActivityUser.
        shadowOf(activity).clickMenuItem(R.id.action_user);
        assertEquals(ActivityUser.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

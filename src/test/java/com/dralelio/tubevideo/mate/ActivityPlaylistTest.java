/*
 * Robolectric tests for ActivityPlaylist against the sample playlist data. They check that the
 * title extra is shown and that the first page loads with the spinner closed. Scrolling to the end
 * must fetch the next page, a tap must cue and record the video, and an unknown playlist must end
 * with no rows.
 */
package com.dralelio.tubevideo.mate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.dralelio.tubevideo.mate.until.ShareUntil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityPlaylistTest extends AppTest {
    /**
     * Set by open, so each test can read the toolbar and player of the activity it last started.
     */
    private ActivityPlaylist activity;

    private RecyclerView open(String id, String title) {
        // as FragmentChart sends it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPlaylist.class)
                .putExtra("data", id).putExtra("title", title);
        activity = Robolectric.buildActivity(ActivityPlaylist.class, intent).setup().get();
        return activity.findViewById(R.id.lv_music);
    }

    @Test
    public void showsTitleAndPagesThePlaylist() throws Exception {
        RecyclerView videos = open("PLuUrokoVSxlcgocBXbDF76yWd3YKWpOH9", "Billboard Hot 200");
        assertEquals("Billboard Hot 200", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // The first request asks for maxResults=19, so the first page fills 19 rows.
        waitFor(() -> count(videos) == 19);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Hot Song 1", ((TextView) row(videos, 0, R.id.tv_name_featured)).getText().toString());
        scrollToEnd(videos);
        // Binding the last row triggers loadMore, and the second page adds one row, giving 20.
        waitFor(() -> count(videos) == 20);
        assertEquals("Hot Song 20", ((TextView) row(videos, 19, R.id.tv_name_featured)).getText().toString());
    }

    @Test
    public void tapCuesTheVideoAndRecordsItFirst() throws Exception {
        RecyclerView videos = open("PLuUrokoVSxlcgocBXbDF76yWd3YKWpOH9", "Billboard Hot 200");
        waitFor(() -> count(videos) == 19);
        // Row 2 holds hot03; the click both cues it and puts it at index 0 of the recently list.
        row(videos, 2, 0).performClick();
        TextView player = (TextView) activity.getSupportFragmentManager().findFragmentById(R.id.video_view).getView();
        assertEquals("Cued: hot03", player.getText().toString());
        assertEquals("hot03", new ShareUntil(activity).arrRecently().get(0).snippet.resourceId.videoId);
    }

    @Test
    public void unknownPlaylistGivesAnEmptyList() throws Exception {
        RecyclerView videos = open("PLunknown", "Unknown");
        // The dialog is dismissed before onPostExecute's null check, so it closes whatever the
        // server answers.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, count(videos));
    }
}

/*
 * Robolectric tests for the recently and liked lists. ActivityUser's rows must start
 * ActivityListVideo with the matching int extra, and each mode must show its stored list in order
 * under its own title. A tap must cue the video and move it to the front of the recently list.
 * Lists are seeded through ShareUntil before each activity is opened, because the activity reads
 * them once in getData.
 */
package com.dralelio.tubevideo.mate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dralelio.tubevideo.mate.item.ItemSnipet;
import com.dralelio.tubevideo.mate.until.ShareUntil;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityListVideoTest extends AppTest {

    /**
     * Builds videos whose title and videoId are both the given id, so rows and stored lists can be
     * compared by that one string; Gson reads the single-quoted JSON.
     */
    private static ArrayList<ItemSnipet> videos(String... ids) {
        ArrayList<ItemSnipet> videos = new ArrayList<>();
        for (String id : ids) {
            videos.add(new Gson().fromJson("{'snippet': {'title': '" + id + "', 'resourceId': {'videoId': '" + id
                    + "'}, 'thumbnails': {'default': {'url': ''}}}}", ItemSnipet.class));
        }
        return videos;
    }

    private static ActivityListVideo open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityListVideo.class).putExtra("data", mode);
        return Robolectric.buildActivity(ActivityListVideo.class, intent).setup().get();
    }

    /**
     * Returns the toolbar title followed by the row titles, for example "Recently [b, a]" after
     * seeding b and then a.
     */
    private static String shown(ActivityListVideo activity) {
        RecyclerView list = activity.findViewById(R.id.lv_music);
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            titles.add(((TextView) row(list, i, R.id.tv_name_featured)).getText().toString());
        }
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle() + " " + titles;
    }

    @Test
    public void userRowsOpenRecentlyAndFavorite() {
        ActivityUser user = Robolectric.buildActivity(ActivityUser.class).setup().get();
        user.findViewById(R.id.rl_recently).performClick();
        Intent intent = shadowOf(user).getNextStartedActivity();
        assertEquals(ActivityListVideo.class.getName(), intent.getComponent().getClassName());
        assertEquals(ActivityUser.RECENTLY, intent.getIntExtra("data", 0));
        user.findViewById(R.id.rl_far).performClick();
        assertEquals(ActivityUser.FAVORITE, shadowOf(user).getNextStartedActivity().getIntExtra("data", 0));
        // The settings row must start no activity here.
        user.findViewById(R.id.rl_setting).performClick();
        assertNull(shadowOf(user).getNextStartedActivity());
    }

    @Test
    public void eachModeListsItsStoredVideosInOrder() {
        // With nothing stored yet, both modes show their title and an empty list.
        assertEquals("Recently []", shown(open(ActivityUser.RECENTLY)));
        assertEquals("Favorite []", shown(open(ActivityUser.FAVORITE)));
        ShareUntil shareUntil = new ShareUntil(RuntimeEnvironment.getApplication());
        shareUntil.putArrRecently(videos("b", "a"));
        shareUntil.putArrLike(videos("c", "d", "e"));
        assertEquals("Recently [b, a]", shown(open(ActivityUser.RECENTLY)));
        assertEquals("Favorite [c, d, e]", shown(open(ActivityUser.FAVORITE)));
    }

    @Test
    public void tapCuesTheVideoAndMovesItFirstInRecently() {
        new ShareUntil(RuntimeEnvironment.getApplication()).putArrRecently(videos("b", "a"));
        ActivityListVideo activity = open(ActivityUser.RECENTLY);
        // row() idles the main looper first, which delivers the posted player callback, so the
        // click finds a player to cue.
        row(activity.findViewById(R.id.lv_music), 1, 0).performClick();
        TextView player = (TextView) activity.getSupportFragmentManager().findFragmentById(R.id.video_view).getView();
        assertEquals("Cued: a", player.getText().toString());
        // Tapping a, the second entry of [b, a], makes it first: [a, b].
        assertEquals("[a, b]", Arrays.toString(new ShareUntil(activity).arrRecently().stream().map(v -> v.snippet.title).toArray()));
    }
}

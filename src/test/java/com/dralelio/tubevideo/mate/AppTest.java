package com.dralelio.tubevideo.mate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dralelio.tubevideo.mate.until.Constant;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;

import youtube.data.YouTubeDataServer;

/** Points the app at the YouTube Data API stand-in, serving the sample data, before each test. */
public abstract class AppTest {
    /**
     * Static so the server starts once and later tests reuse its address.
     */
    static String api;

    @Before
    public void pointAtStandIn() throws Exception {
        if (api == null) {
            // URLs are built by appending "playlistItems?..." to this address, so it serves as the
            // API base.
            api = YouTubeDataServer.start("stubs/server/youtube-data.json");
        }
        // Reset before each test, as a test may point it elsewhere, as failedLoadEndsLoading does.
        Constant.API_URL = api;
    }

    /** Lets background loads finish and runs what they post to the main thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 20 ms sleep, letting the background thread finish, then 50 ms of
        // looper time: about 4 s real before failing.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Scrolls to the last row, so that it binds. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(count(list) - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T row(RecyclerView list, int position, int id) {
        // Scrolling first binds the row, so the view holder lookup finds it.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // id 0 means the row itself, e.g. to click it.
        return (T) (id == 0 ? row : row.findViewById(id));
    }
}

package com.dralelio.tubevideo.mate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: MainActivity under Robolectric against the YouTube Data API stand-in with the
 * sample data, and writes a screenshot of its first screen to target/. Run it with
 * {@code mvn test -Dtest=AppStart}; plain {@code mvn test} skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        // The featured list fills only as waitFor runs the posted results.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView featured = activity.findViewById(R.id.lv_music);
        waitFor(() -> count(featured) > 0);
        View screen = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes this draw real pixels of the whole window, toolbar included.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory, under Maven the module root; each run overwrites it.
        File file = new File("target/screenshot.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}

package com.syrovan.glitchvideo.glitchvideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.syrovan.glitchvideo.glitchvideomaker.activity.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does (Application App, then the launcher Splash), follows each screen
 * that starts the next, prints the screen it lands on and saves a picture of it to
 * target/launch.png. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Activity screen = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next;
        // getNextStartedActivity removes the intent it returns, so each hop is followed once. The
        // loop stops at the first screen that starts nothing.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            // The screen is built from the intent that started it, so its extras reach it.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        View root = screen.getWindow().getDecorView();
        // NATIVE graphics mode makes the draw produce real pixels. The decor view needs a non-zero
        // size after setup, or createBitmap throws.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // This path is relative to the working directory, which is the project root under Maven.
        File out = new File("target/launch.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Landed on " + screen.getClass().getSimpleName() + "; picture: " + out.getAbsolutePath());
    }
}

/*
 * Helpers shared by the Robolectric tests: freshStart resets the shared state, menu starts the
 * launcher screen, tap and tapMenu send touches, and page joins them to open a page. Every sound a
 * media player is given is appended to the static played list through Robolectric's media info
 * provider, which sound and lastSound let tests compare.
 */
package com.renlelin.bbxrenwu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts the app's screens as the app does, taps them and records the sounds they play. */
final class Screens {
    static final List<DataSource> played = new ArrayList<>();

    private Screens() {
    }

    /** A fresh start: nothing measured, INDEX saved as given, each sound recorded as it plays. */
    static void freshStart(int savedIndex) {
        // The width is static, so it would otherwise keep an earlier test's value.
        GameApp.SCREEN_WIDTH = 0;
        played.clear();
        // The provider is called with each source a shadow player is given, so recording here logs
        // every sound; returning a MediaInfo lets the shadow player go on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo();
        });
        // commit writes at once, so the screens built next read this INDEX.
        RuntimeEnvironment.getApplication().getSharedPreferences("settingInfo", Context.MODE_PRIVATE)
                .edit().putInt("INDEX", savedIndex).commit();
    }

    /** The launcher activity of the manifest, started from its launcher intent. */
    static MainActivity menu() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        return (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Taps the view at (x, y) in its own pixels. */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share one time and point, so the view sees a tap with no move.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the menu at a point of the 320x480 base screen. */
    static void tapMenu(MainActivity menu, float x, float y) {
        View main = menu.findViewById(R.id.main);
        // Example: with a 640-wide view and a 320 base, x 100 lands at pixel 200.
        tap(main, x * main.getWidth() / GameApp.CLICKED_X, y * main.getHeight() / GameApp.CLICKED_Y);
    }

    /** Page INDEX saved as given, opened from the menu's Start box. */
    static ActivityController<GameActivity> page(int index) throws Exception {
        freshStart(index);
        MainActivity menu = menu();
        // (200, 400) lies in the Start box, which starts the saved page.
        tapMenu(menu, 200, 400);
        Intent started = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(GameActivity.class, started).setup();
    }

    static DataSource sound(int resId) {
        // A raw resource's sound is logged under this form, so the result compares equal to the
        // matching played entry.
        return DataSource.toDataSource("android.resource://com.renlelin.bbxrenwu/" + resId);
    }

    static DataSource lastSound() {
        // Throws when nothing has been played.
        return played.get(played.size() - 1);
    }
}

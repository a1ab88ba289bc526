/*
 * Robolectric tests of the page screen, each opening a page through the menu as Screens.page does.
 * shownPage reads the picture of whichever image view is visible; tapPage turns a point of the
 * 320x480 page into screen pixels, with the page image at the bottom of the screen; finishFlip
 * runs the main looper two seconds so a flip can end.
 */
package com.renlelin.bbxrenwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adview.AdViewLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PageTest {

    private static int shownPage(GameActivity page) {
        ImageView img1 = page.findViewById(R.id.img1);
        ImageView shown = img1.getVisibility() == View.VISIBLE ? img1 : page.findViewById(R.id.img2);
        return shadowOf(shown.getBackground()).getCreatedFromResId();
    }

    /** Taps the page at a point of its 320x480 page space. */
    private static void tapPage(GameActivity page, int x, int y) {
        View main = page.findViewById(R.id.main);
        ImageView img1 = page.findViewById(R.id.img1);
        float imgHeight = img1.getHeight();
        // Example: y 40 on a 960-high image of a 1000-high screen maps to 1000 - 960 + 40.5 * 2 =
        // 121; the 0.5 aims at the middle of the base pixel, so an edge value stays on the edge
        // after scaling.
        Screens.tap(main, (x + 0.5f) * GameApp.SCALE_X,
                GameApp.SCREEN_HEIGHT - imgHeight + (y + 0.5f) * imgHeight / 480);
    }

    private static void flip(GameActivity page, int button) {
        page.findViewById(button).performClick();
    }

    private static void finishFlip() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aTapPlaysTheSoundOfItsRegion() throws Exception {
        GameActivity page = Screens.page(12).get();
        assertEquals(R.drawable.ipage12, shownPage(page));
        assertEquals(Screens.sound(R.raw.page12vcn), Screens.lastSound());

        // a point on the edge of two boxes plays the first box's sound
        int[][] taps = {{100, 40}, {100, 63}, {100, 200}, {100, 300}, {100, 350}, {100, 420}, {5, 200}};
        int[] sounds = {R.raw.page12_1cn, R.raw.page12_1cn, R.raw.page12_2cn, R.raw.page12_2cn,
                R.raw.page12_3cn, R.raw.page12_4cn, R.raw.page12vcn};
        for (int i = 0; i < taps.length; i++) {
            tapPage(page, taps[i][0], taps[i][1]);
            assertEquals("tap " + i, Screens.sound(sounds[i]), Screens.lastSound());
        }
    }

    @Test
    public void nextAndPrevFlipThePage() throws Exception {
        GameActivity page = Screens.page(12).get();
        flip(page, R.id.next);
        flip(page, R.id.next);
        // Two quick taps on next flip just once: the speech stays that of page 12 until the flip
        // ends, and then page 13 is shown and spoken.
        assertEquals(Screens.sound(R.raw.page12vcn), Screens.lastSound());
        finishFlip();
        assertEquals(R.drawable.ipage13, shownPage(page));
        assertEquals(Screens.sound(R.raw.page13vcn), Screens.lastSound());

        flip(page, R.id.prev);
        finishFlip();
        assertEquals(R.drawable.ipage12, shownPage(page));
        assertEquals(Screens.sound(R.raw.page12vcn), Screens.lastSound());
    }

    @Test
    public void noPrevOnTheFirstPageAndNoNextOnTheLast() throws Exception {
        int[][] ends = {{1, R.id.prev, R.drawable.ipage1}, {44, R.id.next, R.drawable.ipage44}};
        for (int[] end : ends) {
            GameActivity page = Screens.page(end[0]).get();
            // At each end the button is gone, and a click on it anyway neither moves the page nor
            // plays a sound.
            assertEquals(View.GONE, page.findViewById(end[1]).getVisibility());
            int sounds = Screens.played.size();
            flip(page, end[1]);
            finishFlip();
            assertEquals(end[2], shownPage(page));
            assertEquals(sounds, Screens.played.size());
        }
    }

    @Test
    public void pageButtonsSaveCloseAndChoose() throws Exception {
        ActivityController<GameActivity> controller = Screens.page(20);
        GameActivity page = controller.get();
        LinearLayout adView = page.findViewById(R.id.adView);
        // The ad banner is put in the adView layout as its first child.
        assertTrue(adView.getChildAt(0) instanceof AdViewLayout);

        flip(page, R.id.next);
        finishFlip();
        page.findViewById(R.id.select).performClick();
        assertTrue(page.isFinishing());
        Intent choice = shadowOf(page).getNextStartedActivity();
        assertEquals(ChoiceActivity.class.getName(), choice.getComponent().getClassName());
        // The saved INDEX is read only after pause, and is 21 after one flip from 20.
        controller.pause();
        assertEquals(21, page.getSharedPreferences("settingInfo", Context.MODE_PRIVATE).getInt("INDEX", 0));

        GameActivity other = Screens.page(3).get();
        other.findViewById(R.id.home).performClick();
        assertTrue(other.isFinishing());
    }
}

/*
 * Robolectric tests of the instruction screen and the bookcase page. background reads the resource
 * id a view's background drawable was made from, and the sound log kept by Screens shows which
 * screen played a sound.
 */
package com.renlelin.bbxrenwu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstructionAndMoreTest {

    private static int background(InstructionActivity instruction) {
        return shadowOf(instruction.findViewById(R.id.main).getBackground()).getCreatedFromResId();
    }

    @Test
    public void theInstructionsAreShownAndSpokenAndTheEndIsShown() throws Exception {
        Screens.freshStart(1);
        InstructionActivity instructions = Robolectric.buildActivity(InstructionActivity.class,
                new Intent().putExtra("TYPE", 0)).setup().get();
        assertEquals(R.drawable.ipage0, background(instructions));
        assertEquals(Screens.sound(R.raw.pagesm), Screens.lastSound());

        InstructionActivity end = Robolectric.buildActivity(InstructionActivity.class,
                new Intent().putExtra("TYPE", 1)).setup().get();
        assertEquals(R.drawable.ipageend, background(end));
        // freshStart(1) cleared the log, so a single entry means the TYPE 1 screen played nothing
        // after TYPE 0's speech.
        assertEquals(1, Screens.played.size());
    }

    @Test
    public void moreShowsTheBookcasePage() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        WebView webView = more.findViewById(R.id.webview);
        // The shadow web view records the address it was given.
        assertEquals(GameApp.URL, shadowOf(webView).getLastLoadedUrl());
    }
}

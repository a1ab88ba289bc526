/*
 * Robolectric tests of the cover screen. choice() saves INDEX 7, starts the menu, taps it, then
 * builds a ChoiceActivity directly; tapCover clicks a position, checks that the screen closes and
 * returns the intent it started. The tests check the cover list, that middle covers open their
 * page with its index and the end covers open the instructions.
 */
package com.renlelin.bbxrenwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlelin.bbxrenwu.ui.CoverFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoiceTest {

    private static ChoiceActivity choice() throws Exception {
        Screens.freshStart(7);
        Screens.tapMenu(Screens.menu(), 10, 10);
        return Robolectric.buildActivity(ChoiceActivity.class).setup().get();
    }

    private static Intent tapCover(ChoiceActivity choice, int position) {
        CoverFlow covers = choice.cf;
        // The selected view is passed for every position, so only the position and id decide what
        // the click opens.
        covers.performItemClick(covers.getSelectedView(), position, position);
        assertTrue(choice.isFinishing());
        return shadowOf(choice).getNextStartedActivity();
    }

    @Test
    public void aCoverOpensItsPage() throws Exception {
        ChoiceActivity choice = choice();
        RelativeLayout main = choice.findViewById(R.id.main);
        CoverFlow covers = choice.cf;
        // The cover flow must be the layout's last child, drawn above every other view.
        assertEquals(covers, main.getChildAt(main.getChildCount() - 1));
        // 46 covers: instructions at 0, the end at 45 and pages 1 to 44 between, so the saved
        // INDEX 7 is the cover selected on opening.
        assertEquals(46, covers.getCount());
        assertEquals(7, covers.getSelectedItemPosition());
        ImageView cover = (ImageView) covers.getSelectedView();
        BitmapDrawable picture = (BitmapDrawable) cover.getDrawable();
        assertTrue(picture.getBitmap().getHeight() > 80);

        Intent page = tapCover(choice, 7);
        assertEquals(GameActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(7, page.getIntExtra("INDEX", 0));
    }

    @Test
    public void theFirstAndLastCoversOpenTheInstructions() throws Exception {
        Intent first = tapCover(choice(), 0);
        assertEquals(InstructionActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(0, first.getIntExtra("TYPE", -1));
        Intent last = tapCover(choice(), 45);
        assertEquals(InstructionActivity.class.getName(), last.getComponent().getClassName());
        assertEquals(1, last.getIntExtra("TYPE", -1));
    }

    @Test
    public void homeClosesTheChoice() throws Exception {
        ChoiceActivity choice = choice();
        choice.findViewById(R.id.home).performClick();
        assertTrue(choice.isFinishing());
    }
}

/*
 * Robolectric tests of the menu and of the R class. The first test taps the menu outside its boxes
 * and on the lower right corners of the Start and More boxes and checks which screen each tap
 * starts; the second checks every R field's id names a resource of the same type and name.
 */
package com.renlelin.bbxrenwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void startAndMoreBoxesOpenTheirScreens() throws Exception {
        Screens.freshStart(12);
        MainActivity menu = Screens.menu();
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        // The menu's sound is the first entry logged after the fresh start.
        assertEquals(Screens.sound(R.raw.bj), Screens.lastSound());

        // (100, 300) lies in neither box, so no screen is started.
        Screens.tapMenu(menu, 100, 300);
        assertNull(shadowOf(menu).getNextStartedActivity());

        // the lower right corner of the Start box, then of the More box
        Screens.tapMenu(menu, 319, 435);
        Intent start = shadowOf(menu).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), start.getComponent().getClassName());
        // The Start box opens the page saved by freshStart(12).
        assertEquals(12, start.getIntExtra("INDEX", 0));

        Screens.tapMenu(menu, 318, 479);
        Intent more = shadowOf(menu).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
    }

    @Test
    public void everyFieldOfRNamesTheResourceBuiltUnderItsNumber() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // The fields are static, so getInt is given no object.
                int id = field.getInt(null);
                assertEquals(type.getSimpleName() + "/" + field.getName(),
                        resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
            }
        }
    }
}

/*
 * Checks where the launch screen sends the user, and how back behaves on the main screen. launch()
 * builds a fresh WelcomeActivity and asserts which screen it starts next. Calling it twice shows
 * that the first launch leads to the guide and a later one to main. The guide test pages to the
 * last page and clicks it. The stored-user test waits for the welcome screen to finish on its own.
 * The back test sends two back presses with the drawer open.
 */
package com.DalvaVo.campus;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;

import com.DalvaVo.campus.activity.GideActivity;
import com.DalvaVo.campus.activity.MainActivity;
import com.DalvaVo.campus.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the launcher dispatches to the guide, the welcome or the main screen. */
public class StartTest extends Jobs {

    /**
     * Throws NullPointerException rather than failing the assertion if the welcome screen starts
     * nothing. The intent is returned so a caller can start the guide exactly as the welcome
     * screen asked.
     */
    private static Intent launch(Class<? extends Activity> expected) {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void firstUseShowsTheGuideThenMain() {
        Intent guide = launch(GideActivity.class);
        // A second welcome instance in the same test goes to main, so the first launch is
        // remembered beyond the activity that saw it.
        launch(MainActivity.class);
        // the last guide page opens the main screen
        GideActivity activity = Robolectric.buildActivity(GideActivity.class, guide).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.vp_gide);
        // Index 3 is the last page. Passing false skips the scroll animation, so idling the looper
        // is enough to lay the page out.
        pager.setCurrentItem(3, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Every child with a click listener is clicked, so the test does not depend on which view
        // the last page uses.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStoredUserIsWelcomedThenMain() throws Exception {
        // One launch first, so the following welcome screen does not route to the guide.
        launch(GideActivity.class);
        logIn(false, "小明");
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen stays open to show the stored name instead of moving on at once.
        assertFalse(welcome.isFinishing());
        assertEquals("小明", ((android.widget.TextView) welcome.findViewById(R.id.tv_name)).getText().toString());
        // Finishing happens later, so the test waits for it before reading the started intent.
        waitFor(welcome::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    /** On the main screen back first closes the open drawer; only then does it ask before leaving. */
    @Test
    public void backClosesTheDrawerFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // On the first press the drawer closes and no toast exists yet, so the latest toast is
        // null. On the second press the drawer is already shut, so the exit prompt appears but the
        // screen is not finished.
        for (int i = 0; i < 2; i++) {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            // Runs tasks posted up to one second ahead so the key handling settles before the
            // drawer is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            drawer.computeScroll(); // a frame: the drawer slides shut as it draws
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            assertEquals(i == 0 ? null : "再按一次退出程序", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(main.isFinishing());
    }
}

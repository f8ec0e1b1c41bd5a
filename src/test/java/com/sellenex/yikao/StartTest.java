/*
 * Checks the launch path: the splash waits a second and then starts the home screen, or stays and
 * shows a dialog when there is no network. The first test waits until four BaseFragment pages
 * exist, then switches the bottom navigation to the mine tab and finds the fragment left unhidden.
 * Timing comes from the main looper's clock, which Robolectric advances only when the test idles
 * it.
 */
package com.sellenex.yikao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.sellenex.yikao.ui.activity.HomeActivity;
import com.sellenex.yikao.ui.activity.SplashActivity;
import com.sellenex.yikao.ui.base.BaseFragment;
import com.sellenex.yikao.ui.fragment.MineFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: the launcher leads to the home screen, whose four tabs each show their page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Runs once before any test in the class, so both tests share what Net.server sets up.
     */
    @BeforeClass
    public static void server() {
        Net.server();
    }

    @Test
    public void splashLeadsToHomeWithFourTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs only the work already due on the main looper, without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity()); // the splash shows for a second first
        // Moving the clock on by one second releases the splash's delayed start of the home
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // the four tabs' pages come after the device registers (Glide may add a fragment of its own)
        Net.until(() -> home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseFragment).count() == 4);
        BottomNavigationView tabs = home.findViewById(R.id.bnv_home_bottom);
        assertEquals(4, tabs.getMenu().size());
        // Selecting the tab in code runs the same listener as a tap, and the idle lets the
        // fragment transaction finish.
        tabs.setSelectedItemId(R.id.action_mine);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        // The loop keeps the last fragment that is not hidden; after the switch that must be the
        // mine page.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (!f.isHidden()) shown = f;
        assertTrue(shown instanceof MineFragment);
    }

    @Test
    public void splashWithoutNetworkOffersSettingsAndStays() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check report that the device is offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds is longer than the normal one-second splash delay, so any start of the home
        // screen would already have happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertTrue(splash.getAlertDialog().isShowing());
    }
}

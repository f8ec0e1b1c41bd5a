package com.sellenex.yikao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sellenex.yikao.ui.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @BeforeClass
    public static void server() {
        Net.server();
    }

    @Test
    public void homePage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Net.until(() -> home.getSupportFragmentManager().getFragments().size() == 4);
        RecyclerView lives = home.findViewById(R.id.rv_fragment_lives);
        RecyclerView rec = home.findViewById(R.id.rv_fragment_recommended);
        RecyclerView info = home.findViewById(R.id.rv_fragment_info);
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); try { Thread.sleep(50);} catch (Exception e) {} }
        System.out.println("PROBE lives " + lives.getAdapter() + " " + (lives.getAdapter() == null ? -1 : lives.getAdapter().getItemCount()) + " children " + lives.getChildCount() + " h " + lives.getHeight() + " vis " + lives.isShown());
        System.out.println("PROBE rec " + (rec.getAdapter() == null ? -1 : rec.getAdapter().getItemCount()) + " children " + rec.getChildCount() + " h " + rec.getHeight());
        System.out.println("PROBE info " + (info.getAdapter() == null ? -1 : info.getAdapter().getItemCount()) + " children " + info.getChildCount() + " h " + info.getHeight());
    }
}

package com.sellenex.yikao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.sellenex.yikao.adapter.AddressListAdpater;
import com.sellenex.yikao.userbean.shoppingAddressBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The two older versions open, as a push message or another app would start them: nothing in the program routes to them. */
@RunWith(RobolectricTestRunner.class)
public class OldVersionsTest {
    @BeforeClass
    public static void server() {
        Net.server();
    }

    @Test
    public void olderMvpHomeOpens() {
        Activity main = Robolectric.buildActivity(com.sellenex.yikao.ui.activity.MainActivity.class).setup().get();
        Net.until(() -> true);
        assertFalse(main.isFinishing());
    }

    @Test
    public void oldestHomeOpensAndAsksForAnExam() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.until(() -> true);
        assertEquals(main, MainActivity.instance);
        Intent next = shadowOf(main).getNextStartedActivity(); // no exam chosen yet
        assertEquals(TitleActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(TitleActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void addressListKeepsTheDefaultAddressDefaultWhenItsRowBindsAgain() {
        shoppingAddressBean home = new shoppingAddressBean();
        home.setIs_default("Y");
        AddressListAdpater adapter = new AddressListAdpater(RuntimeEnvironment.getApplication(), new ArrayList<>(List.of(home)));
        View row = adapter.getView(0, null, null);
        adapter.getView(0, row, null);
        assertTrue(((CheckBox) row.findViewById(R.id.imgbtn_setdefault)).isChecked());
        assertEquals("Y", home.getIs_default()); // the edit screen is handed this flag
    }
}

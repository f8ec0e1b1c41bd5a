/*
 * Robolectric tests that drive the account screens end to end: registering, logging in, resetting
 * and changing the password, settings, and the profile editors. Each test builds an activity,
 * types into its fields and taps its buttons through the helpers at the bottom, then waits with
 * Net.until before asserting on toasts, finishing screens and the saved login flag. A screen
 * started by a tap is picked up with shadowOf(...).getNextStartedActivity() and built again from
 * that intent, so one flow can cross several activities. The JSON answers of Net.post and
 * Net.member confirm what was stored.
 */
package com.sellenex.yikao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.sellenex.yikao.ui.activity.GetPwdActivity;
import com.sellenex.yikao.ui.activity.HomeActivity;
import com.sellenex.yikao.ui.activity.LogionActivity;
import com.sellenex.yikao.ui.activity.ResistActivity;
import com.sellenex.yikao.ui.activity.SetActivity;
import com.sellenex.yikao.ui.activity.SetDataActivity;
import com.sellenex.yikao.ui.activity.SetPwdActivity;
import com.sellenex.yikao.ui.activity.SetSexActivity;
import com.sellenex.yikao.ui.activity.SettingActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The account: register, log in, reset and change the password, settings, the profile on the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Because this is a JUnit rule, Net.loggedOut() wraps every test method in the class.
     */
    @Rule
    public final TestRule loggedOut = Net.loggedOut();

    /**
     * Runs once before any test in the class, so all the tests share what Net.server() sets up.
     */
    @BeforeClass
    public static void server() {
        Net.server();
    }

    @Test
    public void registerWithSmsCode() {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
        ResistActivity reg = Robolectric.buildActivity(ResistActivity.class).setup().get();
        // Tapping register on the empty form has to be refused with the empty-content toast.
        click(reg, R.id.tv_regist_regist);
        assertEquals("注册内容不可以为空,请仔细检查", Net.toast());

        String phone = Net.newPhone();
        // The request counts as answered once the activity holds a code in getMCode().
        askCode(reg, R.id.et_regiest_phone, phone, R.id.tv_regiest_code, () -> reg.getMCode() != null);
        // Picks a code that cannot match. If the real code is 000000 the test types 000001,
        // otherwise it types 000000, so registration has to fail.
        type(reg, R.id.et_regiest_code, reg.getMCode().equals("000000") ? "000001" : "000000");
        type(reg, R.id.et_logion_pwd, "abc123");
        click(reg, R.id.tv_regist_regist);
        Net.until(() -> "验证码错误".equals(Net.toast()));
        // Login state 0 shows that the failed attempt created no account.
        assertEquals(0, Net.post("Login/login", "phone", phone, "password", "abc123").get("state").getAsInt());

        // A fresh screen asks for a new code, and this time the code the activity holds is typed
        // back.
        ResistActivity again = Robolectric.buildActivity(ResistActivity.class).setup().get();
        askCode(again, R.id.et_regiest_phone, phone, R.id.tv_regiest_code, () -> again.getMCode() != null);
        type(again, R.id.et_regiest_code, again.getMCode()); // the code the SMS carries
        type(again, R.id.et_logion_pwd, "abc123");
        click(again, R.id.tv_regist_regist);
        // Success shows as the screen finishing, followed by the success toast and a login answer
        // with state 1.
        Net.until(again::isFinishing);
        assertEquals("注册成功", Net.toast());
        assertEquals(1, Net.post("Login/login", "phone", phone, "password", "abc123").get("state").getAsInt());

        // a taken phone gets no code, and the code button is not locked by a countdown
        ResistActivity taken = Robolectric.buildActivity(ResistActivity.class).setup().get();
        // For a phone that is already taken, the condition is the refusal toast instead of a held
        // code.
        askCode(taken, R.id.et_regiest_phone, phone, R.id.tv_regiest_code, () -> "该手机号已被注册".equals(Net.toast()));
        assertTrue(taken.findViewById(R.id.tv_regiest_code).isClickable());
    }

    @Test
    public void loginFromMineTabShowsTheUser() {
        // Net.register returns the phone of an account whose password is the one given, as the
        // later login with abc123 shows.
        String phone = Net.register("abc123");
        ActivityController<HomeActivity> home = mineTab();
        RecyclerView items = home.get().findViewById(R.id.recy_mine_iteam);
        items.getChildAt(0).performClick(); // 我的订单 asks for a login
        // While logged out, the tap has to start LogionActivity. Its intent is then used to build
        // that screen.
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(LogionActivity.class.getName(), next.getComponent().getClassName());

        LogionActivity login = Robolectric.buildActivity(LogionActivity.class, next).setup().get();
        type(login, R.id.et_logion_phone, phone);
        type(login, R.id.et_logion_pwd, "wrong1");
        click(login, R.id.tv_logion_logion);
        Net.until(() -> "手机号或密码错误".equals(Net.toast()));
        // A wrong password keeps the login screen open.
        assertFalse(login.isFinishing());
        type(login, R.id.et_logion_pwd, "abc123");
        click(login, R.id.tv_logion_logion);
        Net.until(login::isFinishing);
        // is_logon in the default SPUtils store must be true after a good login.
        assertTrue(SPUtils.getInstance().getBoolean("is_logon"));

        // After a pause and resume, the home screen has to show the new login. The default name is
        // 学员 followed by the phone's characters from index 7 on.
        home.pause().resume();
        TextView name = home.get().findViewById(R.id.tv_mine_name);
        Net.until(() -> name.getText().toString().equals("学员" + phone.substring(7)));
        // A new account shows a balance of 0.00.
        assertEquals("0.00", Net.text(home.get(), R.id.tv_mine_money));
        assertEquals(phone, SPUtils.getInstance().getString("phone"));
    }

    @Test
    public void resetForgottenPasswordBySms() {
        String phone = Net.register("abc123");
        GetPwdActivity unknown = Robolectric.buildActivity(GetPwdActivity.class).setup().get();
        // An unknown phone is refused with the not-registered toast, and no code is held.
        askCode(unknown, R.id.et_regiest_phone, Net.newPhone(), R.id.tv_regiest_code, () -> "该手机号尚未注册".equals(Net.toast()));

        GetPwdActivity reset = Robolectric.buildActivity(GetPwdActivity.class).setup().get();
        askCode(reset, R.id.et_regiest_phone, phone, R.id.tv_regiest_code, () -> reset.getMCode() != null);
        type(reset, R.id.et_regiest_code, reset.getMCode());
        type(reset, R.id.et_logion_pwd, "reset77");
        click(reset, R.id.tv_regist_regist);
        Net.until(reset::isFinishing);
        assertEquals("密码修改成功", Net.toast());
        // The old password now fails with state 0, and the new one logs in with state 1.
        assertEquals(0, Net.post("Login/login", "phone", phone, "password", "abc123").get("state").getAsInt());
        assertEquals(1, Net.post("Login/login", "phone", phone, "password", "reset77").get("state").getAsInt());
    }

    @Test
    public void changePasswordFromSettings() {
        // Net.login returns the phone it logged in with, so it can be chained onto Net.register.
        String phone = Net.login(Net.register("abc123"), "abc123");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.tv_setpwd);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetPwdActivity.class.getName(), next.getComponent().getClassName());

        SetPwdActivity change = Robolectric.buildActivity(SetPwdActivity.class, next).setup().get();
        askCode(change, R.id.et_setpwd_phone, phone, R.id.tv_setpwd_getcode, () -> change.getMCode() != null);
        type(change, R.id.et_setpwd_code, change.getMCode());
        type(change, R.id.et_setpwd_pwd, "newpw1");
        click(change, R.id.tv_setpwd_ok);
        Net.until(change::isFinishing);
        assertEquals("修改密码成功", Net.toast());
        assertEquals(1, Net.post("Login/login", "phone", phone, "password", "newpw1").get("state").getAsInt());
    }

    @Test
    public void settingsShowVersionClearCacheAndLogOut() throws IOException {
        Net.login(Net.register("abc123"), "abc123");
        // A 4096-byte file in the app's cache directory makes sure the cache size shown is not 0K
        // before clearing.
        File junk = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The version row is expected to read v1.0.
        assertEquals("v1.0", Net.text(settings, R.id.tv_setting_versions));
        assertNotEquals("0K", Net.text(settings, R.id.tv_setting_clears));
        click(settings, R.id.tv_clear);
        // Clearing has to update the row to 0K at once, with no wait, and delete the file.
        assertEquals("0K", Net.text(settings, R.id.tv_setting_clears));
        assertFalse(junk.exists());

        // Logging out finishes the settings screen and clears is_logon.
        click(settings, R.id.tv_setting_exits);
        assertTrue(settings.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("is_logon"));
        // the server refuses the blank token, so the Mine tab shows the logged-out state and asks for login
        ActivityController<HomeActivity> home = mineTab();
        // The signature row is where the logged-out text appears.
        TextView sign = home.get().findViewById(R.id.tv_mine_gexing);
        Net.until(() -> sign.getText().toString().equals("登录后获取您炫酷的签名"));
        ((RecyclerView) home.get().findViewById(R.id.recy_mine_iteam)).getChildAt(1).performClick();
        // The second Mine row also asks for a login once the user is logged out.
        assertEquals(LogionActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileEditsShowAfterReturning() {
        String phone = Net.login(Net.register("abc123"), "abc123");
        ActivityController<HomeActivity> home = mineTab();
        TextView name = home.get().findViewById(R.id.tv_mine_name);
        Net.until(() -> name.getText().toString().equals("学员" + phone.substring(7)));

        // Tapping the name opens the nickname editor, filled with the current name.
        name.performClick();
        SetActivity nick = Robolectric.buildActivity(SetActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        assertEquals("学员" + phone.substring(7), Net.text(nick, R.id.et_set_input));
        // An empty entry is refused with a toast, and then 小明 is saved.
        type(nick, R.id.et_set_input, "");
        click(nick, R.id.tv_set_ok);
        assertEquals("请输入要填写的内容", Net.toast());
        type(nick, R.id.et_set_input, "小明");
        click(nick, R.id.tv_set_ok);
        Net.until(nick::isFinishing);
        assertEquals("修改成功", Net.toast());
        home.pause().resume();
        Net.until(() -> name.getText().toString().equals("小明"));

        click(home.get(), R.id.tv_mine_click);
        Intent data = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SetDataActivity.class.getName(), data.getComponent().getClassName());
        SetDataActivity profile = Robolectric.buildActivity(SetDataActivity.class, data).setup().get();
        // The profile screen fills its nickname row only after a wait, and the new nickname has to
        // be there.
        Net.until(() -> "小明".equals(Net.text(profile, R.id.tv_setdata_nicheng)));
        click(profile, R.id.ll_setdata_sex);
        SetSexActivity sex = Robolectric.buildActivity(SetSexActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        click(sex, R.id.tv_setsex_ok);
        // The first tap on OK comes before any radio button is checked.
        assertEquals("请重新选择", Net.toast()); // nothing chosen yet
        click(sex, R.id.rb_setsex_nv);
        click(sex, R.id.tv_setsex_ok);
        Net.until(sex::isFinishing);
        // The member info has to hold both edits, sex 女 and nickname 小明.
        JsonObject me = Net.member("Member/getmeminfo").getAsJsonObject("data");
        assertEquals("女", me.get("sex").getAsString());
        assertEquals("小明", me.get("nick_name").getAsString());
    }

    @Test
    public void savedNameSexAndIdCardShowInTheirRowsAndEditors() {
        Net.login();
        // Sex and ID number are saved through Net.member before any screen opens, so the profile
        // screen can only show them from what it loads.
        Net.member("Member/setinfo", "sex", "女");
        Net.member("Member/setinfo", "idcard", "110101199001011234");
        // The controller is kept so that the profile screen can be paused and resumed later.
        ActivityController<SetDataActivity> profile = Robolectric.buildActivity(SetDataActivity.class).setup();
        click(profile.get(), R.id.ll_setdata_name);
        SetActivity name = Robolectric.buildActivity(SetActivity.class, shadowOf(profile.get()).getNextStartedActivity()).setup().get();
        type(name, R.id.et_set_input, "王小明");
        click(name, R.id.tv_set_ok);
        Net.until(name::isFinishing);
        assertEquals("修改成功", Net.toast());

        // After resuming, the new name appears after a wait, and sex and ID number have to be
        // shown as well.
        profile.pause().resume();
        Net.until(() -> "王小明".equals(Net.text(profile.get(), R.id.tv_setdata_name)));
        assertEquals("女", Net.text(profile.get(), R.id.tv_setdata_sex));
        assertEquals("110101199001011234", Net.text(profile.get(), R.id.tv_setdata_idcard));
        // each editor opens on the current value
        click(profile.get(), R.id.ll_setdata_name);
        SetActivity again = Robolectric.buildActivity(SetActivity.class, shadowOf(profile.get()).getNextStartedActivity()).setup().get();
        assertEquals("王小明", Net.text(again, R.id.et_set_input));
        click(profile.get(), R.id.ll_setdata_idcard);
        SetActivity idcard = Robolectric.buildActivity(SetActivity.class, shadowOf(profile.get()).getNextStartedActivity()).setup().get();
        assertEquals("110101199001011234", Net.text(idcard, R.id.et_set_input));
        click(profile.get(), R.id.ll_setdata_sex);
        SetSexActivity sex = Robolectric.buildActivity(SetSexActivity.class, shadowOf(profile.get()).getNextStartedActivity()).setup().get();
        // The sex editor has to open with the 女 button already checked.
        assertTrue(((RadioButton) sex.findViewById(R.id.rb_setsex_nv)).isChecked());
    }

    // ---- helpers

    /** HomeActivity after the device registered, on its Mine tab */
    private static ActivityController<HomeActivity> mineTab() {
        // Waits until at least four fragments are attached before switching tabs.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Net.until(() -> home.get().getSupportFragmentManager().getFragments().size() >= 4);
        ((BottomNavigationView) home.get().findViewById(R.id.bnv_home_bottom)).setSelectedItemId(R.id.action_mine);
        // More than one Mine row means the list is laid out, so its rows can be clicked by index.
        Net.until(() -> ((RecyclerView) home.get().findViewById(R.id.recy_mine_iteam)).getChildCount() > 1);
        return home;
    }

    /** types the phone and taps the code button, then waits for the answer */
    private static void askCode(Activity a, int phoneId, String phone, int buttonId, java.util.function.BooleanSupplier answered) {
        type(a, phoneId, phone);
        click(a, buttonId);
        Net.until(answered);
    }

    /**
     * setText puts the text straight into the field, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Net.idle is called after every tap, so the checks that follow a click, such as the toasts,
     * come after it.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Net.idle();
    }
}

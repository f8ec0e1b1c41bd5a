package com.sellenex.yikao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellenex.yikao.cloudclassdemo.login.PolyvCloudClassLoginActivity;
import com.sellenex.yikao.ui.activity.ClassActivity;
import com.sellenex.yikao.ui.activity.DownLoadVideoActivity;
import com.sellenex.yikao.ui.activity.GetLiveActivity;
import com.sellenex.yikao.ui.activity.LiveActivity;
import com.sellenex.yikao.ui.activity.LiveVideoActivity;
import com.sellenex.yikao.ui.activity.LogionActivity;
import com.sellenex.yikao.ui.activity.PlayerActivity;
import com.sellenex.yikao.ui.activity.PublicsActivity;
import com.sellenex.yikao.ui.activity.VideoClassActivity;
import com.sellenex.yikao.ui.activity.VideoDetailActivity;
import com.sellenex.yikao.ui.fragment.VideoDirectoryFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** Video and live jobs: course videos, my videos, lives, my lives, downloads played offline. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp") // a phone tall enough to show the four lives without scrolling
public class VideoTest {
    @BeforeClass
    public static void server() {
        Net.server();
    }

    // ------------------------------------------------------------------ 1. watch a course video

    @Test
    public void courseVideoShowsIntroAndPlaysTheChosenChapters() throws Exception {
        login();
        VideoDetailActivity a = detail("202", "证券法律法规入门公开课");
        until(() -> "0.00".equals(text(a, R.id.tv_videodetail_price)));
        ExpandableListView chapters = chapters(a);
        assertEquals("第一讲 证券法概览", ((VideoDirectoryFragment) fragment(a)).getAdapaters().getGroup(0).getCatalog_name());

        chooseLesson(chapters, 0, 0);
        assertEquals("vc20211", a.getVideoId());
        assertEquals(View.GONE, a.getView_show().getVisibility());
        assertEquals(View.VISIBLE, a.getRl_play().getVisibility());
        assertTrue(a.getPlayer().isPlaying());

        chooseLesson(chapters, 0, 1); // changing the chapter plays that one
        assertEquals("vc20212", a.getVideoId());
        assertTrue(a.getPlayer().isPlaying());
    }

    @Test
    public void lockedChapterAsksToBuyAndTheCourseGoesToTheCartOnce() throws Exception {
        login();
        VideoDetailActivity a = detail("201", "金融市场基础知识精讲");
        ExpandableListView chapters = chapters(a);
        chooseLesson(chapters, 0, 1); // 1.2 is not free: the server sends no video code
        assertEquals("请购买该课程视频", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.getView_show().getVisibility());
        assertFalse(a.getPlayer().isPlaying());

        a.findViewById(R.id.tv_videodetails_addshopping).performClick();
        until(() -> "1".equals(text(a, R.id.tv_title_num)));
        assertEquals("加入购物车成功", toast());
        a.findViewById(R.id.tv_videodetails_addshopping).performClick();
        until(() -> "该课程已在购物车中".equals(toast()));
    }

    // ------------------------------------------------------------------ 2. my video courses, and the public ones

    @Test
    public void myVideoCourseOpensItsPage() throws Exception {
        login();
        ClassActivity c = Robolectric.buildActivity(ClassActivity.class).setup().get();
        until(() -> find(c.getWindow().getDecorView(), "银行从业公共基础串讲") != null);
        VideoClassActivity v = (VideoClassActivity) next(tap(c, "银行从业公共基础串讲"), VideoClassActivity.class);
        assertEquals("银行从业公共基础串讲", text(v, R.id.tv_videoclass_title));
        WebView page = v.findViewById(R.id.web_videoclass_content);
        assertEquals(System.getProperty("yikao.server") + "html/course/204", shadowOf(page).getLastLoadedUrl());

        PublicsActivity p = Robolectric.buildActivity(PublicsActivity.class).setup().get();
        until(() -> find(p.getWindow().getDecorView(), "银行从业公共基础串讲") != null);
        VideoClassActivity open = (VideoClassActivity) next(tap(p, "银行从业公共基础串讲"), VideoClassActivity.class);
        assertEquals("银行从业公共基础串讲", text(open, R.id.tv_videoclass_title));
    }

    // ------------------------------------------------------------------ 3. lives

    @Test
    public void liveBookFreeBuyPaidAndEnterTheRoomOnceBooked() throws Exception {
        login();
        LiveActivity list = lives();
        assertEquals("预约", rowText(list, "证券从业考前冲刺直播", R.id.tv_live_see));
        GetLiveActivity free = (GetLiveActivity) next(tap(list, "证券从业考前冲刺直播"), GetLiveActivity.class);
        TextView use = free.findViewById(R.id.tv_live_sates);
        until(() -> shadowOf(use).getOnClickListener() != null); // after the server said "not booked"
        assertEquals("预约", use.getText().toString());
        use.performClick();
        until(() -> "预约成功".equals(use.getText().toString()));
        assertEquals("Y", member("Zhibo/getyuyue", "courseid", "301").get("msg").getAsString());

        GetLiveActivity paid = (GetLiveActivity) next(tap(list, "证券法律法规精讲直播课"), GetLiveActivity.class);
        TextView buy = paid.findViewById(R.id.tv_live_sates);
        until(() -> "购买".equals(buy.getText().toString()));
        buy.performClick();
        until(() -> "加入购物车成功，赶快去看看吧！".equals(toast()));
        boolean inCart = false;
        for (JsonElement e : member("Cart/getcart").getAsJsonObject("data").getAsJsonArray("carinfo")) {
            inCart |= "304".equals(e.getAsJsonObject().get("course_id").getAsString());
        }
        assertTrue(inCart);

        member("Zhibo/yuyue", "courseid", "302");
        LiveActivity again = lives();
        assertEquals("直播中", rowText(again, "金融市场基础知识答疑直播", R.id.tv_live_see));
        PolyvCloudClassLoginActivity room = (PolyvCloudClassLoginActivity) next(tap(again, "金融市场基础知识答疑直播"), PolyvCloudClassLoginActivity.class);
        assertEquals("房间号：zb302", text(room, R.id.tv_cloudclass_room));
    }

    @Test
    public void loggedOutUserIsSentToLoginForChaptersAndLives() throws Exception {
        SPUtils.getInstance().clear();
        VideoDetailActivity a = detail("201", "金融市场基础知识精讲");
        assertEquals(View.VISIBLE, a.findViewById(R.id.cons_layout).getVisibility());

        LiveActivity list = Robolectric.buildActivity(LiveActivity.class).setup().get();
        until(() -> find(list.getWindow().getDecorView(), "证券从业考前冲刺直播") != null);
        next(tap(list, "证券从业考前冲刺直播"), LogionActivity.class);
    }

    // ------------------------------------------------------------------ 4. my lives

    @Test
    public void myLivesShowTheirStateAndOpenRoomOrReplay() throws Exception {
        login();
        member("Zhibo/yuyue", "courseid", "302");
        member("Zhibo/yuyue", "courseid", "303");
        LiveVideoActivity a = Robolectric.buildActivity(LiveVideoActivity.class).setup().get();
        until(() -> find(a.getWindow().getDecorView(), "基金从业备考经验分享") != null);
        assertEquals("直播中", rowText(a, "金融市场基础知识答疑直播", R.id.tv_live_sate));
        assertEquals("已结束", rowText(a, "基金从业备考经验分享", R.id.tv_live_sate));
        PolyvCloudClassLoginActivity room = (PolyvCloudClassLoginActivity) next(tap(a, "金融市场基础知识答疑直播"), PolyvCloudClassLoginActivity.class);
        assertEquals("房间号：zb302", text(room, R.id.tv_cloudclass_room));
        Intent replay = shadowOf(tap(a, "基金从业备考经验分享")).getNextStartedActivity();
        assertEquals(VideoClassActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("303", replay.getStringExtra("courseIds"));
    }

    // ------------------------------------------------------------------ 5. downloads, played offline

    @Test
    public void cachedVideoPlaysOfflineAndAMissingOneDoesNot() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "EKWangCCDownload");
        dir.mkdirs();
        Files.write(new File(dir, "-第一章-1.1 金融市场的概念-.mp4").toPath(), new byte[]{0, 0, 0, 24});
        DownLoadVideoActivity d = Robolectric.buildActivity(DownLoadVideoActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) d.findViewById(R.id.vp_download_tabs)).setCurrentItem(1);
        settle();
        PlayerActivity p = (PlayerActivity) next(tap(d, "-第一章-1.1 金融市场的概念-.mp4"), PlayerActivity.class);
        DWMediaPlayer player = surfaceShown(p);
        assertTrue(player.isPlaying());
        p.findViewById(R.id.iv_play).performClick();
        assertFalse(player.isPlaying());

        Intent gone = new Intent().putExtra("courseName", "gone.mp4");
        PlayerActivity missing = Robolectric.buildActivity(PlayerActivity.class, gone).setup().get();
        assertEquals("抱歉，没有找到该视频!", toast());
        assertFalse(surfaceShown(missing).isPlaying());
    }

    // ------------------------------------------------------------------ helpers

    /** the window system hands the player its surface, as a device would once the view is drawn */
    private static DWMediaPlayer surfaceShown(PlayerActivity p) {
        TextureView surface = p.findViewById(R.id.playerSurfaceView);
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 640, 360);
        settle();
        return ReflectionHelpers.getField(p, "player");
    }

    private static VideoDetailActivity detail(String id, String name) {
        Intent i = new Intent().putExtra("courseIds", id).putExtra("courseName", name);
        VideoDetailActivity a = Robolectric.buildActivity(VideoDetailActivity.class, i).setup().get();
        settle();
        return a;
    }

    private static Object fragment(VideoDetailActivity a) {
        for (Object f : a.getSupportFragmentManager().getFragments()) if (f instanceof VideoDirectoryFragment) return f;
        throw new AssertionError("no directory page");
    }

    private static ExpandableListView chapters(VideoDetailActivity a) {
        VideoDirectoryFragment f = (VideoDirectoryFragment) fragment(a);
        until(() -> f.getAdapaters() != null);
        settle();
        return a.findViewById(R.id.expand_videodirectry_list);
    }

    private static void chooseLesson(ExpandableListView list, int group, int child) {
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(new View(list.getContext()), flat, 0);
        settle();
    }

    private static LiveActivity lives() {
        LiveActivity a = Robolectric.buildActivity(LiveActivity.class).setup().get();
        until(() -> find(a.getWindow().getDecorView(), "证券从业考前冲刺直播") != null);
        return a;
    }

    /** the text of a view in the list row that shows the given title */
    private static String rowText(Activity a, String title, int id) {
        View v = find(a.getWindow().getDecorView(), title);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** taps the view showing the text (or its nearest clickable parent), like a finger would */
    private static Activity tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        settle();
        return a;
    }

    private static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(expected, i).setup().get();
        settle();
        return a;
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** the latest toast's text: ToastUtils shows it in its own view */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        StringBuilder s = new StringBuilder();
        texts(t.getView(), s);
        return s.toString();
    }

    private static void texts(View v, StringBuilder s) {
        if (v instanceof TextView) s.append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), s);
    }

    /** waits for replies as Net.until does, letting the main looper's clock run so layout passes happen */
    private static void until(java.util.function.BooleanSupplier condition) {
        Net.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** a second of the main looper's time: posted work and layout passes run */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // ------------------------------------------------------------------ the member, through the server

    /** registers a new member through the server and stores the login as LogionActivity does */
    static void login() throws Exception {
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        String code = call("Login/getcode", "type", "reg", "phone", phone).get("data").getAsString();
        call("Register/reg", "phone", phone, "password", "secret", "ucode", code);
        JsonObject data = call("Login/login", "phone", phone, "password", "secret").getAsJsonObject("data");
        SPUtils sp = SPUtils.getInstance();
        sp.put("phone", phone);
        sp.put("meid", data.get("member_id").getAsString());
        sp.put("token", data.get("token").getAsString());
        sp.put("is_logon", true);
    }

    /** a call made as the logged-in member */
    private static JsonObject member(String path, String... kv) throws Exception {
        String[] all = new String[kv.length + 4];
        System.arraycopy(kv, 0, all, 0, kv.length);
        all[kv.length] = "memid";
        all[kv.length + 1] = SPUtils.getInstance().getString("meid");
        all[kv.length + 2] = "token";
        all[kv.length + 3] = SPUtils.getInstance().getString("token");
        return call(path, all);
    }

    /** POSTs a form to the stand-in server and returns its JSON reply */
    private static JsonObject call(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("yikao.server") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}

/*
 * Covers the video and live features against the test server: course detail playback and buying,
 * collections, class and public courses, booking and buying lives, my lives, and downloads played
 * offline. Most waits go through the local until, which moves the main looper's clock forward by
 * 50 ms before each check so that posted work and layout passes run between server replies. The
 * next helper checks which activity a tap started and builds that activity from the started
 * intent, so each step of a flow runs on a real activity. Playback needs a surface that
 * Robolectric never draws, so surfaceShown calls the TextureView's listener itself and then reads
 * the private player field.
 */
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
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.google.gson.JsonElement;
import com.sellenex.yikao.cloudclassdemo.login.PolyvCloudClassLoginActivity;
import com.sellenex.yikao.ui.activity.ClassActivity;
import com.sellenex.yikao.ui.activity.DownLoadVideoActivity;
import com.sellenex.yikao.ui.activity.GetLiveActivity;
import com.sellenex.yikao.ui.activity.LiveActivity;
import com.sellenex.yikao.ui.activity.LiveVideoActivity;
import com.sellenex.yikao.ui.activity.LogionActivity;
import com.sellenex.yikao.ui.activity.MyCollectionActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

/** Video and live jobs: course videos, my videos, lives, my lives, downloads played offline. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp") // a phone tall enough to show the four lives without scrolling
public class VideoTest {
    /**
     * Runs once before any test in the class, so all tests share what Net.server sets up.
     */
    @BeforeClass
    public static void server() {
        Net.server();
    }

    // ------------------------------------------------------------------ 1. watch a course video

    @Test
    public void courseVideoShowsIntroAndPlaysTheChosenChapters() throws Exception {
        // The detail is opened by a member, so chapter clicks reach the server's video codes.
        Net.login();
        VideoDetailActivity a = detail("202", "证券法律法规入门公开课");
        // A price of 0.00 marks the loaded state of this free course.
        until(() -> "0.00".equals(Net.text(a, R.id.tv_videodetail_price)));
        ExpandableListView chapters = chapters(a);
        // The directory fragment's adapter holds the chapter groups, and group 0 is the first
        // lecture.
        assertEquals("第一讲 证券法概览", ((VideoDirectoryFragment) fragment(a)).getAdapaters().getGroup(0).getCatalog_name());

        // Chapter 1, section 1 of the free course.
        chooseLesson(chapters, 0, 0);
        // The section's video code is what the player is started with.
        assertEquals("vc20211", a.getVideoId());
        // Playing hides the intro cover and shows the player layout.
        assertEquals(View.GONE, a.getView_show().getVisibility());
        assertEquals(View.VISIBLE, a.getRl_play().getVisibility());
        assertTrue(a.getPlayer().isPlaying());

        chooseLesson(chapters, 0, 1); // changing the chapter plays that one
        assertEquals("vc20212", a.getVideoId());
        assertTrue(a.getPlayer().isPlaying());
    }

    @Test
    public void lockedChapterAsksToBuyAndTheCourseGoesToTheCartOnce() throws Exception {
        Net.login();
        VideoDetailActivity a = detail("201", "金融市场基础知识精讲");
        ExpandableListView chapters = chapters(a);
        chooseLesson(chapters, 0, 1); // 1.2 is not free: the server sends no video code
        // With no code, the page shows a toast and keeps the intro cover, and the player stays
        // stopped.
        assertEquals("请购买该课程视频", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.getView_show().getVisibility());
        assertFalse(a.getPlayer().isPlaying());

        // The first add puts the course in the cart, and the cart badge in the title bar changes
        // to 1.
        a.findViewById(R.id.tv_videodetails_addshopping).performClick();
        until(() -> "1".equals(Net.text(a, R.id.tv_title_num)));
        assertEquals("加入购物车成功", Net.toast());
        // A second add of the same course is refused with a message instead of adding it again.
        a.findViewById(R.id.tv_videodetails_addshopping).performClick();
        until(() -> "该课程已在购物车中".equals(Net.toast()));
    }

    @Test
    public void collectedVideosAreListedInMyCollectionsAndLeaveItWhenUncollected() throws Exception {
        // Clearing saved settings logs the user out, so collecting sends them to login.
        SPUtils.getInstance().clear();
        VideoDetailActivity guest = detail("201", "金融市场基础知识精讲");
        guest.findViewById(R.id.rl_videodetails_addshoucang).performClick();
        assertEquals(LogionActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        Net.login();
        // The collect helper waits for both the toast and the box's reloaded state.
        collect(detail("201", "金融市场基础知识精讲"), "收藏成功", true);
        VideoDetailActivity last = detail("202", "证券法律法规入门公开课");
        collect(last, "收藏成功", true);
        Net.member("Course/setcollect", "courseid", "101"); // a question bank

        ActivityController<MyCollectionActivity> mine = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        RecyclerView videos = mine.get().findViewById(R.id.recy_mycollection_recyclerlib);
        RecyclerView banks = mine.get().findViewById(R.id.recy_mycollection_recyclervideo);
        // The collected videos are listed in the order they were collected.
        until(() -> Net.texts(videos).equals(Arrays.asList("金融市场基础知识精讲", "证券法律法规入门公开课")));

        // Tapping a row's title opens that course's detail page.
        VideoDetailActivity again = (VideoDetailActivity) next(Net.tap(mine.get(), "金融市场基础知识精讲"), VideoDetailActivity.class);
        assertEquals("201", again.getCourse_id());
        // The box is checked only after the reopened detail has loaded its collected state.
        until(() -> ((RadioButton) again.findViewById(R.id.rb_videodetails_addshoucang)).isChecked());
        collect(again, "已取消收藏", false);

        mine.pause().resume(); // back on the list, which reloads
        until(() -> Net.texts(videos).equals(Arrays.asList("证券法律法规入门公开课")));

        collect(last, "已取消收藏", false); // the last one: the list empties, the bank stays
        // The current adapter is kept so the wait below can see the bank list replaced by a new
        // reply.
        Object banksShown = banks.getAdapter();
        mine.pause().resume();
        until(() -> Net.texts(videos).isEmpty() && banks.getAdapter() != banksShown); // both replies are in
        assertTrue(Net.texts(banks).contains("金融市场基础知识题库"));
        Net.member("Course/setcollect", "courseid", "101"); // and the bank
        mine.pause().resume();
        until(() -> Net.texts(banks).isEmpty());
    }

    // ------------------------------------------------------------------ 2. my video courses, and the public ones

    @Test
    public void myVideoCourseOpensItsPage() throws Exception {
        // The class list is per member, so the user logs in first.
        Net.login();
        ClassActivity c = Robolectric.buildActivity(ClassActivity.class).setup().get();
        until(() -> Net.find(c.getWindow().getDecorView(), "银行从业公共基础串讲") != null);
        VideoClassActivity v = (VideoClassActivity) next(Net.tap(c, "银行从业公共基础串讲"), VideoClassActivity.class);
        assertEquals("银行从业公共基础串讲", Net.text(v, R.id.tv_videoclass_title));
        WebView page = v.findViewById(R.id.web_videoclass_content);
        // The intro page address is the value of the yikao.server system property, then
        // html/course/, then the course id, here 204.
        assertEquals(System.getProperty("yikao.server") + "html/course/204", shadowOf(page).getLastLoadedUrl());
        // Chapter titles and section titles come out in list order once every chapter is expanded.
        assertEquals(Arrays.asList("公共基础串讲", "银行体系概述", "银行主要业务"), sections(v));

        PublicsActivity p = Robolectric.buildActivity(PublicsActivity.class).setup().get();
        until(() -> Net.find(p.getWindow().getDecorView(), "银行从业公共基础串讲") != null);
        // The public list opens the same class page for the same course.
        VideoClassActivity open = (VideoClassActivity) next(Net.tap(p, "银行从业公共基础串讲"), VideoClassActivity.class);
        assertEquals("银行从业公共基础串讲", Net.text(open, R.id.tv_videoclass_title));
    }

    // ------------------------------------------------------------------ 3. lives

    @Test
    public void liveBookFreeBuyPaidAndEnterTheRoomOnceBooked() throws Exception {
        // Booking and buying both need a member.
        Net.login();
        LiveActivity list = lives();
        // The list row shows 预约 for a free live that is not booked yet.
        assertEquals("预约", rowText(list, "证券从业考前冲刺直播", R.id.tv_live_see));
        GetLiveActivity free = (GetLiveActivity) next(Net.tap(list, "证券从业考前冲刺直播"), GetLiveActivity.class);
        TextView use = free.findViewById(R.id.tv_live_sates);
        until(() -> shadowOf(use).getOnClickListener() != null); // after the server said "not booked"
        assertEquals("预约", use.getText().toString());
        use.performClick();
        until(() -> "预约成功".equals(Net.toast())); // the label may turn 已预约 at once: the page reloads on resume
        // The server now reports the free live 301 as booked for this member.
        assertEquals("Y", Net.member("Zhibo/getyuyue", "courseid", "301").get("msg").getAsString());

        GetLiveActivity paid = (GetLiveActivity) next(Net.tap(list, "证券法律法规精讲直播课"), GetLiveActivity.class);
        TextView buy = paid.findViewById(R.id.tv_live_sates);
        // A paid live shows 购买 instead of 预约.
        until(() -> "购买".equals(buy.getText().toString()));
        buy.performClick();
        until(() -> "加入购物车成功，赶快去看看吧！".equals(Net.toast()));
        boolean inCart = false;
        // The cart must contain the paid live's course, 304.
        for (JsonElement e : Net.member("Cart/getcart").getAsJsonObject("data").getAsJsonArray("carinfo")) {
            inCart |= "304".equals(e.getAsJsonObject().get("course_id").getAsString());
        }
        assertTrue(inCart);

        // Booking 302 directly on the server; the list is then reopened so it loads the new state.
        Net.member("Zhibo/yuyue", "courseid", "302");
        LiveActivity again = lives();
        // A booked live that is on air shows 直播中, and tapping it opens the room login.
        assertEquals("直播中", rowText(again, "金融市场基础知识答疑直播", R.id.tv_live_see));
        PolyvCloudClassLoginActivity room = (PolyvCloudClassLoginActivity) next(Net.tap(again, "金融市场基础知识答疑直播"), PolyvCloudClassLoginActivity.class);
        // The room number shown is built from the live's id, here zb302.
        assertEquals("房间号：zb302", Net.text(room, R.id.tv_cloudclass_room));
    }

    @Test
    public void loggedOutUserIsSentToLoginForChaptersAndLives() throws Exception {
        // No settings means no member is logged in.
        SPUtils.getInstance().clear();
        VideoDetailActivity a = detail("201", "金融市场基础知识精讲");
        // A logged-out viewer sees this layout on the course detail.
        assertEquals(View.VISIBLE, a.findViewById(R.id.cons_layout).getVisibility());

        LiveActivity list = Robolectric.buildActivity(LiveActivity.class).setup().get();
        until(() -> Net.find(list.getWindow().getDecorView(), "证券从业考前冲刺直播") != null);
        // A live row tapped while logged out leads to the login screen.
        next(Net.tap(list, "证券从业考前冲刺直播"), LogionActivity.class);
    }

    // ------------------------------------------------------------------ 4. my lives

    @Test
    public void myLivesShowTheirStateAndOpenRoomOrReplay() throws Exception {
        Net.login();
        // Books two lives: 302 is on air and 303 has ended.
        Net.member("Zhibo/yuyue", "courseid", "302");
        Net.member("Zhibo/yuyue", "courseid", "303");
        LiveVideoActivity a = Robolectric.buildActivity(LiveVideoActivity.class).setup().get();
        until(() -> Net.find(a.getWindow().getDecorView(), "基金从业备考经验分享") != null);
        // The state label comes from the same row as the title.
        assertEquals("直播中", rowText(a, "金融市场基础知识答疑直播", R.id.tv_live_sate));
        assertEquals("已结束", rowText(a, "基金从业备考经验分享", R.id.tv_live_sate));
        PolyvCloudClassLoginActivity room = (PolyvCloudClassLoginActivity) next(Net.tap(a, "金融市场基础知识答疑直播"), PolyvCloudClassLoginActivity.class);
        assertEquals("房间号：zb302", Net.text(room, R.id.tv_cloudclass_room));
        // An ended live opens its replay as a class page, and the extra settle lets that start
        // finish before it is checked.
        Net.tap(a, "基金从业备考经验分享");
        settle();
        VideoClassActivity replay = (VideoClassActivity) next(a, VideoClassActivity.class);
        assertEquals(Arrays.asList("直播回放", "备考经验分享（上）", "备考经验分享（下）"), sections(replay));
    }

    // ------------------------------------------------------------------ 5. downloads, played offline

    @Test
    public void downloadedSectionIsCachedAndPlaysOfflineAndAMissingOneDoesNot() throws Exception {
        // Downloads are written to external storage, which has to report itself as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Net.login();
        Intent course = new Intent().putExtra("courseIds", "202").putExtra("course_names", "证券法律法规入门公开课");
        VideoClassActivity v = Robolectric.buildActivity(VideoClassActivity.class, course).setup().get();
        // Waits until the sections are loaded and expanded, so the download buttons exist.
        sections(v);
        v.findViewById(R.id.aciv_child_lock).performClick(); // the first section's download button
        assertEquals("文件已加入下载队列", Net.toast());
        // Pressing download again for the same section is refused because the file is already
        // queued or saved.
        v.findViewById(R.id.aciv_child_lock).performClick();
        assertEquals("文件已存在", Net.toast());

        DownLoadVideoActivity d = Robolectric.buildActivity(DownLoadVideoActivity.class).setup().get();
        // Progress text must read a non-zero amount over the 524 kB total, such as 12 kB/524 kB,
        // which shows bytes are arriving.
        until(() -> d.findViewById(R.id.tv_downloading_sate) != null && "下载中".equals(Net.text(d, R.id.tv_downloading_sate))
                && Net.text(d, R.id.tv_downlading_size).matches("[1-9].*/524 kB"));
        assertEquals("证券法的立法目的", Net.text(d, R.id.tv_downloading_title));
        // The downloading list empties when the file is complete.
        until(() -> ((RecyclerView) d.findViewById(R.id.recy_downloading_recyvler)).getAdapter().getItemCount() == 0);

        DownLoadVideoActivity again = Robolectric.buildActivity(DownLoadVideoActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) again.findViewById(R.id.vp_download_tabs)).setCurrentItem(1);
        settle();
        // The saved file name joins the chapter title and the section title between dashes, with
        // .mp4 at the end.
        PlayerActivity p = (PlayerActivity) next(Net.tap(again, "-第一讲 证券法概览-证券法的立法目的-.mp4"), PlayerActivity.class);
        // Playback begins only after the surface is handed over.
        DWMediaPlayer player = surfaceShown(p);
        assertTrue(player.isPlaying());
        // The play button toggles, so pressing it while playing pauses the player.
        p.findViewById(R.id.iv_play).performClick();
        assertFalse(player.isPlaying());

        Intent gone = new Intent().putExtra("courseName", "gone.mp4");
        // A file name that is not among the downloads gives a not-found toast.
        PlayerActivity missing = Robolectric.buildActivity(PlayerActivity.class, gone).setup().get();
        assertEquals("抱歉，没有找到该视频!", Net.toast());
        // Even with a surface available, nothing plays for the missing file.
        assertFalse(surfaceShown(missing).isPlaying());
    }

    // ------------------------------------------------------------------ helpers

    /** the chapters and sections a VideoClassActivity lists, once loaded, each chapter opened */
    private static java.util.List<String> sections(VideoClassActivity a) {
        // The list's adapter is filled after the server reply, so an empty group count means not
        // loaded yet.
        ExpandableListView list = a.findViewById(R.id.elv_videoclass_content);
        until(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        // Collapsed chapters hide their sections, and Net.texts reads only the rows on screen.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) list.expandGroup(i);
        // Gives the expanded rows a layout pass before their text is read.
        settle();
        return Net.texts(list);
    }

    /** the window system hands the player its surface, as a device would once the view is drawn */
    private static DWMediaPlayer surfaceShown(PlayerActivity p) {
        TextureView surface = p.findViewById(R.id.playerSurfaceView);
        // Passes a fresh SurfaceTexture at 640x360 to the view's own listener, which is where the
        // player gets its surface.
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 640, 360);
        settle();
        // The player is a private field of the activity, so it is read through reflection.
        return ReflectionHelpers.getField(p, "player");
    }

    private static VideoDetailActivity detail(String id, String name) {
        // The detail takes the course id and name as extras.
        Intent i = new Intent().putExtra("courseIds", id).putExtra("courseName", name);
        VideoDetailActivity a = Robolectric.buildActivity(VideoDetailActivity.class, i).setup().get();
        settle();
        return a;
    }

    /** taps the detail's 收藏 and waits for the server's message and the reloaded state */
    private static void collect(VideoDetailActivity a, String message, boolean collected) {
        // Tapping the row layout, not the RadioButton, runs the page's collect toggle.
        RadioButton box = a.findViewById(R.id.rb_videodetails_addshoucang);
        a.findViewById(R.id.rl_videodetails_addshoucang).performClick();
        until(() -> message.equals(Net.toast()) && box.isChecked() == collected);
    }

    private static Object fragment(VideoDetailActivity a) {
        // Returns Object so callers cast it; a missing directory page fails the test with a clear
        // message.
        for (Object f : a.getSupportFragmentManager().getFragments()) if (f instanceof VideoDirectoryFragment) return f;
        throw new AssertionError("no directory page");
    }

    private static ExpandableListView chapters(VideoDetailActivity a) {
        VideoDirectoryFragment f = (VideoDirectoryFragment) fragment(a);
        // The adapter is set when the chapters reply arrives, and the settle then lays out the
        // rows.
        until(() -> f.getAdapaters() != null);
        settle();
        return a.findViewById(R.id.expand_videodirectry_list);
    }

    private static void chooseLesson(ExpandableListView list, int group, int child) {
        // Turns a group and child into a row index; for example, with group 0 open and no header
        // rows, child 1 is row 2 (group row 0, child 0 at 1).
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // Passes a throwaway view with id 0, which is enough for the list to call the page's child
        // click handling.
        list.performItemClick(new View(list.getContext()), flat, 0);
        settle();
    }

    private static LiveActivity lives() {
        LiveActivity a = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // The list counts as loaded once the first live's title is found in the window.
        until(() -> Net.find(a.getWindow().getDecorView(), "证券从业考前冲刺直播") != null);
        return a;
    }

    /** the text of a view in the list row that shows the given title */
    private static String rowText(Activity a, String title, int id) {
        // Finds the title's view, then walks up its parents until one contains the wanted id,
        // which is the row.
        View v = Net.find(a.getWindow().getDecorView(), title);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        // Within that row, findViewById returns the row's own label.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** the activity a tap started, once its work has settled */
    private static Activity next(Activity from, Class<? extends Activity> expected) {
        settle();
        // The settle lets a click whose start was posted or delayed reach startActivity before the
        // intent is read.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        // Builds the expected activity from the intent that was actually started, so its extras
        // are the ones the tap sent.
        Activity a = Robolectric.buildActivity(expected, i).setup().get();
        settle();
        return a;
    }

    /** waits for replies as Net.until does, letting the main looper's clock run so layout passes happen */
    private static void until(java.util.function.BooleanSupplier condition) {
        Net.until(() -> {
            // Each check first moves the clock forward by 50 ms, so timers and layout passes run
            // while replies are awaited.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** a second of the main looper's time: posted work and layout passes run */
    private static void settle() {
        // One second covers the delays used by the pages here, such as posted starts and list
        // layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}

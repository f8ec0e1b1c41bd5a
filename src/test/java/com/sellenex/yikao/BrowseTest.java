/*
 * Robolectric tests of the browsing screens, from a logged-out start, against a stub server that
 * one class-wide call starts once for every test in the class. Each test builds an activity, polls
 * through Net.until until the server data is bound, and then compares the rows or texts with the
 * stub's fixed data. Most list checks go through column, which binds every adapter position into a
 * fresh holder, so rows that are off screen are read too. Tests that change shared server state
 * either log in through Net or put the old value back in a finally block.
 */
package com.sellenex.yikao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellenex.yikao.stub.StubServer;
import com.sellenex.yikao.ui.activity.CheckClassActivity;
import com.sellenex.yikao.ui.activity.CheckSubjectActivity;
import com.sellenex.yikao.ui.activity.ClassDetailsActivity;
import com.sellenex.yikao.ui.activity.HomeActivity;
import com.sellenex.yikao.ui.activity.LogionActivity;
import com.sellenex.yikao.ui.activity.MyCollectionActivity;
import com.sellenex.yikao.ui.activity.NewCheckClassActivity;
import com.sellenex.yikao.ui.activity.PublicsActivity;
import com.sellenex.yikao.ui.activity.VideoClassActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

/** The start and browsing: home page, exam subject, course catalogue, course detail, collections, public courses. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * The rule from Net.loggedOut wraps every test, so each one begins as a guest unless it calls
     * Net.login itself.
     */
    @Rule
    public final TestRule loggedOut = Net.loggedOut();

    /**
     * Runs once for the class, so the stub server and its data are shared by all tests, and
     * changes that one test leaves behind can be seen by the next.
     */
    @BeforeClass
    public static void server() {
        Net.server();
    }

    @Test
    public void startKeepsDecodeAndPromptsOnlyForNewerVersion() {
        HomeActivity home = home();
        String decode = SPUtils.getInstance().getString("sp_key_decode");
        // Once home has registered, the decode stored under sp_key_decode must be non-empty, and
        // later requests are checked against it.
        assertFalse(decode.isEmpty());
        assertEquals("android", StubServer.lastRequest("Index/index").get("device"));
        // later requests carry the decode the server issued
        Net.until(() -> sent("Setapp/upgrades", decode) && sent("Index/showindata", decode));
        // Half a second gives a prompt that was going to open time to appear before the test
        // asserts that none did.
        pause(500);
        assertTrue(home.getMPopWindow() == null); // the server's version 1 is the app's versionCode

        // The stub now reports a higher version than the app, so a second home screen should open
        // the update prompt with the server's message.
        StubServer.appVersion("2", "新增模拟考试");
        try {
            HomeActivity again = home();
            Net.until(() -> again.getMPopWindow() != null && again.getMPopWindow().isShowing());
            View prompt = again.getMPopWindow().getContentView();
            assertEquals("版本更新", ((TextView) prompt.findViewById(R.id.tv_exit_title)).getText().toString());
            assertEquals("新增模拟考试", ((TextView) prompt.findViewById(R.id.tv_exit_msg)).getText().toString());
        } finally {
            // Restores the stub's version even when an assertion fails, so later tests that build
            // the home screen get no prompt.
            StubServer.appVersion("1", "当前已是最新版本");
        }
    }

    @Test
    public void updateDownloadThatFailsClearsItsProgressAndStops() {
        // Granted up front so the service reaches its download step rather than stopping for lack
        // of storage permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Points the service at a path under the stub server's base URL, read from the
        // yikao.server property, so that the download fails.
        Intent start = new Intent().putExtra("url", System.getProperty("yikao.server") + "Setapp/none.apk");
        ServiceController<UpdateService> update = Robolectric.buildService(UpdateService.class, start).create();
        assertEquals(Service.START_NOT_STICKY, update.get().onStartCommand(start, 0, 1)); // a restart would bring no url
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The service has to stop itself after the failure. Only then are the notification count
        // and the toast checked.
        Net.until(() -> shadowOf(update.get()).isStoppedBySelf());
        assertEquals(0, shadowOf(nm).size()); // the progress notification is gone
        Net.until(() -> "下载失败，请检查网络后重试".equals(Net.toast()));
    }

    @Test
    public void homePageListsServerDataAndMembersCartBadge() {
        HomeActivity guest = home();
        RecyclerView lives = guest.findViewById(R.id.rv_fragment_lives);
        RecyclerView recommended = guest.findViewById(R.id.rv_fragment_recommended);
        RecyclerView articles = guest.findViewById(R.id.rv_fragment_info);
        // All three home lists have to be filled before their rows are read, because count is 0
        // for a list with no adapter yet.
        Net.until(() -> count(lives) > 0 && count(recommended) > 0 && count(articles) > 0);
        // the finished live (303) is left out of the strip
        assertEquals(Arrays.asList("证券从业考前冲刺直播", "金融市场基础知识答疑直播", "证券法律法规精讲直播课"), column(lives, R.id.tv_iteam_title));
        assertEquals(4, count(recommended));
        assertEquals("证券法律法规入门公开课", column(recommended, R.id.tv_iteam_title).get(0));
        assertEquals("证券从业资格考试报名时间公布", column(articles, R.id.tv_info_title).get(0));
        // A guest has no cart, so the badge stays hidden.
        assertEquals(View.GONE, guest.findViewById(R.id.tv_title_num).getVisibility());

        // Logs in and then, straight through the server, adds course 101 to the cart and books
        // live 301. The home screen built next should show one cart item and one booked live.
        Net.login();
        Net.member("Cart/addcart", "courseid", "101");
        Net.member("Zhibo/yuyue", "courseid", "301");
        HomeActivity home = home();
        TextView badge = home.findViewById(R.id.tv_title_num);
        RecyclerView memberLives = home.findViewById(R.id.rv_fragment_lives);
        Net.until(() -> badge.getVisibility() == View.VISIBLE && count(memberLives) > 0);
        assertEquals("1", badge.getText().toString());
        // a member sees which lives are booked
        assertEquals(Arrays.asList("已预约", "预约", "预约"), column(memberLives, R.id.tv_live_sates));
    }

    @Test
    public void findTabFollowsTheChosenSubject() {
        HomeActivity home = home();
        // Fragment index 1 is the find tab. Its view exists because home() waits for all four
        // fragment views.
        View find = home.getFragments().get(1).getView();
        TextView name = find.findViewById(R.id.tv_title_name);
        RecyclerView articles = find.findViewById(R.id.rv_find_info);
        Net.until(() -> count(articles) > 0);
        assertEquals("证券从业", name.getText().toString());
        assertEquals("证券从业资格考试报名时间公布", column(articles, R.id.tv_info_title).get(0));

        find.findViewById(R.id.img_title_sms).performClick();
        // The title icon starts the subject picker for a result. The picker is built from that
        // same intent, so it gets the currentCheck extra.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("证券从业", request.intent.getStringExtra("currentCheck"));
        CheckSubjectActivity picker = Robolectric.buildActivity(CheckSubjectActivity.class, request.intent).setup().get();
        RecyclerView subjects = picker.findViewById(R.id.recy_subject_recyclerview);
        Net.until(() -> count(subjects) == 3);
        assertEquals(Arrays.asList("证券从业", "基金从业", "银行从业"), column(subjects, R.id.tv_subject_tiele));
        // Picking the third row and pressing start should end the picker with result code 102 and
        // store the name under check_name.
        subjects.getChildAt(2).performClick();
        picker.findViewById(R.id.tv_subject_start).performClick();
        assertEquals(102, shadowOf(picker).getResultCode());
        assertEquals("银行从业", SPUtils.getInstance().getString("check_name"));
        // with no subject current or picked, starting does nothing
        CheckSubjectActivity none = Robolectric.buildActivity(CheckSubjectActivity.class).setup().get();
        RecyclerView rows = none.findViewById(R.id.recy_subject_recyclerview);
        Net.until(() -> count(rows) == 3);
        none.findViewById(R.id.tv_subject_start).performClick();
        assertFalse(none.isFinishing());

        View lives = find.findViewById(R.id.state_layout);
        assertEquals(View.VISIBLE, lives.getVisibility());
        // Robolectric does not pass results between activities that were built separately, so the
        // picker's result is given to home by hand, as the find tab would receive it.
        shadowOf(home).receiveResult(request.intent, 102, shadowOf(picker).getResultIntent());
        assertEquals("银行从业", name.getText().toString());
        RecyclerView courses = find.findViewById(R.id.rv_find_recommended);
        Net.until(() -> column(courses, R.id.tv_iteam_title).equals(Arrays.asList("银行从业公共基础串讲")));
        assertEquals("银行从业资格考试报名公告", column(articles, R.id.tv_info_title).get(0));
        // this subject has no lives: the live section goes away
        Net.until(() -> lives.getVisibility() == View.GONE);
    }

    @Test
    public void listsThatOpenVideoDetailHoldVideoCoursesOnly() {
        // The expected set of video courses. Both sides are compared as sets, so row order and
        // repeated titles do not matter.
        Set<String> videos = Set.of("金融市场基础知识精讲", "证券法律法规入门公开课", "基金从业备考精讲", "银行从业公共基础串讲");
        HomeActivity home = home();
        RecyclerView recommended = home.findViewById(R.id.rv_fragment_recommended);
        RecyclerView found = home.getFragments().get(1).getView().findViewById(R.id.rv_find_recommended);
        Net.until(() -> count(recommended) > 0 && count(found) > 0);
        assertEquals(videos, new HashSet<>(column(recommended, R.id.tv_iteam_title)));
        // The find tab shows only the video courses of the current subject, which are two of the
        // four.
        assertEquals(Set.of("金融市场基础知识精讲", "证券法律法规入门公开课"), new HashSet<>(column(found, R.id.tv_iteam_title)));

        NewCheckClassActivity centre = Robolectric.buildActivity(NewCheckClassActivity.class).setup().get();
        RecyclerView hot = centre.findViewById(R.id.rv_checkclass_recommended);
        Net.until(() -> count(hot) > 0);
        assertEquals(videos, new HashSet<>(column(hot, R.id.tv_iteam_title)));
    }

    @Test
    public void catalogueListsCoursesOfEachCategory() {
        NewCheckClassActivity centre = Robolectric.buildActivity(NewCheckClassActivity.class).setup().get();
        ViewGroup tags = centre.findViewById(R.id.tf_checkclass_iteams);
        // One tag per subject. Clicking the second one should open the catalogue with sort_id "2".
        Net.until(() -> tags.getChildCount() == 3);
        assertEquals(Arrays.asList("证券从业", "基金从业", "银行从业"), Net.texts(tags));
        tags.getChildAt(1).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(CheckClassActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("sort_id"));

        CheckClassActivity catalogue = Robolectric.buildActivity(CheckClassActivity.class, next).setup().get();
        ViewPager pager = catalogue.findViewById(R.id.vp_checkclassg_tabs);
        // Both an adapter and at least one laid-out page are needed before pager.getChildAt(0) can
        // be read.
        Net.until(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertTrue(Net.texts(catalogue.findViewById(R.id.tab_checkclass_tablayout)).containsAll(Arrays.asList("基金法律法规", "证券投资基金基础知识")));
        View page = pager.getChildAt(0);
        RecyclerView courses = page.findViewById(R.id.rv_primary_recycler_couser);
        RecyclerView videos = page.findViewById(R.id.rv_primary_recycler_video);
        Net.until(() -> count(courses) > 0 && count(videos) > 0);
        assertEquals(Arrays.asList("基金法律法规题库"), column(courses, R.id.tv_iteam_title));
        assertEquals(Arrays.asList("基金从业备考精讲"), column(videos, R.id.tv_iteam_title));
        // Clicking the first course row should open its detail screen, passing the course id under
        // courseIds.
        courses.getChildAt(0).performClick();
        Intent detail = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(ClassDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("courseIds"));

        // the second category has no courses yet: its page says so
        pager.setCurrentItem(1);
        Net.until(() -> Net.texts(pager).contains("暂无数据"));
        // a pull reloads the category shown, not the first one
        Map<String, String> shown = StubServer.lastRequest("Course/getresourcelist");
        ((SmartRefreshLayout) page.findViewById(R.id.smartrefreshlayout)).autoRefresh();
        // Compared by reference, so any new request counts as the refresh even when its form
        // equals the old one.
        Net.until(() -> StubServer.lastRequest("Course/getresourcelist") != shown);
        // The reload has to carry the sort id of the second sub-category, the one on screen, taken
        // from the catalogue's own data.
        assertEquals(catalogue.getClasssListBeans().getNext_array().get(1).getSort_id(), StubServer.lastRequest("Course/getresourcelist").get("sortid"));
    }

    @Test
    public void courseDetailShowsIntroTiersRelatedAndShare() {
        Net.login();
        ClassDetailsActivity detail = detail("101", "金融市场基础知识题库");
        TextView price = detail.findViewById(R.id.tv_classdetails_price);
        // The price text is empty until the details arrive, so a non-empty text means they have
        // loaded.
        Net.until(() -> price.getText().length() > 0);
        assertEquals("￥168.00", price.getText().toString());
        WebView intro = detail.findViewById(R.id.web_classtype_content);
        // The intro is loaded into the WebView as data. The shadow keeps the last data passed in,
        // so the course text can be checked inside it.
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("覆盖金融市场基础知识全部考点"));

        // The VIP button changes both the price and the title to that tier's values.
        detail.findViewById(R.id.btn_classdetail_vip).performClick();
        Net.until(() -> "￥598.00".equals(price.getText().toString()));
        assertEquals("金融市场基础知识题库（VIP班）", ((TextView) detail.findViewById(R.id.tv_classdetail_title)).getText().toString());

        RecyclerView related = detail.findViewById(R.id.rv_classabout_recycler);
        Net.until(() -> count(related) > 0);
        assertEquals(Arrays.asList("金融市场基础知识题库", "证券市场基本法律法规免费题库"), column(related, R.id.tv_iteam_title));

        detail.findViewById(R.id.iv_classdetails_share).performClick();
        // Sharing cannot finish under Robolectric, so the failure toast is the expected result.
        Net.until(() -> "分享失败".equals(Net.toast()));
    }

    @Test
    public void collectedCoursesShowInMyCollections() {
        ClassDetailsActivity asGuest = detail("101", "金融市场基础知识题库");
        // The click is made only after the details bean has loaded. A guest's click then sends
        // them to the login screen.
        Net.until(() -> asGuest.getClassDetailsInfoBeans() != null);
        asGuest.findViewById(R.id.rl_classdetail_addshoucang).performClick();
        assertEquals(LogionActivity.class.getName(), shadowOf(asGuest).getNextStartedActivity().getComponent().getClassName());

        Net.login();
        ClassDetailsActivity detail = detail("101", "金融市场基础知识题库");
        RadioButton collected = detail.findViewById(R.id.rb_checkclass_addshoucang);
        Net.until(() -> detail.getClassDetailsInfoBeans() != null);
        detail.findViewById(R.id.rl_classdetail_addshoucang).performClick();
        Net.until(() -> "收藏成功".equals(Net.toast()));
        assertTrue(collected.isChecked());
        // Collects course 202 straight through the server, so the collections screen has one entry
        // in each list.
        Net.member("Course/setcollect", "courseid", "202");

        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView banks = mine.findViewById(R.id.recy_mycollection_recyclervideo);
        RecyclerView videos = mine.findViewById(R.id.recy_mycollection_recyclerlib);
        Net.until(() -> count(banks) > 0 && count(videos) > 0);
        // The list with id recy_mycollection_recyclervideo holds the question bank 101, and the
        // other list holds the video course.
        assertEquals(Arrays.asList("金融市场基础知识题库"), column(banks, R.id.tv_iteam_title));
        assertEquals(Arrays.asList("证券法律法规入门公开课"), column(videos, R.id.tv_iteam_title));
        banks.getChildAt(0).performClick();
        assertEquals("101", shadowOf(mine).getNextStartedActivity().getStringExtra("courseIds"));

        // the details reload after collecting, and the button then uncollects
        Net.until(() -> "Y".equals(detail.getClassDetailsInfoBeans().getIs_shoucang()));
        // Clicking again once is_shoucang is "Y" takes the uncollect path.
        detail.findViewById(R.id.rl_classdetail_addshoucang).performClick();
        Net.until(() -> "已取消收藏".equals(Net.toast()));
        assertFalse(collected.isChecked());
        // After the uncollect, the server's course list for type "cc" has no entries left.
        assertEquals(0, Net.member("Member/getmycourselist", "type", "cc").getAsJsonArray("data").size());
    }

    @Test
    public void publicCoursesOpenForMembersOnly() {
        PublicsActivity publics = Robolectric.buildActivity(PublicsActivity.class).setup().get();
        RecyclerView list = publics.findViewById(R.id.rv_publics_recycler);
        Net.until(() -> count(list) > 0);
        assertEquals(Arrays.asList("证券法律法规入门公开课", "银行从业公共基础串讲"), column(list, R.id.tv_publics_title));
        assertEquals(Arrays.asList("李老师", "陈老师"), column(list, R.id.tv_publics_name));
        // The second row clicked as a guest sends the user to the login screen instead of the
        // video.
        list.getChildAt(1).performClick();
        assertEquals(LogionActivity.class.getName(), shadowOf(publics).getNextStartedActivity().getComponent().getClassName());

        Net.login();
        // The same row clicked after login opens the video screen with the course's id and name.
        list.getChildAt(1).performClick();
        Intent open = shadowOf(publics).getNextStartedActivity();
        assertEquals(VideoClassActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("204", open.getStringExtra("courseIds"));
        assertEquals("银行从业公共基础串讲", open.getStringExtra("course_names"));
    }

    // ---------------------------------------------------------------- helpers

    /** the home screen after the device has registered */
    private static HomeActivity home() {
        // Rows are read from fragment views, so the helper waits until all four fragments exist
        // and each one has a view.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Net.until(() -> home.getFragments().size() == 4 && home.getFragments().stream().allMatch(f -> f.getView() != null));
        return home;
    }

    private static ClassDetailsActivity detail(String id, String name) {
        // The class name is set on the intent by hand, under the package com.sellenex.yikao.
        Intent intent = new Intent().putExtra("courseIds", id).putExtra("courseName", name);
        return Robolectric.buildActivity(ClassDetailsActivity.class, intent.setClassName("com.sellenex.yikao",
                ClassDetailsActivity.class.getName())).setup().get();
    }

    /** whether the last request to path carried this decode */
    private static boolean sent(String path, String decode) {
        // The form is null when the path was never requested, and then the check is false.
        Map<String, String> form = StubServer.lastRequest(path);
        return form != null && decode.equals(form.get("decode"));
    }

    private static void pause(long ms) {
        // Sleeps by handing Net.until a deadline, so the wait runs through that helper and does
        // not block with Thread.sleep.
        long end = System.currentTimeMillis() + ms;
        Net.until(() -> System.currentTimeMillis() >= end);
    }

    private static int count(RecyclerView list) {
        // A list whose adapter is not set yet counts as 0, so the polling conditions can run
        // before the data comes back.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** the text of one view in each row of a list, shown or not */
    @SuppressWarnings("unchecked")
    private static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // The cast drops the adapter's wildcard type so that createViewHolder and bindViewHolder
        // can be called. This is the cause of the unchecked warning.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            // Each position gets a fresh holder bound on its own, so the result does not depend on
            // which rows the RecyclerView has laid out.
            RecyclerView.ViewHolder row = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(row, i);
            // The view with this id has to exist in each row and be a TextView. Otherwise the call
            // throws.
            out.add(((TextView) row.itemView.findViewById(id)).getText().toString());
        }
        return out;
    }
}

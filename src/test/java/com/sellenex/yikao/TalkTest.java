/*
 * Covers asking and tracking questions, exam news and its article lists, the official accounts
 * pager and the customer service page, driving real activities against the test server. Tests that
 * need a member call Net.login and read the token from SPUtils so they can check the server's
 * state afterwards through Net.post or Net.member. Results from activities started for a result
 * are returned by hand with ShadowActivity.receiveResult, which runs the caller's
 * onActivityResult. The item helper waits for layout before reading a RecyclerView row, because a
 * row that has not been laid out has no view holder.
 */
package com.sellenex.yikao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellenex.yikao.adapater.InfoDetailsActivity;
import com.sellenex.yikao.adapater.InfoListActivity;
import com.sellenex.yikao.stub.StubServer;
import com.sellenex.yikao.ui.activity.AskDetailsActivity;
import com.sellenex.yikao.ui.activity.AskQuestionActivity;
import com.sellenex.yikao.ui.activity.FinishAskDetailsActivity;
import com.sellenex.yikao.ui.activity.HomeActivity;
import com.sellenex.yikao.ui.activity.InfoDetailActivity;
import com.sellenex.yikao.ui.activity.ShowImgActivity;
import com.sellenex.yikao.ui.activity.TransparentActivity;
import com.sellenex.yikao.ui.activity.TsalkingActivity;
import com.sellenex.yikao.ui.activity.VideoDetailActivity;
import com.sellenex.yikao.ui.fragment.FinishFragment;
import com.sellenex.yikao.ui.fragment.OngoingFragment;
import com.sellenex.yikao.ui.fragment.TalkingFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Questions and answers, exam news, the official accounts pages and customer service. */
@RunWith(RobolectricTestRunner.class)
public class TalkTest {
    /**
     * The rule wraps every test, so each test that needs a member logs in itself.
     */
    @Rule
    public final TestRule loggedOut = Net.loggedOut();

    /**
     * Runs once before any test in the class, so all tests share what Net.server sets up.
     */
    @BeforeClass
    public static void server() {
        Net.server();
    }

    @Test
    public void askQuestionWithPhotos() {
        Net.login();
        // The token is kept so the question list can be read from the server directly at the end.
        String token = SPUtils.getInstance().getString("token");
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class,
                new Intent().putExtra("type", "T")).setup().get();
        TagFlowLayout tags = ask.findViewById(R.id.tfl_checkclass);
        // The category tags load from the server, and three tags is the loaded state.
        Net.until(() -> tags.getChildCount() == 3);
        RecyclerView photos = ask.findViewById(R.id.rv_ask_recy);

        // the add tile opens the picker; what it returns fills the grid (two photos and the add tile)
        item(photos, 0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker's result carries the chosen paths under select_result; a list of N photos
        // shows N+1 tiles, so two photos give three.
        shadowOf(ask).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "select_result", new ArrayList<>(Arrays.asList("/sdcard/Pictures/a.jpg", "/sdcard/Pictures/b.jpg"))));
        assertEquals(3, photos.getAdapter().getItemCount());

        // a photo opens the viewer; deleting one there hands the shorter list back
        item(photos, 1).performClick();
        ShadowActivity.IntentForResult view = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(ShowImgActivity.class.getName(), view.intent.getComponent().getClassName());
        // With photos listed first and the add tile last, position 1 is b.jpg, and it is passed to
        // the viewer as current index 1.
        assertEquals(1, view.intent.getIntExtra("current", -1));
        ShowImgActivity viewer = Robolectric.buildActivity(ShowImgActivity.class, view.intent).setup().get();
        Net.idle();
        // Deleting b.jpg and going back must finish the viewer and return the remaining list under
        // files.
        viewer.findViewById(R.id.iv_showimg_del).performClick();
        viewer.findViewById(R.id.iv_showimg_fanhui).performClick();
        assertTrue(viewer.isFinishing());
        Intent back = shadowOf(viewer).getResultIntent();
        assertEquals(Arrays.asList("/sdcard/Pictures/a.jpg"), back.getStringArrayListExtra("files"));
        // The viewer's own result code and intent are handed back to the ask screen, just as the
        // system would pass them.
        shadowOf(ask).receiveResult(view.intent, shadowOf(viewer).getResultCode(), back);
        // One remaining photo plus the add tile gives two tiles.
        assertEquals(2, photos.getAdapter().getItemCount());

        ((TextView) ask.findViewById(R.id.et_ask_question)).setText("两科可以同一天考吗？");
        // Selects the second category; the commit needs both the question text and a category.
        tags.getChildAt(1).performClick();
        ask.findViewById(R.id.tv_ask_commit).performClick();
        Net.until(ask::isFinishing);
        assertEquals("您的提问已提交，请耐心等待审核！", Net.toast());
        // The new question must be the first entry in the member's unfinished list on the server.
        JsonArray open = Net.post("Ask/getasklist", "token", token).getAsJsonObject("data").getAsJsonArray("nofinishedasklist");
        assertEquals("两科可以同一天考吗？", open.get(0).getAsJsonObject().get("info").getAsString());
    }

    @Test
    public void askQuestionRefusals() {
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class,
                new Intent().putExtra("type", "D")).setup().get();
        TagFlowLayout tags = ask.findViewById(R.id.tfl_checkclass);
        Net.until(() -> tags.getChildCount() == 3);
        View commit = ask.findViewById(R.id.tv_ask_commit);

        // Checks run in order: an empty question is refused first, then a missing category, and
        // only after both pass is the server called.
        commit.performClick();
        assertEquals("请填写您的问题", Net.toast());
        ((TextView) ask.findViewById(R.id.et_ask_question)).setText("报名费多少？");
        commit.performClick();
        assertEquals("请选择您是要的分类", Net.toast());
        tags.getChildAt(0).performClick();
        commit.performClick(); // not logged in: the server refuses and the question stays on screen
        Net.until(() -> "请重新登录".equals(Net.toast()));
        assertFalse(ask.isFinishing());
    }

    @Test
    public void trackQuestionsAndReadTheAnswer() {
        Net.login();
        String token = SPUtils.getInstance().getString("token");
        // The question is added on the server before the home screen opens, so the ongoing list
        // shows it on first load.
        Net.member("Ask/addask", "ask_type", "证券从业", "type", "T", "info", "证券从业考试两科可以分开考吗？");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Net.until(() -> talking(home) != null); // after the device registers
        ((BottomNavigationView) home.findViewById(R.id.bnv_home_bottom)).setSelectedItemId(R.id.action_talking);
        TalkingFragment tab = talking(home);
        // The talking tab hosts two child pages, ongoing and finished, and both must exist before
        // they are looked up.
        Net.until(() -> tab.getChildFragmentManager().getFragments().size() == 2);
        OngoingFragment ongoing = null;
        FinishFragment finished = null;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof OngoingFragment) ongoing = (OngoingFragment) f;
            if (f instanceof FinishFragment) finished = (FinishFragment) f;
        }
        RecyclerView open = ongoing.getView().findViewById(R.id.rv_ongoing_data);
        // Both pages use the same RecyclerView id, so each list is found inside its own fragment's
        // view.
        RecyclerView done = finished.getView().findViewById(R.id.rv_ongoing_data);
        Net.until(() -> Net.texts(open).contains("证券从业考试两科可以分开考吗？"));
        item(open, 1).performClick(); // row 0 is the date header
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(AskDetailsActivity.class.getName(), details.getComponent().getClassName());
        AskDetailsActivity asked = Robolectric.buildActivity(AskDetailsActivity.class, details).setup().get();
        Net.until(() -> "证券从业考试两科可以分开考吗？".contentEquals(((TextView) asked.findViewById(R.id.tv_details_ask)).getText()));
        assertNull(done.getAdapter()); // nothing answered yet

        // a teacher answers; pulling 已完成 down shows it there
        String id = Net.post("Ask/getasklist", "token", token).getAsJsonObject("data").getAsJsonArray("nofinishedasklist")
                .get(0).getAsJsonObject().get("id").getAsString();
        // The stub server answers the question by id and returns true when it found that question.
        assertTrue(StubServer.answer(id, "可以。两科分别报名、分别考试，两科都通过即可申请执业资格。"));
        ((ViewPager) tab.getView().findViewById(R.id.vp_talking_tabs)).setCurrentItem(1);
        ((SmartRefreshLayout) finished.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // The finished page gets an adapter only once its refresh reply brings answered questions.
        Net.until(() -> done.getAdapter() != null);
        // Row 0 is again a date header, so row 1 is the answered question.
        item(done, 1).performClick();
        Intent answered = shadowOf(home).getNextStartedActivity();
        assertEquals(FinishAskDetailsActivity.class.getName(), answered.getComponent().getClassName());
        FinishAskDetailsActivity reply = Robolectric.buildActivity(FinishAskDetailsActivity.class, answered).setup().get();
        RecyclerView answers = reply.findViewById(R.id.recy_details_answer);
        // Exactly one answer row is expected, the one the stub server just added.
        Net.until(() -> answers.getAdapter() != null && answers.getChildCount() == 1);
        assertEquals("证券从业考试两科可以分开考吗？", ((TextView) reply.findViewById(R.id.tv_details_ask)).getText().toString());
        assertTrue(Net.texts(answers).contains("可以。两科分别报名、分别考试，两科都通过即可申请执业资格。"));
    }

    @Test
    public void examNewsByCategoryLoadMoreAndShare() {
        // The extras give the subject's category id and name, and the countdown and the date list
        // load for that category.
        InfoDetailsActivity subject = Robolectric.buildActivity(InfoDetailsActivity.class,
                new Intent().putExtra("artsortid", "25").putExtra("name", "证券从业")).setup().get();
        TextView countdown = subject.findViewById(R.id.tv_info_times);
        // The countdown text is built from the subject's name, so its prefix shows the right
        // subject loaded.
        Net.until(() -> countdown.getText().toString().startsWith("距离证券从业资格考试还有"));
        Net.idle();
        assertTrue(Net.texts(subject.findViewById(R.id.rv_details_info)).contains("2024-05-20"));
        subject.findViewById(R.id.tv_info_registration).performClick();
        Intent list = shadowOf(subject).getNextStartedActivity();
        assertEquals(InfoListActivity.class.getName(), list.getComponent().getClassName());
        // a subject picked at the top stays after a pull
        subject.findViewById(R.id.aciv_details_sms).performClick();
        // Result code 102 with a new name and id stands for picking the fund subject in the
        // subject picker.
        shadowOf(subject).receiveResult(shadowOf(subject).getNextStartedActivityForResult().intent, 102,
                new Intent().putExtra("name", "基金从业").putExtra("artsortid", "26"));
        ((SmartRefreshLayout) subject.findViewById(R.id.smartrefreshlayout)).autoRefresh();
        Net.idle();
        // After the pull, the title must still show the picked subject rather than the one the
        // activity was opened with.
        assertEquals("基金从业", Net.text(subject, R.id.tv_details_title));

        InfoListActivity news = Robolectric.buildActivity(InfoListActivity.class, list).setup().get();
        // The list's pages are fragments added after the categories load, so the first fragment is
        // waited for.
        Net.until(() -> !news.getSupportFragmentManager().getFragments().isEmpty());
        View page = news.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView articles = page.findViewById(R.id.rv_info_contentlist);
        // The first page of articles holds five rows.
        Net.until(() -> articles.getAdapter() != null && articles.getAdapter().getItemCount() == 5);
        RecyclerView recommended = page.findViewById(R.id.rv_info_recommended);
        Net.until(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() > 0);
        item(recommended, 0).performClick(); // a video course
        assertEquals(VideoDetailActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.tv_info_more).performClick(); // the sixth, older article of the same category
        // Loading more appends one older article, so the count goes from five to six.
        Net.until(() -> articles.getAdapter().getItemCount() == 6);
        Net.idle();
        assertTrue(Net.texts(articles).contains("考试地点与考场安排"));

        // Position 5 is the appended sixth article, which the server numbers with id 6.
        item(articles, 5).performClick();
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("6", open.getStringExtra("article_id"));
        InfoDetailActivity article = Robolectric.buildActivity(InfoDetailActivity.class, open).setup().get();
        TextView title = article.findViewById(R.id.tv_title);
        Net.until(() -> "考试地点与考场安排".contentEquals(title.getText()));
        article.findViewById(R.id.aciv_details_share).performClick(); // no share platform here
        assertEquals("分享失败", Net.toast());
    }

    @Test
    public void officialAccountsPagesAndCustomerService() {
        TransparentActivity accounts = Robolectric.buildActivity(TransparentActivity.class,
                new Intent().putExtra("size", 3)).setup().get();
        // The pager shows one page per count given in the size extra.
        assertEquals(3, ((ViewPager) accounts.findViewById(R.id.viewpaget_bg)).getAdapter().getCount());
        accounts.findViewById(R.id.aciv_wetach_close).performClick();
        assertTrue(accounts.isFinishing());

        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        // The ask screen opens customer service even without a type extra or a login.
        ask.findViewById(R.id.aciv_ask_sms).performClick();
        Intent service = shadowOf(ask).getNextStartedActivity();
        assertEquals(TsalkingActivity.class.getName(), service.getComponent().getClassName());
        TsalkingActivity chat = Robolectric.buildActivity(TsalkingActivity.class, service).setup().get();
        WebView web = chat.findViewById(R.id.web_talking);
        // The chat page loads its address into the WebView as soon as it is set up.
        assertEquals("http://chat.looyuoms.com/chat/chat/p.do?c=COMPANY_ID&f=FORM_ID&g=GROUP_ID&refer=app",
                shadowOf(web).getLastLoadedUrl());
    }

    // ------------------------------------------------------------------ helpers

    private static TalkingFragment talking(HomeActivity home) {
        // Returns null until the home has added the talking tab, so callers can use it as a wait
        // condition.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TalkingFragment) return (TalkingFragment) f;
        }
        return null;
    }

    /** the item view at an adapter position, laid out */
    private static View item(RecyclerView list, int position) {
        // Idling first lets pending layout passes run, so the view holder for the position exists.
        Net.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A missing holder means the row was not laid out, and the message names the position.
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}

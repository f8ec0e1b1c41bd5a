/*
 * Robolectric tests that walk the question-bank screens: the course detail with its free trial,
 * the 题库 tab of my courses, the chapter and predicted lists, the answer screen with its card, and
 * the result screen. Answers are given by tapping option text with Net.tap, and the bottom
 * navigation items act as the answer screen's menu actions. Scores are checked as the result
 * list's text rows, three for each question type: number, type with its points, and count right
 * with points earned. Study time travels in the intents as retime, in seconds, and the server's
 * remaining_time is read back to check what the answer screen sent.
 */
package com.sellenex.yikao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellenex.yikao.stub.StubServer;
import com.sellenex.yikao.ui.activity.AnswerActivity;
import com.sellenex.yikao.ui.activity.CardActivity;
import com.sellenex.yikao.ui.activity.ClassActivity;
import com.sellenex.yikao.ui.activity.ClassDetailsActivity;
import com.sellenex.yikao.ui.activity.FreeAnswerActivity;
import com.sellenex.yikao.ui.activity.LogionActivity;
import com.sellenex.yikao.ui.activity.QuestionBankActivity;
import com.sellenex.yikao.ui.activity.ResultActivity;
import com.sellenex.yikao.ui.activity.TestActivity;
import com.sellenex.yikao.ui.fragment.TitleLibFragment;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The question bank: free trial, my banks, practice, test paper, wrong and marked questions. */
@RunWith(RobolectricTestRunner.class)
public class BankTest {
    /**
     * Because this is a JUnit rule, Net.loggedOut() wraps every test method.
     */
    @Rule
    public final TestRule loggedOut = Net.loggedOut();

    /**
     * Runs once before any test in the class.
     */
    @BeforeClass
    public static void server() {
        Net.server();
    }

    @Test
    public void freeTrialFromCourseDetailEndsInScore() {
        // The same intent for course 101 is used both logged out and logged in.
        Intent detail = new Intent().putExtra("courseName", "金融市场基础知识题库").putExtra("courseIds", "101");
        ClassDetailsActivity logout = Robolectric.buildActivity(ClassDetailsActivity.class, detail).setup().get();
        Net.until(() -> logout.getClassDetailsInfoBeans() != null);
        logout.findViewById(R.id.rl_classdetail_adduse).performClick();
        // While logged out, the free-trial button has to start LogionActivity.
        assertEquals(LogionActivity.class.getName(), next(logout).getComponent().getClassName());

        Net.login();
        ClassDetailsActivity details = Robolectric.buildActivity(ClassDetailsActivity.class, detail).setup().get();
        Net.until(() -> details.getClassDetailsInfoBeans() != null);
        details.findViewById(R.id.rl_classdetail_adduse).performClick();
        FreeAnswerActivity free = Robolectric.buildActivity(FreeAnswerActivity.class, next(details)).setup().get();
        // Waits for the question counter text /3 before answering.
        Net.until(() -> Net.texts(free).contains("/3"));
        Net.tap(free, "B. 中国证券监督管理委员会");
        assertTrue(Net.texts(free).contains("答对了  正确答案："));
        // The action_next item moves on to the next question.
        menu(free, R.id.action_next);
        Net.tap(free, "B. 错误");
        assertTrue(Net.texts(free).contains("答错了  正确答案："));
        menu(free, R.id.action_next);
        // For the third question, B alone and then adding A has to end in the right-answer
        // message.
        Net.tap(free, "B. 债券市场");
        Net.tap(free, "A. 股票市场");
        assertTrue(Net.texts(free).contains("答对了  正确答案："));

        // Scores: the single-choice question is right for 1 × 1 = 1, the judgment question is
        // wrong for 0, and the multiple-choice question is right for 1 × 2 = 2.
        ResultActivity result = submit(free);
        assertEquals(List.of("1.", "单选题(每题1分)", "答对：1题 共得：1分", "2.", "判断题(每题1分)", "答对：0题 共得：0分",
                "3.", "多选题(每题2分)", "答对：1题 共得：2分"), rows(result));
    }

    @Test
    public void myBankOpensWhileOpenAndStudyTimeIsLeft() {
        Net.login();
        TitleLibFragment lib = titleLib();
        RecyclerView list = lib.getView().findViewById(R.id.rv_titlelib_recycler);
        Net.until(() -> list.getChildCount() == 1); // only the free bank is the member's; nothing is bought
        assertTrue(Net.texts(list).containsAll(List.of("证券市场基本法律法规免费题库", "剩余时间 ： 365天0小时", "进入学习")));
        list.getChildAt(0).performClick();
        Intent open = next(lib.getActivity());
        assertEquals(QuestionBankActivity.class.getName(), open.getComponent().getClassName());
        // The intent carries course 102 and the time left in seconds: 31536000 = 365 × 86400,
        // which the row shows as 365天0小时.
        assertEquals("102", open.getStringExtra("courseIds"));
        assertEquals("31536000", open.getStringExtra("retime"));

        // the school closes the course: entering it is refused
        StubServer.close("102", true);
        // The finally block reopens course 102, so the later steps see it open even if an
        // assertion fails.
        try {
            TitleLibFragment closed = titleLib();
            RecyclerView closedList = closed.getView().findViewById(R.id.rv_titlelib_recycler);
            Net.until(() -> closedList.getChildCount() == 1);
            closedList.getChildAt(0).performClick();
            assertEquals("课程已关闭！", Net.toast());
            // A refused entry starts no activity, so next returns null.
            assertNull(next(closed.getActivity()));
        } finally {
            StubServer.close("102", false);
        }

        // the study time runs out while practising, and the answer screen sends back what is left
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, new Intent().putExtra("types", "1")
                .putExtra("paperIds", "1022").putExtra("courseIds", "102").putExtra("retime", "2")).setup().get();
        // With retime 2, idling the main looper for 3 seconds lets the two seconds of study time
        // run out.
        Net.until(() -> Net.texts(answer).contains("/4"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The back arrow finishes the screen, and the list loaded afterwards reflects the time it
        // sent.
        answer.findViewById(R.id.iv_answer_left).performClick();
        Net.until(answer::isFinishing);

        TitleLibFragment used = titleLib();
        RecyclerView usedList = used.getView().findViewById(R.id.rv_titlelib_recycler);
        Net.until(() -> usedList.getChildCount() == 1);
        // With no time left, the row loses 进入学习 and a tap is refused with the 课时已用完 toast.
        assertFalse(Net.texts(usedList).contains("进入学习"));
        usedList.getChildAt(0).performClick();
        assertEquals("课时已用完！", Net.toast());
        assertNull(next(used.getActivity()));
    }

    @Test
    public void chapterPracticeIsScoredSavedAndItsWrongAndMarkedComeBack() {
        Net.login();
        TestActivity chapters = chapters("z");
        // Both chapters start with no wrong and no marked questions.
        assertEquals(List.of("章节列表", "第一章 证券市场基本法律", "错题（0）", "标记（0）", "开始做题",
                "第二章 从业人员管理", "错题（0）", "标记（0）", "开始做题"), Net.texts(chapters.findViewById(android.R.id.content)));
        chapters.findViewById(R.id.tv_test_num).performClick();
        // Opening the wrong questions while there are none is refused with a toast.
        assertEquals("不好意思,没有发现错题!", Net.toast());
        chapters.findViewById(R.id.tv_test_btn).performClick();
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, next(chapters)).setup().get();
        Net.until(() -> Net.texts(answer).contains("/4"));
        // a volume key neither saves nor leaves the exam: no request waits
        answer.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // The most recent dialog must not be showing after the volume key.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Net.tap(answer, "A. 股票");
        assertTrue(Net.texts(answer).contains("答错了  正确答案："));
        // The parsing action shows the right answer D and its explanation.
        menu(answer, R.id.action_parsing);
        TextView correct = answer.findViewById(R.id.tv_answer_results);
        TextView explain = answer.findViewById(R.id.view_answer_result_content);
        assertTrue(correct.isShown() && explain.isShown());
        assertEquals("D", correct.getText().toString());
        assertEquals("银行存款不是证券。", explain.getText().toString());
        menu(answer, R.id.action_next);
        // After C and then A the message is wrong. Adding B turns it right, and the result counts
        // this question as right.
        Net.tap(answer, "C. 公正");
        Net.tap(answer, "A. 公开");
        assertTrue(Net.texts(answer).contains("答错了  正确答案："));
        Net.tap(answer, "B. 公平");
        assertTrue(Net.texts(answer).contains("答对了  正确答案："));
        menu(answer, R.id.action_next);
        Net.tap(answer, "B. 错误");
        // The third question, a judgment question, is answered wrong and marked.
        Net.tap(answer, "标记");
        assertTrue(Net.texts(answer).contains("已标记"));
        menu(answer, R.id.action_next);
        Net.tap(answer, "B. 禁止的交易行为");
        Net.tap(answer, "标记"); // a second mark in one session takes at the first tap
        assertTrue(Net.texts(answer).contains("已标记"));

        ResultActivity result = submit(answer);
        // Scores: single choice 1 right for 1 point, because the first answer was wrong; multiple
        // choice 1 × 2 = 2; judgment 0.
        assertEquals(List.of("1.", "单选题(每题1分)", "答对：1题 共得：1分", "2.", "多选题(每题2分)", "答对：1题 共得：2分",
                "3.", "判断题(每题1分)", "答对：0题 共得：0分"), rows(result));

        TestActivity again = chapters("z");
        // The wrong first and third questions and the two marked ones show in the chapter list as
        // counts of 2.
        assertTrue(Net.texts(again.findViewById(android.R.id.content)).containsAll(List.of("错题（2）", "标记（2）")));
        again.findViewById(R.id.tv_test_num).performClick();
        AnswerActivity wrong = Robolectric.buildActivity(AnswerActivity.class, next(again)).setup().get();
        Net.until(() -> Net.texts(wrong).contains("/2"));
        assertTrue(Net.texts(wrong).contains("下列不适用《证券法》的是（ ）。"));
        again.findViewById(R.id.tv_tag_num).performClick();
        AnswerActivity marked = Robolectric.buildActivity(AnswerActivity.class, next(again)).setup().get();
        Net.until(() -> Net.texts(marked).contains("/2"));
        assertTrue(Net.texts(marked).contains("内幕信息知情人在内幕信息公开前不得买卖该公司的证券。"));
    }

    @Test
    public void testPaperIsScoredSendsBackStudyTimeAndItsWrongCanBeRedone() {
        Net.login();
        QuestionBankActivity bank = Robolectric.buildActivity(QuestionBankActivity.class, new Intent()
                .putExtra("courseName", "证券市场基本法律法规免费题库").putExtra("paperIds", "1021")
                .putExtra("courseIds", "102").putExtra("retime", "31536000")).setup().get();
        bank.findViewById(R.id.aciv_subjectlib_test).performClick();
        AnswerActivity paper = Robolectric.buildActivity(AnswerActivity.class, next(bank)).setup().get();
        // The paper has five questions. Idling for 5 seconds lets study time pass before the paper
        // is left.
        Net.until(() -> Net.texts(paper).contains("/5"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Net.tap(paper, "A. 及时");
        menu(paper, R.id.action_next);
        Net.tap(paper, "A. 国务院");
        paper.findViewById(R.id.iv_answer_left).performClick();
        Net.until(paper::isFinishing);
        // Leaving the paper by the back arrow still leads to the result screen.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next(paper)).setup().get();
        // Only two of the five questions are answered: single choice right for 1 point, judgment
        // wrong, and no multiple choice right.
        assertEquals(List.of("1.", "单选题(每题1分)", "答对：1题 共得：1分", "2.", "判断题(每题1分)", "答对：0题 共得：0分",
                "3.", "多选题(每题2分)", "答对：0题 共得：0分"), rows(result));
        int left = Net.member("Member/getmycourselist", "type", "mc").getAsJsonArray("data").get(0).getAsJsonObject()
                .get("remaining_time").getAsInt();
        // The server's remaining time has dropped below 31536000 seconds, but by less than a
        // minute, so the time spent was sent back.
        assertTrue(left < 31536000 && left > 31536000 - 60);

        TestActivity predicted = chapters("y");
        // The predicted list, type y, now shows 模拟考试 with one wrong question.
        assertTrue(Net.texts(predicted.findViewById(android.R.id.content)).containsAll(List.of("模拟考试", "错题（1）")));
        ((ViewGroup) ((RecyclerView) predicted.findViewById(R.id.recy_test_recycler)).getChildAt(1))
                .findViewById(R.id.tv_test_num).performClick();
        AnswerActivity wrong = Robolectric.buildActivity(AnswerActivity.class, next(predicted)).setup().get();
        // Its wrong list holds that single question. Answering B. 完整 and leaving brings the count
        // back to 0.
        Net.until(() -> Net.texts(wrong).contains("/1"));
        Net.tap(wrong, "B. 完整");
        wrong.findViewById(R.id.iv_answer_left).performClick();
        Net.until(wrong::isFinishing);
        assertTrue(Net.texts(chapters("y").findViewById(android.R.id.content)).contains("错题（0）"));
    }

    @Test
    public void lookingAtMarkedQuestionsKeepsTheirMarks() {
        Net.login();
        TestActivity list = chapters("z");
        list.findViewById(R.id.tv_test_btn).performClick();
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, next(list)).setup().get();
        Net.until(() -> Net.texts(answer).contains("/4"));
        // The first question is marked, and the screen is left without an answer.
        Net.tap(answer, "标记");
        answer.findViewById(R.id.iv_answer_left).performClick();
        Net.until(answer::isFinishing);

        TestActivity chapters = chapters("z");
        chapters.findViewById(R.id.tv_tag_num).performClick();
        AnswerActivity marked = Robolectric.buildActivity(AnswerActivity.class, next(chapters)).setup().get();
        Net.until(() -> Net.texts(marked).contains("/1"));
        // The marked list holds that one question, still shown as marked.
        assertTrue(Net.texts(marked).contains("已标记"));
        marked.findViewById(R.id.iv_answer_left).performClick(); // back saves what the screen holds
        Net.until(marked::isFinishing);
        // After leaving, the mark count is still 1, so looking at the question did not unmark it.
        assertTrue(Net.texts(chapters("z").findViewById(android.R.id.content)).contains("标记（1）"));
    }

    // ---- helpers

    /** the 题库 tab of my courses, loaded */
    private static TitleLibFragment titleLib() {
        // Builds a fresh ClassActivity and returns the first TitleLibFragment among its attached
        // fragments. If there is none, the test fails with AssertionError.
        ClassActivity courses = Robolectric.buildActivity(ClassActivity.class).setup().get();
        for (Fragment f : courses.getSupportFragmentManager().getFragments()) {
            if (f instanceof TitleLibFragment) return (TitleLibFragment) f;
        }
        throw new AssertionError("no 题库 tab");
    }

    /** the chapter (z) or predicted (y) list of the free bank, loaded */
    private static TestActivity chapters(String type) {
        TestActivity list = Robolectric.buildActivity(TestActivity.class, new Intent().putExtra("courseIds", "102")
                .putExtra("retime", "31536000").putExtra("type", type)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recy_test_recycler);
        // Rows being present means the list has loaded.
        Net.until(() -> rows.getChildCount() > 0);
        return list;
    }

    /** answer card, then 交卷: the result screen */
    private static ResultActivity submit(Activity answering) {
        menu(answering, R.id.action_card);
        CardActivity card = Robolectric.buildActivity(CardActivity.class, next(answering)).setup().get();
        card.findViewById(R.id.aciv_card_exit).performClick();
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // store the intent it finds.
        Intent[] shown = new Intent[1];
        // getNextStartedActivity takes each intent it returns off the queue, so the loop polls
        // until the card, after 交卷, has started its next screen.
        Net.until(() -> (shown[0] = next(card)) != null);
        return Robolectric.buildActivity(ResultActivity.class, shown[0]).setup().get();
    }

    private static List<String> rows(ResultActivity result) {
        return Net.texts(result.findViewById(R.id.recy_result_recycler));
    }

    private static Intent next(Activity a) {
        // Returns null when the activity has started nothing since the last call.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Selecting a bottom navigation item runs the screen's action for it, as a menu tap would, and
     * Net.idle follows before the next step.
     */
    private static void menu(Activity a, int item) {
        ((BottomNavigationView) a.findViewById(R.id.bnv_answer_bottom)).setSelectedItemId(item);
        Net.idle();
    }
}

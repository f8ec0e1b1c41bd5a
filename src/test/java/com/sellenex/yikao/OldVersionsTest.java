/*
 * Opens the older home screens, the older mock exam, answer sheet and address list directly in
 * Robolectric, and checks that they start, score and bind rows correctly. The two mock exam tests
 * build a two-question paper as JSON and pass it to the exam activity's private handler through
 * reflection in mockExam. They then answer through the option list and read the score from the
 * hand-in dialog with handIn. Each dialog step depends on ShadowDialog.getLatestDialog returning
 * the dialog opened by the click just before it.
 */
package com.sellenex.yikao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.adapter.AddressListAdpater;
import com.sellenex.yikao.modle.beans.SaveTopicBean;
import com.sellenex.yikao.ui.activity.DaTiJiKaActivity;
import com.sellenex.yikao.util.SPUtil;
import com.sellenex.yikao.userbean.shoppingAddressBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;

/** The two older versions open, as a push message or another app would start them: nothing in the program routes to them. */
@RunWith(RobolectricTestRunner.class)
public class OldVersionsTest {
    /**
     * Runs once before any test in this class, so every test here shares whatever Net.server sets
     * up.
     */
    @BeforeClass
    public static void server() {
        Net.server();
    }

    @Test
    public void olderMvpHomeOpens() {
        Activity main = Robolectric.buildActivity(com.sellenex.yikao.ui.activity.MainActivity.class).setup().get();
        // The condition holds at once, so the wait ends as soon as Net.until first checks it; the
        // assertion then only needs the activity to have survived setup.
        Net.until(() -> true);
        assertFalse(main.isFinishing());
    }

    @Test
    public void oldestHomeOpensAndAsksForAnExam() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.until(() -> true);
        // The oldest home keeps itself in a static field once created, and this checks that field
        // points at the activity just built.
        assertEquals(main, MainActivity.instance);
        Intent next = shadowOf(main).getNextStartedActivity(); // no exam chosen yet
        assertEquals(TitleActivity.class.getName(), next.getComponent().getClassName());
        // The exam picker that the home started must also open and stay open when built from the
        // same intent.
        assertFalse(Robolectric.buildActivity(TitleActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void oldMockExamScoresEachAnswerAgainstItsOwnQuestion() throws Exception {
        // Question 1 is single choice with answer A; question 2 is a case analysis whose right
        // answer is B.
        MockmoudleActivity exam = mockExam("anlifx_element", "B"); // the second a case analysis
        ListView options = exam.findViewById(R.id.lv_anwser);
        options.performItemClick(null, 0, 0); // A, right for question 1 (wrong for question 2)
        // Worked score: every section is worth 2 points, question 1 is answered A and is right
        // (2), question 2 is left unanswered (0), so the dialog shows 2.0; marking A against
        // question 2 would have given 0.
        assertEquals("您的分数:2.0", handIn(exam));
    }

    @Test
    public void oldMockExamShowsEachQuestionWithItsOwnOptionsAndAsksBeforeBackAbandonsIt() throws Exception {
        MockmoudleActivity exam = mockExam("duo_element", "A,B"); // the paper ends on multiple choice
        // A full back press is a down event then an up event; the exam must answer it with a
        // confirmation dialog rather than finishing.
        exam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        exam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(exam.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick(); // 您确定要放弃考试吗？ no
        ListView options = exam.findViewById(R.id.lv_anwser);
        // Each click passes a real row view from the adapter so the list's click handler sees the
        // row it expects.
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1); // B
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0); // then A, which replaces it

        exam.findViewById(R.id.ll_unserquestion).performClick(); // the answer grid opens question 2 on its own
        // The grid is built from the intent the exam started; grid position 1 is the second
        // question, counted from zero.
        UnserIdActivity grid = Robolectric.buildActivity(UnserIdActivity.class, shadowOf(exam).getNextStartedActivity()).setup().get();
        ((GridView) grid.findViewById(R.id.gv_underid)).performItemClick(null, 1, 1);
        MockmoudleActivity second = Robolectric.buildActivity(MockmoudleActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
        ListView shown = second.findViewById(R.id.lv_anwser);
        // The second question's first row must show its own option text A2, not question 1's A1,
        // which proves options are loaded per question.
        assertEquals(List.of("A", "A2"), Net.texts(shown.getAdapter().getView(0, null, shown)));

        // Handing in from the first exam screen: A on question 1 is worth 2 and question 2 (A,B)
        // was never answered, so the score is again 2.0.
        assertEquals("您的分数:2.0", handIn(exam));
    }

    @Test
    public void olderAnswerSheetSaveThatCannotReachItsServerSaysSo() {
        // The sheet's save runs for a member, so a member id is stored in settings before the
        // activity opens.
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_key_memid", "1");
        ArrayList<SaveTopicBean> answers = new ArrayList<>(List.of(new SaveTopicBean("N", "A", "N", "单选", "A", "1")));
        Intent open = new Intent().putExtra("list", answers).putExtra("courseid", "101").putExtra("paperid", "1")
                .putExtra("time", "60").putExtra("topictype", "1");
        DaTiJiKaActivity sheet = Robolectric.buildActivity(DaTiJiKaActivity.class, open).setup().get();
        sheet.findViewById(R.id.tv_save).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Net.until(() -> Net.toast() != null && Net.toast().contains("UnknownHostException")); // its host is no server here
    }

    @Test
    public void addressListKeepsTheDefaultAddressDefaultWhenItsRowBindsAgain() {
        shoppingAddressBean home = new shoppingAddressBean();
        home.setIs_default("Y");
        AddressListAdpater adapter = new AddressListAdpater(RuntimeEnvironment.getApplication(), new ArrayList<>(List.of(home)));
        View row = adapter.getView(0, null, null);
        // Binds position 0 a second time into the same row, as a ListView does when it recycles a
        // view; the checkbox must stay ticked and the bean's flag must stay Y.
        adapter.getView(0, row, null);
        assertTrue(((CheckBox) row.findViewById(R.id.imgbtn_setdefault)).isChecked());
        assertEquals("Y", home.getIs_default()); // the edit screen is handed this flag
    }

    /** the old mock exam, loaded with two questions: a single-choice one whose answer is A, then one in the given section */
    private static MockmoudleActivity mockExam(String section, String answer) throws Exception {
        ReflectionHelpers.setStaticField(SharedPreUtils.class, "preferences", null); // this test's settings, not a hand-in's before it
        MockmoudleActivity exam = Robolectric.buildActivity(MockmoudleActivity.class, new Intent().putExtra("paper_type", "模拟考试")).setup().get();
        // The points object is filled after it is placed in the paper; this works because the
        // paper holds that same JSONObject, not a copy.
        JSONObject points = new JSONObject();
        JSONArray choices1 = new JSONArray(), choices2 = new JSONArray(); // A1 to D1, A2 to D2
        for (String letter : new String[]{"A", "B", "C", "D"}) {
            // Each option is a one-key object such as {"A":"A1"} for question 1 or {"A":"A2"} for
            // question 2.
            choices1.put(new JSONObject().put(letter, letter + 1));
            choices2.put(new JSONObject().put(letter, letter + 2));
        }
        JSONObject paper = new JSONObject().put("course_info", points);
        // Every section key is present as an empty array, so the activity finds all of them; the
        // put for the chosen section below replaces its empty array, for example anlifx_element.
        for (String name : new String[]{"duo", "pan", "zonghe", "jisuan", "anlifx"}) paper.put(name + "_element", new JSONArray());
        paper.put("dan_element", new JSONArray().put(new JSONObject().put("pe_id", "1").put("correct_answer", "A").put("answer_options", choices1)))
                .put(section, new JSONArray().put(new JSONObject().put("pe_id", "2").put("correct_answer", answer).put("answer_options", choices2)));
        // Every section's score key, such as danxuan_fen, is set to 2, which gives the 2.0 totals
        // the tests expect.
        for (String name : new String[]{"danxuan", "duoxuan", "panduan", "zonghe", "jisuan", "anlifx"}) points.put(name + "_fen", "2");
        // The exam's handler is a private field, so it is read through reflection to deliver the
        // paper as if it had arrived as a reply.
        Field field = MockmoudleActivity.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(exam);
        // The message's object mimics a reply: state "1" and the paper under return_data.
        handler.obtainMessage(-87, new JSONObject().put("state", "1").put("return_data", paper)).sendToTarget();
        // Lets the handler's work run before the exam is returned, so the first question is
        // already on screen.
        Net.idle();
        return exam;
    }

    /** goes on past the last question, hands in, and returns the score shown */
    private static String handIn(MockmoudleActivity exam) {
        // The first click moves from question 1 to question 2; the second, on the last question,
        // opens the hand-in confirmation.
        exam.findViewById(R.id.iv_right).performClick();
        exam.findViewById(R.id.iv_right).performClick(); // question 2 is the last: hand in
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm).performClick();
        Net.idle();
        // The score dialog opened after the confirmation is now the latest one, and its text is
        // read from that view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_villagename)).getText().toString();
    }
}

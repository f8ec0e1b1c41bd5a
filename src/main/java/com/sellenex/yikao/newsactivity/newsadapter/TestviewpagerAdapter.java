/*
 * Pages an exam-practice session one question per page for a ViewPager. It binds pre-built page
 * views to question beans and lets the user pick answers, submit them and move between questions.
 * Picks land in answerOnSelect: single-choice rows set it directly, and multi-select rows set it
 * through myItem and AnwserAdapter2's static selection map. The right-arrow handler grades that
 * pick into result, may show the answer popup, and then asks Encrypt for a save token. The token
 * reply arrives on handler, which posts the answer through SaveExamXutils and, for wrong answers,
 * also through saveErrorXutils. Fields such as holder, answerOnSelect, flag and the timing values
 * are shared by every page the pager has instantiated, so the latest instantiateItem call or click
 * overwrites them.
 */
package com.sellenex.yikao.newsactivity.newsadapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.PopupwindowUtils;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.ModuleExameActivity;
import com.sellenex.yikao.R;
import com.sellenex.yikao.UnserIdActivity2;
import com.sellenex.yikao.adapter.AnwserAdapter;
import com.sellenex.yikao.adapter.AnwserAdapter2;
import com.sellenex.yikao.bean.FreeUseInfoBean1;
import com.sellenex.yikao.newsactivity.newsbean.TestViewpagerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TestviewpagerAdapter extends PagerAdapter {
    /**
     * Pre-built page views indexed by question position; instantiateItem attaches
     * items.get(position) rather than inflating, so this list needs at least getCount() entries.
     */
    private List<View> items;
    private TestViewpagerActivity context;
    /**
     * Questions shown by this pager; its size is the page count, and every position-based lookup
     * indexes into it.
     */
    private ArrayList<FreeUseInfoBean1.ReturnDataBean.PaperElementBean> returnData;
    /**
     * Letters for answer rows, filled by initData; row index n maps to the nth letter, so only
     * five answer rows can be named.
     */
    private List<String> ABCD = new ArrayList<>();
    /**
     * Current pick: one letter for single choice, or comma-joined letters such as A,C for
     * multi-select; null means nothing is chosen, which blocks submitting.
     */
    String answerOnSelect = null;
    String exam_idOnSelect = null;
    /**
     * Copy of the submitted answer, taken in SaveExamXutils just before answerOnSelect is cleared,
     * so that saveErrorXutils can still send it.
     */
    private String answerOnSelect1 = null;
    private View convertView;
    /**
     * Holder of the page instantiated most recently, or of the page whose right arrow was tapped
     * last; the popup and save code reach llBottom and ivRight through it.
     */
    private ViewHolder holder;
    /**
     * Position of the page instantiated most recently; the -9 reply uses it to pick the question
     * id.
     */
    private int firstPosition;
    /**
     * Answer texts per question, indexed like returnData.
     */
    private List<List<String>> answerListAll;
    /**
     * Full question list handed to UnserIdActivity2; it is kept separate from returnData.
     */
    private ArrayList<FreeUseInfoBean1.ReturnDataBean.PaperElementBean> returnDataAll;
    private PopupWindow answerPop;
    private TextView tvRightAnswer;
    private TextView tvErrorAnswer;
    private Button btnWarn;
    private TextView tvTopicAnalysis;
    private PopupwindowUtils utils;
    /**
     * startTime is set by initData and by each successful token reply; time then holds the elapsed
     * whole seconds, which are sent as learning_time and subtracted from the remaintime
     * preference.
     */
    private long startTime;
    private long finishTime;
    private long time;
    /**
     * Index into returnData, used only in instantiateItem to fill the popup's answer and
     * explanation text.
     */
    private int answerItem;
    /**
     * True after a wrong submission has shown the answer popup once; the next right-arrow tap then
     * saves instead of showing it again. The left arrow clears it.
     */
    private boolean flag;
    /**
     * Status string per question, indexed by position: 1 for correct, 0 for wrong, 3 for not yet
     * graded.
     */
    private List<String> result;
    private String correct_answer;
    /**
     * Grade of the last submission; false makes the token reply also post an error record.
     */
    private boolean isnoRight;

    /**
     * Keeps the passed lists as they are, except that an empty result list is replaced by a fresh
     * one. The popup is built before initData and before any page is instantiated, because
     * instantiateItem writes into tvRightAnswer, tvTopicAnalysis and tvErrorAnswer.
     */
    public TestviewpagerAdapter(TestViewpagerActivity context, List<View> items,
                                ArrayList<FreeUseInfoBean1.ReturnDataBean.PaperElementBean> returnData, List<List<String>> answerListAll
            , ArrayList<FreeUseInfoBean1.ReturnDataBean.PaperElementBean> returnDataAll, int answerItem, List<String> result) {
        this.startTime = 0L;
        this.finishTime = 0L;
        this.answerItem = 0;
        this.flag = false;
        this.result = new ArrayList();
        this.correct_answer = null;
        this.isnoRight = false;
        this.context = context;
        this.items = items;
        this.returnData = returnData;
        this.answerItem = answerItem;
        this.answerListAll = answerListAll;
        this.returnDataAll = returnDataAll;
        if (result.size() != 0) {
            this.result = result;
        }
        this.initpopupwindowanswerId();
        this.initData();
    }

    /**
     * Starts the answer timer and fills the letter list with A to E.
     */
    public void initData() {
        this.startTime = System.currentTimeMillis();
        this.ABCD.add("A");
        this.ABCD.add("B");
        this.ABCD.add("C");
        this.ABCD.add("D");
        this.ABCD.add("E");
    }

    /**
     * Builds the answer popup once as a single focusable wrap-content window whose answer,
     * explanation and user-answer views are reused by every page. The user-answer view is hidden,
     * so only the correct answer and the explanation show.
     */
    private void initpopupwindowanswerId() {
        this.utils = new PopupwindowUtils(this.context);
        View view = View.inflate(this.context, R.layout.popupwindow_answer_pager, null);
        this.answerPop = new PopupWindow(view, -2, -2, true);
        this.answerPop.setBackgroundDrawable(new BitmapDrawable());
        this.tvRightAnswer = (TextView) view.findViewById(R.id.tv_right_answer);
        this.tvErrorAnswer = (TextView) view.findViewById(R.id.tv_error_answer);
        this.btnWarn = (Button) view.findViewById(R.id.btn_warn);
        this.tvTopicAnalysis = (TextView) view.findViewById(R.id.tv_topic_analysis);
        this.tvTopicAnalysis.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.tvErrorAnswer.setVisibility(View.GONE);
    }

    @Override
    public int getCount() {
        // One page per question; items must hold at least this many views.
        return this.returnData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so an identity comparison
        // is enough.
        return view == object;
    }

    /**
     * Binds the page at position and wires its listeners. Each call overwrites holder, convertView
     * and firstPosition, and the pager also instantiates neighbouring pages, so after a swipe
     * these fields can point at a page other than the visible one. The listeners capture position
     * and pageHolder, so they stay tied to their own page.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ViewHolder pageHolder = new ViewHolder();
        this.holder = pageHolder;
        this.convertView = this.items.get(position);
        this.firstPosition = position;
        this.holder.tvNodatas = (TextView) this.convertView.findViewById(R.id.tv_nodatas);
        this.holder.tvType = (TextView) this.convertView.findViewById(R.id.tv_type);
        this.holder.tvCount = (TextView) this.convertView.findViewById(R.id.tv_count);
        this.holder.tvExamTitle = (TextView) this.convertView.findViewById(R.id.tv_exam_title);
        this.holder.tvExamTitle.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.holder.lvAnwser = (ListView) this.convertView.findViewById(R.id.lv_anwser);
        this.holder.ivLeft = (ImageView) this.convertView.findViewById(R.id.iv_left);
        this.holder.llUnserquestion = (LinearLayout) this.convertView.findViewById(R.id.ll_unserquestion);
        this.holder.llUnserresult = (LinearLayout) this.convertView.findViewById(R.id.ll_unserresult);
        this.holder.tvAnswer = (TextView) this.convertView.findViewById(R.id.tv_answer);
        this.holder.ivRight = (ImageView) this.convertView.findViewById(R.id.iv_right);
        this.holder.llBottom = (LinearLayout) this.convertView.findViewById(R.id.ll_bottom);
        // Title and counter are 1-based: position 0 of 12 questions shows 1. and 1/12.
        this.holder.tvExamTitle.setText((position + 1) + ".  " + this.returnData.get(position).getExam_title());
        this.holder.tvCount.setText((position + 1) + "/" + this.returnData.size());
        this.holder.tvType.setText(this.returnData.get(position).getExam_type());
        // Popup text is taken from answerItem, not from position; the arrow handlers later
        // overwrite it with the neighbouring question's text.
        this.tvRightAnswer.setText("正确答案:" + this.returnData.get(this.answerItem).getCorrect_answer());
        this.tvTopicAnalysis.setText(this.returnData.get(this.answerItem).getExam_explain());
        if (this.answerOnSelect != null) {
            this.tvErrorAnswer.setText("您的答案:");
        } else {
            this.tvErrorAnswer.setText("您的答案:");
        }
        // "3" entries are appended until result holds position+1 entries. result.set(position) in
        // the right-arrow handler needs at least position+1 entries.
        while (this.result.size() <= position) {
            this.result.add("3");
        }
        // A type equal to 多选 gets the multi-select adapter with toggling rows; every other type
        // gets the single-choice adapter.
        if (this.returnData.size() != 0) {
            this.correct_answer = this.returnData.get(position).getCorrect_answer();
            Log.d("this is correct_answer", this.correct_answer);
            if (this.returnData.get(position).getExam_type().equals("多选")) {
                final AnwserAdapter2 adapter = new AnwserAdapter2(this.context, this.answerListAll.get(position), this.ABCD, "", "");
                this.holder.lvAnwser.setAdapter(adapter);
                this.holder.lvAnwser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        AnwserAdapter2.ViewHolper holder = (AnwserAdapter2.ViewHolper) view.getTag();
                        holder.tvAAA.toggle();
                        // Records the toggle in AnwserAdapter2's static map, keyed by row, which
                        // myItem then turns into the letter string.
                        AnwserAdapter2.getIsSelected().put(position, holder.tvAAA.isChecked());
                        TestviewpagerAdapter.this.myItem();

                    }
                });
            } else {
                final AnwserAdapter adapter1 = new AnwserAdapter(this.context, this.answerListAll.get(position), this.ABCD, "", "");
                this.holder.lvAnwser.setAdapter(adapter1);
                this.holder.lvAnwser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A single choice replaces any earlier pick, so tapping row 2 sets
                        // answerOnSelect to C. setItem marks the chosen row for the adapter's
                        // redraw.
                        TestviewpagerAdapter.this.answerOnSelect = null;
                        TestviewpagerAdapter.this.answerOnSelect = (String) TestviewpagerAdapter.this.ABCD.get(position);
                        TestviewpagerAdapter.this.tvErrorAnswer.setText(TestviewpagerAdapter.this.answerOnSelect);
                        adapter1.setItem(position);
                        adapter1.notifyDataSetInvalidated();

                    }
                });
            }
        }
        this.holder.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first page only a toast appears. Otherwise flag is cleared, so a first
                // wrong answer shows the popup again, and the popup is refilled for position - 1.
                if (position == 0) {
                    Futil.showToast(TestviewpagerAdapter.this.context, "已经是第一题啦");
                } else {
                    TestviewpagerAdapter.this.flag = false;
                    TestviewpagerAdapter.this.context.setCurrentView(position - 1);
                    TestviewpagerAdapter.this.tvRightAnswer.setText("正确答案:" + TestviewpagerAdapter.this.returnData.get(position - 1).getCorrect_answer());
                    TestviewpagerAdapter.this.tvTopicAnalysis.setText(TestviewpagerAdapter.this.returnData.get(position - 1).getExam_explain());
                    if (TestviewpagerAdapter.this.answerOnSelect != null) {
                    }
                }
            }
        });
        this.holder.ivRight.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {
                // Points holder back at this page, since another page may have been instantiated
                // since; the code below and the token reply use holder.ivRight and
                // holder.llBottom.
                TestviewpagerAdapter.this.holder = pageHolder;
                // Clears every multi-select row flag for keys 0 to size - 1 before grading, so the
                // next page starts unchecked; the pick is already held in answerOnSelect.
                HashMap<Integer, Boolean> isSelected = AnwserAdapter2.getIsSelected();
                if (isSelected != null && isSelected.size() > 0) {
                    for (int i = 0; i < isSelected.size(); ++i) {
                        isSelected.put(i, false);
                    }
                }
                TestviewpagerAdapter.this.exam_idOnSelect = TestviewpagerAdapter.this.returnData.get(position).getPe_id();
                if (TestviewpagerAdapter.this.returnData != null) {
                    Log.d("this is save_answer", "this is save_answer2");
                    // Without a pick the tap only shows a toast; no grade, save or page change
                    // happens.
                    if (TestviewpagerAdapter.this.answerOnSelect == null) {
                        Futil.showToast(TestviewpagerAdapter.this.context, "请选择答案");
                        return;
                    } else {
                        // Commas in the pick become spaces before the comparison, so a
                        // multi-select pick A,C matches a correct answer stored as A C, and a
                        // single pick B matches B. Surrounding whitespace is trimmed on both
                        // sides.
                        TestviewpagerAdapter.this.isnoRight = TestviewpagerAdapter.this.returnData.get(position).getCorrect_answer().trim().equals(TestviewpagerAdapter.this.answerOnSelect.replace(",", " ").trim());
                        if (TestviewpagerAdapter.this.isnoRight) {
                            TestviewpagerAdapter.this.result.set(position, "1");
                        } else {
                            TestviewpagerAdapter.this.result.set(position, "0");
                        }

                        Log.d("this is save_answer3", position + "===postin==" + TestviewpagerAdapter.this.returnData.get(position).getCorrect_answer().trim().equals(TestviewpagerAdapter.this.answerOnSelect.replace(",", " ").trim()));
                        Log.d("this is save_answer3", TestviewpagerAdapter.this.result.toString());
                        // On the first submission of a wrong answer, flag is set, the popup is
                        // shown above the bottom bar and the handler stops, leaving the page in
                        // place. A correct answer, or a second tap after the popup, goes on to
                        // saving.
                        if (!TestviewpagerAdapter.this.flag) {
                            Log.d("this is save_answer2222", TestviewpagerAdapter.this.returnData.get(position).getCorrect_answer().trim() + ":::" + TestviewpagerAdapter.this.answerOnSelect.replace(",", " ").trim());
                            if (!TestviewpagerAdapter.this.returnData.get(position).getCorrect_answer().trim().equals(TestviewpagerAdapter.this.answerOnSelect.replace(",", " ").trim())) {
                                TestviewpagerAdapter.this.flag = true;
                                TestviewpagerAdapter.this.answerPop.showAtLocation(v, 80, 0,
                                        TestviewpagerAdapter.this.holder.llBottom.getHeight());
                                return;
                            }

                            // Elapsed seconds since startTime, so 42500 ms gives 42. The right
                            // arrow stays disabled until the token reply or the save request
                            // enables it again.
                            TestviewpagerAdapter.this.finishTime = System.currentTimeMillis();
                            TestviewpagerAdapter.this.time = Math.abs(TestviewpagerAdapter.this.finishTime - TestviewpagerAdapter.this.startTime) / 1000L;
                            TestviewpagerAdapter.this.flag = false;
                            TestviewpagerAdapter.this.holder.ivRight.setEnabled(false);
                            // When the remaintime preference is zero or less, the save is skipped
                            // and ModuleExameActivity is started instead. Otherwise a save token
                            // is requested, and the reply reaches handler as what -10000.
                            if (Float.parseFloat(SharedPreUtils.getString("remaintime", TestviewpagerAdapter.this.context)) <= 0.0F) {
                                TestviewpagerAdapter.this.context.startActivity((new Intent(TestviewpagerAdapter.this.context, ModuleExameActivity.class)).setFlags(67108864));
                                return;
                            }
                            Encrypt.GetSaveToken(SharedPreUtils.getString("member_id", TestviewpagerAdapter.this.context), TestviewpagerAdapter.this.handler, -10000);
                        } else {
                            // Same save path as above, reached on the tap that follows a wrong
                            // answer's popup.
                            TestviewpagerAdapter.this.finishTime = System.currentTimeMillis();
                            TestviewpagerAdapter.this.time = Math.abs(TestviewpagerAdapter.this.finishTime - TestviewpagerAdapter.this.startTime) / 1000L;
                            TestviewpagerAdapter.this.flag = false;
                            TestviewpagerAdapter.this.holder.ivRight.setEnabled(false);
                            if (Float.parseFloat(SharedPreUtils.getString("remaintime", TestviewpagerAdapter.this.context)) <= 0.0F) {
                                TestviewpagerAdapter.this.context.startActivity((new Intent(TestviewpagerAdapter.this.context, ModuleExameActivity.class)).setFlags(67108864));
                                return;
                            }
                            Encrypt.GetSaveToken(SharedPreUtils.getString("member_id", TestviewpagerAdapter.this.context), TestviewpagerAdapter.this.handler, -10000);
                        }
                    }

                    // Both save branches continue here without waiting for the token reply, so the
                    // page moves on while the save is still pending. With 10 questions, position 9
                    // is greater than 8, so the last page opens the hand-in dialog instead of
                    // advancing.
                    if (position > TestviewpagerAdapter.this.returnData.size() - 2) {
                        Futil.showToast(TestviewpagerAdapter.this.context, "已经是最后一题啦");
                        // The dialog's confirm button finishes the activity; its cancel button
                        // only closes the dialog.
                        final Dialog dialog = new Dialog(TestviewpagerAdapter.this.context, R.style.selectdialog);
                        View view = Futil.initDialog(TestviewpagerAdapter.this.context, dialog);
                        TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
                        TextView tvComfirm = (TextView) view.findViewById(R.id.tv_comfirm);
                        TextView tvVillageName = (TextView) view.findViewById(R.id.tv_villagename);
                        tvVillageName.setText("确定交卷吗？");
                        tvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        tvComfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TestviewpagerAdapter.this.context.finish();
                            }
                        });
                    } else {
                        // Refills the shared popup with the next question's answer and explanation
                        // before switching pages.
                        TestviewpagerAdapter.this.tvRightAnswer.setText("正确答案" + TestviewpagerAdapter.this.returnData.get(position + 1).getCorrect_answer());
                        TestviewpagerAdapter.this.tvTopicAnalysis.setText(TestviewpagerAdapter.this.returnData.get(position + 1).getExam_explain());
                        if (TestviewpagerAdapter.this.answerOnSelect != null) {
                            TestviewpagerAdapter.this.tvErrorAnswer.setText("您的答案:");
                        } else {
                            TestviewpagerAdapter.this.tvErrorAnswer.setText("您的答案:");
                        }

                        TestviewpagerAdapter.this.context.setCurrentView(position + 1);
                    }

                }
            }
        });
        // Opens UnserIdActivity2 with the full question list, the 1-based current position and the
        // result statuses.
        this.holder.llUnserquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TestviewpagerAdapter.this.context, UnserIdActivity2.class);
                intent.putExtra("mock_exam", "");
                intent.putParcelableArrayListExtra("return_data", TestviewpagerAdapter.this.returnDataAll);
                intent.putExtra("currentPosition", position + 1);
                intent.putStringArrayListExtra("result", (ArrayList) TestviewpagerAdapter.this.result);
                Log.d("this is devuser", "" + position);
                TestviewpagerAdapter.this.context.startActivity(intent);
            }
        });
        // Shows the answer popup on demand, offset upward by the height of the bottom bar of the
        // page currently held in holder.
        this.holder.llUnserresult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestviewpagerAdapter.this.answerPop.showAtLocation(v, 80, 0,
                        TestviewpagerAdapter.this.holder.llBottom.getHeight());
            }
        });
        // The view already built for position is attached and also returned as the page key.
        container.addView(this.items.get(position));
        return this.items.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.d("this is destroy", "this is destroy");
        // Only detaches the view; items keeps it, so instantiateItem can bind the same view again
        // when the page returns.
        container.removeView(this.items.get(position));
    }

    /**
     * Posts the current answer with the token once per successful token reply. It charges the
     * elapsed time against the remaintime preference, then sends learning_time clamped to 1 to 180
     * seconds, so 250 sends 180, 0 sends 1 and 42 sends 42. answerOnSelect is copied into
     * answerOnSelect1 and cleared here, so saveErrorXutils has to run after this method. The reply
     * arrives as what -14.
     */
    private void SaveExamXutils(String savetoken) {
        HashMap<String, String> map = new HashMap();
        Encrypt.setMap(map, "ovapp", "exam", "exam_save");
        map.put("user_id", SharedPreUtils.getString("member_id", this.context));
        map.put("session_key", SharedPreUtils.getString("session_key", this.context));
        SharedPreUtils.putString("remaintime", String.valueOf(Float.parseFloat(SharedPreUtils.getString("remaintime", this.context)) - (float) this.time), this.context);
        if (this.time > 180L) {
            map.put("learning_time", "180");
        } else if (this.time < 1L) {
            map.put("learning_time", "1");
        } else {
            map.put("learning_time", "" + this.time);
        }
        map.put("catalog_id", "" + SharedPreUtils.getString("catalog_id", this.context));
        map.put("course_id", "" + SharedPreUtils.getString("course_id", this.context));
        map.put("exam_id", this.exam_idOnSelect);
        map.put("save_token", savetoken);
        map.put("exam_answer", this.answerOnSelect);
        this.answerOnSelect1 = this.answerOnSelect;
        this.answerOnSelect = null;
        this.holder.ivRight.setEnabled(true);
        Futil.xutils(Command.TextUrl, map, this.handler, -14);
    }

    /**
     * Same request as SaveExamXutils, but its reply arrives as what -26; the -9 branch of handler
     * calls it.
     */
    private void SaveExamXutils1(String savetoken) {
        HashMap<String, String> map = new HashMap();
        Encrypt.setMap(map, "ovapp", "exam", "exam_save");
        map.put("user_id", SharedPreUtils.getString("member_id", this.context));
        map.put("session_key", SharedPreUtils.getString("session_key", this.context));
        SharedPreUtils.putString("remaintime", String.valueOf(Float.parseFloat(SharedPreUtils.getString("remaintime", this.context)) - (float) this.time), this.context);
        if (this.time > 180L) {
            map.put("learning_time", "180");
        } else if (this.time < 1L) {
            map.put("learning_time", "1");
        } else {
            map.put("learning_time", "" + this.time);
        }
        map.put("catalog_id", "" + SharedPreUtils.getString("catalog_id", this.context));
        map.put("course_id", "" + SharedPreUtils.getString("course_id", this.context));
        map.put("exam_id", this.exam_idOnSelect);
        map.put("save_token", savetoken);
        map.put("exam_answer", this.answerOnSelect);
        this.answerOnSelect1 = this.answerOnSelect;
        this.answerOnSelect = null;
        this.holder.ivRight.setEnabled(true);
        Futil.xutils(Command.TextUrl, map, this.handler, -26);
    }

    /**
     * Dispatches network replies by their what code. For -10000, which carries the save token,
     * state 1 restarts the timer, saves the answer and, for a wrong answer, also saves an error
     * record with the same token. Any other state, or a JSON error, only enables the right arrow
     * again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -10000) {
                JSONObject json = (JSONObject) msg.obj;

                try {
                    if (json.getString("state").equals("1")) {
                        String save_token = json.getJSONObject("return_data").getString("save_token");
                        TestviewpagerAdapter.this.startTime = System.currentTimeMillis();
                        TestviewpagerAdapter.this.SaveExamXutils(save_token);
                        Log.d("this is error_save", "this is error_save" + TestviewpagerAdapter.this.answerOnSelect1);
                        // isnoRight still holds the grade of the submission that requested this
                        // token.
                        if (!TestviewpagerAdapter.this.isnoRight) {
                            TestviewpagerAdapter.this.saveErrorXutils(save_token);
                        }
                    } else {
                        TestviewpagerAdapter.this.holder.ivRight.setEnabled(true);
                    }
                } catch (JSONException e) {
                    TestviewpagerAdapter.this.holder.ivRight.setEnabled(true);
                    e.printStackTrace();
                }
            } else if (msg.what == -14) {
                // The exam_save reply clears the pick once more; the body of the reply is not
                // read.
                TestviewpagerAdapter.this.answerOnSelect = null;
                JSONObject obj = (JSONObject) msg.obj;
            } else if (msg.what == -17) {
                JSONObject obj = (JSONObject) msg.obj;
            } else if (msg.what == -9) {
                // -9 saves the question at firstPosition with answer A and the elapsed time plus
                // 10 seconds, through SaveExamXutils1. Any exception, including a missing JSON
                // field, is swallowed.
                JSONObject json = (JSONObject) msg.obj;

                try {
                    if (json.getString("state").equals("1")) {
                        String save_token = json.getJSONObject("return_data").getString("save_token");
                        TestviewpagerAdapter.this.exam_idOnSelect = TestviewpagerAdapter.this.returnData.get(TestviewpagerAdapter.this.firstPosition).getPe_id();
                        TestviewpagerAdapter.this.finishTime = System.currentTimeMillis();
                        TestviewpagerAdapter.this.time = Math.abs(TestviewpagerAdapter.this.finishTime - TestviewpagerAdapter.this.startTime) / 1000L + 10L;
                        TestviewpagerAdapter.this.answerOnSelect = "A";
                        TestviewpagerAdapter.this.SaveExamXutils1(save_token);
                    }
                } catch (Exception e) {
                }
            } else if (msg.what == -26) {
                JSONObject obj = (JSONObject) msg.obj;

                try {
                    obj.getString("state").equals("1");
                } catch (Exception e) {
                }
            }

        }
    };

    /**
     * Posts the wrong answer as exam_save_error. It sends answerOnSelect1 because SaveExamXutils
     * has already cleared answerOnSelect. The reply comes back as what -17 and is not read
     * further.
     */
    public void saveErrorXutils(String save_token) {
        HashMap<String, String> map = new HashMap();
        Encrypt.setMap(map, "ovapp", "exam", "exam_save_error");
        map.put("user_id", "" + SharedPreUtils.getString("member_id", this.context));
        map.put("session_key", SharedPreUtils.getString("session_key", this.context));
        map.put("catalog_id", "" + SharedPreUtils.getString("catalog_id", this.context));
        map.put("exam_id", this.exam_idOnSelect);
        map.put("exam_answer", this.answerOnSelect1);
        map.put("save_token", save_token);
        Futil.xutils(Command.TextUrl, map, this.handler, -17);
    }

    /**
     * Rebuilds the multi-select pick from AnwserAdapter2's static map, walking keys 0 to size - 1
     * in row order. With rows 0 and 2 checked it yields A and then A,C, so the letters come out in
     * row order. With nothing checked, answerOnSelect stays null and tvErrorAnswer keeps its
     * previous text.
     */
    public void myItem() {

        HashMap<Integer, Boolean> map = AnwserAdapter2.getIsSelected();
        answerOnSelect = null;
        String str = null;
        for (int zz = 0; zz < map.size(); zz++) {
            if (map.get(zz)) {
                // str starts as null, so the concatenation begins with "null"; substring(4) drops it and the trailing comma
                str = (str + ABCD.get(zz)) + ",";
                answerOnSelect = str.substring(4, str.length() - 1);

                tvErrorAnswer.setText(answerOnSelect);
            }
        }
    }

    /**
     * Views of one page, found by id in instantiateItem; the listeners capture their own instance,
     * while the adapter's holder field follows the page instantiated last.
     */
    public class ViewHolder {
        public TextView tvNodatas;
        public TextView tvType;
        public TextView tvCount;
        public TextView tvExamTitle;
        public ImageView ivLeft;
        public ListView lvAnwser;
        public TextView tvAnswer;
        public LinearLayout llUnserquestion;
        public LinearLayout llUnserresult;
        public ImageView ivRight;
        public LinearLayout llBottom;


        public ViewHolder() {
        }
    }
}

/*
 * Loads one exam paper from the server and lets the user choose which questions to practise before
 * opening TestViewpagerActivity. onCreate builds the views, then datas() clears the lists, shows a
 * loading dialog and sends the request through freeUseXutils. The response comes back to the
 * handler under the tag -91. The handler parses it twice, with Gson into typed question beans and
 * with org.json for the option texts, and sorts the questions by exam type into index-aligned
 * pairs of question list and option list. onClick then picks one pair from the checked radio
 * button, puts the questions in the intent and stores the matching option lists on the
 * AppcationHome singleton.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.xutlstools.httptools.AppcationHome;
import com.sellenex.yikao.bean.FreeUseInfoBean1;
import com.sellenex.yikao.newsactivity.newsbean.TestViewpagerActivity;
import com.sellenex.yikao.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectProplemActivity extends Activity implements View.OnClickListener {

    private Context context;
    private RadioButton rb1, rb2, rb3, rb4, rb5;
    private RadioGroup rgGroup;
    /**
     * All questions of the paper, index-aligned with answer2ListAll. The parse loop reassigns it
     * to the bean's own list, so after a load it no longer refers to this initial instance.
     */
    private List<FreeUseInfoBean1.ReturnDataBean.PaperElementBean> returnData = new ArrayList<>();
    /**
     * Single-choice questions ("单选"), index-aligned with answer2List: entry j of one belongs to
     * entry j of the other.
     */
    private List<FreeUseInfoBean1.ReturnDataBean.PaperElementBean> returnData1 = new ArrayList<>();
    /**
     * Multiple-choice questions ("多选"), index-aligned with answer2List1.
     */
    private List<FreeUseInfoBean1.ReturnDataBean.PaperElementBean> returnData2 = new ArrayList<>();
    /**
     * True/false questions ("判断"), index-aligned with answer2List2.
     */
    private List<FreeUseInfoBean1.ReturnDataBean.PaperElementBean> returnData3 = new ArrayList<>();
    private List<FreeUseInfoBean1.ReturnDataBean.PaperElementBean> returnData4 = new ArrayList<>();
    private Dialog dialog;
    private TextView tvNodatas;
    /**
     * Option texts per single-choice question, always four strings A to D.
     */
    private List<List<String>> answer2List = new ArrayList<>();
    /**
     * Option texts per multiple-choice question, always five strings; a missing E is stored as "".
     */
    private List<List<String>> answer2List1 = new ArrayList<>();
    /**
     * Option texts per true/false question, always two strings A and B.
     */
    private List<List<String>> answer2List2 = new ArrayList<>();
    /**
     * Option texts for every question in paper order, between two and five strings each.
     */
    private List<List<String>> answer2ListAll = new ArrayList<>();
    /**
     * Scratch references: each question gets a fresh list before it is added to an outer list, so
     * the entries of the outer lists never share one list.
     */
    private List<String> answerList;
    private List<String> answerList1;
    private List<String> answerList2;
    private List<String> answerListAll;
    private JSONArray answerArray;
    /**
     * Option texts collected by letter across all questions. C, D and E get an entry only when
     * that position exists, so their indices need not match question indices.
     */
    private List<String> answerA = new ArrayList<>();
    private List<String> answerB = new ArrayList<>();
    private List<String> answerC = new ArrayList<>();
    private List<String> answerD = new ArrayList<>();
    private List<String> answerE = new ArrayList<>();

    private GoogleApiClient client;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_problem);
        context = SelectProplemActivity.this;
        // initView must run before initData, because datas() calls dialog.show() and the dialog is
        // only created in initView.
        initView();
        initData();

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }


    /**
     * Clears the typed lists first, so a repeated load does not append a second copy of every
     * question. The loading dialog shown here is dismissed only by the handler.
     */
    private void datas() {
        returnData.clear();
        returnData1.clear();
        returnData2.clear();
        returnData3.clear();
        returnData4.clear();
        answer2List.clear();
        answer2List1.clear();
        answer2List2.clear();
        answer2ListAll.clear();
        dialog.show();
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and equals would then throw, so
        // callers must pass "intent_biaozhi". Both known values send the same request; any other
        // value sends nothing and leaves the dialog showing.
        if (intent.getStringExtra("intent_biaozhi").equals("freeuse")) {//免费使用
            freeUseXutils();
        } else if (intent.getStringExtra("intent_biaozhi").equals("module")) {
            freeUseXutils();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A Handler created without a Looper binds to the thread that builds the activity, so
     * handleMessage and every list change run on the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // The same response is used as text for Futil.judge and Gson here, and as a JSONObject
            // at the cast below, so msg.obj must be a JSONObject.
            String aString = msg.obj.toString();
            // -91 is the tag passed to Futil.xutils in the request methods, and the two values
            // must stay equal.
            if (msg.what == -91) {
                // Only the result "1" leads to parsing. Any other result dismisses the dialog and
                // shows the no-data text.
                if (Futil.judge(aString, context).equals("1")) {
                    Gson gson = new Gson();
                    JSONObject json = (JSONObject) msg.obj;
                    try {
                        JSONObject return_data_json = json.getJSONObject("return_data");
                        JSONArray return_data = return_data_json.getJSONArray("paper_element");
                        // Gson supplies the typed questions and their exam_type, and the JSON tree
                        // supplies answer_options by position. Both are read from the same text,
                        // so index j refers to the same question in each.
                        FreeUseInfoBean1 freeUseInfoBean = gson.fromJson(aString, FreeUseInfoBean1.class);

                        int length = freeUseInfoBean.getReturn_data().getPaper_element().size();
                        for (int j = 0; j < length; j++) {
                            JSONObject return_obj = return_data.getJSONObject(j);

                            answerArray = return_obj.getJSONArray("answer_options");
                            // Options A and B are read with no guard. A missing position or key
                            // throws JSONException, which leaves the loop for the outer catch, so
                            // the lists keep only the questions parsed before it.
                            String A = (String) answerArray.getJSONObject(0).get("A");
                            answerA.add(A);
                            String B = (String) answerArray.getJSONObject(1).get("B");
                            answerB.add(B);
                            // C, D and E are optional here: each read has its own empty catch, so
                            // a question with two to four options does not abort the load.
                            try {
                                String C = (String) answerArray.getJSONObject(2).get("C");
                                answerC.add(C);
                            } catch (Exception e) {
                            }
                            try {
                                String D = (String) answerArray.getJSONObject(3).get("D");
                                answerD.add(D);
                            } catch (Exception e) {
                            }
                            try {
                                String E = (String) answerArray.getJSONObject(4).get("E");
                                answerE.add(E);
                            } catch (Exception e) {
                            }
                            // A null exam_type would throw here. A type other than the three below
                            // is only added to returnData and answer2ListAll.
                            if (freeUseInfoBean.getReturn_data().getPaper_element().get(j).getExam_type().equals("单选")) {
                                returnData1.add(freeUseInfoBean.getReturn_data().getPaper_element().get(j));
                                answerArray = return_obj.getJSONArray("answer_options");
                                // Single choice requires positions 0 to 3 with keys A to D. With
                                // options [A, B, C], getJSONObject(3) throws and ends the whole
                                // load.
                                answerList = new ArrayList<>();

                                JSONObject jsonObject1 = answerArray.getJSONObject(0);
                                String A1 = (String) jsonObject1.get("A");
                                answerList.add(A1);
                                JSONObject jsonObject2 = answerArray.getJSONObject(1);
                                String B1 = (String) jsonObject2.get("B");
                                answerList.add(B1);
                                JSONObject jsonObject3 = answerArray.getJSONObject(2);
                                String C1 = (String) jsonObject3.get("C");
                                answerList.add(C1);
                                JSONObject jsonObject4 = answerArray.getJSONObject(3);
                                String D1 = (String) jsonObject4.get("D");
                                answerList.add(D1);
                                answer2List.add(answerList);
                            } else if (freeUseInfoBean.getReturn_data().getPaper_element().get(j).getExam_type().equals("多选")) {
                                returnData2.add(freeUseInfoBean.getReturn_data().getPaper_element().get(j));
                                answerArray = return_obj.getJSONArray("answer_options");

                                answerList1 = new ArrayList<>();

                                JSONObject jsonObject1 = answerArray.getJSONObject(0);
                                String A1 = (String) jsonObject1.get("A");
                                answerList1.add(A1);
                                JSONObject jsonObject2 = answerArray.getJSONObject(1);
                                String B1 = (String) jsonObject2.get("B");
                                answerList1.add(B1);
                                JSONObject jsonObject3 = answerArray.getJSONObject(2);
                                String C1 = (String) jsonObject3.get("C");
                                answerList1.add(C1);
                                JSONObject jsonObject4 = answerArray.getJSONObject(3);
                                String D1 = (String) jsonObject4.get("D");
                                answerList1.add(D1);
                                // E is optional for multiple choice. Four options give [A, B, C,
                                // D, ""], so every entry of answer2List1 has five strings.
                                try {
                                    JSONObject jsonObject5 = answerArray.getJSONObject(4);
                                    String E1 = (String) jsonObject5.get("E");
                                    answerList1.add(E1);
                                    answer2List1.add(answerList1);
                                } catch (Exception e) {
                                    String E1 = "";
                                    answerList1.add(E1);
                                    answer2List1.add(answerList1);
                                }

                            } else if (freeUseInfoBean.getReturn_data().getPaper_element().get(j).getExam_type().equals("判断")) {
                                returnData3.add(freeUseInfoBean.getReturn_data().getPaper_element().get(j));
                                answerArray = return_obj.getJSONArray("answer_options");
                                // A true/false question reads only A and B, even if the array
                                // holds more.
                                answerList2 = new ArrayList<>();
                                JSONObject jsonObject1 = answerArray.getJSONObject(0);
                                String A1 = (String) jsonObject1.get("A");
                                answerList2.add(A1);
                                JSONObject jsonObject2 = answerArray.getJSONObject(1);
                                String B1 = (String) jsonObject2.get("B");
                                answerList2.add(B1);

                                answer2List2.add(answerList2);
                            }

                            /**
                             * 放对所有答案的
                             */
                            answerArray = return_obj.getJSONArray("answer_options");
                            // A and B are required, and C to E share one try, so reading stops at
                            // the first missing position. Three options give [A, B, C], and the
                            // failure on D also skips E.
                            answerListAll = new ArrayList<>();
                            JSONObject jsonObject1 = answerArray.getJSONObject(0);
                            String A2 = (String) jsonObject1.get("A");
                            answerListAll.add(A2);
                            JSONObject jsonObject2 = answerArray.getJSONObject(1);
                            String B2 = (String) jsonObject2.get("B");
                            answerListAll.add(B2);
                            try {
                                JSONObject jsonObject3 = answerArray.getJSONObject(2);
                                String C2 = (String) jsonObject3.get("C");
                                answerListAll.add(C2);
                                JSONObject jsonObject4 = answerArray.getJSONObject(3);
                                String D2 = (String) jsonObject4.get("D");
                                answerListAll.add(D2);
                                JSONObject jsonObject5 = answerArray.getJSONObject(4);
                                String E2 = (String) jsonObject5.get("E");
                                answerListAll.add(E2);
                            } catch (Exception e) {
                            }

                            // Added once per question in paper order, which keeps answer2ListAll
                            // index-aligned with returnData.
                            answer2ListAll.add(answerListAll);
                            // Every pass assigns the same list, so after the loop returnData is
                            // the bean's complete question list.
                            returnData = freeUseInfoBean.getReturn_data().getPaper_element();

                        }
                        // Dismissed only after every question has been sorted, so the start button
                        // is reachable only once the lists are complete.
                        dialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure only closes the dialog. The no-data text stays hidden
                        // and any partly filled lists remain.
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                    tvNodatas.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Builds the same exam_paper request as freeUseXutils but with no is_free entry. The response
     * goes to the same handler under -91.
     */
    private void moduleExamXutils() {
        HashMap<String, String> map = new HashMap<>();
        Encrypt.setMap(map, "ovapp", "exam", "exam_paper");
        map.put("user_id", SharedPreUtils.getString("member_id", context));
        map.put("session_key", SharedPreUtils.getString("session_key", context));
        // The paper to load comes from the "catalog_id" extra.
        map.put("paper_id", getIntent().getStringExtra("catalog_id"));
        Futil.xutils(Command.TextUrl, map, handler, -91);
    }

    /**
     * Requests the paper named by "catalog_id" with the member id and session key from
     * SharedPreUtils. is_free is "Y" for "freeuse" and "N" for "module", and is omitted for any
     * other value.
     */
    private void freeUseXutils() {
        HashMap<String, String> map = new HashMap<>();
        Encrypt.setMap(map, "ovapp", "exam", "exam_paper");
        map.put("user_id", SharedPreUtils.getString("member_id", context));
        map.put("session_key", SharedPreUtils.getString("session_key", context));
        map.put("paper_id", getIntent().getStringExtra("catalog_id"));
        if (getIntent().getStringExtra("intent_biaozhi").equals("freeuse")) {
            map.put("is_free", "Y");
        } else if (getIntent().getStringExtra("intent_biaozhi").equals("module")) {
            map.put("is_free", "N");
        }
        // The result goes to handler tagged -91. Parsing, dismissing the dialog and showing the
        // no-data text all happen there.
        Futil.xutils(Command.TextUrl, map, handler, -91);
    }


    private void initData() {
        datas();


    }

    private void initView() {
        tvNodatas = (TextView) findViewById(R.id.tv_nodatas);
        findViewById(R.id.iv_lefttopback).setOnClickListener(this);
        findViewById(R.id.btn_start_select_prop).setOnClickListener(this);
        rgGroup = (RadioGroup) findViewById(R.id.rg_group);
        rb1 = (RadioButton) findViewById(R.id.rb_1);
        rb2 = (RadioButton) findViewById(R.id.rb_2);
        rb3 = (RadioButton) findViewById(R.id.rb_3);
        rb4 = (RadioButton) findViewById(R.id.rb_4);
        rb5 = (RadioButton) findViewById(R.id.rb_5);
        // The loading dialog used by datas() and the handler is created here, before initData
        // runs.
        dialog = new Dialog(context, R.style.dialog2);
        ViewUtils.initDialogshare(context, dialog);
        // rb1 gets the marker by hand because rb_1 is checked before the listener is registered,
        // so that first check never reaches the listener.
        Drawable drawablesss = getResources().getDrawable(R.drawable.sysiocn_115);
        rb1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablesss, null);
        rgGroup.check(R.id.rb_1);
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // The listener loads its own copy of the marker drawable instead of using the local
            // variable above.
            Drawable drawablesss = getResources().getDrawable(R.drawable.sysiocn_115);

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case puts the marker on the checked button and clears the other four, so
                // exactly one button shows it.
                switch (checkedId) {
                    case R.id.rb_1:
                        rb1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablesss, null);
                        rb2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        rb3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        rb4.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        rb5.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        break;
                    case R.id.rb_2:
                        rb1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        rb2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablesss, null);
                        rb3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        rb4.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        rb5.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                        break;
                    case R.id.rb_3:
                        rb1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        rb2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        rb3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablesss, null);
                        rb4.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        rb5.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);


                        break;
                    case R.id.rb_4:
                        rb1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        rb2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        rb3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        rb4.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablesss, null);
                        rb5.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                        break;
                    case R.id.rb_5:
                        rb1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        rb2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        rb3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        rb4.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        rb5.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablesss, null);

                        break;
                }
            }

        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon closes the screen with the slide-right animation;
            // overridePendingTransition after finish sets the exit animation.
            case R.id.iv_lefttopback:
                finish();
                overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
                break;
            case R.id.btn_start_select_prop:
                // The chosen button decides which questions go under "data" and which option lists
                // are stored on AppcationHome, and the next screen gets the same choice through
                // "rb1".
                Intent intent = new Intent(context, TestViewpagerActivity.class);

                // The "isUnserid" preference is deleted before every launch of the next screen.
                SharedPreUtils.deleteString("isUnserid");
                AppcationHome.getInstance().setAnswerListAll(answer2ListAll);
                // This "data" extra is replaced in each branch below. It only remains if no button
                // is checked, and in that case nothing is started.
                intent.putParcelableArrayListExtra("data", (ArrayList) returnData);

                // All questions in paper order, with answer2ListAll. The (ArrayList) cast requires
                // the list to be an ArrayList at runtime, and its elements must be Parcelable.
                if (rb1.isChecked()) {
                    intent.putExtra("rb1", "1");
                    intent.putParcelableArrayListExtra("data", (ArrayList) returnData);
                    AppcationHome.getInstance().setAnswerListAll(answer2ListAll);
                    startActivity(intent);
                } else if (rb2.isChecked()) {
                    intent.putExtra("rb1", "2");
                    intent.putParcelableArrayListExtra("return_data", (ArrayList) returnData);
                    intent.putParcelableArrayListExtra("data", (ArrayList) returnData1);
                    AppcationHome.getInstance().setAnswerList(answer2List);
                    startActivity(intent);
                } else if (rb3.isChecked()) {
                    intent.putExtra("rb1", "3");
                    intent.putParcelableArrayListExtra("return_data", (ArrayList) returnData);
                    intent.putParcelableArrayListExtra("data", (ArrayList) returnData2);
                    AppcationHome.getInstance().setAnswerList1(answer2List1);
                    startActivity(intent);
                } else if (rb4.isChecked()) {
                    intent.putExtra("rb1", "4");
                    intent.putParcelableArrayListExtra("return_data", (ArrayList) returnData);
                    intent.putParcelableArrayListExtra("data", (ArrayList) returnData3);
                    AppcationHome.getInstance().setAnswerList2(answer2List2);
                    startActivity(intent);
                } else if (rb5.isChecked()) {
                    Intent intent5 = new Intent(context, TestViewpagerActivity.class);
                    intent5.putExtra("rb1", "1");
                    intent5.putParcelableArrayListExtra("data", (ArrayList) returnData);
                    AppcationHome.getInstance().setAnswerListAll(answer2ListAll);
                    startActivity(intent5);
                }

                // The slide-left animation is set after startActivity and applies to whichever
                // branch ran.
                overridePendingTransition(R.anim.activity_in_slide_left, R.anim.activity_out_slide_left);
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen with the same slide-right animation as the back icon. The
        // key is still passed on to Activity afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
        }

        // Because finish() has already run, the default back handling in the Activity superclass
        // has no further screen change to make here.
        return super.onKeyDown(keyCode, event);
    }


}

/*
 * Loads the tagged questions of one paper from the server and lists them ten per page.
 * ReviewTagExamXutils posts the request with code -19. The handler parses the same response twice:
 * as raw JSON to collect each question's option texts into answer2List, and through Gson into
 * return_data. It then fills paddingData with the first page. The previous and next buttons
 * rebuild paddingData from return_data using startPage and num. An item click hands answer2List to
 * AppcationHome and opens PrecticemoudleActivity with the whole list and the paging state.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.xutlstools.httptools.AppcationHome;
import com.sellenex.yikao.adapter.ReviewErrorAdapter;
import com.sellenex.yikao.bean.ReceiveErrorBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagExamActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

  private Context context;
  private ImageButton ivLefttopback;
  private TextView tvPagerCount;
  private ListView lvExamTag;
  private TextView tvLastPager;
  private TextView tvNextPager;
  private List<String> answerList;
  /**
   * One option list per question, in the order the questions appear in the response.
   */
  private List<List<String>> answer2List = new ArrayList<>();
  /**
   * Index into return_data used when paging. After a next click it holds the exclusive end of the
   * shown page, and after a previous click its start.
   */
  private int startNum = 0;
  private int num = 10;
  private int startPage = 0;
  private ArrayList<ReceiveErrorBean.ReturnDataBean> return_data;
  /**
   * Items of the page on screen; cleared and refilled on every page change.
   */
  private ArrayList<ReceiveErrorBean.ReturnDataBean> paddingData = new ArrayList<>();
  private TextView tvNodatas;
  private int pagerCount = 0;
  private ReviewErrorAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tag_exam);

    context=this;
    initView();
    initData();
  }

  private void initView() {

    tvPagerCount = (TextView) findViewById(R.id.tv_pager_count);
    ivLefttopback = (ImageButton) findViewById(R.id.iv_lefttopback);
    ivLefttopback.setOnClickListener(this);
    lvExamTag = (ListView) findViewById(R.id.lv_exam_tag);
    lvExamTag.setOnItemClickListener(this);

    tvLastPager = (TextView) findViewById(R.id.tv_last_pager);
    tvNodatas = (TextView) findViewById(R.id.tv_nodatas);
    tvNextPager = (TextView) findViewById(R.id.tv_next_pager);
    tvLastPager.setOnClickListener(this);
    tvNextPager.setOnClickListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  private void initData() {

    ReviewTagExamXutils();
  }

  private void ReviewTagExamXutils() {
    HashMap<String, String> map = new HashMap<>();
    Encrypt.setMap(map, "ovapp", "exam", "exam_tag_look");
    map.put("user_id", SharedPreUtils.getString("member_id", context));
    map.put("session_key", SharedPreUtils.getString("session_key", context));
    map.put("type", "note");
    map.put("paper_id", getIntent().getStringExtra("paper_id"));
    Futil.xutils(Command.TextUrl, map, handler, -19);

  }

  /**
   * Rounds the item count up to whole pages. For 23 items with num 10, 23 % 10 = 3, so there are
   * 23 / 10 + 1 = 3 pages, and the first page reads 1/3页; 20 items give exactly 2.
   */
  private void pager(){
    if (return_data.size() % num == 0) {
      pagerCount = return_data.size() / num;
    } else {
      pagerCount = (return_data.size() / num) + 1;
    }
    tvPagerCount.setText((startPage + 1) + "/" + pagerCount + "页");
  }
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      String obj = msg.obj.toString();
      System.out.println("adsfasdfasdfa124343"+msg.obj);
      if (msg.what == -19) {

        // Only a result of "1" from Futil.judge builds the list; any other result hides it and
        // shows the no-data text.
        if (Futil.judge(obj, context).equals("1")) {
          Gson gson = new Gson();
          ReceiveErrorBean receiveErrorBean = gson.fromJson(obj, ReceiveErrorBean.class);
          JSONObject json=(JSONObject) msg.obj;
          try {
            JSONArray return_data=json.getJSONArray("return_data");
            System.out.println("asdfasdfasdfanswer"+return_data.length());
            for (int i = 0; i <return_data.length() ; i++) {
              JSONObject return_obj = return_data.getJSONObject(i);
              JSONArray answerArray = return_obj.getJSONArray("answer_options");
              answerList = new ArrayList<>();
              // If a question has fewer than two options, getJSONObject throws and the outer catch
              // stops parsing for every later question too.
              JSONObject jsonObject1 = answerArray.getJSONObject(0);
              String A = (String) jsonObject1.get("A");
              answerList.add(A);
              JSONObject jsonObject2 = answerArray.getJSONObject(1);
              String B = (String) jsonObject2.get("B");
              answerList.add(B);

              // C and D share one try, so when C is absent D is not read either.
              try {
                JSONObject jsonObject3 = answerArray.getJSONObject(2);
                String C = (String) jsonObject3.get("C");
                answerList.add(C);

                JSONObject jsonObject4 = answerArray.getJSONObject(3);
                String D = (String) jsonObject4.get("D");
                answerList.add(D);
              } catch (Exception e) {
                // options C and D are optional
              }
              answer2List.add(answerList);


            }
          } catch (JSONException e) {
            e.printStackTrace();
          }


          // This assigns the field, since the JSONArray of the same name was local to the try
          // block above.
          return_data = (ArrayList<ReceiveErrorBean.ReturnDataBean>) receiveErrorBean.getReturn_data();
          if(return_data.size()<num){
            for (int i = 0; i <return_data.size(); i++) {
              paddingData.add(return_data.get(i));
            }
          }else {
            for (int i = 0; i < num; i++) {
              paddingData.add(return_data.get(i));
            }
          }
          // The third adapter argument is the index in return_data of the page's first item, 0 for
          // the first page.
          adapter=new ReviewErrorAdapter(context,paddingData,0);
          lvExamTag.setAdapter(adapter);
          adapter.notifyDataSetChanged();
          pager();
        } else{
          lvExamTag.setVisibility(View.GONE);
          tvNodatas.setVisibility(View.VISIBLE);
        }

      }

    }

  };
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_lefttopback:
        finish();
        break;
      case R.id.tv_last_pager:
        if(startNum==0){
          Futil.showToast(context, "已经是第一页啦");
        }else{
          paddingData.clear();
          startPage--;
          // Pages before the last are always full, so reading num items from startNum stays inside
          // return_data; going back to page 2 of 23 items shows items 10 to 19.
          startNum = startPage * num;
          for (int i = startNum; i < startNum+num; i++) {
            paddingData.add(return_data.get(i));
          }
          adapter=new ReviewErrorAdapter(context,paddingData,startNum);
          lvExamTag.setAdapter(adapter);
          adapter.notifyDataSetChanged();
          pager();
        }

        break;
      case R.id.tv_next_pager:
        if(startPage==pagerCount-1){
          Futil.showToast(context, "已经是最后一页啦");
        }else{
          paddingData.clear();
          startPage ++;
          // startNum becomes the exclusive end and startNum1 the start of the new page, with the
          // end clamped to the list size. With 23 items, moving to page 3 gives start 20 and end
          // 30 clamped to 23, so three items show.
          startNum = (startPage+1) * num;
          int startNum1 = startPage * num;
          if(startNum>return_data.size()){
            startNum=return_data.size();
          }
          for (int i = startNum1; i < startNum; i++) {
            paddingData.add(return_data.get(i));
          }
          adapter=new ReviewErrorAdapter(context,paddingData,startNum1);
          lvExamTag.setAdapter(adapter);
          adapter.notifyDataSetChanged();
          pager();
        }
        break;
      default:
    }
  }


  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The option lists travel through the AppcationHome singleton, not the intent. position is the
    // row within the current page.
    AppcationHome.getInstance().setAnswerList(answer2List);
    Intent intent = new Intent(context, PrecticemoudleActivity.class);
    intent.putExtra("intent_biaozhi", "error");
    System.out.println("asdfasdfasdfasf lsit"+position);
    intent.putParcelableArrayListExtra("errorList", return_data);
    intent.putExtra("position", position);
    intent.putExtra("startNum",startNum);
    intent.putExtra("startPage",startPage);
    intent.putExtra("num" ,num);
    startActivity(intent);
  }
}

/*
 * Shows the course categories as an expandable list whose groups always stay open. onResume sends
 * the sort_list request with code -94 whenever the network is up, so the list reloads each time
 * the screen returns. On success the response is cached under home_classify, returnData supplies
 * the group titles and nextData the children, and initModle binds both to ExpandableGridAdapter1.
 * Otherwise the handler offers an upgrade or shows the server's message. Tapping the title, its
 * icon or the lbs button closes the screen.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.adapter.ExpandableGridAdapter1;
import com.sellenex.yikao.userbean.CourseClassifyBean;
import com.sellenex.yikao.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TitleActivity extends Activity implements View.OnClickListener {

  private Context context;
  private TextView tvTitle;
  private ImageView ivTitleicon;
  private ExpandableListView expandableGridView;
  private ImageButton ivLbs;
  private ExpandableGridAdapter1 adapter;
  private List<Map<String, Object>> list;
  /**
   * Dialog prepared in initView through ViewUtils.initDialogshare; each response branch of the
   * handler dismisses it.
   */
  private Dialog dialog;
  private List<CourseClassifyBean.ReturnDataBean> returnData;
  /**
   * Child lists per category, where entry i matches category i in returnData.
   */
  private List<List<CourseClassifyBean.ReturnDataBean.NextBean>> nextData;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_title);

    context = this;
    initView();
    initData();
  }

  private void initView() {
    dialog = new Dialog(context, R.style.dialog2);
    ViewUtils.initDialogshare(context, dialog);
    expandableGridView = (ExpandableListView) findViewById(R.id.list);
    tvTitle = (TextView) findViewById(R.id.tv_title);
    ivTitleicon = (ImageView) findViewById(R.id.iv_titleicon);
    ivLbs = (ImageButton) findViewById(R.id.iv_lbs);
    tvTitle.setOnClickListener(this);
    ivTitleicon.setOnClickListener(this);
    ivLbs.setOnClickListener(this);
  }

  private void initData() {
    // An empty stored second_title falls back to the fixed default title.
    if(!SharedPreUtils.getString("second_title",context).equals("")){
      tvTitle.setText(SharedPreUtils.getString("second_title",context));
    }else{
      tvTitle.setText("证券从业考试");
    }
  }
  @Override
  protected void onResume() {
    // Without a network no request is sent, and the list keeps what it showed before.
    if(Futil.isNetworkConnected()) {
      CourseClassifyXutils();
    }else{
      Futil.showToast(context,"网络好像出事儿啦");
    }
    super.onResume();
  }
  private Handler handler=new Handler(){
    @Override
    public void handleMessage(Message msg) {
      String obj = msg.obj.toString();
      if (msg.what == -94) {
        if (Futil.judge(obj, context).equals("1")) {
          Gson gson = new Gson();
          CourseClassifyBean CourseClassify = gson.fromJson(obj, CourseClassifyBean.class);
          returnData = CourseClassify.getReturn_data();
          // The parsed bean is serialized back with Gson, so the cache holds only the fields
          // CourseClassifyBean maps.
          String courseStr = gson.toJson(CourseClassify);
          SharedPreUtils.putString("home_classify", courseStr, context);
          nextData=new ArrayList<>();
          for (int i = 0; i <returnData.size() ; i++) {
            nextData.add(returnData.get(i).getNext());
          }

          initModle();

        } else if (Futil.judge(obj, context).equals("3")) {
          dialog.dismiss();
          try {
            JSONObject json = new JSONObject(obj);
            final String url = json.getJSONObject("upgrade_info").getString("url");

            // This local dialog shadows the field of the same name, and both click listeners below
            // act on the local one.
            final Dialog dialog = new Dialog(context, R.style.selectdialog);
            View inflate = Futil.initDialog(context, dialog, "");
            TextView tvCancle = (TextView) inflate.findViewById(R.id.tv_cancle);
            TextView tvComfirm = (TextView) inflate.findViewById(R.id.tv_comfirm);
            TextView tvName = (TextView) inflate.findViewById(R.id.tv_villagename);
            tvName.setText("易考网有新版本了，\n是否立即安装？");
            tvName.setTextSize(16);
            tvCancle.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                dialog.cancel();
                finish();
              }
            });
            tvComfirm.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                dialog.cancel();
                // An empty url only closes the dialog without starting anything.
                if(!url.equals("")) {
                  Uri uri = Uri.parse(url);
                  Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                  startActivity(intent);
                }
              }
            });
          } catch (JSONException e) {
            e.printStackTrace();
          }
        } else {
          dialog.dismiss();
          try {
            // For any other result, return_data holds a message shown as a toast; if it is
            // missing, the JSONException is only printed.
            JSONObject jsonstr = new JSONObject(obj);
            Futil.showToast(context, jsonstr.getString("return_data"));

          } catch (JSONException e) {
            e.printStackTrace();
          }

        }
      }
    }
  };
  private void CourseClassifyXutils() {

    HashMap<String, String> map = new HashMap<>();
    Encrypt.setMap(map, "ovapp", "sort", "sort_list");
    // When not logged in, user_id and session_key are left out of the request.
    if (Futil.isLogin()) {
      map.put("user_id", SharedPreUtils.getString("member_id", context));
      map.put("session_key", SharedPreUtils.getString("session_key", context));
    }

    Futil.xutils(Command.TextUrl, map, handler, -94);

  }

  /**
   * Builds one group map per category, with its sort_name under txt, in returnData order so group
   * i lines up with nextData entry i.
   */
  private void initModle() {
    list = new ArrayList<Map<String, Object>>();
    for (int i = 0; i < returnData.size(); i++) {
      Map<String, Object> map = new HashMap<>();
      map.put("txt", returnData.get(i).getSort_name());

      list.add(map);
    }
    dialog.dismiss();
    adapter = new ExpandableGridAdapter1(context, list, nextData);
    expandableGridView.setAdapter(adapter);
    expandableGridView.setGroupIndicator(null);
    // groups stay expanded; clicks on a group header are consumed
    expandableGridView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override
      public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
      }
    });
    // Every group is expanded only after the adapter is set, because expandGroup works on the
    // adapter's groups.
    for(int i = 0; i < list.size(); i++)
    {
      expandableGridView.expandGroup(i);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_title:
      case R.id.iv_titleicon:
      case R.id.iv_lbs:
        finish();
        break;
    }
  }
}

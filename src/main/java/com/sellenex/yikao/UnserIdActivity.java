/*
 * Shows an answer-sheet grid of question numbers and jumps to a chosen question. The mock_exam
 * extra picks one of three modes in initData. "mock_exam" loads six typed question lists into
 * UnderIdAdapter1, "mock_exam2" loads an error list into UnderIdAdapter2 and hides both buttons,
 * and any other value loads a paper list into UnderIdAdapter. onItemClick checks the same extra to
 * open MockmoudleActivity, PrecticemoudleActivity or PrecticePropActivity at the tapped position,
 * then finishes. The stop button asks for confirmation with a count of unanswered questions. The
 * restart button reopens the mock exam at its first question.
 */
package com.sellenex.yikao;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellenex.yikao.adapter.UnderIdAdapter;
import com.sellenex.yikao.adapter.UnderIdAdapter1;
import com.sellenex.yikao.adapter.UnderIdAdapter2;
import com.sellenex.yikao.bean.FreeUseInfoBean1;
import com.sellenex.yikao.bean.MockExamInfoBean1;
import com.sellenex.yikao.bean.ReceiveErrorBean;

import java.util.ArrayList;
import java.util.List;

public class UnserIdActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

  private GridView gvUnderId;
  private ArrayList<ReceiveErrorBean.ReturnDataBean> errorList;
  private Context context;
  private Button btnStopProp;
  private Button btnRestartProp;
  /**
   * Index of the current question. It is read from the intent only in mock_exam mode, with a
   * default of 1, and stays 0 in the other modes.
   */
  private int currentPositon;
  /**
   * Mock exam questions by type, set only in mock_exam mode and passed back unchanged when
   * MockmoudleActivity is reopened.
   */
  private List<MockExamInfoBean1.ReturnDataBean.ZongheElementBean> zongheElement;
  private List<MockExamInfoBean1.ReturnDataBean.DuoElementBean> duoElement;
  private List<MockExamInfoBean1.ReturnDataBean.PanElementBean> panElement;
  private List<MockExamInfoBean1.ReturnDataBean.DanElementBean> danElement;
  private List<MockExamInfoBean1.ReturnDataBean.JisuanElementBean> jisuanElement;
  private List<MockExamInfoBean1.ReturnDataBean.AnlifxElementBean> anlifxElement;
  private AlertDialog.Builder dialog;
  private TextView tvDailogContent;
  /**
   * The dialog returned by show(), kept so the close icon inside its view can dismiss it from
   * onClick.
   */
  private Dialog mDialog;
  private ImageView ivCloseDialog;

  /**
   * Paper questions, set only in the mode that is neither mock_exam nor mock_exam2.
   */
  private ArrayList<FreeUseInfoBean1.ReturnDataBean.PaperElementBean> return_data;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_unserid_pager);
    context=this;
    initView();
    initData();
  }
  private void initView() {
    gvUnderId = (GridView) findViewById(R.id.gv_underid);
    btnStopProp = (Button) findViewById(R.id.btn_stop_prop);
    btnStopProp.setOnClickListener(this);
    findViewById(R.id.iv_lefttopback).setOnClickListener(this);
    btnRestartProp = (Button) findViewById(R.id.btn_restart_prop);
    btnRestartProp.setOnClickListener(this);
    gvUnderId.setOnItemClickListener(this);
  }

  private void initData() {
    // The launching intent must carry a mock_exam extra, because each branch calls equals on it.
    if(getIntent().getStringExtra("mock_exam").equals("mock_exam")){
      danElement = getIntent().getParcelableArrayListExtra("return_data");
      duoElement = getIntent().getParcelableArrayListExtra("return_data1");
      panElement = getIntent().getParcelableArrayListExtra("return_data2");
      zongheElement = getIntent().getParcelableArrayListExtra("return_data3");
      jisuanElement = getIntent().getParcelableArrayListExtra("return_data4");
      anlifxElement = getIntent().getParcelableArrayListExtra("return_data5");
      currentPositon = getIntent().getIntExtra("currentPositon", 1);
      gvUnderId.setAdapter(
          new UnderIdAdapter1(context, danElement, duoElement, panElement, zongheElement, jisuanElement,
              anlifxElement,getIntent().getStringExtra("mock_exam")));
    }else if(getIntent().getStringExtra("mock_exam").equals("mock_exam2")){
      errorList = getIntent().getParcelableArrayListExtra("return_data");
      // Invisible buttons take no clicks. This keeps the stop dialog out of reach in this mode,
      // where neither danElement nor return_data, which its count needs, is loaded.
      btnRestartProp.setVisibility(View.INVISIBLE);
      btnStopProp.setVisibility(View.INVISIBLE);
      gvUnderId.setAdapter(new UnderIdAdapter2(context, errorList,getIntent().getStringExtra("mock_exam")));
    }else{

      return_data = getIntent().getParcelableArrayListExtra("return_data");


      // currentPositon is still 0 here, since only the mock_exam branch reads it from the intent.
      gvUnderId.setAdapter(new UnderIdAdapter(context, return_data,getIntent().getStringExtra("mock_exam"),currentPositon,new ArrayList() ));
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_lefttopback:
        finish();
        overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
        break;
      case R.id.btn_stop_prop:
        stopAnswerPropDialog();
        break;
      case R.id.btn_restart_prop:

        // Restart reopens the mock exam at idcard 0 with the same six lists.
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing MockmoudleActivity in
        // the task, this one included.
        Intent intent3 = new Intent(context,MockmoudleActivity.class);
        intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // These casts hold because getParcelableArrayListExtra returned the lists as ArrayList.
        intent3.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) danElement);
        intent3.putParcelableArrayListExtra("data1", (ArrayList<? extends Parcelable>) duoElement);
        intent3.putParcelableArrayListExtra("data2", (ArrayList<? extends Parcelable>) panElement);
        intent3.putParcelableArrayListExtra("data3", (ArrayList<? extends Parcelable>) zongheElement);
        intent3.putParcelableArrayListExtra("data4", (ArrayList<? extends Parcelable>) jisuanElement);
        intent3.putParcelableArrayListExtra("data5", (ArrayList<? extends Parcelable>) anlifxElement);
        intent3.putExtra("idcard", 0);
        startActivity(intent3);
        break;
      // The close icon lives in the stop dialog's layout and reaches this switch through
      // setOnClickListener(this).
      case R.id.iv_close_dialog:
        mDialog.dismiss();
        break;
    }
  }

  private void stopAnswerPropDialog() {
    dialog = new AlertDialog.Builder(this);
    View view = View.inflate(this, R.layout.stop_answer_prop_dialog_pager, null);
    tvDailogContent = (TextView) view.findViewById(R.id.tv_dailog_content);
    // In mock mode, remaining count is the total of all six lists minus currentPositon. For example,
    // 20+10+10+0+0+0 minus 12 gives 28. In free-use mode it is the paper size minus currentPositon.
    int remaining = danElement != null
        ? danElement.size() + duoElement.size() + panElement.size() + zongheElement.size() + jisuanElement.size()
            + anlifxElement.size() - currentPositon
        : return_data.size() - currentPositon;
    tvDailogContent.setText("您还有" + String.valueOf(remaining) + "道题未做确定要结束吗？");
    dialog.setView(view);
    ivCloseDialog = (ImageView) view.findViewById(R.id.iv_close_dialog);
    ivCloseDialog.setOnClickListener(this);
    // Confirming finishes this grid screen, while the negative button, with a null listener, only
    // closes the dialog.
    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        finish();
      }
    });
    dialog.setNegativeButton("取消", null);
    mDialog = dialog.show();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key finishes the activity with the slide-right animation.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if(getIntent().getStringExtra("mock_exam").equals("mock_exam")){
      Intent intent3 = new Intent(context,MockmoudleActivity.class);
      intent3.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) danElement);
      intent3.putParcelableArrayListExtra("data1", (ArrayList<? extends Parcelable>) duoElement);
      intent3.putParcelableArrayListExtra("data2", (ArrayList<? extends Parcelable>) panElement);
      intent3.putParcelableArrayListExtra("data3", (ArrayList<? extends Parcelable>) zongheElement);
      intent3.putParcelableArrayListExtra("data4", (ArrayList<? extends Parcelable>) jisuanElement);
      intent3.putParcelableArrayListExtra("data5", (ArrayList<? extends Parcelable>) anlifxElement);
      // The tapped grid index becomes idcard, the question MockmoudleActivity opens.
      intent3.putExtra("idcard", position);
      intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent3);

    }else if(getIntent().getStringExtra("mock_exam").equals("mock_exam2")){
      // Error mode passes the error list under data, with the tapped index as idcard.
      Intent intent2 = new Intent(context, PrecticemoudleActivity.class);
      intent2.putParcelableArrayListExtra("data", errorList);
      intent2.putExtra("idcard", position);
      startActivity(intent2);
    }else {
      Intent intent=new Intent(context, PrecticePropActivity.class);
      intent.putExtra("rb1","1");
      intent.putParcelableArrayListExtra("data",return_data);
      intent.putExtra("idcard",position);
      startActivity(intent);
    }
    // Finishing after every launch removes the grid, so going back from the question screen does
    // not return here.
    finish();
  }
}

/*
 * Edits one text field of the profile, chosen by the intent_biaozhi extra: 1 edits "trname", 2
 * "name", 5 "addressinfo" and 6 "email". initData fills the box from the intent extra with the
 * same key. Save writes the box text to SharedPreUtils under that key, then starts
 * PersonCenterActivity with intent_biaozhi set to 1000 and finishes.
 */
package com.sellenex.yikao.useractivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.PersonCenterActivity;
import com.sellenex.yikao.R;

public class EditInfoActivity extends Activity implements View.OnClickListener {

    private Context context;
    private TextView tvSave;
    private ImageView ivLeft;
    /**
     * Sent back as intent_biaozhi on save; AddressActivity sends the same value 1000.
     */
    private int noRunResume = 1000;

    private EditText edtInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editinfo);
        context = this;
        initView();
        initData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        edtInfo = (EditText) findViewById(R.id.edt_info);
        ivLeft = (ImageView) findViewById(R.id.iv_lefttopback);
        ivLeft.setOnClickListener(this);
    }

    /**
     * 初始数据
     */
    private void initData() {
        // A missing extra reads as 0. That value, like 3 or 4, matches no branch, so the box
        // starts empty and save stores nothing.
        if (getIntent().getIntExtra("intent_biaozhi", 0) == 1) {
            edtInfo.setText(getIntent().getStringExtra("trname"));
        } else if (getIntent().getIntExtra("intent_biaozhi", 0) == 2) {
            edtInfo.setText(getIntent().getStringExtra("name"));
        } else if (getIntent().getIntExtra("intent_biaozhi", 0) == 5) {
            edtInfo.setText(getIntent().getStringExtra("addressinfo"));
        } else if (getIntent().getIntExtra("intent_biaozhi", 0) == 6) {
            edtInfo.setText(getIntent().getStringExtra("email"));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lefttopback:
                // Going back starts PersonCenterActivity without the extra and stores nothing.
                startActivity(new Intent(context, PersonCenterActivity.class));
                this.finish();
                break;
            case R.id.tv_save:
                // Each flag stores its field, then returns with the 1000 flag.
                if (getIntent().getIntExtra("intent_biaozhi", 0) == 1) {
                    // 真实姓名
                    System.out.println("fasdfasdfasdfadsintent1");
                    // The text is stored as typed, so an empty box stores an empty string under
                    // the key.
                    SharedPreUtils.putString("trname", edtInfo.getText().toString(), context);
                } else if (getIntent().getIntExtra("intent_biaozhi", 0) == 2) {
                    // 昵称
                    System.out.println("fasdfasdfasdfadsintent2");
                    SharedPreUtils.putString("name", edtInfo.getText().toString(), context);
                } else if (getIntent().getIntExtra("intent_biaozhi", 0) == 5) {
                    SharedPreUtils.putString("addressinfo", edtInfo.getText().toString(), context);
                } else if (getIntent().getIntExtra("intent_biaozhi", 0) == 6) {
                    System.out.println("fasdfasdfasdfadsintent6");
                    SharedPreUtils.putString("email", edtInfo.getText().toString(), context);

                }
                Intent intent = new Intent(context, PersonCenterActivity.class);
                System.out.println("fasdfasdfasdftruename" + SharedPreUtils.getString("trname", context));
                intent.putExtra("intent_biaozhi", noRunResume);
                startActivity(intent);
                this.finish();
                break;
        }
    }
}

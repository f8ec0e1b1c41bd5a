/*
 * Shows a learning-record list with a fixed ten rows. Each row is an inflated item_learn_recorde
 * layout, and no data is bound to it. Both the back button and the back key finish the activity
 * with a right slide.
 */
package com.sellenex.yikao.useractivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.sellenex.yikao.R;

public class LearnRecordActivity extends Activity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_record);
        findViewById(R.id.iv_lefttopback).setOnClickListener(this);
        ListView lvLearnRecord= (ListView) findViewById(R.id.lv_learn_record);
        // The adapter is set once in onCreate and nothing reloads it.
        lvLearnRecord.setAdapter(new CourseRecordAdapter());

    }

    @Override
    public void onClick(View v) {
                switch(v.getId()){
                    case R.id.iv_lefttopback:

                        finish();
                        overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
                        break;
                }
    }

    /**
     * The key is still passed to super.onKeyDown after finish() has been called.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_in_slide_right,R.anim.activity_out_slide_right);
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * The count is fixed at 10. getItem returns null and every id is 0, so the rows carry no
     * per-row data.
     */
    class CourseRecordAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return 10;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled view is offered. A recycled row is returned
            // unchanged, since nothing differs between rows.
            if (convertView == null) {
                convertView = View.inflate(LearnRecordActivity.this, R.layout.item_learn_recorde, null);
            }
            return convertView;
        }
    }
}

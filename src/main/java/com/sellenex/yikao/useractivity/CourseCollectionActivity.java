/*
 * Fills the list with ten copies of the item_course_collection layout through an inner adapter
 * that carries no data.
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

/**
 * Shows the course collection list, with a back button and the back key both closing it with the
 * slide-right animation.
 */
public class CourseCollectionActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_collection);
        ListView lvCourseCollection= (ListView) findViewById(R.id.lv_course_collection);

        findViewById(R.id.iv_lefttopback).setOnClickListener(this);
        lvCourseCollection.setAdapter(new CourseCollectionAdapter());

    }
    class CourseCollectionAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The count is fixed at 10, whatever the user has collected.
            return 10;
        }

        @Override
        public Object getItem(int arg0) {
            // There are no item objects, so every row reports a null item and an id of 0.
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            // A recycled row is returned as it is and a new one is inflated only when none is
            // given; no data is bound, so every row looks the same.
            if(arg1 == null){
                arg1 = View.inflate(CourseCollectionActivity.this, R.layout.item_course_collection, null);
            }
            return arg1;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lefttopback:
                finish();
                // Called right after finish so the closing screen slides out to the right.
                overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
                break;
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on the back key only, and the key event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
        }
        return super.onKeyDown(keyCode, event);
    }
}

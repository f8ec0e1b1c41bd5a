/*
 * Hosts the order list in tabs, one PayOrder page per entry of myorderData, joined through a
 * ViewPager and a TabPageIndicator. The first tab shown comes from the currentpager intent extra
 * and defaults to 0. Selecting a tab stores its title under manager_order and calls that page's
 * initData. instantiateItem also calls initData when a page is attached to the pager. A static
 * instance exposes the live activity.
 */
package com.sellenex.yikao.useractivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.R;
import com.sellenex.yikao.base.BaseNews;
import com.sellenex.yikao.detail.PayOrder;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 我的订单界面
 */
public class MyOrderActivity extends Activity implements View.OnClickListener{

    /**
     * These titles serve as the tab labels and as the stored manager_order value, and their count
     * sets the number of pages.
     */
    private String[] myorderData={"全部","待付款","已完成","已取消"};
    private TabPageIndicator myOrderIndicator;
    private ViewPager myOrderViewPager;
    private ArrayList<BaseNews> orderLists;
    private Context context;
    public static MyOrderActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(1);
        setContentView(R.layout.activity_myorder);
        instance=this;
        context=this;
        initView();
        initData();

    }

    private void initData() {
        // One PayOrder is made per title, so index i in orderLists always matches index i in
        // myorderData.
        orderLists=new ArrayList<BaseNews>();
        for (int i = 0; i<myorderData.length;i++){
            orderLists.add(new PayOrder(this));
        }
        // For example, an extra of 2 opens the third tab; with no extra, the first tab opens.
        int currentPager=getIntent().getIntExtra("currentpager",0);
        myOrderViewPager.setAdapter(new MyorderViewpagerAdapter());
        // The indicator is bound only after the pager has its adapter, because it reads the page
        // titles from that adapter.
        myOrderIndicator.setViewPager(myOrderViewPager);
        myOrderIndicator.setCurrentItem(currentPager);

        // The listener is set on the indicator, which now owns the pager's page-change callbacks.
        myOrderIndicator.setOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                 String s=myorderData[i];

                // The title is stored before initData runs, so the stored value already names the
                // new tab while the page loads.
                SharedPreUtils.putString("manager_order",s,context);
                orderLists.get(i).initData();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A limit of 4 covers the other three pages, so all four stay attached once created.
        myOrderViewPager.setOffscreenPageLimit(4);
    }

    private void initView() {
        findViewById(R.id.iv_lefttopback).setOnClickListener(this);
        myOrderIndicator= (TabPageIndicator) findViewById(R.id.myorder_indicator);
        myOrderViewPager= (ViewPager) findViewById(R.id.myorder_viewpager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_lefttopback:
                finish();
                overridePendingTransition(R.anim.activity_in_slide_right, R.anim.activity_out_slide_right);
                break;
        }
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_in_slide_right,R.anim.activity_out_slide_right);
        }
        return super.onKeyDown(keyCode, event);
    }
    class MyorderViewpagerAdapter extends PagerAdapter {
        @Override
        public CharSequence getPageTitle(int position) {
            return myorderData[position];
        }

        @Override
        public int getCount() {
            return myorderData.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // A page's key object is its root view, which is the value instantiateItem returns.
            return view==o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same root view of each PayOrder is reused, so a page must be removed in
            // destroyItem before it can be added again.
            container.addView(orderLists.get(position).mRootView);
            // Loads the page's data each time the pager attaches it.
            orderLists.get(position).initData();
            return orderLists.get(position).mRootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}

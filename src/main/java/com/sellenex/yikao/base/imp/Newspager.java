/*
 * Loads the news categories from the server and shows one HotNews page per category in a ViewPager
 * with a tab strip. The page also handles clicks in the title bar. initData opens a loading dialog
 * and, when the device is online, posts a request whose reply reaches the handler with what -8.
 * The handler parses the categories into return_data, builds mNewsList at the same size, inflates
 * a fresh pager layout into flContent and attaches the adapter. When a tab is selected, that
 * category's IDs are stored in shared preferences and the matching page reloads. initViews must
 * run before any click, because onClick reads NewsTitlePop, which initViews creates.
 */
package com.sellenex.yikao.base.imp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.sellenex.control.Command;
import com.sellenex.control.Futil;
import com.sellenex.util.Encrypt;
import com.sellenex.util.PopupwindowUtils;
import com.sellenex.util.SharedPreUtils;
import com.sellenex.yikao.R;
import com.sellenex.yikao.TitleActivity;
import com.sellenex.yikao.base.BaseNews;
import com.sellenex.yikao.base.BasePager;
import com.sellenex.yikao.bean.NewsClassifyBean;
import com.sellenex.yikao.detail.HotNews;
import com.sellenex.yikao.useractivity.ShoppingCartActivity;
import com.sellenex.yikao.view.ViewUtils;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Newspager extends BasePager implements View.OnClickListener{
    /**
     * A new dialog is made on each initData call, and the handler dismisses it, so a -8 reply must
     * not arrive before initData has run.
     */
    private Dialog dialog;
    private PopupWindow NewsTitlePop;
    /**
     * Holds one HotNews per category, in the same order as return_data. The adapter and the page
     * listener index both lists with the same position.
     */
    ArrayList<BaseNews> mNewsList;
    private List<NewsClassifyBean.ReturnDataBean> return_data;
    private TabPageIndicator indicator;
    private ViewPager pager;

    /**
     * Only a reply tagged -8 (see NewsXutils) that Futil.judge accepts with "1" rebuilds the pager.
     * Every reply tagged -8 dismisses the dialog. Any other reply changes nothing here.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String string = msg.obj.toString();
            System.out.println("adsfasdfadf    ffaass"+string);
            // Because of the && short-circuit, Futil.judge is only evaluated for messages tagged
            // -8.
            if (msg.what == -8&& Futil.judge(string,mActivity).equals("1")) {
                Gson gson = new Gson();
                NewsClassifyBean fromJson = gson.fromJson(string, NewsClassifyBean.class);
                return_data = fromJson.getReturn_data();
                // The list is rebuilt on every reply, so pages from an earlier reply are dropped.
                // For example, 5 categories give 5 new HotNews instances.
                mNewsList = new ArrayList<>();
                for (int i = 0; i < return_data.size(); i++) {
                    mNewsList.add(new HotNews(mActivity));
                }
                // initPagerView inflates a new layout and reassigns indicator and pager, so it
                // must run before pager and indicator are used below.
                flContent.removeAllViews();
                flContent.addView(initPagerView());
                pager.setAdapter(new NewsPagerAdapter());
                // Keeps up to four pages on each side of the current one alive. With five or fewer
                // categories, no page is destroyed once it has been created.
                pager.setOffscreenPageLimit(4);
                indicator.setViewPager(pager);
                // TabPageIndicator takes the pager's change listener in setViewPager and forwards
                // events, so this listener is registered on the indicator, after setViewPager.
                indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Both IDs of the selected category are written before that page's
                        // initData runs below.
                        SharedPreUtils.putString("parent_id_news",return_data.get(position).getParent_id(),mActivity);
                        SharedPreUtils.putString("sort_id_news",return_data.get(position).getSort_id(),mActivity);
                        System.out.println("asdfasdfasdfasdfasdfafsssss"+position);
                        // The selected page reloads each time it becomes current, on top of the
                        // load done in instantiateItem.
                        mNewsList.get(position).initData();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                dialog.dismiss();
            } else if (msg.what == -8) {
                dialog.dismiss();
            }

        }
    };


    public Newspager(Activity activity) {
        super(activity);
    }

    @Override
    public void initData() {
        dialog =  new Dialog(mActivity,R.style.dialog2);
        ViewUtils.initDialogshare(mActivity,dialog);
        // When offline, no request is sent, so the handler never runs and flContent keeps what it
        // had.
        if(Futil.isNetworkConnected()) {
            NewsXutils();
        }else{
            Futil.showToast(mActivity,"网络好像出事儿啦");
            dialog.dismiss();
        }

    }

    private void NewsXutils() {
        HashMap<String, String> map = new HashMap<>();
        // The map is filled by Encrypt.setMap with these three strings before it is posted. The
        // reply reaches the handler tagged -8.
        Encrypt.setMap(map, "ovapp", "news", "news_sort");
        Futil.xutils(Command.TextUrl, map, handler, -8);
    }

    @Override
    public void initViews() {
        super.initViews();
        // A stored second_title replaces the default title. An empty string counts as not set.
        if (!SharedPreUtils.getString("second_title",mActivity).equals("")){
            tvTitle.setText(SharedPreUtils.getString("second_title",mActivity));
        }else {
            tvTitle.setText("\u05a4证券从业考试");
        }

        tvArea.setVisibility(View.INVISIBLE);

        ivLbs.setImageResource(R.drawable.sysiocn_35);
        ivLbs.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        // Creates the popup that onClick and showTitlePop read, so it must exist before the first
        // click.
        initHomeTitlePop();
    }

    /**
     * Each call reassigns indicator and pager to the views of the newly inflated layout.
     */
    public View initPagerView() {
        View indicatorView = View.inflate(mActivity, R.layout.news_indicator_list, null);
        indicator = (TabPageIndicator) indicatorView.findViewById(R.id.indicator);
        pager = (ViewPager) indicatorView.findViewById(R.id.pager);
        return indicatorView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title text and the title icon both open TitleActivity after storing the
            // "newspager" marker under intent_biaozhi.
            case R.id.tv_title:
            case R.id.iv_titleicon:
                Intent intent = new Intent(mActivity,TitleActivity.class);
                SharedPreUtils.putString("intent_biaozhi","newspager",mActivity);
                mActivity.startActivity(intent);
                break;
            case R.id.iv_lbs:
                // While the popup is showing, a tap closes it and restores both icons. Otherwise
                // the tap opens the shopping cart with a slide animation.
                if (NewsTitlePop.isShowing()) {
                    NewsTitlePop.dismiss();
                    ivTitleIcon.setImageResource(R.drawable.sysiocn_02);
                    ivLbs.setImageResource(R.drawable.sysiocn_35);
                }else{
                    Intent shop = new Intent(mActivity,ShoppingCartActivity.class);
                    mActivity.startActivity(shop);
                    mActivity.overridePendingTransition(R.anim.activity_in_slide_left,
                            R.anim.activity_out_slide_left);
                }
                break;
        }
    }
    private void initHomeTitlePop() {
        // The new PopupwindowUtils instance is not kept; only its constructor runs.
        new PopupwindowUtils(mActivity);
        View contentView = View.inflate(mActivity, R.layout.popupwindow_home_title, null);
        NewsTitlePop = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable lets the popup be dismissed by an outside touch or the back key.
        NewsTitlePop.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Toggles the popup below paramView. Showing it swaps in the open icons. Hiding it restores
     * the icons and rebinds ivLbs.
     */
    private void showTitlePop(View paramView) {
        if (NewsTitlePop.isShowing()) {
            NewsTitlePop.dismiss();
            ivTitleIcon.setImageResource(R.drawable.sysiocn_02);
            ivLbs.setImageResource(R.drawable.sysiocn_35);
            // After this, ivLbs no longer reaches onClick's cart branch; it only closes the popup.
            ivLbs.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramView) {
                    ivTitleIcon.setImageResource(R.drawable.sysiocn_02);
                    ivLbs.setImageResource(R.drawable.sysiocn_35);
                    NewsTitlePop.dismiss();

                }
            });
            return;
        }
        ivTitleIcon.setImageResource(R.drawable.sysiocn_98);
        tvArea.setVisibility(View.INVISIBLE);
        NewsTitlePop.showAsDropDown(paramView);
        ivLbs.setImageResource(R.drawable.sysiocn_99);
    }

    /**
     * PAGEAdapter
     */
    class NewsPagerAdapter extends PagerAdapter {

        /**
         * The tab strip takes its labels from each category's sort_name.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return return_data.get(position).getSort_name();
        }

        @Override
        public int getCount() {
            // The page count equals the number of categories, which is also the size of mNewsList.
            return return_data.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are keyed by their root view, so identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Attaches the category's HotNews root view and loads its data. It returns that same
            // view as the key that isViewFromObject compares.
            container.addView(mNewsList.get(position).mRootView);
            mNewsList.get(position).initData();
            return mNewsList.get(position).mRootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is detached. The HotNews object stays in mNewsList, and the same
            // instance is used again if the position is instantiated later.
            container.removeView((View) object);
        }
    }

}

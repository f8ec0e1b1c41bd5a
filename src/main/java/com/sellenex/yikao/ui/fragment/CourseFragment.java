/*
 * Shows a list of courses fetched through FragCoursePresenter and lets the user filter it. The
 * first query uses the stroId argument. Later queries come from pull-to-refresh, an EventBus
 * message, a two-level classification popup and a module-type popup, and all of them go through
 * getFragCourseData with a module code, a big/small level and an id. Results come back through
 * CallBackCourselistData, which fills the list and keeps it so item clicks can open
 * CourseContentActivity; failures arrive in onFail. Both popups share mPopWindow and dim the host
 * window until they are dismissed.
 */
package com.sellenex.yikao.ui.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sellenex.yikao.R;
import com.sellenex.yikao.base.BaseFragment;
import com.sellenex.yikao.modle.beans.ClassifyListBean;
import com.sellenex.yikao.modle.beans.CourseFragListBean;
import com.sellenex.yikao.modle.beans.CourseListBean;
import com.sellenex.yikao.modle.beans.MessageEventBean;
import com.sellenex.yikao.presenter.FragCoursePresenter;
import com.sellenex.yikao.ui.activity.CourseContentActivity;
import com.sellenex.yikao.ui.activity.MainActivity;
import com.sellenex.yikao.ui.adapter.CommonAdapter;
import com.sellenex.yikao.ui.adapter.CommonViewHolder;
import com.sellenex.yikao.ui.iview.FragCourseView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseFragment extends BaseFragment<FragCoursePresenter> implements FragCourseView {
    private LinearLayout lin_course, linlin_course;
    private ImageView back, wode;
    private TextView choose, type;// 选课，课程类型
    private MainActivity mainActivity;
    private ListView listpop_course, listpop2_course;//弹窗两个listview
    /**
     * Holds whichever popup was opened last; each show method replaces it, and the item and button
     * handlers dismiss it through this field.
     */
    private PopupWindow mPopWindow;
    private CommonAdapter<ClassifyListBean.NextArrayBeanX> poplistadapter;
    private CommonAdapter<ClassifyListBean.NextArrayBeanX.NextArrayBean> poplist2Adapter;
    private CommonAdapter<CourseListBean> courselistadapter;//主页面课程
    private ArrayList<CourseFragListBean> listBean;
    private ListView list_course;
    private SwipeRefreshLayout swipe;
    /**
     * Id read from the "stroId" argument; stays null when the fragment has no arguments, which
     * initData treats the same as "-1".
     */
    private String stroId;
    /**
     * Last course list delivered to CallBackCourselistData; item clicks index it by list position,
     * so it must be the same list the adapter shows.
     */
    private List<CourseListBean> courseListBean1;
    private TextView sort;

    @Override
    public int getLayoutId() {
        return R.layout.frag_course;
    }

    @Override
    public void onFail(String message) {
        if (swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new FragCoursePresenter(mContext);
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            stroId = bundle.getString("stroId");
        }
        Log.e("initView: ","stroId==="+stroId);
        mainActivity = (MainActivity) getActivity();
        lin_course = (LinearLayout) findById(R.id.lin_course, true);
        linlin_course = (LinearLayout) findById(R.id.linlin_course, true);
        back = (ImageView) findById(R.id.titleback_course, true);
        wode = (ImageView) findById(R.id.titlewode_course, true);
        choose = (TextView) findById(R.id.choose_course, true);
        type = (TextView) findById(R.id.type_course, true);
        sort = (TextView) findById(R.id.sort_course, true);
        swipe = (SwipeRefreshLayout) findById(R.id.swip_course);
        list_course = (ListView) findById(R.id.list_course);
        // initAdapter sets an adapter on list_course, so it must run after list_course is looked
        // up above.
        initAdapter();
    }

    /**
     * EventBus 回调：按收到的分类id重新加载课程
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventBean messageEvent) {
        // sortid must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException; the query always uses module "c" at level "big".
        String sortid = messageEvent.getSortid();
        mPresenter.getFragCourseData("c", "big", Integer.parseInt(sortid));
    }


    private void initAdapter() {
        courselistadapter = new CommonAdapter<CourseListBean>(mContext, R.layout.listitem_course) {
            @Override
            public void initAdapter(CommonViewHolder viewHolder, int position, CourseListBean bean) {
                ImageView picture_item = (ImageView) viewHolder.getView(R.id.picture_itemcourse);
                TextView bookname_item = (TextView) viewHolder.getView(R.id.bookname_itemcourse);
                TextView price_item = (TextView) viewHolder.getView(R.id.price_itemcourse);

                Glide.with(mContext).load("http://www.course-images.example" + bean.getCover_image()).into(picture_item);
                bookname_item.setText(bean.getCourse_name());
                price_item.setText("￥" + bean.getPrice());
            }
        };
        list_course.setAdapter(courselistadapter);
    }

    @Override
    public void initData() {
        //判断是否有id,
        if (!TextUtils.isEmpty(stroId) && !"-1".equals(stroId)) {
            //课程数据分大小类
            //moduleFrame  c表示课程，v表示视频（c表示获取考试课程，v获取学习视频）
            //type   big：大类   small：小类
            //id  组织id，因为big是大类的id,small小类的id
            mPresenter.getFragCourseData("c", "big", Integer.parseInt(stroId));
        } else {
            mPresenter.getFragCourseData("c", "big", 1);
        }

        list_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CourseContentActivity.class);
                // position maps straight into courseListBean1 because that same list was handed to
                // courselistadapter; the extras carry the cover path, course id, paper id and type
                // to CourseContentActivity.
                intent.putExtra("picture", courseListBean1.get(position).getCover_image());
                intent.putExtra("courseid", courseListBean1.get(position).getCourse_id());
                intent.putExtra("paperid", courseListBean1.get(position).getPaper_id());
                intent.putExtra("type", courseListBean1.get(position).getType());
                getActivity().startActivity(intent);
            }
        });

        swipe.setColorSchemeResources(R.color.blue);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always reloads big category 1 of module "c", whatever stroId or popup
                // filter produced the current list; the spinner stops in CallBackCourselistData or
                // onFail.
                mPresenter.getFragCourseData("c", "big", 1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, then the view id picks the action; ids not listed here do
        // nothing in this method.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titleback_course:
                // Asks MainActivity to switch to fragment index 0; the next case switches to index
                // 3.
                mainActivity.changeFragment(0);
                break;
            case R.id.titlewode_course:
                mainActivity.changeFragment(3);
                break;
            case R.id.choose_course:
                // The classification request goes out before the popup is built, but
                // CallBackClassifyData fills poplistadapter, which only showXuanKePopupWindow
                // creates, so the result must arrive after the popup exists.
                mPresenter.getClassifyData("c", 0);
                showXuanKePopupWindow();
                break;
            case R.id.type_course:
                showTypePopupWindow();
                break;
        }
    }

    //选科popupwindow
    private void showXuanKePopupWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_xuanke, null);
        // A new focusable PopupWindow is built on every open, full width and as tall as its
        // content, and it replaces the previous one in mPopWindow.
        mPopWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        // 设置背景颜色变暗
        setBackgroundAlpha(0.5f);
        // Because the dismiss listener restores full opacity, every way the popup closes also
        // undoes the dimming.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        listpop_course = (ListView) contentView.findViewById(R.id.listpop1_course);
        listpop2_course = (ListView) contentView.findViewById(R.id.listpop2_course);
        // The click listeners are attached before the adapters exist; they read poplistadapter and
        // poplist2Adapter only when clicked, by which time initXuankePopupWindowAdapter has set
        // both.
        initXuankePopupWindowItemClick();
        initXuankePopupWindowAdapter();

        View rootview = getActivity().getWindow().getDecorView();
        // Shown at the top of the decor view, offset 50 pixels right and 290 pixels down.
        mPopWindow.showAtLocation(rootview, Gravity.TOP, 50, 290);
    }

    /**
     * Sets the alpha of the host activity's window: 0.5 makes it half transparent behind a popup
     * and 1 restores it. mContext must be an Activity for the casts to succeed.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


    private void initXuankePopupWindowAdapter() {
        // Fresh adapters are made on each popup open, so the first list stays empty until
        // CallBackClassifyData supplies top-level classes, and the second list gets rows only
        // after a first-level click.
        poplistadapter = new CommonAdapter<ClassifyListBean.NextArrayBeanX>(mContext, R.layout.listitem_popcourse) {
            @Override
            public void initAdapter(CommonViewHolder viewHolder, int position, ClassifyListBean.NextArrayBeanX bean) {
                TextView tv_listitempop = (TextView) viewHolder.getView(R.id.tv_listitempop);
                tv_listitempop.setText(bean.getSort_name());
            }
        };
        listpop_course.setAdapter(poplistadapter);

        poplist2Adapter = new CommonAdapter<ClassifyListBean.NextArrayBeanX.NextArrayBean>(mContext, R.layout.listitem_popcourse) {
            @Override
            public void initAdapter(CommonViewHolder viewHolder, int position, ClassifyListBean.NextArrayBeanX.NextArrayBean bean) {
                TextView tv_listitempop = (TextView) viewHolder.getView(R.id.tv_listitempop);
                tv_listitempop.setText(bean.getSort_name());
                String sort_id = bean.getSort_id();
                Log.e("coursefragment", "up=sort_id==" + sort_id);

            }
        };
        listpop2_course.setAdapter(poplist2Adapter);
    }

    private void initXuankePopupWindowItemClick() {

        listpop_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a top-level class reveals the second list and fills it with that
                // class's next_array children.
                listpop2_course.setVisibility(View.VISIBLE);
                List<ClassifyListBean.NextArrayBeanX.NextArrayBean> next_array = poplistadapter.getItem(position).getNext_array();
                poplist2Adapter.setDatas(next_array, true);
            }
        });

        listpop2_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen child's sort_id must be numeric for parseInt and is queried at level
                // "small"; dismissing afterwards restores the window alpha through the dismiss
                // listener.
                String sort_id = poplist2Adapter.getItem(position).getSort_id();
                //选科
                mPresenter.getFragCourseData("c", "small", Integer.parseInt(sort_id));
                mPopWindow.dismiss();


            }
        });
    }

    //课程分类type的popupwindow
    private void showTypePopupWindow() {
        // Built the same way as the classification popup: a new focusable PopupWindow stored in
        // mPopWindow, with the window dimmed until it is dismissed.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_type, null);
        mPopWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        // 设置背景颜色变暗
        setBackgroundAlpha(0.5f);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        TextView tiku_poptype = (TextView) contentView.findViewById(R.id.tiku_poptype);
        TextView shipin_poptype = (TextView) contentView.findViewById(R.id.shipin_poptype);

        //题库
        tiku_poptype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads module "c" at big category 1, the same query as pull-to-refresh, then
                // closes the popup.
                mPresenter.getFragCourseData("c", "big", 1);
                mPopWindow.dismiss();
            }
        });
        //视频
        shipin_poptype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to module "v" with big id 0; the result still arrives through
                // CallBackCourselistData, so the same list and click handling show it.
                mPresenter.getFragCourseData("v", "big", 0);
                mPopWindow.dismiss();
            }
        });

        View rootview = getActivity().getWindow().getDecorView();
        mPopWindow.showAtLocation(rootview, Gravity.TOP, 50, 290);
    }

    @Override
    public void CallBackClassifyData(ClassifyListBean classifyListBean) {
        // Top-level classes from the getClassifyData request in onClick feed the first popup list;
        // poplistadapter must already exist, as the choose_course case requires.
        List<ClassifyListBean.NextArrayBeanX> next_array = classifyListBean.getNext_array();
        poplistadapter.setDatas(next_array, true);
    }

    @Override
    public void CallBackCourselistData(List<CourseListBean> courseListBean) {
        //当请求课程的数据成功
        courseListBean1 = courseListBean;
        // The reference is stored before the adapter gets the list, so rows and clicks share one
        // list; the spinner is then stopped if a pull started this load.
        courselistadapter.setDatas(courseListBean, true);
        if (swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
    }
}

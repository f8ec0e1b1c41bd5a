/*
 * Shows one course's cover, name, price, hours and HTML introduction, and leads the user either to
 * a free trial or to payment. initDatas loads the cover with Glide and asks the presenter for
 * details of kind "c" or "v", chosen by the type extra. CallBackCourseDetail stores the paper id,
 * class_type, is_fenban, name, price and hours, and fills the views. Two tabs switch between the
 * web view and an introduction layout. Opening the course goes straight to OnlinePaymentActivity,
 * or, when is_fenban is "Y" and a token is stored, shows a bottom popup whose three options each
 * request a price that CallBackClasstype writes into the popup fields read by its buy button.
 */
package com.sellenex.yikao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellenex.yikao.R;
import com.sellenex.yikao.base.BaseActivity;
import com.sellenex.yikao.modle.beans.ClassTypeBean;
import com.sellenex.yikao.modle.beans.CourseDetailsBean;
import com.sellenex.yikao.presenter.CourseContentPresenter;
import com.sellenex.yikao.ui.iview.CourseContentView;
import com.sellenex.yikao.util.SPUtil;
import com.sellenex.yikao.view.CheckTextView;

public class CourseContentActivity extends BaseActivity<CourseContentPresenter> implements CourseContentView {

    private CheckTextView text1_acc;
    private View view1_acc;
    private CheckTextView text2_acc;
    private View view2_acc;
    private WebView webview1_acc;
    private Button probation_acc;
    private Button open_acc;
    private String course_name;
    private TextView name_acc;
    private ImageView titleback_cc;
    private ImageView titlewode_cc;

    @Override
    public void onFail(String message) {

    }

    private String picture;
    private String courseid;
    private TextView price_acc;
    private TextView price1_acc;
    private TextView keshi_acc;
    private ImageView picture_acc;
    private String intro;
    private LinearLayout introduce_acc;
    private String TAG = "课程内容具体页面";
    /**
     * Set from the course details: "2" lets the trial screen open, and the same value is sent with
     * the first class-type request when the popup opens.
     */
    private String class_type;
    /**
     * Stays null until CallBackCourseDetail runs, so the open button does nothing before the
     * details arrive.
     */
    private String is_fenban;
    private String memid;
    private String token;
    private CourseDetailsBean courseDetailsBean1;
    private TextView price_classtype;
    private String class_hour;
    private String type;
    /**
     * The five *_classtype_pop fields are filled only by CallBackClasstype and read by the popup's
     * buy button when it is tapped, so they hold the most recent class-type result.
     */
    private String course_id_classtype_pop;
    private String cover_image_classtype_pop;
    private String course_name_classtype_pop;
    private String class_hour_classtype_pop;
    private String price_classtype_pop;

    /**
     * Detail price, used for the direct payment path; the popup path sends price_classtype_pop
     * instead.
     */
    private String price;
    /**
     * Null until the details arrive; sent unchanged to the trial screen.
     */
    private String paperid;

    @Override
    protected int getLayout() {
        return R.layout.activity_coursecontent;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new CourseContentPresenter(mContext);
    }

    @Override
    protected void initView() {

        tv_titleName.setText("在线课程");
        iv_titleRight.setVisibility(View.GONE);

        picture_acc = (ImageView) findById(R.id.picture_acc);
        price1_acc = (TextView) findById(R.id.price1_acc);
        name_acc = (TextView) findById(R.id.name_acc);
        price_acc = (TextView) findById(R.id.price_acc);
        keshi_acc = (TextView) findById(R.id.keshi_acc);

        text1_acc = (CheckTextView) findById(R.id.text1_acc,true);
        view1_acc = findById(R.id.view1_acc,true);
        text2_acc = (CheckTextView) findById(R.id.text2_acc,true);
        view2_acc = findById(R.id.view2_acc,true);
        webview1_acc = (WebView) findById(R.id.webview1_acc);
        introduce_acc = (LinearLayout) findById(R.id.introduce_acc,true);

        probation_acc = (Button) findById(R.id.probation_acc,true);
        open_acc = (Button) findById(R.id.open_acc,true);

        // Starts on the first tab, matching the state the text1_acc click sets.
        text1_acc.setChecked(true);
        text2_acc.setChecked(false);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        picture = intent.getStringExtra("picture");
        courseid = intent.getStringExtra("courseid");

        type = intent.getStringExtra("type");

        // The picture extra is appended to a fixed host prefix, so it is expected to be a path.
        // Glide loads the image asynchronously into picture_acc.
        Glide.with(mContext).load("http://www.courses.example" + picture).into(picture_acc);

        // With an empty course id no details are requested, so is_fenban stays null and class_type
        // stays empty, and neither the open button nor the trial button acts.
        if (!TextUtils.isEmpty(courseid)) {
            // Any type other than "c" requests kind "v" and hides the trial button; type must be
            // present whenever a course id is given.
            if (type.equals("c")) {
                mPresenter.getcoursecontentdata("c", Integer.parseInt(courseid));

            } else {
                mPresenter.getcoursecontentdata("v", Integer.parseInt(courseid));
                probation_acc.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The two tabs are exclusive: each shows its own underline and content, hides the
            // other pair, and moves the checked state.
            case R.id.text1_acc:
                view1_acc.setVisibility(View.VISIBLE);
                webview1_acc.setVisibility(View.VISIBLE);
                view2_acc.setVisibility(View.GONE);
                introduce_acc.setVisibility(View.GONE);
                text1_acc.setChecked(true);
                text2_acc.setChecked(false);

                break;
            case R.id.text2_acc:
                view1_acc.setVisibility(View.GONE);
                webview1_acc.setVisibility(View.GONE);
                view2_acc.setVisibility(View.VISIBLE);
                introduce_acc.setVisibility(View.VISIBLE);
                text1_acc.setChecked(false);
                text2_acc.setChecked(true);
                break;
            case R.id.probation_acc:
                // The intent is built before the check but only started when class_type is "2";
                // any other non-empty value shows the dialog, and an empty value does nothing.
                Intent intent = new Intent(mContext, FreeTrialActivity.class);
                intent.putExtra("topictype", "0");
                intent.putExtra("paperid", paperid);
                intent.putExtra("courseid", courseid);
                Log.e("课程内容具体页面", "paperid" + paperid);
                if (!TextUtils.isEmpty(class_type)) {
                    if (class_type.equals("2")) {
                        //免费预览页面
                        startActivity(intent);
                    } else {
                        //弹出不可预览窗口
                        setAlterDialog();
                    }
                }
                break;
            case R.id.open_acc:
                if (is_fenban == null) {
                    break;
                }
                // The token and memid are read from preferences on each tap, so a login made after
                // this screen opened is picked up.
                if (is_fenban.equals("Y")) {
                    //sp_key_memid  sp_key_token
                    memid = (String) SPUtil.get(mContext, "sp_key_memid", "");
                    token = (String) SPUtil.get(mContext, "sp_key_token", "");

                    if (TextUtils.isEmpty(token)){
                        Intent login = new Intent(mContext, LoginActivity.class);
                        startActivity(login);
                        finish();
                    }else {
                        // OpenCourse must run before the request below, because it assigns
                        // price_classtype, which CallBackClasstype writes into. The picker's listeners
                        // read token and memid at tap time, so they see the values read above.
                        OpenCourse();
                        mPresenter.getclasstypedata(class_type, Integer.parseInt(courseid),token,memid);
                    }

                } else {
                    //跳转在线支付页面
                    Intent intent1 = new Intent(mContext, OnlinePaymentActivity.class);
                    intent1.putExtra("courseid", courseid);
                    intent1.putExtra("picture", picture);
                    intent1.putExtra("name", course_name);
                    intent1.putExtra("term", class_hour);
                    intent1.putExtra("price", price);
                    Log.e(TAG, "price==" + price);

                    intent1.putExtra("type", type);
                    startActivity(intent1);
                }
                break;
        }
    }

    //弹出开通课程窗口
    private void OpenCourse() {

        //设置View  弹出 popupwindow_classtype

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_classtype, null);
        // A full-width, content-height popup; the last argument makes it focusable.
        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
         /*设置背景窗口的明暗度*/
        setBackgroundAlpha(0.5f);

          /*窗口消失时恢复背景明暗度*/
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        ImageView finish_classtype = (ImageView) contentView.findViewById(R.id.finish_classtype);
        final TextView common_classtype = (TextView) contentView.findViewById(R.id.common_classtype);
        final TextView upgrade_classtype = (TextView) contentView.findViewById(R.id.upgrade_classtype);
        final TextView vip_classtype = (TextView) contentView.findViewById(R.id.vip_classtype);
        // Stored in a field so CallBackClasstype can update the price shown in this popup.
        price_classtype = (TextView) contentView.findViewById(R.id.price_classtype);
        Button buy_classtype = (Button) contentView.findViewById(R.id.buy_classtype);

        finish_classtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        // Each of the three options highlights itself, greys the other two, and requests the price
        // for its class type: "1", "2" or "3". token and memid are fields read when the option is
        // tapped.
        common_classtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common_classtype.setBackgroundResource(R.drawable.shape_juxing_yuan);
                common_classtype.setTextColor(getResources().getColor(R.color.blue));
                upgrade_classtype.setBackgroundResource(R.drawable.shape_classtype_hui);
                upgrade_classtype.setTextColor(getResources().getColor(R.color.hui));
                vip_classtype.setBackgroundResource(R.drawable.shape_classtype_hui);
                vip_classtype.setTextColor(getResources().getColor(R.color.hui));

                mPresenter.getclasstypedata("1",Integer.parseInt(courseid),token,memid);
            }
        });

        upgrade_classtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgrade_classtype.setBackgroundResource(R.drawable.shape_juxing_yuan);
                upgrade_classtype.setTextColor(getResources().getColor(R.color.blue));
                common_classtype.setBackgroundResource(R.drawable.shape_classtype_hui);
                common_classtype.setTextColor(getResources().getColor(R.color.hui));
                vip_classtype.setBackgroundResource(R.drawable.shape_classtype_hui);
                vip_classtype.setTextColor(getResources().getColor(R.color.hui));

                mPresenter.getclasstypedata("2",Integer.parseInt(courseid),token,memid);
            }
        });

        vip_classtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vip_classtype.setBackgroundResource(R.drawable.shape_juxing_yuan);
                vip_classtype.setTextColor(getResources().getColor(R.color.blue));
                common_classtype.setBackgroundResource(R.drawable.shape_classtype_hui);
                common_classtype.setTextColor(getResources().getColor(R.color.hui));
                upgrade_classtype.setBackgroundResource(R.drawable.shape_classtype_hui);
                upgrade_classtype.setTextColor(getResources().getColor(R.color.hui));

                mPresenter.getclasstypedata("3",Integer.parseInt(courseid),token,memid);
            }
        });

        // Reads the popup fields when tapped, so it sends whichever class-type result arrived
        // last.
        buy_classtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转在线支付页面
                Intent intent1 = new Intent(mContext, OnlinePaymentActivity.class);
                intent1.putExtra("courseid", course_id_classtype_pop);
                intent1.putExtra("picture", cover_image_classtype_pop);
                intent1.putExtra("name", course_name_classtype_pop);
                intent1.putExtra("term", class_hour_classtype_pop);
                //选择开通课程后的传递的就不是courseDetailsBean的值了，而是点击事件选择的课程的具体信息
                intent1.putExtra("price", price_classtype_pop);
                intent1.putExtra("type", type);
                Log.e(TAG, "price_classtype_pop==" + price_classtype_pop);
                startActivity(intent1);
            }

        });

        View rootview = getWindow().getDecorView();
        // Anchored to the bottom of the activity's decor view with no offset.
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the whole window's alpha: 0.5f dims the page behind the popup and 1f restores
        // it.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    //用于弹出不可预览窗口
    private void setAlterDialog() {
        // An information dialog whose only button closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示").setMessage("该课程没有免费答题！");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @Override
    public void CallBackClasstype(ClassTypeBean classTypeBean) {
        // The price is shown with a yuan sign in front, e.g. "99" is shown as "￥99".
        price_classtype_pop = classTypeBean.getPrice();
        price_classtype.setText("￥"+price_classtype_pop);
        Log.e(TAG, "选课的价钱==" + price_classtype_pop);

        course_id_classtype_pop = classTypeBean.getCourse_id();
        course_name_classtype_pop = classTypeBean.getCourse_name();
        cover_image_classtype_pop = classTypeBean.getCover_image();
        class_hour_classtype_pop = classTypeBean.getClass_hour();
        Log.e("课程内容具体页面","price_classtype_pop="+price_classtype_pop);

    }

    @Override
    public void CallBackCourseDetail(CourseDetailsBean courseDetailsBean) {
        courseDetailsBean1 = courseDetailsBean;
        paperid = courseDetailsBean.getPaper_id();
        String course_id = courseDetailsBean.getCourse_id();
        intro = courseDetailsBean.getIntro();
        //是否可以免费答题
        class_type = courseDetailsBean.getClass_type();
        //是否需要开通
        is_fenban = courseDetailsBean.getIs_fenban();

        Log.e("课程内容具体页面", "class_type=" + class_type + "=course_id=" + course_id);

        // Must run after intro is assigned above, because showWebview reads that field.
        showWebview();

        course_name = courseDetailsBean.getCourse_name();
        name_acc.setText(course_name);

        price = courseDetailsBean.getPrice();
        price_acc.setText(price);
        price1_acc.setText("￥" + price);

        class_hour = courseDetailsBean.getClass_hour();
        keshi_acc.setText(class_hour);

    }

    private void showWebview() {
        // The initial scale is a percentage, so the page opens at 140% zoom.
        webview1_acc.setInitialScale(140);
        // Loads the intro HTML from a string, with the course host as base URL so that relative
        // links and images in it resolve against that host.
        webview1_acc.loadDataWithBaseURL("http://www.courses.example", intro, "text/html", "utf-8", null);
    }
}

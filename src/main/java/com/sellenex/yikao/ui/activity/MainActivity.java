/*
 * Hosts the app's four bottom tabs and runs start-up work. initView registers with EventBus,
 * requests storage permission, asks the presenter for decode data and wires the radio group so
 * each checked button swaps its fragment into the frag container. initDatas creates the empty
 * fragment list and asks the presenter for upgrade info. The first tab appears only when
 * CallBackHomepagerData arrives, after its data is saved to preferences. CallBackupgradeData
 * compares the server version with the installed version code and may show a non-cancelable
 * upgrade dialog, while back presses go through a two-press exit with a two-second window.
 */
package com.sellenex.yikao.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.sellenex.yikao.R;
import com.sellenex.yikao.base.BaseActivity;
import com.sellenex.yikao.jpush.ExampleUtil;
import com.sellenex.yikao.bean.UpgradeBean;
import com.sellenex.yikao.presenter.MainPresenter;
import com.sellenex.yikao.ui.fragment.ConsultationFragment;
import com.sellenex.yikao.ui.fragment.CourseFragment;
import com.sellenex.yikao.ui.fragment.HomePagerFragment;
import com.sellenex.yikao.ui.fragment.MineFragment;
import com.sellenex.yikao.ui.iview.MainView;
import com.sellenex.yikao.util.PackageUtils;
import com.sellenex.yikao.util.SPUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView {


    private RadioGroup radiogroup;
    private RadioButton homepager1;
    private RadioButton course1;
    private RadioButton consultation1;
    private RadioButton mine1;
    /**
     * initFragments fills this list on the first changeFragment call, and index 0 to 3 means home,
     * course, consultation, mine. initDatas creates the list, so changeFragment must not run
     * before initDatas.
     */
    private ArrayList<Fragment> fragments;
    private FragmentManager supportFragmentManager;
    /**
     * Holds the time in milliseconds of the last back press that showed the exit toast. Its start
     * value of 0 puts the first press outside the two-second window.
     */
    private long exitTime = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MainPresenter(mContext);
    }


    /**
     * for push
     */
    public static boolean isForeground = false;

    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * MessageReceiver handles only local broadcasts that carry exactly this action string.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the EventBus subscription made in initView, which ends delivery to
        // onShowMessageEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // The isRegistered guard avoids the exception EventBus throws when one subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        verifyStoragePermissions(mContext);
        // The reply comes back through CallBackHomepagerData, which shows the first tab. Until
        // then the frag container stays empty.
        mPresenter.getdecode();
        layout_title.setVisibility(View.GONE);
        supportFragmentManager = getSupportFragmentManager();
        radiogroup = (RadioGroup) findById(R.id.radiogroup, true);

        homepager1 = (RadioButton) findById(R.id.homepager, true);
        course1 = (RadioButton) findById(R.id.course, true);
        consultation1 = (RadioButton) findById(R.id.consultation, true);
        mine1 = (RadioButton) findById(R.id.mine, true);

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each button id maps to a fixed index in fragments, and ids not listed here are
                // ignored.
                switch (checkedId) {
                    case R.id.homepager:
                        changeFragment(0);
                        break;
                    case R.id.course:
                        changeFragment(1);
                        break;
                    case R.id.consultation:
                        changeFragment(2);
                        break;
                    case R.id.mine:
                        changeFragment(3);
                        break;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key super is not called, so the default back handling does not run and exit
        // decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exit() {
        // Example: exitTime 0 and a press at 10000 ms differ by 10000, which is more than 2000, so
        // the toast shows and exitTime becomes 10000. A press at 11500 differs by 1500, so the
        // activity finishes and the process ends. A press at 12500 would show the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else
            {
            finish();
            System.exit(0);
            }
    }

    @Override
    protected void initDatas() {
        // The list starts empty and is filled on first use in changeFragment, after the decode
        // reply or a tab tap.
        fragments = new ArrayList<>();
        mPresenter.update();
    }

    /**
     * Works like changeFragment(int) but sends the given stroId to the course tab. For index 1 a
     * new argument bundle is set on the shared CourseFragment instance before it is swapped in.
     */
    public void changeFragment(int index, String stroId) {
        if (fragments.size() <= 0) {
            initFragments();
        }
        if (index == 1)
            {
            // If the course button was not yet checked, setChecked fires the radio listener, which
            // first runs changeFragment(1) with "-1". The bundle set next then replaces that one
            // on the same fragment.
            course1.setChecked(true);
            Bundle bundle = new Bundle();
            bundle.putString("stroId", stroId);
            fragments.get(1).setArguments(bundle);
            }
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // All four instances are reused on every switch. replace removes whatever fragment is in
        // the container and adds the chosen one.
        transaction.replace(R.id.frag, fragments.get(index)).commit();
    }


    public void changeFragment(int index) {
        if (fragments.size() <= 0) {
            initFragments();
        }
        if (index == 1)
            {
            // When the radio listener calls this method, the course button is already checked, so
            // setChecked fires no second callback.
            course1.setChecked(true);
            Bundle bundle = new Bundle();
            bundle.putString("stroId", "-1");
            fragments.get(1).setArguments(bundle);
            }
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.frag, fragments.get(index)).commit();
    }

    /**
     * The order of these adds fixes the indices that the radio listener and both changeFragment
     * methods use.
     */
    private void initFragments() {
        fragments.add(new HomePagerFragment());
        fragments.add(new CourseFragment());
        fragments.add(new ConsultationFragment());
        fragments.add(new MineFragment());
    }


    @Override
    public void onFail(String message) {

    }

    @Override
    public void GetErrorCallBackHomepagerData(Throwable throwable) {
    }

    @Override
    public void CallBackupgradeDataError(Throwable throwable) {
    }


    // Storage Permissions
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both read and write access are requested together, under request code 1.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    public static void verifyStoragePermissions(Activity activity) {
        // Only the write permission is checked. If it is already granted, no request is made at
        // all.
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void CallBackHomepagerData(String data) {

        // The decode string is saved under sp_key_decode before the home tab is first shown.
        SPUtil.put(mContext, "sp_key_decode", data);
        changeFragment(0);
    }

    @Override
    public void CallBackupgradeData(UpgradeBean upgradeBean) {

        UpgradeBean.DataBean data = upgradeBean.getData();
        String verionNum = data.getVer();
        info = data.getInfo();
        url = data.getUrl();
        // Example: version code 5 with ver "6" gives 5 < 6.0, so the dialog shows, and ver "5"
        // gives no dialog. parseDouble throws on a null or non-numeric ver.
        if (PackageUtils.getVersionCode(mContext) < Double.parseDouble(verionNum)) {
            setAlterDialog();
        }
    }

    /**
     * CallBackupgradeData sets these just before setAlterDialog uses them for the message and the
     * upgrade link.
     */
    private String info;
    private String url;

    /**
     * Because the dialog is not cancelable, back and outside taps do not dismiss it. The user must
     * pick upgrade, which opens url, or cancel, which ends the process.
     */
    private void setAlterDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示").setMessage(info);

        builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_VIEW lets the system pick an app that can show the URL. startActivity
                // throws if no installed app handles it.
                Uri parse = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                startActivity(intent);
            }
        });


        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.exit(0);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }



    /**
     * Receives each String posted to the default EventBus, delivered on the main thread, between
     * registration in initView and unregistration in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(String messageEvent) {
    }

    /**
     * for push
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // Registering through LocalBroadcastManager means only broadcasts sent inside this app
        // through the same manager reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    private MessageReceiver mMessageReceiver;

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Intents with any other action are ignored. The message line is always added, for
                // example "message : hi" plus a newline, and a null message appears as "null". The
                // extras line is added only when ExampleUtil.isEmpty reports extras as non-empty.
                // Any exception thrown inside the block is caught and dropped.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                    setCostomMsg(showMsg.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    private void setCostomMsg(String msg) {
    }

}

/*
 * Shows a splash screen that, when the network is available, opens HomeActivity after one second
 * or on a tap, whichever comes first. Otherwise it shows a dialog that cannot be dismissed and
 * offers network settings or closing the app. onStart picks the path each time the screen becomes
 * visible, goHome and the flag make the switch happen once, and onDestroy cancels the pending
 * runnable.
 */
package com.sellenex.yikao.ui.activity

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.LinearLayout

import com.sellenex.yikao.R
import com.sellenex.yikao.utils.NetworkUtil

class SplashActivity : AppCompatActivity() {

    var intents: Intent? = null
    var component: ComponentName? = null
    var builder: AlertDialog.Builder? = null
    var alertDialog: AlertDialog? = null
    var llSplash: LinearLayout? = null
    /**
     * Guards goHome, so HomeActivity is started at most once. Whichever of the delayed runnable
     * or a tap comes first wins, and later calls do nothing.
     */
    var flag: Boolean? = false
    var runnable: Runnable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        llSplash = findViewById(R.id.ll_splash)

    }

    /**
     * Because the dialog is not cancelable, back and outside touches do nothing, so the user must
     * choose settings or cancel, and cancel finishes the activity.
     */
    private fun showSetNetworkUI() {
        builder = AlertDialog.Builder(this)
        builder?.setTitle("网络设置提示")
        builder?.setMessage("网络连接不可用,是否进行设置?")
        builder?.setPositiveButton("设置", object : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                // API levels above 10 open the Wi-Fi settings screen by action; older levels
                // target the wireless settings activity by explicit component name.
                if (Build.VERSION.SDK_INT > 10) {
                    intents = Intent(Settings.ACTION_WIFI_SETTINGS)
                } else {
                    intents = Intent()
                    component = ComponentName("com.android.settings", "com.android.settings.WirelessSettings")
                    intents?.setComponent(component)
                    intents?.setAction("android.intent.action.VIEW")

                }
                startActivity(intents)
            }
        })
        builder?.setNegativeButton("取消", object : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                p0?.dismiss()
                finish()

            }
        })
        alertDialog = builder?.create()
        alertDialog?.setCancelable(false)
        alertDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Setting the flag makes any later goHome call do nothing, in addition to removing the
        // queued runnable.
        flag = true
        llSplash?.removeCallbacks(runnable)
    }

    override fun onStart() {
        super.onStart()
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showSetNetworkUI()
        } else {
            // The runnable is kept in a field so onDestroy can remove it from the view's message
            // queue.
            runnable = object : Runnable {
                override fun run() {
                    goHome()
                }

            }
            // The delay is in milliseconds, so home opens after one second unless a tap comes
            // first.
            llSplash?.postDelayed(runnable, 1000)
            llSplash?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    goHome()
                }
            })
        }
    }

    fun goHome() {
        if (flag == false) {
            flag = true
            startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
            // Finishing takes the splash off the back stack, so pressing back from home does not
            // return here.
            finish()
        }
    }
}

/*
 * Application entry point that runs the parent setup, publishes itself for getInstance and
 * initializes the Utils helpers; getInstance returns null until onCreate has run.
 */
package com.sellenex.yikao.net;

import com.blankj.utilcode.util.Utils;
import com.sellenex.xutlstools.httptools.AppcationHome;

public class MyApplication extends AppcationHome {
    public static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }
}

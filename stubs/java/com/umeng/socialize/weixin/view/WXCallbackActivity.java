// Stand-in for the Umeng share SDK: the base of the app's WeChat callback activity, a plain Activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}

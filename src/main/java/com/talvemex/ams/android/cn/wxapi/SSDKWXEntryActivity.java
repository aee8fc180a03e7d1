/*
 * Empty activity that WXEntryActivity starts to pass on share responses.
 */
package com.talvemex.ams.android.cn.wxapi;

import android.app.Activity;

public class SSDKWXEntryActivity extends Activity {
}

package com.talvemex.ams.android.cn.wxapi;

public class SSDKWXEntryActivity {
}

// Stand-in for the iFlytek MSC SDK.
package com.iflytek.cloud;

public class Setting {
    static boolean showLog;

    public static void setShowLog(boolean show) {
        showLog = show;
    }
}

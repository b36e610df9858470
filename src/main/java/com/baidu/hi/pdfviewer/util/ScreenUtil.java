package com.baidu.hi.pdfviewer.util;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {
    /** The system's status bar height in pixels, or 0 where the system names none. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}

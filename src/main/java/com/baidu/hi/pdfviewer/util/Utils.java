/*
 * Converts dp to pixels, and shows or hides a dialog only when its state differs, so repeated
 * calls do nothing.
 */
package com.baidu.hi.pdfviewer.util;

import android.app.Dialog;
import android.content.Context;

public class Utils {
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // For example, 3dp at density 1.5 is 4.5, and 4.5 + 0.5 truncates to 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void progressShow(Dialog dialog) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void progressDismiss(Dialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

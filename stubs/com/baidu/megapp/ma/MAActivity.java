// Stand-in for the host's plug-in framework base activity: a plain Activity, nothing more.
package com.baidu.megapp.ma;

import android.app.Activity;

public class MAActivity extends Activity {
    public Activity getActivity() {
        return this;
    }
}

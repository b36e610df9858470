/*
 * Plays the host's part for one request read from the "request" system property. It prints the
 * method list and every callback result. If the invoker started a screen, it also prints that
 * screen's title, page indicator and failure-panel state, then tears it down.
 */
package com.baidu.hi.pdfviewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * An example host that does the host app's part under Robolectric. Not one of the
 * tests; run it with {@code mvn -q test -Dtest=PluginHost -Drequest='{"file_path":"..."}'}.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginHost {
    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        PluginInvoker invoker = new PluginInvoker();
        System.out.println("methods " + invoker.getMethodList());
        // The default "{}" has no file_path, so the request is rejected with -101 and no screen
        // starts.
        invoker.invoke(app, "host-1", "startPlugin", System.getProperty("request", "{}"),
                (code, message) -> System.out.println("result " + code + " " + message));
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            System.out.println("no screen started");
            return;
        }
        ActivityController<PDFActivity> controller = Robolectric.buildActivity(PDFActivity.class, intent).setup();
        // idle() runs only tasks that are already due, so work the activity delayed may still be
        // pending when the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        PDFActivity activity = controller.get();
        System.out.println("title " + ((TextView) activity.findViewById(R.id.title_text)).getText());
        System.out.println("pages " + ((TextView) activity.findViewById(R.id.pages)).getText());
        boolean failed = activity.findViewById(R.id.analysis_fail).getVisibility() == View.VISIBLE;
        System.out.println("failure panel " + (failed ? "shown" : "hidden"));
        // Teardown runs onDestroy, so the callback prints the screen's closing result, 1003 in
        // PDFActivityTest.
        controller.pause().stop().destroy();
    }
}

/*
 * Checks which method the invoker offers, how request fields map onto the started intent's data
 * and extras, and which requests it rejects. Each helper call uses a new PluginInvoker and returns
 * the intent it started, or null if it started none. The callback appends a "code message" string
 * for each result, so assertions can check both the order and the text.
 */
package com.baidu.hi.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.baidu.searchbox.plugin.api.InvokeCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The methods offered, and starting the viewer or rejecting the request. */
@RunWith(RobolectricTestRunner.class)
public class PluginInvokerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    private final InvokeCallback callback = (code, message) -> results.add(code + " " + message);

    /**
     * getNextStartedActivity consumes the recorded intent, so each call sees only its own start,
     * and null means nothing was started.
     */
    private Intent invoke(String method, String request) {
        new PluginInvoker().invoke(app, "call-1", method, request, callback);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void offersStartPluginOnly() {
        assertEquals(Collections.singleton("startPlugin"), new PluginInvoker().getMethodList());
    }

    @Test
    public void startsViewerWithPathTitleAndGivenFlags() throws Exception {
        // The space, '#' and '?' have special meaning in a URI. The path only matches after
        // Uri.decode if the invoker escaped them rather than letting them become a fragment or
        // query.
        String path = folder.newFile("my report #2?.pdf").getPath();
        JSONArray apps = new JSONArray().put(new JSONObject().put("agentid", 7).put("appname", "Mail"));
        Intent intent = invoke("startPlugin", new JSONObject().put("file_path", path).put("title", "Report")
                .put("pdf_number", 2).put("has_forward", true).put("has_forward_ecloud", false)
                .put("has_forward_note", true).put("has_send_to_eapp", apps).toString());

        assertEquals(PDFActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(path, Uri.decode(intent.getData().getEncodedPath()));
        assertEquals("Report", intent.getStringExtra("title"));
        assertEquals(2, intent.getIntExtra("pdf_number", 0));
        assertTrue(intent.getBooleanExtra("has_forward", false));
        assertFalse(intent.getBooleanExtra("has_forward_ecloud", true));
        assertTrue(intent.getBooleanExtra("has_forward_note", false));
        // The e-app array arrives as its JSON text, not as parsed values.
        assertEquals(apps.toString(), intent.getStringExtra("has_send_to_eapp"));
        // A successful start reports nothing to the callback.
        assertTrue(results.isEmpty());

        Intent plain = invoke("startPlugin", new JSONObject().put("file_path", path).toString());
        // With only file_path given, the extras hold just pdf_number. That key is set even when
        // the request lacks it, while the others appear only when present.
        assertEquals(new HashSet<>(Collections.singleton("pdf_number")), plain.getExtras().keySet());
    }

    @Test
    public void rejectsBadRequestsWithDataErrorAndIgnoresOtherMethods() throws Exception {
        // These three requests each start nothing and add one result: one with no file_path, one
        // pointing to a file that does not exist, and one that is not JSON at all.
        assertNull(invoke("startPlugin", "{\"title\":\"Report\"}"));
        assertNull(invoke("startPlugin", new JSONObject()
                .put("file_path", folder.getRoot() + "/missing.pdf").toString()));
        assertNull(invoke("startPlugin", "not json"));
        assertEquals(Arrays.asList("-101 没有filePath", "-101 文件不存在"), results.subList(0, 2));
        // Only the -101 code of the third result is fixed here, not its message.
        assertTrue(results.get(2).startsWith("-101 "));

        String valid = new JSONObject().put("file_path", folder.newFile("a.pdf").getPath()).toString();
        // An unknown method starts nothing and reports nothing, even with a valid request, so the
        // count stays at 3.
        assertNull(invoke("stopPlugin", valid));
        assertEquals(3, results.size());
    }
}

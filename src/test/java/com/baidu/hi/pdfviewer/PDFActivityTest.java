/*
 * Each test starts the viewer the way the host does. It calls PluginInvoker.invoke with
 * "startPlugin" and a JSON request, then builds PDFActivity from the intent that Robolectric
 * recorded as started on the application. Every status code the callback receives is appended to
 * results, so assertions compare the whole sequence of codes. The PDFs are written with PDFBox
 * into a temporary folder. Tests that read loaded content first idle the main looper.
 */
package com.baidu.hi.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The viewer screen as PluginInvoker starts it. */
@RunWith(RobolectricTestRunner.class)
public class PDFActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time and collects
     * codes from every open() call made in that test.
     */
    private final List<Integer> results = new ArrayList<>();

    private JSONObject request(File file) throws Exception {
        return new JSONObject().put("file_path", file.getPath());
    }

    /**
     * The three blank pages make the indicator read "1/3" while the first page is shown.
     */
    private File threePagePdf() throws Exception {
        File file = folder.newFile("report.pdf");
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < 3; i++) {
                document.addPage(new PDPage());
            }
            document.save(file);
        }
        return file;
    }

    /**
     * setup() drives the activity through create, start and resume. The callback stays registered
     * with the invoker, so codes reported later, such as on destroy, still reach results.
     */
    private ActivityController<PDFActivity> open(JSONObject request) {
        new PluginInvoker().invoke(app, "call-1", "startPlugin", request.toString(),
                (code, message) -> results.add(code));
        return Robolectric.buildActivity(PDFActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private static String text(PDFActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTitlePageIndicatorAndNoLoadingDialogAfterQuickLoad() throws Exception {
        PDFActivity activity = open(request(threePagePdf()).put("title", "Report")).get();
        // This runs main-looper tasks due within the next two seconds, including delayed ones,
        // before any assertion reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("Report", text(activity, R.id.title_text));
        assertEquals("1/3", text(activity, R.id.pages));
        assertEquals(View.GONE, activity.findViewById(R.id.analysis_fail).getVisibility());
        // The latest dialog the activity created must already be dismissed once loading has
        // finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The colours are compared exactly, so any darkening applied on the way to the window
        // fails this check.
        assertEquals(activity.getColor(R.color.plugin_status_color), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void unreadableFileShowsFailurePanelWhoseButtonReportsOtherAppOpen() throws Exception {
        // The file has a .pdf name but holds plain text, which PDFBox cannot parse, so loading
        // takes the error path.
        File notPdf = folder.newFile("notes.pdf");
        Files.write(notPdf.toPath(), "plain text".getBytes());
        PDFActivity activity = open(request(notPdf)).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The request has no title, so the title bar falls back to "PDF".
        assertEquals("PDF", text(activity, R.id.title_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.analysis_fail).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.other_app_open).performClick();
        // The failure panel's button reports 1002, the same code as the menu's "other app open"
        // row below.
        assertEquals(Arrays.asList(1002), results);
    }

    @Test
    public void backClosesScreenAndDestroyReportsOnceThenDropsCallback() throws Exception {
        ActivityController<PDFActivity> controller = open(request(threePagePdf()));
        controller.get().findViewById(R.id.back_btn).performClick();
        // The back button only finishes the screen here. Teardown happens in the next step.
        assertTrue(controller.get().isFinishing());

        controller.pause().stop().destroy();
        PluginInvoker.onResult(PluginInvoker.FORWARD);
        // The click and the teardown together yield a single 1003. The FORWARD result sent after
        // destroy adds nothing, which shows the callback was dropped.
        assertEquals(Arrays.asList(1003), results);
    }

    @Test
    public void forwardMenuRowsFollowRequestAndReportTheirCodes() throws Exception {
        // Each e-app row shows its appname, and clicking it reports its agentid as the code.
        JSONArray apps = new JSONArray().put(new JSONObject().put("agentid", 7).put("appname", "Mail"))
                .put(new JSONObject().put("agentid", 9).put("appname", "Tasks"));
        File pdf = threePagePdf();
        PDFActivity activity = open(request(pdf).put("has_forward", true).put("has_send_to_eapp", apps)
                .put("has_forward_ecloud", true).put("has_forward_note", true)).get();

        // The expected order is friends, then each e-app in array order, then ecloud, note and
        // other app.
        List<String> rows = Arrays.asList(activity.getString(R.string.share_to_friends), "Mail", "Tasks",
                activity.getString(R.string.share_to_ecloud), activity.getString(R.string.share_to_note),
                activity.getString(R.string.other_app_open));
        assertEquals(rows, menuRows(activity));
        for (int i = 0; i < rows.size(); i++) {
            // The menu is opened again on every pass because each row click must dismiss it.
            PopupWindow menu = openMenu(activity);
            ((ListView) menu.getContentView().findViewById(R.id.global_navibar_forward_listview))
                    .performItemClick(null, i, i);
            assertFalse(menu.isShowing());
        }
        // These are the codes in row order: 1001 for friends, 7 and 9 for the agentids, 1004 for
        // ecloud, 1005 for note and 1002 for other app.
        assertEquals(Arrays.asList(1001, 7, 9, 1004, 1005, 1002), results);

        // With has_forward false and no other flags, only the "other app open" row remains.
        PDFActivity plain = open(request(pdf).put("has_forward", false)).get();
        assertEquals(Arrays.asList(plain.getString(R.string.other_app_open)), menuRows(plain));
    }

    private PopupWindow openMenu(PDFActivity activity) {
        activity.findViewById(R.id.right_btn).performClick();
        // This is the most recent popup Robolectric tracked, which is the one the right button
        // just opened.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu;
    }

    private List<String> menuRows(PDFActivity activity) {
        PopupWindow menu = openMenu(activity);
        ListView list = menu.getContentView().findViewById(R.id.global_navibar_forward_listview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is a map whose "text" entry holds the row label.
            rows.add((String) ((Map<?, ?>) list.getAdapter().getItem(i)).get("text"));
        }
        // The menu is dismissed so that the next openMenu call starts from a closed menu.
        menu.dismiss();
        return rows;
    }
}

/*
 * Entry point that the host plugin framework calls by method name. getMethodList advertises the
 * single "startPlugin" method, and invoke forwards it to newInstance. newInstance parses the JSON
 * data, checks that the file exists, and starts PDFActivity with the file URI, an optional title
 * and the menu flags as extras. The host's callback is kept in a static field shared with
 * PDFActivity and PDFViewOpen, which send their result codes through onResult until PDFActivity
 * clears it on destroy.
 */
package com.baidu.hi.pdfviewer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.baidu.searchbox.plugin.api.IPluginInvoker;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.InvokeListener;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class PluginInvoker implements IPluginInvoker {
    private static final String TAG="PluginInvoker";
    private static final String METHOD = "startPlugin";
    private static final String FILE_PATH = "file_path";
    private static final String PDF_NUMBER = "pdf_number";
    public static final String TITLE = "title";

    /**
     * Sent with a message whenever the request data is missing, unusable or fails.
     */
    private static final int DATA_ERROR = -101;

    /**
     * The codes 1001 to 1005 are sent with null data. App agentids from the e-app list go through
     * the same channel.
     */
    public static final int FORWARD = 1001;
    public static final String HAS_FORWARD = "has_forward";
    public static final int OTHER_APP_OPEN = 1002;
    public static final int DESTROY = 1003;
    public static final int FORWARD_ECLOUD = 1004;
    public static final int FORWARD_NOTE = 1005;
    public static final String HAS_FORWARD_ECLOUD = "has_forward_ecloud";
    public static final String HAS_FORWARD_NOTE = "has_forward_note";
    public static final String HAS_SEND_TO_EAPP = "has_send_to_eapp";
    /**
     * Static, so only the callback from the most recent newInstance receives results.
     */
    public static InvokeCallback callback;

    @Override
    public Set<String> getMethodList() {
        Set<String> methodList = new HashSet<>();
        methodList.add(METHOD);
        return methodList;
    }

    public void newInstance(Context context, String data, InvokeCallback callback) {
        // Stored before validation, so the error paths below report through the same callback.
        PluginInvoker.callback = callback;
        int pdfNumber = 0;
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Each check that fails reports DATA_ERROR and returns without starting the activity.
            // For example, a file_path naming a missing file yields DATA_ERROR with the second
            // message.
            if (!jsonObject.has(FILE_PATH)) {
                callback.onResult(DATA_ERROR, "没有filePath");
                return;
            }

            String filePath = jsonObject.getString(FILE_PATH);
            if (!new File(filePath).exists()) {
                callback.onResult(DATA_ERROR, "文件不存在");
                return;
            }
            // pdf_number is optional and defaults to 0.
            if(jsonObject.has(PDF_NUMBER)){
                pdfNumber = jsonObject.getInt(PDF_NUMBER);
            }
            Intent intent = new Intent(context, PDFActivity.class);
            // NEW_TASK allows starting the activity from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(PDF_NUMBER, pdfNumber);
            // PDFActivity.initParam decodes this file URI back into the path.
            intent.setData(Uri.fromFile(new File(filePath)));

            if (jsonObject.has(TITLE)) {
                intent.putExtra(TITLE, jsonObject.getString(TITLE));
            }

            if (jsonObject.has(HAS_FORWARD)) {
                intent.putExtra(HAS_FORWARD, jsonObject.getBoolean(HAS_FORWARD));
            }
            if (jsonObject.has(HAS_FORWARD_ECLOUD)) {
                intent.putExtra(HAS_FORWARD_ECLOUD, jsonObject.getBoolean(HAS_FORWARD_ECLOUD));
            }

            if (jsonObject.has(HAS_FORWARD_NOTE)) {
                intent.putExtra(HAS_FORWARD_NOTE, jsonObject.getBoolean(HAS_FORWARD_NOTE));
            }

            if(jsonObject.has(HAS_SEND_TO_EAPP)){
                // The app list is passed on as a raw JSON string and parsed in
                // PDFActivity.forward.
                intent.putExtra(HAS_SEND_TO_EAPP, jsonObject.getString(HAS_SEND_TO_EAPP));
            }

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(DATA_ERROR, e.getMessage());
        }

    }

    @Override
    public void invoke(Context context, String callId, String method, String data, InvokeCallback callback, InvokeListener... listeners) {
        Log.d(TAG,"--method--" + method + "     --filePath--" + data);
        // Other method names are ignored, and the callback is not called for them.
        if (METHOD.equals(method)) {
            newInstance(context, data, callback);
        }
    }

    public static void onResult(int type){
        // Does nothing when no callback is held, for example after PDFActivity has cleared it.
        if(callback != null){
            callback.onResult(type,null);
        }
    }
}

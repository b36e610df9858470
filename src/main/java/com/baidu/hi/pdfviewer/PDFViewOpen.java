/*
 * Builds the embedded PDF viewer. init inflates the viewer layout, prepares a hidden loading
 * dialog, starts loading the file through the PDFView builder and schedules this object as a
 * Runnable 1500 ms later. The load callbacks set hasComplete and dismiss the dialog, so the
 * delayed run shows it only for slow loads. onError also reveals the failure panel, whose button
 * reports OTHER_APP_OPEN through PluginInvoker. The owner calls destroy to drop the pending task.
 */
package com.baidu.hi.pdfviewer;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.hi.pdfviewer.util.Utils;
import com.baidu.hi.pdfviewersupport.PDFView;
import com.baidu.hi.pdfviewersupport.listener.OnErrorListener;
import com.baidu.hi.pdfviewersupport.listener.OnLoadCompleteListener;
import com.baidu.hi.pdfviewersupport.listener.OnPageChangeListener;
import com.baidu.hi.pdfviewersupport.scroll.DefaultScrollHandle;

import java.io.File;

public class PDFViewOpen implements OnPageChangeListener, OnErrorListener, OnLoadCompleteListener, Runnable, View.OnClickListener {
    private static final String TAG="PDFViewOpen";
    /**
     * Holds the starting page passed to the loader, then tracks the current page through
     * onPageChanged.
     */
    private int pageNumber = 0;
    private String pdfPath;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * the delayed run executes on that thread.
     */
    private Handler handler = new Handler ( );
    private LinearLayout analysisError;
    private AlertDialog progressDialog;
    /**
     * Set by loadComplete or onError and read by run to decide whether the dialog is still needed.
     */
    private boolean hasComplete;
    public View init(Context mContext,String path,int page) {
        Log.d(TAG,mContext.toString());
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.plugin_view, null, false);
        PDFView pdfView = contentView.findViewById(R.id.pdfview);
        analysisError = contentView.findViewById(R.id.analysis_fail);
        contentView.findViewById(R.id.other_app_open).setOnClickListener(this);
        final View loadingLayout  = LayoutInflater.from(mContext).inflate(R.layout.progress_loading_layout, null);
        progressDialog = new AlertDialog.Builder(mContext).create();
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // Showing the dialog once before setContentView creates its window so the loading layout
        // can be installed. Dismissing it straight away keeps it hidden until run shows it.
        progressDialog.show();
        progressDialog.setContentView(loadingLayout);
        progressDialog.dismiss();
        pdfPath = path;
        pageNumber = page;
        // The pages text view becomes the scroll handle's label.
        afterViews(pdfView,mContext, contentView.findViewById(R.id.pages));
        // show the loading dialog only if loading takes longer than this delay
        handler.postDelayed (this,1500);
        return contentView;
    }

    private void afterViews(PDFView pdfView,Context context,TextView scrollBar) {
        Log.d(TAG,pdfPath);
        displayFromUri(Uri.fromFile(new File(pdfPath)),pdfView,context,scrollBar);
    }

    private void displayFromUri(Uri uri ,PDFView pdfView,Context context,TextView scrollBar) {
        Log.d(TAG, pdfView + "");
        Log.d(TAG, uri + "");
        if (pdfView != null && uri != null) {
            // Registers this object as the page, load and error listener, so its callbacks drive
            // the dialog and the failure panel. defaultPage selects the starting page.
            pdfView.fromUri(uri)
                    .defaultPage(pageNumber)
                    .onPageChange(this)
                    .enableAnnotationRendering(true)
                    .onLoad(this)
                    .onError(this)
                    .scrollHandle(new DefaultScrollHandle(context,scrollBar))
                    .load();
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Only the page index is kept; pageCount is not used.
        pageNumber = page;
    }

    @Override
    public void loadComplete(int nbPages) {
        Utils.progressDismiss(progressDialog);
        hasComplete = true;
    }

    @Override
    public void run() {
        // Skipped when loadComplete or onError ran within the 1500 ms delay, so quick loads never
        // flash the dialog.
        if(!hasComplete) {
            Utils.progressShow(progressDialog);
        }
    }


    public void destroy() {
        // Removes the delayed run if it has not executed yet.
        handler.removeCallbacks (this);
    }

    @Override
    public void onError(Throwable t) {
        // Ends the load like loadComplete, then reveals the failure panel, whose button asks the
        // caller to open the file in another app.
        Utils.progressDismiss(progressDialog);
        hasComplete = true;
        analysisError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the other_app_open button is registered with this listener, in init.
        switch (v.getId()){
            case R.id.other_app_open:
                PluginInvoker.onResult(PluginInvoker.OTHER_APP_OPEN);
                break;
        }

    }
}

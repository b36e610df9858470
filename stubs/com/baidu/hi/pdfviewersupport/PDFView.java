// Stand-in for the PDF renderer's view. It draws nothing: load() opens the file with PDFBox and
// reports its page count, or the error for a file PDFBox cannot read, to the listeners.
package com.baidu.hi.pdfviewersupport;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.hi.pdfviewersupport.listener.OnErrorListener;
import com.baidu.hi.pdfviewersupport.listener.OnLoadCompleteListener;
import com.baidu.hi.pdfviewersupport.listener.OnPageChangeListener;
import com.baidu.hi.pdfviewersupport.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

public class PDFView extends View {
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public class Configurator {
        private final Uri uri;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private DefaultScrollHandle scrollHandle;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        /**
         * The flag is ignored in this stub, which draws nothing, whereas the viewer library it
         * imitates keeps it for page rendering so that annotations are drawn.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /**
         * This stub only counts pages with PDFBox and runs on the caller's thread, whereas the
         * library decodes the document on a background task before it calls the load listener.
         */
        public void load() {
            int pageCount;
            try (PDDocument document = Loader.loadPDF(new File(uri.getPath()))) {
                pageCount = document.getNumberOfPages();
            } catch (IOException e) {
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
                return;
            }
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pageCount);
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(defaultPage, pageCount);
            }
            if (scrollHandle != null) {
                scrollHandle.setPage(defaultPage, pageCount);
            }
        }
    }
}

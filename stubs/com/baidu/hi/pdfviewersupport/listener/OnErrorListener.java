// Stand-in for the PDF renderer's listener: called when the document cannot be opened.
package com.baidu.hi.pdfviewersupport.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}

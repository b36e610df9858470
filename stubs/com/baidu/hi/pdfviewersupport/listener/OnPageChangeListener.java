// Stand-in for the PDF renderer's listener: called with the shown page and the page count.
package com.baidu.hi.pdfviewersupport.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}

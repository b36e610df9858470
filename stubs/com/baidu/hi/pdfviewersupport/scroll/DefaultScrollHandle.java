// Stand-in for the PDF renderer's scroll handle: shows the current page of the count in a TextView.
package com.baidu.hi.pdfviewersupport.scroll;

import android.content.Context;
import android.widget.TextView;

public class DefaultScrollHandle {
    private final TextView textView;

    public DefaultScrollHandle(Context context, TextView textView) {
        this.textView = textView;
    }

    public void setPage(int page, int pageCount) {
        textView.setText((page + 1) + "/" + pageCount);
    }
}

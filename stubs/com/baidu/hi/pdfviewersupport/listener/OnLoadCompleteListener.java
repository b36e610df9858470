// Stand-in for the PDF renderer's listener: called once the document is open.
package com.baidu.hi.pdfviewersupport.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}

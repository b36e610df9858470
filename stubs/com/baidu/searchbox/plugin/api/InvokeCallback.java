// Stand-in for the host's result callback, which the host hands to the plug-in.
package com.baidu.searchbox.plugin.api;

public interface InvokeCallback {
    void onResult(int statusCode, String result);
}

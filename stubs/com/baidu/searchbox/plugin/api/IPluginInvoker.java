// Stand-in for the host's plug-in interface: the members this plug-in implements.
package com.baidu.searchbox.plugin.api;

import android.content.Context;

import java.util.Set;

public interface IPluginInvoker {
    Set<String> getMethodList();

    void invoke(Context context, String callId, String method, String data, InvokeCallback callback,
                InvokeListener... listeners);
}

// Stand-in for the host's invoke listener; the plug-in only passes it through, so it has no members.
package com.baidu.searchbox.plugin.api;

public interface InvokeListener {
}

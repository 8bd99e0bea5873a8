// Stand-in for the AFU SDK's statistics reporter type (vendor code not available; its obfuscated
// name kept because the app implements it so): receives the SDK's upgrade events.
package com.norrirel.afu.core.c;

import java.util.Map;

public interface c {
    void report(Map<String, String> event);
}

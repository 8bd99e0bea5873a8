// Stand-in for the cleaner SDK's junk group (vendor code not available): the junk of one type
// found by a scan.
package com.ali.money.shield.sdk.cleaner.core;

import java.util.ArrayList;
import java.util.List;

public class JunkGroup {
    public final int type;
    public final List<JunkData> items = new ArrayList<JunkData>();
    public long size;

    public JunkGroup(int type) {
        this.type = type;
    }
}

/*
 * Orders NotifyCmd objects by ascending execTimeStamp, and NotifyCmds.reorder passes it to
 * Collections.sort.
 */
package cn.brivovia.library.notify.pojo;

import java.util.Comparator;

final class NotifyCmdTimeComparator implements Comparator<NotifyCmd> {
    final NotifyCmds cmds;
    
    NotifyCmdTimeComparator(final NotifyCmds cmds) {
        this.cmds = cmds;
    }
    
    @Override
    public final int compare(final NotifyCmd notifyCmd, final NotifyCmd notifyCmd2) {
        // Long.compare avoids the overflow that subtracting timestamps could cause; for example,
        // 100 against 250 gives a negative result, so the command at 100 sorts first.
        return Long.compare(notifyCmd.execTimeStamp, notifyCmd2.execTimeStamp);
    }
}

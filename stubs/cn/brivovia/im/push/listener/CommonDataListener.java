// Stand-in for the IM push SDK's common-data listener (the IM long connection is not available here).
package cn.brivovia.im.push.listener;

import cn.brivovia.im.push.model.message.CommonDataInfo;

public interface CommonDataListener {
    /** Called with each item pushed on a topic the listener registered for; true when handled. */
    boolean onCommonDataReceived(CommonDataInfo commonDataInfo);
}

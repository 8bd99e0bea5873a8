/*
 * Posts a SWITCH_PAGE event with PAGE_ID_REMOTE and url on the app's event bus so the remote page
 * opens at that address. The activity argument is dropped.
 */
package cn.brivovia.gamemanager.yz.activity;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.constant.PageId;
import cn.brivovia.gamemanager.yz.module.event.EventData;
import cn.brivovia.gamemanager.yz.module.event.EventType;

/** A notification pointing at a web address: opened in a remote page. */
class OpenRemoteUrlTask implements Runnable {

    private final String url;

    OpenRemoteUrlTask(MainActivity activity, String url) {
        this.url = url;
    }

    @Override
    public void run() {
        BrivoViaClientApplication.getInstance().getEventBus()
                .post(EventType.SWITCH_PAGE, new EventData(PageId.PAGE_ID_REMOTE, url), 3);
    }
}

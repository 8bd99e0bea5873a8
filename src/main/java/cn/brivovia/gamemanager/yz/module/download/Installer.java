package cn.brivovia.gamemanager.yz.module.download;

import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.module.event.EventType;
import cn.brivovia.gamemanager.yz.module.ipc.BackProcMessenger;

/**
 * Installs a downloaded APK: the main process's activity opens the system installer
 * (USE_SYSTEM_INSTALLER_IN_ACTIVITY).
 */
public class Installer {

    public void install(DownloadRecord record) {
        BackProcMessenger.send(EventType.USE_SYSTEM_INSTALLER_IN_ACTIVITY.ordinal(), record);
    }
}

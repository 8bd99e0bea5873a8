package cn.brivovia.gamemanager.yz.biz.manager.core;

/** Held by the application (see BrivoViaClientApplication); nothing calls into it yet. */
public class DataSyncManager {
}

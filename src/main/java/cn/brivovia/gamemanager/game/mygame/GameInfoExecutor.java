/*
 * Dispatches IPC business commands about installed games to InstalledGamesManager, choosing the
 * action by the int stored under "cmd". Trigger commands return the bundle as received. Query
 * commands clear it and put their result under a fixed key. START_GET_INSTALL_REQUEST replies
 * later through the caller's ICallback. The same Bundle object serves as both the input and the
 * reply.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.framework.ipc.IBusiness;
import cn.brivovia.framework.ipc.ICallback;
import cn.brivovia.gamemanager.game.gameinfo.model.InstalledGamesManager;
import cn.brivovia.gamemanager.game.packagemanager.InstalledGameInfo;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.stat.tracker.StatTracker;

import java.util.concurrent.ConcurrentHashMap;

public class GameInfoExecutor implements IBusiness {
    
    private Context mContext;
    
    public IBusiness getBusiness() {
        return this;
    }
    
    private static final String TAG = GameInfoExecutor.class.getSimpleName();
    
    public GameInfoExecutor() {
        mContext = BrivoViaClientApplication.getInstance();
    }
    
    /**
     * Command codes are read from the bundle's "cmd" value; a code matching no case falls through
     * the switch, and the bundle comes back unchanged.
     */
    public static final int CHECK_GAME_ID        = 0;// 根据安装包数据查询游戏id
    public static final int CHECK_GAME_UPDATE_AND_INFO = 1;// 根据安装包查询游戏更新
    public static final int CHECK_GAME_UPDATE        = 2;// 根据安装包查询游戏更新
    public static final int GET_INSTALLED_GAME_MAP = 3;// <packageName,GameInfo>
    public static final int REMOVE_INSTALLED_GAME_BY_PKG_NAME = 4;// 根据包名删除已安装游戏信息
    public static final int GET_NEW_INSTALL_APK_INFO = 5;// 获取最新安装的游戏信息
    public static final int START_GET_INSTALL_REQUEST = 6;// 获取最新安装的游戏信息
    
    @Override
    public Bundle handleBusiness(Bundle bundle, final ICallback callback) {
        // getInt returns 0 when "cmd" is absent, so a bundle without it runs CHECK_GAME_ID.
        switch (bundle.getInt("cmd")) {
            case CHECK_GAME_ID:// 生成游戏id
                String from = bundle.getString("from");
                // Records which caller asked for package recognition, using the "from" string,
                // before triggering the manager.
                StatTracker.getInstance().addStat("action_recognize_pkg", "biz", from);
                InstalledGamesManager.getInstance().handleAlarmEvent(1002);
                break;
            case CHECK_GAME_UPDATE_AND_INFO: // 根据安装包查询游戏更新/游戏信息
                InstalledGamesManager.getInstance().handleAlarmEvent(1007);
                break;
            case CHECK_GAME_UPDATE: // 根据安装包查询游戏更新
                InstalledGamesManager.getInstance().checkAppUpdate();
                break;
            case GET_INSTALLED_GAME_MAP:// 获取已安装游戏map
                ConcurrentHashMap<String, InstalledGameInfo> map = InstalledGamesManager.getInstance().getInstalledGameListMap();
                // Cleared before writing so that the reply carries only the result, not the
                // request's keys.
                bundle.clear();
                bundle.putSerializable("installed_game_map", map);
                break;
            case REMOVE_INSTALLED_GAME_BY_PKG_NAME:
                String pkgName = bundle.getString("pkg_name");
                // Whatever the manager returns for this package name is sent back under
                // "game_info".
                InstalledGameInfo gameInfo = InstalledGamesManager.getInstance().removeInstalledGameByPackageName(pkgName);
                bundle.clear();
                bundle.putParcelable("game_info", gameInfo);
                break;
            case GET_NEW_INSTALL_APK_INFO:
                String packageName = bundle.getString("pkg_name");
                InstalledGameInfo newInstallApkInfo = InstalledGamesManager.getInstance().getNewInstallApkInfo(packageName);
                bundle.clear();
                bundle.putParcelable("game_info", newInstallApkInfo);
                break;
            case START_GET_INSTALL_REQUEST:// 获取新安装游戏/更新游戏信息
                // Asynchronous: handleBusiness returns the bundle at once, and the listener later
                // forwards the manager's result bundle to the remote caller; a RemoteException
                // raised there, for example when the caller's process is gone, is dropped.
                InstalledGamesManager.getInstance().startRequestPkg(new IResultListener() {
                    @Override
                    public void onResult(Bundle bundle) {
                        try {
                            callback.onCallback(bundle);
                        } catch (RemoteException e) {
                        }
                    }
                });
                break;
        }
        return bundle;
    }


}

/*
 * Works out which of five app processes the current one is by matching both name and pid in
 * ActivityManager's running-process list, and caches that in a lazily built singleton. The role
 * checks and getProcessName read the cached type. getCorePid and getMainPid search the same list
 * for other processes' pids and return -1 when nothing matches. A null list is reported to
 * StatTracker and leaves the type at -1, so every role check then returns false.
 */
package cn.brivovia.framework.ipc;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.library.stat.tracker.StatTracker;

import java.util.List;

/**
 * 标识出当前的进程角色
 * 
 * 包含main,core,channel,octopus,afu_preload五种角色
 * 
 */
public class ProcessRole {
	/** 主进程 */
	static final int ROLE_MAIN = 1;
	/** core进程 */
	static final int ROLE_CORE = 2;
	/** channel进程 */
	static final int ROLE_CHANNEL = 3;
	/** octopus进程 **/
	static final int ROLE_OCTOPUS = 4;
	/** afu_preload进程 **/
	static final int ROLE_AFU_PRELOAD = 5;

	/**
	 * volatile so that the double-checked locking in getInstance hands other threads a fully
	 * set-up instance.
	 */
	private volatile static ProcessRole instance = null;
	
	public static ProcessRole getInstance() {
		if (instance == null) {
			synchronized (ProcessRole.class) {
				if (instance == null) {
					// Built in a local that shadows the field and assigned to the field only at
					// the end, so no thread sees it before processType is set.
					ProcessRole instance = new ProcessRole();
					if (instance.processType == -1) {
						ActivityManager activityManager = (ActivityManager) BrivoViaClientApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
						List<RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
						if (procInfos != null) {
							// 只有名称与pid都与当前进程一致时才确定角色
							for (RunningAppProcessInfo appProcess : procInfos) {
								if (appProcess.processName.equals("cn.brivovia.gamemanager.yz")) { // 主进程role
									if (appProcess.pid == Process.myPid()) {
										instance.processType = ROLE_MAIN;
										break;
									}
								} else if (appProcess.processName.equals("cn.brivovia.gamemanager.yz:core")) { // core进程role
									if (appProcess.pid == Process.myPid()) {
										instance.processType = ROLE_CORE;
										break;
									}
								} else if (appProcess.processName.equals("cn.brivovia.gamemanager.yz:channel")) { // channel进程role
									if (appProcess.pid == Process.myPid()) {
										instance.processType = ROLE_CHANNEL;
										break;
									}
								} else if (appProcess.processName.equals("cn.brivovia.gamemanager.yz:octopus")) { // octopus进程role
									if (appProcess.pid == Process.myPid()) {
										instance.processType = ROLE_OCTOPUS;
										break;
									}
								} else if (appProcess.processName.equals("cn.brivovia.gamemanager.yz:afu_preload")) {
									if (appProcess.pid == Process.myPid()) {
										instance.processType = ROLE_AFU_PRELOAD;
										break;
									}
								}
							}
						} else {
							StatTracker.getInstance().addStat("process_infos_null```", true);
						}
					}

					ProcessRole.instance = instance;
				}
			}
			
		}
		
		return instance;
	}
	
	/**
	 * the ProcessType of myself
	 */
	private int processType = -1;
	/**
	 * Stays empty while the role is unknown (type -1), so each later call tries again to fill it.
	 */
	private String processName = "";

	public final boolean isMainProcess() {
		return processType == ROLE_MAIN;
	}

	public final boolean isCoreProcess() {
		return processType == ROLE_CORE;
	}

	public final boolean isChannelProcess() {
		return processType == ROLE_CHANNEL;
	}

	public final boolean isPreloadProcess(){
		return processType == ROLE_AFU_PRELOAD;
	}

	/**
	 * 获取当前进程的进程名称
	 */
	public final String getProcessName() {
		// Example: in a core process (type 2) the first call stores the ":core" name and later
		// calls return the cached string; with type -1 no branch matches and "" is returned.
		if(TextUtils.isEmpty(processName)) {
			if(isMainProcess()) {
				processName = "cn.brivovia.gamemanager.yz";
			} else if(isCoreProcess()) {
				processName = "cn.brivovia.gamemanager.yz:core";
			} else if(isChannelProcess()) {
				processName = "cn.brivovia.gamemanager.yz:channel";
			} else if(processType == ROLE_OCTOPUS) {
				processName = "cn.brivovia.gamemanager.yz:octopus";
			} else if (isPreloadProcess()) {
				processName = "cn.brivovia.gamemanager.yz:afu_preload";
			}
		}
		
		return processName;
	}
	
	/**
	 * 获取core的pid
	 */
	public static int getCorePid() {
        // Takes the first entry named as the core process whatever the caller's own pid is, and
        // returns -1 if the list is null or has no such entry.
        List<RunningAppProcessInfo> procInfos = ((ActivityManager) BrivoViaClientApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (procInfos != null) {
            for (RunningAppProcessInfo appProcess : procInfos) {
                if (appProcess.processName.equals("cn.brivovia.gamemanager.yz:core")) { // core进程role
                    return appProcess.pid;
                }
            }
        } else {
            StatTracker.getInstance().addStat("process_infos_null```", true);
        }

        return -1;
	}
	
	/**
	 * 获取主进程的pid
	 */
	public final int getMainPid() {
		int ret = -1;
		// In the main process its own pid is used and ActivityManager is not queried.
		if(isMainProcess()) {
			ret = Process.myPid();
		} else {
			List<RunningAppProcessInfo> procInfos = ((ActivityManager) BrivoViaClientApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
			if (procInfos != null) {
				for (RunningAppProcessInfo appProcess : procInfos) {
					if (appProcess.processName.equals("cn.brivovia.gamemanager.yz")) { // 主进程
						return appProcess.pid;
					}
				}
				
			} else {
			    StatTracker.getInstance().addStat("process_infos_null```", true);
			}
		}
		
		return ret;
	}
}

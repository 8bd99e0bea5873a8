/*
 * Stores whether it belongs to the main process, a value set once at construction.
 */
package cn.brivovia.gamemanager.yz.biz.manager.task;

/** Held by the application for its process (main or back); nothing calls into it yet. */
public class TaskManager {

    private final boolean mainProcess;

    public TaskManager(boolean mainProcess) {
        this.mainProcess = mainProcess;
    }
}

/*
 * Holds one process-wide volatile flag, so a write on any thread is seen by readers on other
 * threads.
 */
package cn.brivovia.framework.adapter;

/**
 * Whether messages also go to the other process: true while another process's pipe is registered
 * with this one.
 */
public final class IpcConfig {

    public static volatile boolean ipcEnabled;

    private IpcConfig() {
    }
}

/*
 * One-method contract through which callers ask for a log upload to be scheduled.
 */
package cn.brivovia.framework.log;

/**
 * Uploads the program's log files in the background.
 */
public interface ILogUploader {

    void scheduleUpload();
}

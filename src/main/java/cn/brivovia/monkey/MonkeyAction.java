/*
 * Subclasses supply both the action and the condition under which a runner may perform it.
 */
package cn.brivovia.monkey;

/**
 * One automated action of a test run: it runs only when {@link #canRun()} allows it.
 */
public abstract class MonkeyAction {

    public abstract void execute();

    public abstract boolean canRun();
}

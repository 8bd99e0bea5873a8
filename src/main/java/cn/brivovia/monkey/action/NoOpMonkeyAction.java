/*
 * Monkey action that does nothing when run and may always run, usable as an idle step.
 */
package cn.brivovia.monkey.action;

import cn.brivovia.monkey.MonkeyAction;

public class NoOpMonkeyAction extends MonkeyAction {
    @Override // cn.brivovia.monkey.MonkeyAction
    public final void execute() {
    }

    @Override // cn.brivovia.monkey.MonkeyAction
    public final boolean canRun() {
        return true;
    }
}

/*
 * Checks whether the "first_visit_star_home" preference has been set. Only if it has not does it
 * request the activation string with a FirstVisitCallback. That callback reports the first-visit
 * event and then sets the flag, which stops later runs from requesting again.
 */
package cn.brivovia.modules.star;

import cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment;
import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.util.ActivateUtil;

public final class StarFirstVisitTask extends ThreadTask {


    public StarFirstVisitTask(String debugTag, ThreadType threadType) {
        super(debugTag, threadType);
    }

    @Override
    public final void run() {
        boolean isFirstVisitStar = AppEnvironment.getInstance().getPreferences().getBoolean("first_visit_star_home", false);

        if (!isFirstVisitStar) {
            ActivateUtil.getActivate(new FirstVisitCallback(this));
        }
    }
}

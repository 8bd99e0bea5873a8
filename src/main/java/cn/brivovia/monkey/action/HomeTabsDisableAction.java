/*
 * Monkey action that posts a DisableTabsTask through TaskExecutor, but only when the home activity
 * exists. That task calls back into getRootView and disableButton here to replace the click
 * listener of each bottom tab. Once a tab is tapped, the replacement listener unchecks it and
 * stops further clicks, so the tab cannot be selected again. canRun is always true.
 */
package cn.brivovia.monkey.action;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import cn.brivovia.gamemanager.activity.HomeActivity;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.monkey.MonkeyAction;

public final class HomeTabsDisableAction extends MonkeyAction {
    // Looks up the tab by its resource id name and makes clicks on it uncheck and lock it.
    static void disableButton(View root, String idName) {
        Resources resources = root.getResources();
        // The id is resolved at runtime from the name within the app's own package. getIdentifier
        // gives 0 for an unknown name, and 0 is also used when resources, name or package name are
        // empty.
        View button = root.findViewById(resources != null && !TextUtils.isEmpty(idName)
                && !TextUtils.isEmpty(root.getContext().getPackageName()) ? resources.getIdentifier(idName, "id", root.getContext().getPackageName()) : 0);
        if (button != null) {
            button.setOnClickListener(new DisabledTabClickListener((byte) 0));
        } else {
            String message = idName + " cannot find during function call in disableBtn";
            SizeFormatter.showToast(message);
            StatLog.logWarning(message);
        }
    }

    /** The launcher's window content, which holds the bottom tabs. */
    static View getRootView() {
        // Throws if HomeActivity.getInstance() returns null; DisableTabsTask catches that.
        return HomeActivity.getInstance().getWindow().getDecorView();
    }

    public static void scheduleTabDisable() {
        TaskExecutor.post(new DisableTabsTask());
    }

    @Override
    public final void execute() {
        if (HomeActivity.getInstance() != null) {
            scheduleTabDisable();
        }
    }

    @Override
    public final boolean canRun() {
        return true;
    }

    private static final class DisabledTabClickListener implements View.OnClickListener {
        private DisabledTabClickListener() {
        }

        DisabledTabClickListener(byte ignored) {
            this();
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // Only RadioButton views are changed; once unchecked and made unclickable, later taps
            // on this tab do nothing.
            if (view instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) view;
                radioButton.setChecked(false);
                radioButton.setClickable(false);
            }
        }
    }
}

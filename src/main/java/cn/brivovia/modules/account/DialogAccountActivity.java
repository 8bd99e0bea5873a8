/*
 * Account activity variant that turns off the status bar tint and keeps the default bar.
 */
package cn.brivovia.modules.account;

public class DialogAccountActivity extends BaseAccountActivity {

    @Override
    protected final boolean shouldTintStatusBar() {
        return false;
    }
}

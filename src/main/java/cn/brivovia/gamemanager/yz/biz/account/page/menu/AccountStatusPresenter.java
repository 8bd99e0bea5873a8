/*
 * Holds the status TextView found in the menu view and sets one string resource for each account
 * state.
 */
package cn.brivovia.gamemanager.yz.biz.account.page.menu;

import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;

/** Shows the account's state in the side menu's account line. */
public class AccountStatusPresenter {

    private final TextView statusView;

    public AccountStatusPresenter(View menuView) {
        // The menu view must contain tvAccountStatus. If it doesn't, statusView is null and every
        // show call throws.
        statusView = (TextView) menuView.findViewById(R.id.tvAccountStatus);
    }

    public void showIniting() {
        statusView.setText(R.string.yz_account_initing);
    }

    public void showInited() {
        // INITED shows the same unlogined text as showUnlogined, so the two states look alike in
        // the menu.
        statusView.setText(R.string.yz_account_unlogined);
    }

    public void showUninited() {
        statusView.setText(R.string.yz_account_uninited);
    }

    public void showLogining() {
        statusView.setText(R.string.yz_account_logining);
    }

    public void showLogined() {
        statusView.setText(R.string.yz_account_logined);
    }

    public void showUnlogined() {
        statusView.setText(R.string.yz_account_unlogined);
    }
}

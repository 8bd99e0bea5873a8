/*
 * Starts the prize page flow. It shows the fragment's loading dialog and sends request 50061, with
 * the fragment as result callback, which closes the dialog and opens the page or shows an error.
 */
package cn.brivovia.gamemanager.game.mygame;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.util.SizeFormatter;

final class PrizeAction implements MyTreasureFragment.TreasureAction {


    final MyTreasureFragment fragment;

    PrizeAction(MyTreasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        // The dialog is shown before sending and is closed only in the fragment's finished or
        // error handler for type 50061.
        SizeFormatter.showDialog(fragment.loadingDialog);
        RequestManager requestManager = RequestManager.getInstance();
        // prize page info request
        Request request = new Request(50061);
        request.setRequestPath("/api/user.award.getPageInfo");
        // The fragment is passed as the callback, so the result arrives in its onRequestFinished
        // or onRequestError.
        requestManager.sendRequest(request, fragment);
    }
}

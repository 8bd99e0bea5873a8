/*
 * Click handler for the first option of the account-choice dialog. It stores 1 in slot 0 of the
 * selection list shared with TryPlayChoiceClickListener. Then it has the controller's static
 * selectOption update the option, detail and footer views for option 1.
 */
package cn.brivovia.gamemanager.game.tryplay;

import android.view.View;

import cn.brivovia.gamemanager.home.main.home.HomeDownloadClickListener;

import java.util.ArrayList;

final class TryPlayOptionOneListener extends HomeDownloadClickListener {
    final TryPlayController controller;
    final ArrayList selection;
    final View optionView;
    final View detailView;
    final View footerView;
    TryPlayOptionOneListener(TryPlayController controller, ArrayList selection, View optionView, View detailView, View footerView) {
        this.controller = controller;
        this.selection = selection;
        this.optionView = optionView;
        this.detailView = detailView;
        this.footerView = footerView;
    }

    @Override
    public final void onViewClick(View view) {
        // The list must already hold an element, or set throws. The boxed Integer matches the cast
        // in the confirm handler, which later reads this slot.
        selection.set(0, 1);
        TryPlayController.selectOption(this.controller, this.optionView, this.detailView, this.footerView, 1);
    }
}

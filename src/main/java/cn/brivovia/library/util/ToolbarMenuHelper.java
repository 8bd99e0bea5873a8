/*
 * Inflates the toolbar's more menu into a focusable popup anchored below the more button. Its
 * report item closes the popup and then broadcasts the page data through the event center. The one
 * shared instance holds no state, and each call builds a fresh popup.
 */
package cn.brivovia.library.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.uilib.adapter.toolbar.SubToolBar;

/**
 * The more menu of a page's toolbar: a popup under the more button, headed by the page's title.
 * Its report item hands the page's data (gameid, gamename, gameversion) to the report dialog
 * ("show_report_dialog").
 */
public final class ToolbarMenuHelper {
    private static final ToolbarMenuHelper INSTANCE = new ToolbarMenuHelper();

    public static ToolbarMenuHelper getInstance() {
        return INSTANCE;
    }

    public PopupWindow showMoreMenu(Context context, SubToolBar toolBar, String pageName, String title, final JSONObject data) {
        // Inflated without a parent, so the popup's wrap-content size decides the layout.
        View menu = LayoutInflater.from(context).inflate(R.layout.toolbar_more_menu, null);
        ((TextView) menu.findViewById(R.id.toolbar_menu_title)).setText(title);
        // Focusable true lets the popup take touches and the back key.
        final PopupWindow popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background lets a touch outside the popup dismiss it.
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        menu.findViewById(R.id.toolbar_menu_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                Bundle bundle = new Bundle();
                try {
                    // The data is wrapped as an object under "jsonObj" and sent as text under the
                    // bundle key "jsonObject".
                    bundle.putString("jsonObject", new JSONObject().put("jsonObj", data).toString());
                } catch (JSONException e) {
                    // If building the JSON fails, no message is sent, although the popup is
                    // already dismissed.
                    return;
                }
                EventCenter.getInstance().getEnvironment().sendMessage("show_report_dialog", bundle);
            }
        });
        popup.showAsDropDown(toolBar.moreButton);
        // Returned so that the caller can dismiss the popup later.
        return popup;
    }
}

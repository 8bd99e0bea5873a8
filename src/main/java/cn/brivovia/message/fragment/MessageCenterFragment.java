/*
 * Shows the stored push messages whose show start time has come, newest first, in a list with an
 * empty view, under a toolbar titled with the message-centre string. onInflateView fills the list
 * once from loadMessages, so messages stored later do not appear until the view is built again.
 */
package cn.brivovia.message.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.brivovia.gamemanager.BizSubFragmentWraper;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubToolbar;
import cn.brivovia.modules.message.PushMsg;
import cn.brivovia.modules.message.PushMsgDbHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The message centre the toolbars' message box opens (MessageNavigator): the stored push messages
 * still within their show window, newest first.
 */
public class MessageCenterFragment extends BizSubFragmentWraper {

    @Override
    protected final void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.message_center);
        ListView list = (ListView) findViewById(R.id.message_center_list);
        // The empty view shows in place of the list when no message qualifies.
        list.setEmptyView(findViewById(R.id.message_center_empty));
        // The adapter is given text1 so that ArrayAdapter can fill a row; getView then overwrites
        // text1 with the title and fills text2 with the summary.
        list.setAdapter(new ArrayAdapter<PushMsg>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, loadMessages()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                PushMsg msg = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(msg.title);
                ((TextView) row.findViewById(android.R.id.text2)).setText(msg.summary);
                return row;
            }
        });
    }

    /**
     * Keeps each stored message whose showStartTime is at or before now; a null store yields an
     * empty list.
     */
    private List<PushMsg> loadMessages() {
        List<PushMsg> msgs = new ArrayList<>();
        SparseArray<PushMsg> stored = PushMsgDbHelper.getInstance(appContext).queryAllPushMsg();
        // showStartTime is compared in seconds, so the millisecond clock is divided by 1000.
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; stored != null && i < stored.size(); i++) {
            if (stored.valueAt(i).showStartTime <= now) {
                msgs.add(stored.valueAt(i));
            }
        }
        // Sorts by showStartTime in descending order, b before a. Long.compare avoids the overflow
        // of subtracting two longs. Messages with equal times keep the store's order, because
        // Collections.sort is stable.
        Collections.sort(msgs, new Comparator<PushMsg>() {
            @Override
            public int compare(PushMsg a, PushMsg b) {
                return Long.compare(b.showStartTime, a.showStartTime);
            }
        });
        return msgs;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected final void configureToolbar(SubToolbar toolBarAdapter) {
        toolBarAdapter.setTitle(appContext.getString(R.string.message_center_title));
    }
}

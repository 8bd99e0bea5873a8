/*
 * Lists the users who visited the current account's page, page by page, and opens a visitor's
 * personal home when a row is tapped. The first page comes from the cached UserCenterInfo in
 * AccountSession. LoadMoreClickListener fetches later pages, GuestListRequestListener appends them
 * to the shared guests list, and the footer is then updated through updateLoadState. isLoading
 * blocks load-more until ResetLoadingTask runs after the first layout post. A remark-change
 * notification renames matching visitors in place.
 */
package cn.brivovia.sns.user.homepage.pages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.brivovia.gamemanager.BizSubFragmentWraper;
import cn.brivovia.gamemanager.home.usercenter.model.pojo.UserCenterInfo;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.RegisterNotifications;
import cn.brivovia.library.imageloader.DisplayOptionsFactory;
import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.library.imageloader.SharedImageLoader;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubToolbar;
import cn.brivovia.library.uilib.generic.BottomLoadListView;
import cn.brivovia.library.uilib.model.pojo.PageInfo;
import cn.brivovia.library.util.TimeUtil;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.personal.PersonalNavigator;
import cn.brivovia.sns.user.info.model.pojo.UserGuest;
import cn.brivovia.sns.user.info.model.pojo.UserGuestInfo;
import cn.elravo.svg.SvgFactory;
import cn.elravo.svg.view.SVGImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscribes to remark changes so that onNotify can replace a visitor's displayed name.
 */
@RegisterNotifications(value = "base_biz_user_remark_changed")
public class GuestListFragment extends BizSubFragmentWraper implements
        AdapterView.OnItemClickListener {

    private BottomLoadListView listView;

    private SharedImageLoader imageLoader;

    private UserGuestInfo guestInfo;

    @Override
    protected final void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.guest_list_layout);

        // 获取足迹数据
        UserCenterInfo userCenterInfo = AccountSession.getInstance().getUserCenterInfo();
        // All three levels are checked. If any is missing, guestInfo stays null and the page
        // counters stay 0, so updateLoadState treats the list as having no more pages (0 >= 0).
        if (userCenterInfo != null && userCenterInfo.userGuestInfo != null && userCenterInfo.userGuestInfo.pageInfo != null) {
            guestInfo = userCenterInfo.userGuestInfo;
            currPage = guestInfo.pageInfo.currPage;
            totalPage = guestInfo.pageInfo.totalPage;
            nextPage = guestInfo.pageInfo.nextPage;
        }

        imageLoader = SharedImageLoader.getInstance();
        displayOptions = DisplayOptionsFactory.getPicOptions(4);

        listView = (BottomLoadListView) findViewById(R.id.lv_guest_list);
        listView.setLoadMoreEnabled(true);
        listView.autoLoadMore = true;
        listView.setOnLoadMoreClickListener(new LoadMoreClickListener(this));
        listView.setOnItemClickListener(this);
        // The adapter is created only when the cached first page has entries. Otherwise the empty
        // state with its default text is shown and adapter stays null.
        if (guestInfo != null && guestInfo.userGuestsList != null && guestInfo.userGuestsList.size() > 0) {
            // guests is handed to the adapter by reference, so appends made later by
            // GuestListRequestListener appear after notifyDataSetChanged.
            guests.addAll(guestInfo.userGuestsList);
            adapter = new GuestAdapter(getActivity(), guests);
            listView.setAdapter(adapter);

            mStateView.showContentState();

        } else {
            stateController.showEmpty(getResources().getString(R.string.txt_guest_list_default_content));
        }

        // Posting clears isLoading only after the work already queued for this layout pass has
        // run. Load-more clicks that arrive during inflation get a footer refresh instead of a
        // request.
        rootView.post(new ResetLoadingTask(this));
    }

    @Override
    protected final boolean hasToolbar() {
        return true;
    }

    @Override
    protected final void configureToolbar(SubToolbar headerBar) {
        headerBar.setTitle(getString(R.string.history_visitor));
    }

    /**
     * Backing list shared with GuestAdapter; it only grows by appends, and onNotify edits its
     * entries in place.
     */
    ArrayList<UserGuest> guests = new ArrayList<UserGuest>();

    GuestAdapter adapter;

    /**
     * Starts true and is cleared by ResetLoadingTask; LoadMoreClickListener sends a request only
     * while it is false.
     */
    boolean isLoading = true;

    /**
     * Paging state, copied first from the cached PageInfo and then from each response; nextPage is
     * the page number sent with the next request.
     */
    int currPage;

    int totalPage;

    int nextPage;

    /**
     * Last PageInfo received from a load-more response; the cached first page does not set it.
     */
    PageInfo pageInfo;


    /**
     * Row view references kept in each row's tag, so that recycled rows skip findViewById.
     */
    public final class GuestViewHolder {
        public NGImageView avatarView;

        public TextView nameView;

        public TextView timeView;

        public SVGImageView biggieView;

        public View dividerView;

    }

    private ImageLoader.DisplayOptions displayOptions;

    /**
     * Adapter over the list given to its constructor, kept by reference; a null list falls back to
     * its own empty list.
     */
    final class GuestAdapter extends android.widget.BaseAdapter {
        private List<UserGuest> guests = new ArrayList<UserGuest>();

        private Context context;

        public GuestAdapter(Context context, List<UserGuest> guestList) {
            if (guestList != null) {
                guests = guestList;
            }
            this.context = context;
        }

        @Override
        public final Object getItem(int position) {
            return getGuest(position);
        }

        @Override
        public final int getCount() {
            return guests.size();
        }

        public final UserGuest getGuest(int position) {
            return guests.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            GuestViewHolder holder;
            // New rows are inflated and their views cached in a GuestViewHolder; recycled rows
            // reuse the holder stored in their tag.
            if (convertView == null) {
                holder = new GuestViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.more_guest_list_item, null);
                holder.avatarView = (NGImageView) convertView.findViewById(R.id.iv_guest_icon);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_guest_name);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_guest_time);
                holder.biggieView = (SVGImageView) convertView.findViewById(R.id.biggie_icon);
                holder.dividerView = convertView.findViewById(R.id.divider);
                convertView.setTag(holder);
            } else {
                holder = (GuestViewHolder) convertView.getTag();
            }

            if (getGuest(position) != null) {
                UserGuest guest = getGuest(position);
                holder.nameView.setText(guest.userName);
                holder.timeView.setText(TimeUtil.formatTime(guest.visitTime));
                holder.avatarView.showImage(guest.customAvatar, displayOptions);
                if (guest.isBiggie) {
                    holder.biggieView.setVisibility(View.VISIBLE);
                } else {
                    holder.biggieView.setVisibility(View.GONE);
                }

                // Gender 0 sets the women icon and gender 1 sets the men icon, to the right of the
                // name; any other value leaves the name view's drawables unchanged.
                switch (guest.gender) {
                    case 0:
                        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, SvgFactory.getDrawable(R.raw.ng_icon_women), null);
                        break;
                    case 1:
                        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, SvgFactory.getDrawable(R.raw.ng_icon_men), null);
                        break;
                }

                // 最后一项不显示分割线
                if (position == guests.size() - 1) {
                    // This check runs on every bind, so the row that was last before a page append
                    // gets its divider back when the list refreshes.
                    holder.dividerView.setVisibility(View.GONE);
                } else {
                    holder.dividerView.setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        }
    }

    @Override
    public void onNotify(EventMessage notification) {
        String event = notification.name;
        if (event.equals("base_biz_user_remark_changed")) {
            Bundle bundle = notification.bundle;
            // The event carries the target user's id as a long, together with the new remark;
            // guest ids are stored as strings and parsed for the comparison.
            long targetUcid = bundle.getLong("targetUcid");
            String remark = bundle.getString("remark");
            if (guests != null && adapter != null) {
                // Only the first matching visitor is renamed, and then the list refreshes.
                for (UserGuest guest : guests) {
                    if (Long.parseLong(guest.ucid) == targetUcid) {
                        guest.userName = remark;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Switches the footer to the "no more" text once the current page reaches the total, for
     * example currPage 3 with totalPage 3; otherwise it keeps load-more available. updateFooter
     * applies the flags.
     */
    final void updateLoadState() {
        boolean b = currPage >= totalPage;
        if (b) {
            listView.hasMore = false;
            listView.showNoMoreText = true;
            listView.noMoreText = appContext.getString(R.string.add_settled_game_search_no_more);
        } else {
            listView.hasMore = true;
        }
        listView.updateFooter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside 0 to count - 1 are ignored. For a valid row, the visitor's string id
        // is parsed to a long for navigation.
        if (position >= 0 && position < adapter.getCount()) {
            UserGuest guest = adapter.getGuest(position);
            PersonalNavigator.openPersonalHome(Long.parseLong(guest.ucid), 6, null, null);
        }
    }
}

/*
 * Shows the shared DLNA device table as a list, with one row per device or a single placeholder
 * row while the table is empty. The adapter builds each row in code and caches it on the device
 * entry through a DeviceViewHolder. The status listener, click listeners and playback callback
 * later look up that holder to switch between a spinner and the device icon. A valid device that
 * is playing or paused gets a taller row with a BottomBar whose callback drives the controller.
 * The listener is registered only while the view is attached, and cached rows are dropped on every
 * attach and detach.
 */
package com.uc.apollo.default_shell;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc.apollo.media.dlna.DLNADevInfo;
import com.uc.apollo.media.dlna.DLNAMediaController;
import com.uc.apollo.media.dlna.DLNAMediaControllerListener;
import com.uc.apollo.media.dlna.privy.DMCImpl;
import com.uc.apollo.media.dlna.privy.DeviceEntry;
import com.uc.apollo.media.widget.ImageLoadTask;
import com.uc.apollo.media.widget.RemoteImageView;
import com.uc.apollo.res.Resource;
import com.uc.apollo.util.ReflectUtil;

import java.lang.reflect.Method;

public final class DlnaDeviceListView extends ListView {

	/**
	 * Reads string values from an object through reflection; the push button's listener uses it to
	 * fetch the start position and the URL to play.
	 */
	public static interface ReflectiveGetter {
		public String getValue(final String key);

		final static class ReflectiveGetterImpl implements ReflectiveGetter {
			Object target;
			Method isPlayingMethod;
			Method getMethod;

			ReflectiveGetterImpl(Object target) {
				this.target = target;
			}

			/**
			 * Looks up isPlaying and get on the target's runtime class through
			 * ReflectUtil.getMethod2, and returns false if either lookup throws
			 * NoSuchMethodException. getValue relies on getMethod having been bound here first.
			 */
			final boolean bindMethods() {
				try {
					Class<?> clazz = target.getClass();
					isPlayingMethod = ReflectUtil.getMethod2(clazz, "isPlaying");
					getMethod = ReflectUtil.getMethod2(clazz, "get");
				} catch (NoSuchMethodException nsme) {
					return false;
				}
				return true;
			}

			@Override
			public String getValue(final String key) {
				// Invokes the bound get method with the key through ReflectUtil.call and returns
				// the result as a String.
				return ReflectUtil.call(String.class, target, getMethod, key);
			}
		}
	}

	final class DeviceAdapter extends BaseAdapter {
		// enclosing view, used by the row click listeners
		final DlnaDeviceListView outer = DlnaDeviceListView.this;

		@Override
		public int getCount() {
			// An empty table still reports one item, so the placeholder row is shown instead of an
			// empty list.
			return devices.size() == 0 ? 1 : devices.size();
		}
		@Override
		public Object getItem(int position) {
			return devices.size() == 0 ? placeholderDevice : devices.valueAt(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DeviceEntry device;
			// With the count above, a position past the table's end occurs only at position 0 of
			// an empty table, and it maps to the placeholder entry.
			if (position >= devices.size()) {
				device = placeholderDevice;
			} else {
				device = devices.valueAt(position);
			}
			AbsListView.LayoutParams rlp = null;
			RelativeLayout rl = null;
			DeviceViewHolder vh = null;
			if (device.holder instanceof DeviceViewHolder) {
				vh = (DeviceViewHolder)device.holder;
				// reuse the cached row while its layout still matches the device state
				boolean clean = device.valid() ? (vh.playbackControl != null) : (vh.playbackControl == null);
				// A valid device's cached row is reused only if it carries a playback bar, and an
				// invalid device's row only if it has none. Any other cached row is discarded and
				// rebuilt below.
				if (clean) {
					return vh.rootView;
				}
			}

			vh = new DeviceViewHolder();
			vh.device = device;
			rl = new RelativeLayout(context);
			rlp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight, Gravity.CENTER);
			rl.setLayoutParams(rlp);

			// Child ids feed the RelativeLayout rules below and are taken consecutively from this
			// base. For example, position 2 gives ids 100 + h, 101 + h and so on, where h is the
			// new holder's hash.
			int id = position * 50 + vh.hashCode();
			{
				ProgressBar pb = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
				pb.setId(id++);
				// With spacing scaled to 12 px, the margin is 18 px, so the spinner's slot is
				// wider than the icon's slot, which adds only one spacing.
				int margin = spacing * 3 / 2;
				RelativeLayout.LayoutParams rrlp = new RelativeLayout.LayoutParams(iconSize + margin, iconSize);
				rrlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				rrlp.addRule(RelativeLayout.CENTER_VERTICAL);
				rl.addView(pb, rrlp);

				vh.progressBar = pb;
			}

			// Entries without an ID get neither an icon nor buttons, and updateState leaves them
			// showing the spinner.
			if (device.ID != null) {
				RemoteImageView imageView = new RemoteImageView(context);
				imageView.setId(id++);
				imageView.setImageResource(android.R.drawable.star_on);
				if (device.icons != null && device.icons.length != 0) {
					// Only the first advertised icon is used. The bitmap cache is keyed by device
					// ID rather than by URL, and a URL not starting with "http" goes to
					// setImageURI.
					String key = device.ID;
					String url = device.icons[0].url;
					// cached bitmap first, then a local URI, else download in the background
					Bitmap cached = RemoteImageView.bitmapCache.get(key);
					if (cached != null) {
						imageView.setImageBitmap(cached);
					} else if (!url.startsWith("http")) {
						imageView.setImageURI(Uri.parse(url));
					} else {
						if (imageView.loadHandler == null) {
							imageView.loadHandler = new RemoteImageView.LoadHandler(imageView);
						}
						new Thread(new ImageLoadTask(imageView, url, key)).start();
					}
				}
				RelativeLayout.LayoutParams rrlp = new RelativeLayout.LayoutParams(iconSize + spacing, iconSize);
				rrlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				rrlp.addRule(RelativeLayout.CENTER_VERTICAL);
				rl.addView(imageView, rrlp);

				vh.iconView = imageView;
			}

			if (device.ID != null) {
				// One rounded background drawable with a grey stroke is shared by the stop and
				// push buttons.
				GradientDrawable background = new GradientDrawable();
				background.setCornerRadius(2.0f);
				background.setStroke(2, 0xffb0b0b0);
				{
					TextView stopButton = new TextView(getContext());
					stopButton.setId(id++);
					stopButton.setText(Resource.getString("stop"));
					stopButton.setTextSize(spacing);
					stopButton.setBackgroundDrawable(background);
					stopButton.setPadding(spacing, smallSpacing, spacing, smallSpacing);
					RelativeLayout.LayoutParams rrlp = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					rrlp.setMargins(0, 0, smallSpacing, 0);
					rrlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					rrlp.addRule(RelativeLayout.CENTER_VERTICAL);
					rl.addView(stopButton, rrlp);

					vh.stopButton = stopButton;

					stopButton.setOnClickListener(new StopClickListener(this, device));
				}
				{
					TextView startButton = new TextView(getContext());
					startButton.setId(id++);
					startButton.setText(Resource.getString("push_to_tv"));
					startButton.setTextSize(spacing);
					startButton.setBackgroundDrawable(background);
					startButton.setPadding(spacing, smallSpacing, spacing, smallSpacing);
					RelativeLayout.LayoutParams rrlp = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					// The push button is anchored to the left of the stop button, so the stop
					// button must be created first to have an id to anchor to.
					rrlp.addRule(RelativeLayout.LEFT_OF, vh.stopButton.getId());
					rrlp.addRule(RelativeLayout.CENTER_VERTICAL);
					rrlp.setMargins(0, 0, smallSpacing, 0);
					rl.addView(startButton, rrlp);

					vh.pushButton = startButton;

					startButton.setOnClickListener(new PlayClickListener(this, device));
				}
			}

			TextView tv = new TextView(context);
			tv.setTextColor(0xff202020);
			tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			tv.setTextSize(spacing);
			tv.setText(device.name);
			tv.setSingleLine();
			tv.setEllipsize(TextUtils.TruncateAt.END);
			tv.setId(id++);
				RelativeLayout.LayoutParams rrlp = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				rrlp.addRule(RelativeLayout.CENTER_VERTICAL);
				// The title sits to the right of the icon when there is one, and otherwise to the
				// right of the spinner. It stops at the push button when that button exists and
				// ellipsizes at the end.
				rrlp.addRule(RelativeLayout.RIGHT_OF, (vh.iconView != null ? vh.iconView : vh.progressBar).getId());
				if (vh.pushButton != null) {
					rrlp.addRule(RelativeLayout.LEFT_OF, vh.pushButton.getId());
				}
				rl.addView(tv, rrlp);

				vh.titleView = tv;

			if (device.ID != null && device.state == DLNADevInfo.State.UNKNOWN) {
				vh.showLoading();
			}

			// Only valid devices that are playing or paused get the two-row layout, with the
			// regular row on top and a BottomBar below, twice rowHeight tall in total. The bar's
			// controls are started or paused to mirror the device state. The holder records the
			// bar so that later reuse checks and status updates can find it.
			if (device.valid() && (device.state == DLNADevInfo.State.PLAYING || device.state == DLNADevInfo.State.PAUSED)) {
				{
					LinearLayout ll = new LinearLayout(context);
					ll.setOrientation(LinearLayout.VERTICAL);
					{
						rlp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight * 2);
						ll.setLayoutParams(rlp);
						ll.setGravity(Gravity.CENTER);

						{
							rlp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight);
							ll.addView(rl, rlp);
						}

						BottomBar bbar = new BottomBar(context, new PlaybackControlCallback(this, device));
						bbar.controls.setProgress(device.duration, 0, 0);
						{
							if (device.state == DLNADevInfo.State.PLAYING) {
								bbar.controls.start();
							} else {
								bbar.controls.pause();
							}

							rlp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight);
							ll.addView(bbar, rlp);
						}

						vh.updateState();

						vh.rootView = ll;
						vh.playbackControl = bbar;
						device.holder = vh;
					}
					return ll;
				}
			} else {
				// Every other device returns the bare row, and updateState then sets the spinner,
				// icon and stop button from the current state.
				vh.rootView = rl;
				device.holder = vh;

				vh.updateState();

				return rl;
			}
		}
	}

	/**
	 * Device table shared with the controller implementation and keyed by an int hash; the
	 * listeners in this package find entries by that hash.
	 */
	static SparseArray<DeviceEntry> devices = DMCImpl.getDevices();
	/**
	 * A single shared entry that is shown while no devices are known.
	 */
	private static DeviceEntry placeholderDevice = new DeviceEntry(Resource.getString("search"));

	/**
	 * Holds the views of one row and is cached on its DeviceEntry, so listeners can update the row
	 * without rebuilding it. playbackControl is non-null only for the two-row layout.
	 */
	static final class DeviceViewHolder {
		DeviceEntry device;
		View rootView;
		View progressBar;
		View iconView;
		View titleView;
		View stopButton;
		View pushButton;
		BottomBar playbackControl;

		/**
		 * Shows the spinner and hides the icon. The icon is made INVISIBLE rather than GONE, so it
		 * keeps its space and the title's anchor stays in place.
		 */
		final void showLoading() {
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.requestLayout();
			}
			if (iconView != null) {
				iconView.setVisibility(View.INVISIBLE);
				iconView.requestLayout();
			}
		}

		/**
		 * Entries without an ID keep the spinner, and all others show the icon. A playback bar is
		 * started when the device is playing, paused when it is paused, and paused and reset in
		 * any other state. The stop button is enabled only while the device is playing or paused.
		 */
		final void updateState() {
			if (device.ID == null) {
				showLoading();
			} else {
				if (progressBar != null) {
					progressBar.setVisibility(View.INVISIBLE);
					progressBar.requestLayout();
				}
				if (iconView != null) {
					iconView.setVisibility(View.VISIBLE);
					iconView.requestLayout();
				}
			}

			if (playbackControl != null) {
				{ 
					if (device.state == DLNADevInfo.State.PLAYING) {
						playbackControl.controls.start();
					} else if (device.state == DLNADevInfo.State.PAUSED) {
						playbackControl.controls.pause();
					} else {
						playbackControl.controls.pause();
						playbackControl.controls.reset();
					}
				}
			}

			if (stopButton != null) {
				stopButton.setEnabled((device.state == DLNADevInfo.State.PLAYING) || (device.state == DLNADevInfo.State.PAUSED));
			}
		}
	}

	private DLNAMediaControllerListener listener = new DeviceStatusListener(this);

	/**
	 * Guards the one-time density scaling of the static sizes, whose scaled values are then shared
	 * by all instances.
	 */
	private static boolean sInitialized;

	private static int iconSize = 24; 
	private static int spacing = 8;
	private static int smallSpacing = 4;
	private static int rowHeight = 50;
	private static int gap = 3;
	/**
	 * Rounds to the nearest pixel for non-negative values. For example, 24 at density 1.5 gives
	 * 36.5, truncated to 36, and 3 gives 5.
	 */
	private static int scale(int source, float coeff) {
		return (int)(source * coeff + 0.5f);
	}

	BaseAdapter adapter;

	private Context context;
	ReflectiveGetter provider;

	public DlnaDeviceListView(Context context) {
		super(context);

		this.context = context;
		if (!sInitialized) {
			sInitialized = true;
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			iconSize = scale(iconSize, dm.density);
			spacing = scale(spacing, dm.density);
			rowHeight = scale(rowHeight, dm.density);
			gap = scale(gap, dm.density);

			// smallSpacing is derived from the already scaled spacing rather than scaled itself,
			// so a spacing of 12 gives 6.
			smallSpacing = spacing / 2;
		}

		adapter = new DeviceAdapter();
		setAdapter(adapter);
	}

	/**
	 * Drops every cached row holder, so getView rebuilds rows and listeners stop touching views
	 * built during an earlier attach.
	 */
	private static void clearDeviceBindings() {
		for (int i = 0, size = devices.size(); i != size; ++i) {
			DeviceEntry entry = devices.valueAt(i);
			entry.holder = null;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Bindings are cleared before the listener is added, so status events only reach rows
		// built while this view is attached.
		clearDeviceBindings();
		DLNAMediaController.addListener(listener);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		clearDeviceBindings();
		DLNAMediaController.removeListener(listener);
	}
}

/*
 * Relays DLNA controller events into the device list view it was built for. Device additions and
 * removals redraw the whole list through the owner's adapter. A status update touches only the row
 * already bound to that device, and falls back to a full redraw when that row has no playback bar
 * yet. Success and failure reports for executed actions are ignored.
 */
package com.uc.apollo.default_shell;

import com.uc.apollo.media.dlna.DLNADevInfo;
import com.uc.apollo.media.dlna.DLNAMediaControllerListener;
import com.uc.apollo.media.dlna.privy.DeviceEntry;

final class DeviceStatusListener implements DLNAMediaControllerListener {
	final DlnaDeviceListView owner;

	DeviceStatusListener(DlnaDeviceListView owner) {
		this.owner = owner;
	}

	@Override
	public void onDevAdded(final DLNADevInfo device) {
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void onDevRemoved(final DLNADevInfo device) {
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void onDevExecuteActionSuccess(final String deviceId, final String action) {
	}

	@Override
	public void onDevStatusUpdate(final DLNADevInfo device, final StatusType type) {
		// A status update for an entry that has no DeviceViewHolder bound is dropped, since no row
		// exists to update.
		DeviceEntry entry = DlnaDeviceListView.devices.get(device.hashCode());
		if (entry == null) {
			return;
		}

		DlnaDeviceListView.DeviceViewHolder vh = null;
		if (entry.holder instanceof DlnaDeviceListView.DeviceViewHolder) {
			vh = ((DlnaDeviceListView.DeviceViewHolder)entry.holder);
		}
		if (vh == null) {
			return;
		}

		// A row without a playback bar cannot show playback state, so the adapter rebuilds it.
		// This lets getView add the bar once the device is playing or paused.
		if (vh.playbackControl == null) {
			owner.adapter.notifyDataSetChanged();
			return;
		}

		switch (type) {
			case STATE:
				vh.updateState();
				break;
			case DURATION:
				vh.playbackControl.controls.setProgress(entry.duration, 0, 0);
				break;
			default:
				break;
		}
	}

	@Override
	public void onDevExecuteActionFailure(final String deviceId, final String action, final int code) {
	}
}

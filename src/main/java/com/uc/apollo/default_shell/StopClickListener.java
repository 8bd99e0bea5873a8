/*
 * Stops playback on one DLNA device when its stop button is tapped, switching its row to the
 * spinner first.
 */
package com.uc.apollo.default_shell;

import android.view.View;

import com.uc.apollo.media.dlna.DLNAMediaController;
import com.uc.apollo.media.dlna.privy.DeviceEntry;

final class StopClickListener implements View.OnClickListener {
    final DlnaDeviceListView.DeviceAdapter adapter;
    final DeviceEntry device;
    String deviceId;

    StopClickListener(DlnaDeviceListView.DeviceAdapter adapter, DeviceEntry device) {
        this.adapter = adapter;
        this.device = device;
        this.deviceId = device.ID;
    }

    @Override
    public final void onClick(View v) {
        // Uses the ID captured at construction and re-finds the entry by its hash. The stop
        // request is sent even when no row is bound.
        int hashCode = deviceId.hashCode();
        DeviceEntry device = DlnaDeviceListView.devices.get(hashCode);
        if (device != null && device.holder instanceof DlnaDeviceListView.DeviceViewHolder) {
            DlnaDeviceListView.DeviceViewHolder vh = ((DlnaDeviceListView.DeviceViewHolder)device.holder);
            vh.showLoading();
        }
        DLNAMediaController.stop(deviceId);
    }
}

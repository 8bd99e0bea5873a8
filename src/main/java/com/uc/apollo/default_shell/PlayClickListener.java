/*
 * Starts playback of the provider's URL on one DLNA device when its push button is tapped, after
 * first showing that device's spinner.
 */
package com.uc.apollo.default_shell;

import android.view.View;

import com.uc.apollo.media.dlna.DLNAMediaController;
import com.uc.apollo.media.dlna.privy.DeviceEntry;

final class PlayClickListener implements View.OnClickListener {
    final DlnaDeviceListView.DeviceAdapter adapter;
    final DeviceEntry device;
    String deviceId;

    PlayClickListener(DlnaDeviceListView.DeviceAdapter adapter, DeviceEntry device) {
        this.adapter = adapter;
        this.device = device;
        this.deviceId = device.ID;
    }

    @Override
    public final void onClick(View v) {
        // The first provider value is parsed as the start position, and a non-numeric value throws
        // NumberFormatException before anything is sent. Nothing is sent either when the URL is
        // null or empty.
        int position = Integer.parseInt(adapter.outer.provider.getValue(""));
        String url = adapter.outer.provider.getValue("");
        if (url != null && url.length() > 0) {
            int hashCode = deviceId.hashCode();
            // The entry is looked up again at click time by the hash of the captured ID, so the
            // spinner appears on whichever row is bound at that moment.
            DeviceEntry device = DlnaDeviceListView.devices.get(hashCode);
            if (device != null && device.holder instanceof DlnaDeviceListView.DeviceViewHolder) {
                DlnaDeviceListView.DeviceViewHolder vh = ((DlnaDeviceListView.DeviceViewHolder)device.holder);
                vh.showLoading();
            }
            DLNAMediaController.start(deviceId, url, position);
        }
    }
}

/*
 * Connects a row's BottomBar to one DLNA device. Queries read the device entry, and start, pause
 * and seek are forwarded to DLNAMediaController under the entry's ID. Start and pause first switch
 * the device's currently bound row to its spinner, which updateState clears on the next state
 * update. The callback reports that it cannot pause or seek in either direction.
 */
package com.uc.apollo.default_shell;

import com.uc.apollo.media.dlna.DLNADevInfo;
import com.uc.apollo.media.dlna.DLNAMediaController;
import com.uc.apollo.media.dlna.privy.DeviceEntry;

final class PlaybackControlCallback implements BottomBar.PlaybackControl {
    final DlnaDeviceListView.DeviceAdapter adapter;
    final DeviceEntry device;
    DeviceEntry currentDevice;

    PlaybackControlCallback(DlnaDeviceListView.DeviceAdapter adapter, DeviceEntry device) {
        this.adapter = adapter;
        this.device = device;
        this.currentDevice = device;
    }

    @Override
    public final boolean canPause() {
        return false;
    }

    @Override
    public final boolean canSeekBackward() {
        return false;
    }

    @Override
    public final boolean canSeekForward() {
        return false;
    }

    @Override
    public final int getCurrentPosition() {
        // Asks the controller to refresh the position, then returns whatever currentPosition holds
        // on the entry at that moment.
        DLNAMediaController.updateCurrentPosition(currentDevice.ID);
        return currentDevice.currentPosition;
    }

    @Override
    public final int getDuration() {
        return currentDevice.duration;
    }

    @Override
    public final boolean isPlaying() {
        return currentDevice.state == DLNADevInfo.State.PLAYING;
    }

    @Override
    public final void pause() {
        // Needs a non-null ID. The row is found through the shared table by the ID's hash, and the
        // pause request is sent whether or not a row is bound.
        int hashCode = currentDevice.ID.hashCode();
        DeviceEntry device = DlnaDeviceListView.devices.get(hashCode);
        if (device != null && device.holder instanceof DlnaDeviceListView.DeviceViewHolder) {
            DlnaDeviceListView.DeviceViewHolder vh = ((DlnaDeviceListView.DeviceViewHolder)device.holder);
            vh.showLoading();
        }
        DLNAMediaController.pause(currentDevice.ID);
    }

    @Override
    public final void seekTo(int position) {
        DLNAMediaController.seek(currentDevice.ID, position);
    }

    @Override
    public final void start() {
        int hashCode = currentDevice.ID.hashCode();
        DeviceEntry device = DlnaDeviceListView.devices.get(hashCode);
        if (device != null && device.holder instanceof DlnaDeviceListView.DeviceViewHolder) {
            DlnaDeviceListView.DeviceViewHolder vh = ((DlnaDeviceListView.DeviceViewHolder)device.holder);
            vh.showLoading();
        }
        // Resumes with the ID alone, unlike the push button, which passes a URL and a start
        // position.
        DLNAMediaController.start(currentDevice.ID);
    }

    @Override
    public final void setFullScreen(boolean fullScreen) {}
}

/*
 * Sorts the sensor's degree readings into four 90-degree sectors and tells the helper's
 * orientation listener only when the sector changes. last starts as null, so the first valid
 * reading is always reported.
 */
package cn.brivovia.library.uilib.generic.video;

import android.content.Context;
import android.view.OrientationEventListener;

/** Turns the sensor's degrees into the four orientations and tells the helper's listener of each change. */
final class OrientationSensorListener extends OrientationEventListener {
    final VideoHelper helper;
    private VideoHelper.Orientation last;

    OrientationSensorListener(VideoHelper helper, Context context, int rate) {
        super(context, rate);
        this.helper = helper;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        VideoHelper.Orientation orientation;
        // Sectors are centred on 0, 90, 180 and 270 degrees: 350 and 30 give PORTRAIT, 100 gives
        // REVERSE_LANDSCAPE, 200 gives REVERSE_PORTRAIT and 300 gives LANDSCAPE.
        if (degrees >= 315 || degrees < 45) {
            orientation = VideoHelper.Orientation.PORTRAIT;
        } else if (degrees < 135) {
            orientation = VideoHelper.Orientation.REVERSE_LANDSCAPE;
        } else if (degrees < 225) {
            orientation = VideoHelper.Orientation.REVERSE_PORTRAIT;
        } else {
            orientation = VideoHelper.Orientation.LANDSCAPE;
        }
        if (orientation != last) {
            last = orientation;
            // The listener is read afresh on each change; a change seen while it is null is still
            // stored in last and is not reported again.
            if (helper.orientationListener != null) {
                helper.orientationListener.onOrientationChanged(orientation);
            }
        }
    }
}

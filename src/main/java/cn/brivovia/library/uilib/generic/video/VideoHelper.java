/*
 * Holds the context and the listener that OrientationSensorListener calls. The fields are
 * package-private, so classes in this package set and read them directly.
 */
package cn.brivovia.library.uilib.generic.video;

import android.content.Context;

/** Follows the device's orientation for NGVideoView (auto rotation). */
public class VideoHelper {
    public enum Orientation {
        PORTRAIT, REVERSE_PORTRAIT, LANDSCAPE, REVERSE_LANDSCAPE
    }

    public interface OrientationListener {
        void onOrientationChanged(Orientation newOrientation);
    }

    final Context context;
    OrientationListener orientationListener;
    OrientationSensorListener sensorListener;

    VideoHelper(Context context) {
        this.context = context;
    }
}

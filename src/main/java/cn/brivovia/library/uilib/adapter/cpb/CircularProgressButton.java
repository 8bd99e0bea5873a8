/*
 * A Button that carries a download state label and a progress value for the views that bind it.
 * The progress is only stored here, and other code reads it back through getProgress.
 */
package cn.brivovia.library.uilib.adapter.cpb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailButtonText;

/**
 * A game's download button: its label, the state it stands for (buttonText, read by the click
 * handlers) and the download progress in percent.
 */
public class CircularProgressButton extends Button {

    /**
     * Starts as the download label until the binding code sets another one.
     */
    public GameDetailButtonText buttonText = GameDetailButtonText.DOWNLOAD_BTN_TEXT_DOWNLOAD;
    private int progress;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** Puts the button in the given state: ERROR shows its label alone, with no progress. */
    public void a(ButtonState state, boolean animate) {
        // Other states leave the stored progress untouched.
        if (state == ButtonState.ERROR) {
            setProgress(0);
        }
    }
}

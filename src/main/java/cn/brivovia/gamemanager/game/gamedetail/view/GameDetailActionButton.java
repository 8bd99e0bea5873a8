/*
 * A TextView for the bottom bar whose textType records which kind of text it shows; updateText
 * only changes the text, so callers must set textType themselves.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailButtonText;

/** A bottom-bar button that remembers which text it shows. */
public class GameDetailActionButton extends TextView {
    public GameDetailButtonText textType;

    public GameDetailActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateText(String text) {
        setText(text);
    }
}

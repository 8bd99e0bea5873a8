/*
 * An NGImageView that carries its ad and a nested ScrollController. The controller alone moves the
 * board, by translating it on the Y axis.
 */
package cn.brivovia.gamemanager.home.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.brivovia.gamemanager.game.base.pojo.base.Adm;
import cn.brivovia.library.imageloader.NGImageView;

/**
 * The floating ad board in a corner of the home feed: it shows its ad's image once loaded and
 * slides out of the way while the feed scrolls down.
 */
public class IndexFloatingShowBoardView extends NGImageView {

    public Adm adm;

    public IndexFloatingShowBoardView(Context context) {
        super(context);
    }

    public IndexFloatingShowBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves the board with the scrolling. offset runs from maxOffset (fully shown at its place) down
     * to minus the board's height (slid out below); state 2 and -2 hold it shown or hidden until the
     * scrolling turns, 1 and -1 move it with the scrolling.
     */
    public static final class ScrollController {
        public final IndexFloatingShowBoardView boardView;
        public final int maxOffset;
        public int offset;
        public int state = 2;

        public ScrollController(IndexFloatingShowBoardView boardView, int maxOffset) {
            this.boardView = boardView;
            this.maxOffset = maxOffset;
            // Starts fully shown: offset at maxOffset and state 2.
            this.offset = maxOffset;
        }

        public void setState(int state) {
            this.state = state;
            // Only 2 and -2 reset the offset; 1 and -1 keep the offset the caller set and just
            // reapply it.
            if (state == 2) {
                offset = maxOffset;
            } else if (state == -2) {
                // Before layout the height is 0, so hiding then sets offset 0 and moves the board
                // down by maxOffset only.
                offset = -boardView.getHeight();
            }
            updatePosition();
        }

        public void updatePosition() {
            // The translation is maxOffset minus offset: with maxOffset 40 and a 100 px board,
            // offset 40 gives 0 (in place) and offset -100 gives 140 (moved down past its height).
            boardView.setTranslationY(maxOffset - offset);
        }
    }
}

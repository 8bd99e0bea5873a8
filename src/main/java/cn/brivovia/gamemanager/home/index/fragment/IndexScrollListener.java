/*
 * Reacts to index list scrolling in two ways. It steps the floating ad board's scroll controller
 * through its states, moving the board by each scroll delta, and it fades the main tool bar with
 * the first item's scroll distance.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.brivovia.gamemanager.home.main.home.view.IndexFloatingShowBoardView;

final class IndexScrollListener extends RecyclerView.OnScrollListener {
    final HomeIndexFragment fragment;

    IndexScrollListener(HomeIndexFragment homeIndexFragment) {
        this.fragment = homeIndexFragment;
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        float top;
        super.onScrolled(recyclerView, dx, dy);
        // State 1 grows offset by each negative dy and turns 2 once offset passes maxOffset; a
        // zero or positive dy turns it -1. State -1 shrinks offset by each positive dy and turns
        // -2 below minus the board height; a zero or negative dy turns it 1. State 2 turns -1 on
        // positive dy, -2 turns 1 on negative dy, and 0 never changes. Example: board height 200,
        // offset 0, state -1: dy 150 gives -150, then dy 80 gives -230 and state -2.
        if (this.fragment.floatingScrollController != null) {
            IndexFloatingShowBoardView.ScrollController controller = this.fragment.floatingScrollController;
            switch (controller.state) {
                case -2:
                    if (dy < 0) {
                        controller.setState(1);
                    }
                    break;
                case -1:
                    if (dy > 0) {
                        controller.offset -= dy;
                        controller.updatePosition();
                        if (controller.offset < (-controller.boardView.getHeight())) {
                            controller.setState(-2);
                        }
                        break;
                    }
                    controller.setState(1);
                    break;
                case 0:
                default:
                    break;
                case 1:
                    if (dy < 0) {
                        controller.offset -= dy;
                        controller.updatePosition();
                        if (controller.offset > controller.maxOffset) {
                            controller.setState(2);
                        }
                        break;
                    }
                    controller.setState(-1);
                    break;
                case 2:
                    if (dy > 0) {
                        controller.setState(-1);
                    }
                    break;
            }
        }
        // The tool bar fades with the first item's scroll distance
        View childAt = this.fragment.recyclerView.getChildAt(0);
        if (childAt != null) {
            if (this.fragment.recyclerView.getChildLayoutPosition(childAt) == 0) {
                // Example: fade height 300 and a first item top of -150 give alpha 0.5; past 300
                // pixels the alpha is capped at 1.
                top = (((float) childAt.getTop()) * -1.0f) / ((float) HomeIndexFragment.toolBarFadeHeight);
                if (top > 1.0f) {
                    top = 1.0f;
                }
                this.fragment.mainToolBar.applyAlpha(top);
            } else if (this.fragment.mainToolBar.alpha != 1.0f) {
                this.fragment.mainToolBar.applyAlpha(1.0f);
            }
        }
    }
}

/*
 * Resumes the owning scroll listener's image loader when run, doing nothing if that loader is
 * null.
 */
package cn.brivovia.library.uilib.adapter.recyclerview;

final class ResumeRunnable implements Runnable {

    private final ImageScrollListener owner;

    ResumeRunnable(ImageScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.imageLoader != null) {
            owner.imageLoader.resume();
        }
    }
}
